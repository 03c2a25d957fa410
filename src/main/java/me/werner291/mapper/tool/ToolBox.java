/*
 * Builds a row of buttons that choose which tool handles map clicks and drawing. The chosen tool
 * is held in one static field that the rest of the program reads through getCurrentTool. A button
 * press does not switch the tool at once but queues the switch on the program instance.
 */
package me.werner291.mapper.tool;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import me.werner291.mapper.Camera;
import me.werner291.mapper.Mapper;

public class ToolBox extends JPanel implements ActionListener {

	/**
	 * This is null only until the first ToolBox is constructed, and draw needs it to be set.
	 */
	private static MapTool currentTool = null;

	static JButton nodeButton, roadButton, deleteButton, editButton, destButton;

	public ToolBox() {
		setLayout(new FlowLayout());
		nodeButton = new JButton("Node");
		nodeButton.addActionListener(this);
		add(nodeButton);
		roadButton = new JButton("Road");
		roadButton.addActionListener(this);
		add(roadButton);
		
		deleteButton = new JButton("Delete");
		deleteButton.addActionListener(this);
		add(deleteButton);

		destButton = new JButton("Destination");
		destButton.addActionListener(this);
		add(destButton);

		editButton = new JButton("Edit");
		editButton.addActionListener(this);
		add(editButton);

		setVisible(true);
		setCurrentTool(new NodeTool());
	}

	
	public void draw(Graphics g,Camera c,int mouseX,int mouseZ) {
		getCurrentTool().draw(g, c,mouseX, mouseZ);
	}

	/**
	 * Buttons are matched by identity. Each press builds a new tool, so any state in the old one,
	 * such as a half-made road, is dropped.
	 */
	public void actionPerformed(final ActionEvent action) {
		Mapper.getProgramInstance().enqueue(new Runnable() {
			public void run() {
				if (action.getSource() == nodeButton) {
					setCurrentTool(new NodeTool());
				}
				if (action.getSource() == roadButton) {
					setCurrentTool(new RoadTool());
				}
				if (action.getSource() == deleteButton) {
					setCurrentTool(new DeleteTool());
				}
				if (action.getSource() == destButton) {
					setCurrentTool(new DestTool());
				}
				if (action.getSource() == editButton) {
					setCurrentTool(new EditTool());
				}
			}
		});
	}
	
	public static MapTool getCurrentTool() {
		return currentTool;
	}
	
	public static void setCurrentTool(MapTool currentTool) {
		ToolBox.currentTool = currentTool;
	}

}
