/*
 * Drives the node, road and delete tools with clicks in world units and checks what they leave in
 * the RoadMap. It then checks the nearest-location lookup, the wheel zoom limits together with
 * drawing, and MultiSprite frame choice. Each test gets a fresh MapScreen and RoadMap from setUp.
 * IdManager's counter is static, so ids keep rising across tests and are compared only for being
 * distinct.
 */
package me.werner291.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

import me.werner291.mapper.tool.DeleteTool;
import me.werner291.mapper.tool.NodeTool;
import me.werner291.mapper.tool.RoadTool;

/**
 * The editing jobs, through the tools as the program hands them clicks in world units.
 */
public class MapperTest {

	MapScreen screen;
	RoadMap map;

	@Before
	public void setUp() {
		screen = new MapScreen();
		// As MapScreen.init does, without the window it needs for its buffer strategy.
		screen.roadMap = new RoadMap();
		// The tools are built with no screen and get only coordinates, so they reach this map
		// through the screen registered here.
		Mapper.setMapScreen(screen);
		map = screen.getRoadMap();
	}

	static BufferedImage canvas() {
		return new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
	}

	@Test
	public void nodeToolAddsNodeAtClickedPoint() {
		NodeTool tool = new NodeTool();
		tool.leftClick(10, 20);
		// A second click on the same point still adds a node, with a fresh id from createId.
		tool.leftClick(10, 20);
		assertEquals(2, map.nodes.size());
		assertEquals(10, map.nodes.get(0).x);
		assertEquals(20, map.nodes.get(0).z);
		assertNotEquals(map.nodes.get(0).id, map.nodes.get(1).id);
	}

	@Test
	public void roadToolJoinsTwoNodesAndMissDropsFirst() {
		screen.addNode(0, 0, IdManager.createId());
		screen.addNode(100, 0, IdManager.createId());
		screen.addNode(200, 0, IdManager.createId());
		RoadTool tool = new RoadTool();
		// (3,4) is 7 units from (0,0) and (110,9) is 19 from (100,0), both under getNodeAt's limit
		// of 20.
		tool.leftClick(3, 4);
		tool.leftClick(110, 9);
		assertEquals(1, map.roads.size());
		assertSame(map.nodes.get(0), map.roads.get(0).node1);
		assertSame(map.nodes.get(1), map.roads.get(0).node2);

		tool.leftClick(0, 0);
		// (200,20) is exactly 20 from (200,0), a miss, so (0,0) should be dropped and the next two
		// clicks join (200,0) to (100,0).
		tool.leftClick(200, 20);
		tool.leftClick(200, 0);
		assertEquals(1, map.roads.size());
		tool.leftClick(100, 0);
		assertEquals(2, map.roads.size());
		assertSame(map.nodes.get(2), map.roads.get(1).node1);
	}

	@Test
	public void deleteToolRemovesWhatIsInRangeAndItsRoads() {
		screen.addNode(0, 0, IdManager.createId());
		screen.addNode(100, 0, IdManager.createId());
		screen.addNode(100, 100, IdManager.createId());
		screen.addRoad(map.nodes.get(0), map.nodes.get(1));
		screen.addRoad(map.nodes.get(1), map.nodes.get(2));
		screen.addDest(50, 50, "Home");
		DeleteTool tool = new DeleteTool();

		tool.leftClick(300, 300);
		// (120,0) is 20 from (100,0), just out of range, and (300,300) is near nothing, so nothing
		// is removed.
		tool.leftClick(120, 0);
		assertEquals(3, map.nodes.size());
		assertEquals(1, map.destinations.size());

		// At 19 units node (100,0) is removed, and both roads end at it.
		tool.leftClick(119, 0);
		assertEquals(2, map.nodes.size());
		assertEquals(0, map.roads.size());

		// The destination is 15 away, closer than node (100,100) at 85.
		tool.leftClick(55, 60);
		assertEquals(0, map.destinations.size());
		assertEquals(2, map.nodes.size());
	}

	@Test
	public void deleteToolCirclesOnlyWhatIsInRange() {
		screen.addNode(100, 100, IdManager.createId());
		DeleteTool tool = new DeleteTool();
		BufferedImage near = canvas();
		// The cursor is 10 units from the node here and 100 in the far case.
		tool.draw(near.createGraphics(), screen.camera, 105, 105);
		assertNotEquals(0, near.getRGB(100, 88) & 0xFFFFFF);
		BufferedImage far = canvas();
		tool.draw(far.createGraphics(), screen.camera, 150, 150);
		assertEquals(0, far.getRGB(100, 88) & 0xFFFFFF);
	}

	@Test
	public void closestLocatableIsTheNearerOfNodeAndDestOrNone() {
		assertNull(screen.getClosestLocatable(0, 0));
		// A delete click on an empty map must not throw.
		new DeleteTool().leftClick(0, 0);
		screen.addNode(0, 0, IdManager.createId());
		screen.addDest(30, 0, "Home");
		// At (10,0) the node is 10 away and the destination 20; at (20,0) it is the reverse.
		assertTrue(screen.getClosestLocatable(10, 0) instanceof MapNode);
		assertTrue(screen.getClosestLocatable(20, 0) instanceof MapDest);
	}

	void wheel(int rotation, int times) {
		for (int i = 0; i < times; i++) {
			screen.mouseWheelMoved(new MouseWheelEvent(screen, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
		}
	}

	@Test
	public void viewZoomsWithinLimitsAndKeepsMapInPlace() {
		BufferedImage picture = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D pg = picture.createGraphics();
		pg.setColor(Color.MAGENTA);
		pg.fillRect(0, 0, 10, 10);
		map.image = new Sprite(picture, 0, 0);
		screen.addNode(20, 5, IdManager.createId());

		// Ten steps each way run past both zoom limits, 0.25 and 32.
		wheel(1, 10);
		assertEquals(0.25, screen.camera.scale, 0);
		wheel(-1, 10);
		assertEquals(32, screen.camera.scale, 0);
		wheel(1, 2);
		screen.camera.x -= 20;
		screen.camera.z -= 20;

		BufferedImage shown = canvas();
		map.draw(shown.createGraphics(), screen.camera);
		Camera c = screen.camera;
		// World (9,9) is the image's last pixel and world 10 lies just past its 10-pixel edge,
		// since one image pixel is one world unit.
		assertEquals(Color.MAGENTA.getRGB(), shown.getRGB(c.worldToScreenX(9), c.worldToScreenZ(9)));
		assertNotEquals(Color.MAGENTA.getRGB(), shown.getRGB(c.worldToScreenX(10) + 1, c.worldToScreenZ(9)));
		assertEquals(Color.BLUE.getRGB(), shown.getRGB(c.worldToScreenX(20), c.worldToScreenZ(5)));
		assertEquals(20, c.screenToWorldX(c.worldToScreenX(20)));
	}

	@Test
	public void multiSpriteSetFrameSwitchesTheDrawnFrame() {
		BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		red.setRGB(0, 0, Color.RED.getRGB());
		BufferedImage green = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		green.setRGB(0, 0, Color.GREEN.getRGB());
		MultiSprite sprite = new MultiSprite(new BufferedImage[] { red, green }, 0, 2, 0, 0);
		sprite.setFrame(1);
		BufferedImage shown = canvas();
		sprite.draw(shown.createGraphics(), null, 5, 5);
		assertEquals(Color.GREEN.getRGB(), shown.getRGB(5, 5));
	}
}
