/*
 * Draws an image so that its origin point lands at (x, y), shifted by a Camera's pixel offset when
 * one is given; the position is not multiplied by the camera scale.
 */
package me.werner291.mapper;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

public class Sprite {

	private Image image;
	private int xOrigin;
	private int yOrigin;

	AffineTransform identity = new AffineTransform();

	public Sprite(Image image, int xOrigin, int yOrigin) {
		this.setImage(image);
		this.xOrigin = xOrigin;
		this.yOrigin = yOrigin;
	}

	public int getWidth() {
		return this.getImage().getWidth(null);
	}
	
	public int getHeight() {
		return this.getImage().getHeight(null);
	}

	public void draw(Graphics g, Camera camera, int x, int y) {
		if (camera != null) {
			x = x - camera.x;
			y = y - camera.z;
		}
		g.drawImage(this.getImage(), x - this.xOrigin, y - this.yOrigin, null);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void drawScaled(Graphics g, Camera camera, int x, int y, double scaleX, double scaleY) {
		if (camera != null) {
			x = x - camera.x;
			y = y - camera.z;
		}
		Graphics2D g2d = (Graphics2D) g;

		AffineTransform trans = new AffineTransform();
		trans.setTransform(this.identity);
		// These apply to the image last-added first: shift by -origin, then scale, then move to
		// (x, y). For example, origin (8, 8) at scale 2 puts the top-left corner at (x-16, y-16).
		trans.translate(x, y);
		trans.scale(scaleX, scaleY);
		trans.translate(-this.xOrigin, -this.yOrigin);

		g2d.drawImage(this.getImage(), trans, null);

	}

}
