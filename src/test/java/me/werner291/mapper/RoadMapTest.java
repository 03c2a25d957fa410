/*
 * Builds maps through MapScreen, saves and reloads them with RoadMap, and compares their save
 * lines, node links, destination names and background image. Test files and images live in a
 * temporary folder. setUp writes a 30 by 20 image whose name holds a space, so the Image line's
 * path must survive as the rest of the line.
 */
package me.werner291.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import me.werner291.mapper.tool.NodeTool;

/**
 * Saving and loading maps and their images, as the File menu does it.
 */
public class RoadMapTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	MapScreen screen;
	File imageFile;

	@Before
	public void setUp() throws Exception {
		screen = new MapScreen();
		screen.roadMap = new RoadMap();
		Mapper.setMapScreen(screen);
		imageFile = new File(folder.getRoot(), "my area.png");
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", imageFile);
	}

	/**
	 * Builds the same item lines that save writes, without the Image line, so two maps compare
	 * item by item in order.
	 */
	static List<String> lines(RoadMap map) {
		List<String> lines = new ArrayList<String>();
		for (MapNode node : map.nodes) {
			lines.add(node.getWriteString());
		}
		for (MapRoad road : map.roads) {
			lines.add(road.getWriteString());
		}
		for (MapDest dest : map.destinations) {
			lines.add(dest.getWriteString());
		}
		return lines;
	}

	RoadMap savedMap() throws Exception {
		RoadMap map = screen.getRoadMap();
		map.switchImage(imageFile);
		screen.addNode(1, 2, IdManager.createId());
		screen.addNode(30, 40, IdManager.createId());
		screen.addNode(-5, 60, IdManager.createId());
		screen.addRoad(map.nodes.get(0), map.nodes.get(1));
		screen.addRoad(map.nodes.get(1), map.nodes.get(2));
		screen.addDest(7, 8, "Home");
		// An empty name must still split into four fields when loaded.
		screen.addDest(9, 10, "");
		return map;
	}

	@Test
	public void loadBringsBackWhatWasSavedAndReplacesTheOpenMap() throws Exception {
		RoadMap saved = savedMap();
		File file = folder.newFile("saved map.txt");
		saved.save(file);
		// Load must pass over this trailing line.
		Files.write(file.toPath(), Arrays.asList("not a map line"), StandardOpenOption.APPEND);

		File otherImage = new File(folder.getRoot(), "other.png");
		ImageIO.write(new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB), "png", otherImage);
		RoadMap open = new RoadMap();
		open.switchImage(otherImage);
		// Content already open must be replaced by the load, not kept.
		open.nodes.add(new MapNode(500, 500, IdManager.createId()));
		open.destinations.add(new MapDest(600, 600, "Old"));
		open.loadFromFile(file);

		assertEquals(lines(saved), lines(open));
		// Roads must point at the loaded node objects themselves, found by id.
		assertSame(open.nodes.get(1), open.roads.get(0).node2);
		assertSame(open.nodes.get(1), open.roads.get(1).node1);
		assertEquals("", open.destinations.get(1).name);
		// save writes the absolute path, and load reads it back as written.
		assertEquals(imageFile.getAbsolutePath(), open.imageFile.getPath());
		assertEquals(30, open.image.getWidth());
	}

	@Test
	public void nodeAddedAfterLoadGetsNewIdAndSaveWritesToLoadedFile() throws Exception {
		File file = folder.newFile("map.txt");
		// These ids are far above anything createId has handed out so far, so loading must reserve
		// them for the next node's id to be above 900002.
		Files.write(file.toPath(), Arrays.asList("Node 900001 0 0", "Node 900002 100 0", "Road 900000 900001 900002"));
		RoadMap map = screen.getRoadMap();
		map.loadFromFile(file);

		new NodeTool().leftClick(200, 0);
		MapNode added = map.nodes.get(2);
		assertTrue(added.id > 900002);
		screen.addRoad(map.nodes.get(0), added);
		// With null, save writes back to the file the map was loaded from.
		map.save(null);

		RoadMap again = new RoadMap();
		again.loadFromFile(file);
		assertEquals(lines(map), lines(again));
		// The new road is second in the file, and its far end is the node added at x 200.
		assertEquals(200, again.roads.get(1).node2.x);
	}

	@Test
	public void fileThatIsNotAnImageLeavesMapUsable() throws Exception {
		RoadMap map = screen.getRoadMap();
		map.switchImage(imageFile);
		File text = folder.newFile("notes.txt");
		Files.write(text.toPath(), Arrays.asList("no picture here"));
		// ImageIO.read returns null for the text file and throws for the missing one, and both
		// cases must leave the first image in place.
		map.switchImage(text);
		map.switchImage(new File(folder.getRoot(), "missing.png"));

		assertNotNull(map.image);
		assertEquals(imageFile, map.imageFile);
		new NodeTool().leftClick(3, 3);
		map.draw(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB).createGraphics(), screen.camera);
		assertFalse(map.nodes.isEmpty());
	}
}
