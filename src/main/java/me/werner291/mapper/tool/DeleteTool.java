/*
 * Removes the map location nearest a left click when it is under 20 world units away by Manhattan
 * distance, and rings that same location under the mouse so the user sees what a click would
 * delete.
 */
package me.werner291.mapper.tool;

import java.awt.Graphics;

import me.werner291.mapper.Camera;
import me.werner291.mapper.MapLocation;
import me.werner291.mapper.Mapper;

/**
 * A tool that removes the MapLocation closest to the mouse cursor, if it is within range.
 *
 */
public class DeleteTool implements MapTool {
	
	@Override
	public void leftClick(int x, int y) {
		MapLocation closest = Mapper.getMapScreen().getClosestLocatable(x, y);
		if (closest == null) {
			return;
		}
		// The test is strict less-than, so a location exactly 20 away is kept.
		if (closest.getManhattanDistance(x, y) < 20 ) {
			Mapper.getMapScreen().removeLocation(closest);
		}
	}
	
	@Override
	public void rightClick(int x, int y) {
	}
	
	@Override
	public void draw(Graphics g, Camera c, int mouseScreenX, int mouseScreenY) {
		// The mouse is in screen pixels, so it is converted to world units to match the test
		// leftClick applies.
		MapLocation nearest = Mapper.getMapScreen().getClosestLocatable(c.screenToWorldX(mouseScreenX), c.screenToWorldZ(mouseScreenY));
		if (nearest == null) {
			return;
		}
		if ( 20 > nearest.getManhattanDistance(c.screenToWorldX(mouseScreenX), c.screenToWorldZ(mouseScreenY)) ) {
			g.drawOval(c.worldToScreenX(nearest.getX())-12, c.worldToScreenZ(nearest.getZ())-12, 24, 24);
		}
	}
}
