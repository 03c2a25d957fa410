package me.werner291.mapper.tool;

import java.awt.Graphics;

import me.werner291.mapper.Camera;

/**
 * Click handlers receive world coordinates, but draw receives the mouse position in screen
 * coordinates and must convert it itself.
 */
public interface MapTool {
	
	/**
	 * Called when the user left clicks on the map.
	 * @param x x-coordinate of the click, in world units.
	 */
	public void leftClick(int x, int y);
	
	/**
	 * Called when the user right clicks on the map.
	 * @param x x-coordinate of the click, in world units.
	 */
	public void rightClick(int x, int y);
	
	/**
	 * Draws the tool's overlay on the map display at the mouse position.
	 */
	public void draw(Graphics g, Camera c, int mouseX, int mouseZ);
	
}
