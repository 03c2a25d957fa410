package me.werner291.mapper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

/**
 * The map being edited: its image, nodes, the roads between them and the destinations. It is
 * saved as one line per item with space-separated fields, nodes before the roads that use them.
 */
public class RoadMap {

	ArrayList<MapNode> nodes = new ArrayList<MapNode>();
	ArrayList<MapRoad> roads = new ArrayList<MapRoad>();
	ArrayList<MapDest> destinations = new ArrayList<MapDest>();

	Sprite image = null;
	File imageFile = null;

	/**
	 * The file this map was last saved to or loaded from, used by Save.
	 */
	File file = null;

	/**
	 * Draws the image, then the roads, the nodes and the destinations on top. One image pixel is
	 * one world unit.
	 */
	public void draw(Graphics g, Camera camera) {
		if (image != null) {
			image.drawScaled(g, camera, 0, 0, camera.scale, camera.scale);
		}
		g.setColor(Color.DARK_GRAY);
		for (MapRoad road : roads) {
			road.draw(g, camera);
		}
		for (MapNode node : nodes) {
			node.draw(g, camera);
		}
		for (MapDest dest : destinations) {
			dest.draw(g, camera);
		}
	}

	public void addRoad(MapRoad road) {
		roads.add(road);
	}

	/**
	 * Returns the closest node if it is less than 20 world units away (Manhattan distance), else
	 * null.
	 */
	public MapNode getNodeAt(int x, int z) {
		MapNode node = getClosestNode(x, z);
		if (node != null && node.getManhattanDistance(x, z) < 20) {
			return node;
		}
		return null;
	}

	public MapNode getClosestNode(int x, int z) {
		return getClosest(nodes, x, z);
	}

	public MapDest getClosestDest(int x, int z) {
		return getClosest(destinations, x, z);
	}

	private static <T extends MapLocation> T getClosest(ArrayList<T> locations, int x, int z) {
		T closest = null;
		for (T location : locations) {
			if (closest == null || location.getManhattanDistance(x, z) < closest.getManhattanDistance(x, z)) {
				closest = location;
			}
		}
		return closest;
	}

	public MapLocation getClosestLocatable(int x, int z) {
		MapNode node = getClosestNode(x, z);
		MapDest dest = getClosestDest(x, z);
		if (node == null) {
			return dest;
		}
		if (dest == null || node.getManhattanDistance(x, z) <= dest.getManhattanDistance(x, z)) {
			return node;
		}
		return dest;
	}

	/**
	 * Removes the node and every road that ends at it.
	 */
	public void removeNode(MapNode node) {
		nodes.remove(node);
		Iterator<MapRoad> it = roads.iterator();
		while (it.hasNext()) {
			MapRoad road = it.next();
			if (road.node1 == node || road.node2 == node) {
				it.remove();
			}
		}
	}

	public void removeDest(MapDest dest) {
		destinations.remove(dest);
	}

	/**
	 * Writes the map to file, or to the file it was last saved to or loaded from if file is null.
	 * A map without such a file asks for one, and nothing is saved if that is cancelled.
	 */
	public void save(File file) throws IOException {
		if (file == null) {
			file = this.file;
		}
		if (file == null) {
			JFileChooser fc = Mapper.getProgramInstance().fc;
			if (fc.showSaveDialog(Mapper.getProgramInstance()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			file = fc.getSelectedFile();
		}
		ArrayList<String> lines = new ArrayList<String>();
		// The path is the rest of the line, since it may hold spaces.
		if (imageFile != null) {
			lines.add("Image " + imageFile.getAbsolutePath());
		}
		for (MapNode node : nodes) {
			lines.add(node.getWriteString());
		}
		for (MapRoad road : roads) {
			lines.add(road.getWriteString());
		}
		for (MapDest dest : destinations) {
			lines.add(dest.getWriteString());
		}
		Files.write(file.toPath(), lines);
		this.file = file;
	}

	/**
	 * Replaces this map's contents with the file's. Lines that are not map lines are passed over.
	 */
	public void loadFromFile(File file) throws IOException {
		ArrayList<MapNode> newNodes = new ArrayList<MapNode>();
		ArrayList<MapRoad> newRoads = new ArrayList<MapRoad>();
		ArrayList<MapDest> newDestinations = new ArrayList<MapDest>();
		HashMap<Integer, MapNode> nodesById = new HashMap<Integer, MapNode>();
		File newImageFile = null;

		for (String line : Files.readAllLines(file.toPath())) {
			// split keeps the empty field of an empty destination name.
			String[] fields = line.split(" ");
			if (line.startsWith("Image ")) {
				newImageFile = new File(line.substring(6));
			} else if (fields.length != 4) {
				continue;
			} else if (fields[0].equals("Node")) {
				MapNode node = new MapNode(Integer.parseInt(fields[2]), Integer.parseInt(fields[3]), Integer.parseInt(fields[1]));
				IdManager.reserveId(node.id);
				newNodes.add(node);
				nodesById.put(node.id, node);
			} else if (fields[0].equals("Road")) {
				MapNode node1 = nodesById.get(Integer.parseInt(fields[2]));
				MapNode node2 = nodesById.get(Integer.parseInt(fields[3]));
				if (node1 != null && node2 != null) {
					MapRoad road = new MapRoad(node1, node2);
					road.id = Integer.parseInt(fields[1]);
					IdManager.reserveId(road.id);
					newRoads.add(road);
				}
			} else if (fields[0].equals("Dest")) {
				newDestinations.add(new MapDest(Integer.parseInt(fields[2]), Integer.parseInt(fields[3]), fields[1]));
			}
		}

		nodes = newNodes;
		roads = newRoads;
		destinations = newDestinations;
		image = null;
		imageFile = null;
		if (newImageFile != null) {
			switchImage(newImageFile);
		}
		this.file = file;
	}

	/**
	 * Shows the image in file beneath the map. A file that can't be read as an image leaves the
	 * current image in place.
	 */
	public void switchImage(File file) {
		try {
			BufferedImage newImage = ImageIO.read(file);
			if (newImage == null) {
				System.out.println("ERROR: Not an image: " + file);
				return;
			}
			image = new Sprite(newImage, 0, 0);
			imageFile = file;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
