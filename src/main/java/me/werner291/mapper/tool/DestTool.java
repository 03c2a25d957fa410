package me.werner291.mapper.tool;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JOptionPane;

import me.werner291.mapper.Camera;
import me.werner291.mapper.Mapper;

/**
 * A Tool that creates a destination on the map when clicked.
 *
 */
public class DestTool implements MapTool {
	@Override
	public void leftClick(int x, int y) {
		// A null result means the dialog was cancelled. Neither it nor an empty name adds anything.
		String dialogInput = JOptionPane.showInputDialog("Specify the name of this destination. Do not use spaces or \\.");
		if (dialogInput == null || dialogInput.isEmpty()) {
			JOptionPane.showMessageDialog(Mapper.getProgramInstance(), "You need to specify a name!");
			return;
		} else {
			char[] chars = new char[dialogInput.length()];
			dialogInput.getChars(0, dialogInput.length(), chars, 0);
			// Only spaces and backslashes are rejected here.
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == ' ' || chars[i] == '\\') {
					JOptionPane.showMessageDialog(Mapper.getProgramInstance(), "Do not use \" \" or \"/\" or \"\\\". This causes problems when saving or loading.");
					return;
				}
			}
			Mapper.getMapScreen().addDest(x, y, dialogInput);
		}
	}
	
	@Override
	public void rightClick(int x, int y) {
	}
	
	@Override
	public void draw(Graphics g, Camera c, int screenX, int screenY) {
		((Graphics2D) g).setStroke(new BasicStroke(4));
		g.setColor(Color.GREEN);
		// The screen-to-world-to-screen round trip puts the marker where a click would place the
		// destination, not at the raw cursor position. The -8 offset centres the 16-pixel oval.
		g.fillOval(c.worldToScreenX( c.screenToWorldX(screenX) ) - 8, c.worldToScreenZ(c.screenToWorldZ(screenY)) - 8, 16, 16);
		g.setColor(Color.BLACK);
		g.drawOval(c.worldToScreenX( c.screenToWorldX(screenX) ) - 8, c.worldToScreenZ(c.screenToWorldZ(screenY)) - 8, 16, 16);
	}
}
