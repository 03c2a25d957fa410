/*
 * Adds a node with a fresh IdManager id at each left click, with no nearness check, and previews
 * it under the mouse as a green square with a black outline.
 */
package me.werner291.mapper.tool;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import me.werner291.mapper.Camera;
import me.werner291.mapper.IdManager;
import me.werner291.mapper.Mapper;

public class NodeTool implements MapTool{

	@Override
	public void leftClick(int x, int y) {
		Mapper.getMapScreen().addNode(x, y, IdManager.createId());
	}

	@Override
	public void rightClick(int x, int y) {
	}

	@Override
	public void draw(Graphics g,Camera c, int screenX, int screenY) {
		((Graphics2D) g).setStroke(new BasicStroke(4));
		g.setColor(Color.GREEN);
		// Mapping the mouse to world units and back puts the preview where a node made at that
		// world point would be drawn.
		g.fillRect(c.worldToScreenX( c.screenToWorldX(screenX) ) - 8, c.worldToScreenZ(c.screenToWorldZ(screenY)) - 8, 16, 16);
		g.setColor(Color.BLACK);
		g.drawRect(c.worldToScreenX( c.screenToWorldX(screenX) ) - 8, c.worldToScreenZ(c.screenToWorldZ(screenY)) - 8, 16, 16);
	}
}
