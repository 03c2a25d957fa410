package me.werner291.mapper.tool;

import java.awt.Graphics;

import me.werner291.mapper.Camera;
import me.werner291.mapper.MapNode;
import me.werner291.mapper.Mapper;

/**
 * Simple tool that adds a road between the two nodes given.
 *
 */
public class RoadTool implements MapTool {
	
	@Override
	public void leftClick(int x, int y) {
		// This is a two-click selection. The first hit is stored, the second hit adds the road,
		// and a miss clears any pending first node.
		MapNode clickedNode = Mapper.getMapScreen().getNodeAt(x, y);
		if (clickedNode == null) {
			node1 = null; //Discard if clicked out of range of any node.
		} else if (node1 == null) {
			node1 = clickedNode;
		} else {
			Mapper.getMapScreen().addRoad(node1, clickedNode);
			node1 = null;
		}
	}
	
	@Override
	public void rightClick(int x, int y) {
	
	}
	
	@Override
	public void draw(Graphics g, Camera c, int mouseScreenX, int mouseScreenY) {
		if (node1 == null) return;
		// node1 holds world coordinates, so it is converted to screen units. The mouse position is
		// already in screen units.
		g.drawLine(c.worldToScreenX(node1.x), c.worldToScreenZ(node1.z), mouseScreenX, mouseScreenY);
	}
	
	MapNode node1;
	
}
