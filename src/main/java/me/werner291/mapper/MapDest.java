/*
 * A named destination at world coordinates. It draws itself as a marker through the Camera, writes
 * itself as one save line, and can be renamed through dialogs; as a MapLocation it can be ranked
 * by Manhattan distance alongside other map items.
 */
package me.werner291.mapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JOptionPane;

public class MapDest implements MapLocation {
	public int x;
	public int z;
	public String name;
	
	public MapDest(int x, int z, String name) {
		this.x = x;
		this.z = z;
		this.name = name;
	}

	/**
	 * Draws a 16-pixel red disc with a black outline centred on the projected point, then the name
	 * 16 pixels to its right; the 4-pixel stroke stays set on g afterwards.
	 */
	public void draw(Graphics g, Camera c) {
		((Graphics2D)g).setStroke(new BasicStroke(4));
		g.setColor(Color.RED);
		g.fillOval(c.worldToScreenX(this.x)-8, c.worldToScreenZ(this.z)-8, 16, 16);
		g.setColor(Color.BLACK);
		g.drawOval(c.worldToScreenX(this.x)-8, c.worldToScreenZ(this.z)-8, 16, 16);
		g.setColor(Color.YELLOW);
		g.drawString(name, c.worldToScreenX(this.x)+16,c.worldToScreenZ(this.z));
	}

	/**
	 * For example "Dest Farm 10 -4"; editName refuses spaces, so a renamed destination's name
	 * stays one token.
	 */
	public String getWriteString() {
		return "Dest "+this.name+" "+this.x+" "+this.z;
	}
	
	public int getX() {
		return x;
	}
	
	public int getZ() {
		return z;
	}

	@Override
	public int getManhattanDistance(int x, int z) {
		// For example, from (3, -2) to (0, 2) gives 3 + 4 = 7.
		return Math.abs(this.x-x)+Math.abs(this.z-z);
	}

	public void editName() {
		String name = JOptionPane.showInputDialog("Specify the name of this destination. Do not use spaces or \\."+System.getProperty("line.separator")+"The current name is \""+this.name+"\".");
		// A null result (the dialog was cancelled) or an empty name keeps the old name.
		if(name == null || name.isEmpty()) {
			JOptionPane.showMessageDialog(Mapper.getProgramInstance(), "You need to specify a name!");
			return;
		}
		char[] nameChars = new char[name.length()];
		name.getChars(0, name.length(), nameChars, 0);
		for(int i = 0;i<nameChars.length;i++) {
			// Any space or backslash rejects the whole name.
			if(nameChars[i] == ' '|| nameChars[i] == '\\') {
				JOptionPane.showMessageDialog(Mapper.getProgramInstance(), "Do not use \" \" or \"/\" or \"\\\". This causes problems when saving or loading.");
				return;
			}
		}
		this.name = name;
	}

}
