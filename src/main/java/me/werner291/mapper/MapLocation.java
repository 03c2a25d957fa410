/*
 * Shared view of map items: their world position and their Manhattan distance to a point.
 */
package me.werner291.mapper;

public interface MapLocation {

	public int getManhattanDistance(int worldX, int worldZ);

	public int getZ();

	public int getX();
	
}
