/*
 * The drawing canvas, which owns the current RoadMap and the Camera and renders each frame into a
 * two-buffer strategy. Clicks, key presses and mouse moves become tasks on the Mapper main loop,
 * so their changes land between frames. Its other methods pass map edits and nearest-item lookups
 * on to the RoadMap. init must run once, after the canvas is in a shown frame and before the first
 * draw, because it creates the buffer strategy and the first RoadMap.
 */
package me.werner291.mapper;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferStrategy;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import me.werner291.mapper.tool.ToolBox;

public class MapScreen extends Canvas implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {

	BufferStrategy strategy;

	RoadMap roadMap = null;
	Camera camera = new Camera(0, 0, 0);

	public int mouseX;
	public int mouseZ;

	/**
	 * Called from the main loop each frame. Layers paint in order: background, map or placeholder
	 * text, tool overlay, then crosshair and coordinate text. The graphics are disposed before
	 * show() flips the buffer.
	 */
	void draw() {

		// get a graphics context for each frame
		Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		// Draw mapdata
		if (roadMap == null) {
			g.drawString("No map loaded.", 64, 64);
		} else {
			roadMap.draw(g, camera);
		}

		g.setColor(Color.YELLOW);
		Mapper.getToolBox().draw(g, camera, mouseX, mouseZ);

		// crosshair and mouse coordinates
		g.setStroke(new BasicStroke(1));
		g.setColor(Color.YELLOW);
		g.drawLine(0, mouseZ, this.getWidth(), mouseZ);
		g.drawLine(mouseX, 0, mouseX, this.getHeight());

		g.drawString("(Mouse Coordinates) X: " + mouseX + " Z: " + mouseZ, 16, 16);
		g.drawString("(World Coordinates) X: " + camera.screenToWorldX(mouseX) + " Z: " + camera.screenToWorldZ(mouseZ), 16, 32);

		g.dispose();
		strategy.show();

	}

	/**
	 * createBufferStrategy throws unless the canvas already sits in a displayed window, which
	 * Mapper.start arranges before calling this.
	 */
	public void init() {

		this.setIgnoreRepaint(true);

		this.setVisible(true);
		this.createBufferStrategy(2);
		strategy = this.getBufferStrategy();

		// Start listening to input
		this.addMouseListener(this);
		this.addKeyListener(this);
		this.addMouseMotionListener(this);
		this.addMouseWheelListener(this);

		roadMap = new RoadMap();

	}

	@Override
	public void mouseClicked(MouseEvent me) {
		// Runs later on the main loop thread, where the click is converted to world coordinates
		// with the camera as it stands then and handed to the current tool.
		Mapper.getProgramInstance().enqueue(new Runnable() {
			@Override
			public void run() {
				ToolBox.getCurrentTool().leftClick(camera.screenToWorldX(me.getX()), camera.screenToWorldZ(me.getY()));

			}
		});
	}

	public void addNode(int x, int z, int id) {
		roadMap.nodes.add(new MapNode(x, z, id));
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {

	}

	@Override
	public void mouseExited(MouseEvent arg0) {

	}

	@Override
	public void mousePressed(MouseEvent arg0) {

	}

	@Override
	public void mouseReleased(MouseEvent arg0) {

	}

	@Override
	public void keyPressed(KeyEvent ke) {
		Mapper.getProgramInstance().enqueue(new Runnable() {
			@Override
			public void run() {

				// Each arrow moves the pixel offset by 2 at any zoom; Up lowers z, which shifts
				// map content down on screen.
				if (ke.getKeyCode() == KeyEvent.VK_UP) {
					camera.z -= 2;
				} else if (ke.getKeyCode() == KeyEvent.VK_DOWN) {
					camera.z += 2;
				} else if (ke.getKeyCode() == KeyEvent.VK_LEFT) {
					camera.x -= 2;
				} else if (ke.getKeyCode() == KeyEvent.VK_RIGHT) {
					camera.x += 2;
				}
			}
		});
	}

	@Override
	public void keyReleased(KeyEvent arg0) {

	}

	@Override
	public void keyTyped(KeyEvent arg0) {

	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		Mapper.getProgramInstance().enqueue(new Runnable() {
			@Override
			public void run() {
				mouseX = e.getX();
				mouseZ = e.getY();
			}
		});
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent mwe) {
		// Handled directly on the event thread rather than queued. A positive rotation (towards
		// the user) zooms out one level; anything else, including 0, zooms in.
		if (mwe.getWheelRotation() > 0) {
			camera.setZoom(camera.zoom - 1);
		} else {
			camera.setZoom(camera.zoom + 1);
		}

	}

	public MapNode getNodeAt(int x, int z) {
		return roadMap.getNodeAt(x, z);
	}

	public void addRoad(MapNode node1, MapNode node2) {
		roadMap.addRoad(new MapRoad(node1, node2));
	}

	public void removeNode(int worldX, int worldZ) {
		// A point with no node returns without changing the map.
		MapNode node = roadMap.getNodeAt(worldX, worldZ);
		if (node == null) {
			return;
		} else {
			roadMap.removeNode(node);
		}

	}

	public RoadMap getRoadMap() {
		return roadMap;
	}

	public void addDest(int worldX, int worldZ, String name) {
		roadMap.destinations.add(new MapDest(worldX, worldZ, name));

	}

	public MapNode getClosestNode(int worldX, int worldZ) {
		return roadMap.getClosestNode(worldX, worldZ);
	}

	public MapDest getClosestDest(int worldX, int worldZ) {
		return roadMap.getClosestDest(worldX, worldZ);
	}

	public void removeDest(MapDest closestDest) {
		roadMap.removeDest(closestDest);

	}

	public void removeNode(MapNode closestNode) {
		roadMap.removeNode(closestNode);
	}

	public MapLocation getClosestLocatable(int worldX, int worldZ) {
		return roadMap.getClosestLocatable(worldX, worldZ);
	}

	/**
	 * Dispatches on the runtime type; null or any other MapLocation type is ignored.
	 */
	public void removeLocation(MapLocation loc) {
		if (loc instanceof MapNode) {
			removeNode((MapNode) loc);
		} else if (loc instanceof MapDest) {
			removeDest((MapDest) loc);
		}
	}

	public void createNewMap() {
		// The new map replaces the current one even when the image chooser is cancelled, in which
		// case switchImage is never called on it.
		RoadMap newMap = new RoadMap();
		JOptionPane.showMessageDialog(Mapper.getProgramInstance(), "Please select the map image.");
		final JFileChooser fc = new JFileChooser();
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			newMap.switchImage(fc.getSelectedFile());
		}

		roadMap = newMap;
		System.out.println("newmap");
	}
}
