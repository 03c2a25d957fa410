/*
 * Lets the user rename a destination by left-clicking within 20 world units (Manhattan) of it;
 * other location kinds in range are ignored, and right clicks and drawing do nothing.
 */
package me.werner291.mapper.tool;

import java.awt.Graphics;

import me.werner291.mapper.Camera;
import me.werner291.mapper.MapDest;
import me.werner291.mapper.MapLocation;
import me.werner291.mapper.Mapper;

public class EditTool implements MapTool {
	@Override
	public void leftClick(int x, int y) {
		MapLocation closest = Mapper.getMapScreen().getClosestLocatable(x, y);
		if (closest == null) {
			return;
		}
		if (closest.getManhattanDistance(x, y) < 20) {
			if (closest instanceof MapDest) {
				((MapDest) closest).editName();
			}
		}
	}

	@Override
	public void rightClick(int x, int y) {
		
	}

	@Override
	public void draw(Graphics g, Camera c, int mouseX, int mouseZ) {
		
	}

}
