/*
 * Maps world coordinates to screen pixels as world * 2^zoom - offset and back as (offset + pixel)
 * / 2^zoom, truncated to int; the offset (x, z) is measured in screen pixels.
 */
package me.werner291.mapper;

public class Camera {

	public int x;
	public int z;
	public int zoom;
	public double scale;
	
	public Camera(int x, int z, int zoom) {
		this.x = x;
		this.z = z;
		setZoom(zoom);
	}
	
	/**
	 * Zoom is clamped to -2..5, and the offset is rescaled by new scale / old scale; e.g. going
	 * from zoom 0 to 1 doubles x from 100 to 200.
	 */
	public void setZoom(int zoom) {
		double oldscale = this.scale;
		if (zoom > 5)
			zoom = 5;
		if (zoom < -2)
			zoom = -2;
		this.zoom = zoom;
		this.scale = Math.pow(2, zoom);
		this.x *= this.scale / oldscale;
		this.z *= this.scale / oldscale;
	}
	
	public int screenToWorldZ(int z) {
		return (int) ((this.z+z) / scale);
	}
	
	public int screenToWorldX(int x) {
		return (int) ((this.x+x) / scale);
	}
	
	public int worldToScreenX(int x) {
		return (int) ((x * this.scale) - this.x);
	}
	
	public int worldToScreenZ(int z) {
		return (int) ((z * this.scale) - this.z);
	}
	
}
