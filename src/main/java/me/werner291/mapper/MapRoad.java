/*
 * A road segment joining two MapNodes, given a fresh IdManager id when built; it draws as a
 * 5-pixel line between the projected nodes and saves as "Road <id> <node1 id> <node2 id>".
 */
package me.werner291.mapper;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class MapRoad {
	
	MapNode node1;
	MapNode node2;
	
	int id;

	public MapRoad(MapNode n1, MapNode n2) {
		this.node1 = n1;
		this.node2 = n2;
		this.id = IdManager.createId();
		System.out.println(id);
	}

	public void draw(Graphics g, Camera c) {
		((Graphics2D)g).setStroke(new BasicStroke(5));
		g.drawLine(c.worldToScreenX(node1.x), c.worldToScreenZ(node1.z), c.worldToScreenX(node2.x), c.worldToScreenZ(node2.z));
	}

	public String getWriteString() {
		return "Road "+this.id+" "+this.node1.id+" "+this.node2.id;
	}
	
	
}
