/*
 * A map point with world coordinates x and z and an id. It is drawn as a blue square outlined in
 * black, saved as one "Node" line that RoadMap.loadFromFile reads back, and compared with other
 * locations by Manhattan distance.
 */
package me.werner291.mapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class MapNode implements MapLocation {
	public int x;
	public int z;
	public int id;

	public MapNode(int x, int z, int id) {
		this.x = x;
		this.z = z;
		this.id = id;
	}

	/**
	 * Draws a 16 px square centred on the point, where the node tool's preview shows it.
	 */
	public void draw(Graphics g, Camera c) {
		((Graphics2D)g).setStroke(new BasicStroke(4));
		g.setColor(Color.BLUE);
		g.fillRect(c.worldToScreenX(this.x)-8, c.worldToScreenZ(this.z)-8, 16, 16);
		g.setColor(Color.BLACK);
		g.drawRect(c.worldToScreenX(this.x)-8, c.worldToScreenZ(this.z)-8, 16, 16);
	}

	public String getWriteString() {
		// The field order of id, x, z must match loadFromFile, which reads fields[1] as the id and
		// fields[2] and fields[3] as the coordinates.
		return "Node "+this.id+" "+this.x+" "+this.z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	@Override
	public int getManhattanDistance(int x, int z) {
		return Math.abs(this.x-x)+Math.abs(this.z-z);
	}

}
