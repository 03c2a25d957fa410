/*
 * Built within the package from a start and a destination MapNode; the constructor keeps neither.
 */
package me.werner291.mapper;

public class RoutePlanner {

	RoutePlanner(MapNode start, MapNode destination) {
		
		
	}
	
}
