/*
 * The application frame and its single-threaded main loop. main stores the one instance; start
 * builds the menu, toolbox and map canvas, then loops forever, running queued tasks, redrawing the
 * canvas and sleeping 10 ms. Menu actions and most canvas events only enqueue Runnables, so map,
 * camera and file work happens on the main thread between frames. File choosers are shown on the
 * event thread before their task is queued. The static fields make the frame, canvas and toolbox
 * reachable from anywhere once start has set them.
 */
package me.werner291.mapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import me.werner291.mapper.tool.ToolBox;

public class Mapper extends JFrame implements ActionListener {

	private static Mapper programInstance;

	private static MapScreen mapScreen;

	static JMenuBar menuBar;
	static JMenuItem menuFileSave;
	static ToolBox toolBox;

	/**
	 * A concurrent queue, so event threads can add tasks while the main loop polls.
	 */
	private final static ConcurrentLinkedQueue<Runnable> taskQueue = new ConcurrentLinkedQueue<Runnable>();

	private static JMenuItem menuFileNew;

	private static JMenuItem menuFileLoad;

	private static JMenuItem menuFileSaveAs;

	private static JMenuItem menuFileSwitchImage;

	/**
	 * One chooser is shared by Save as, Load and Change map image, so each opens in the directory
	 * the last one used.
	 */
	JFileChooser fc = new JFileChooser();

	public static void main(String[] args) {

		// Set before start, because start never returns and callbacks reach the frame through
		// getProgramInstance.
		programInstance = new Mapper();
		getProgramInstance().start();

	}

	public static Mapper getProgramInstance() {
		return programInstance;
	}

	private void start() {

		this.setName("Mapper");
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setVisible(true);
		this.setSize(800, 512);
		initMenu();

		this.setLayout(new BorderLayout());

		toolBox = new ToolBox();
		this.add(toolBox, BorderLayout.NORTH);

		setMapScreen(new MapScreen());
		
		this.add(getMapScreen());
		// Lay out the components added to the already shown frame, or the canvas may stay 1x1.
		this.validate();
		getMapScreen().init();

		boolean running = true;
		while (running) {

			// Run queued tasks
			for (int i = 0; i < taskQueue.size(); i++) {

				// The loop runs while i < size(), and size() is re-read each pass as poll shrinks
				// it, so only about half the waiting tasks run per frame. For example, with 4
				// queued, i=0 and i=1 run, then i=2 is not below size 2, and the rest wait for the
				// next frame.
				Runnable task = taskQueue.poll();

				if (task != null) {
					task.run();
				}

			}

			// Redraw the map
			getMapScreen().draw();

			// Sleep for a little bit
			try {
				// Holds the loop to at most about 100 passes a second, fewer once drawing time is
				// added.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	private void initMenu() {
		menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);

		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);

		menuFileNew = new JMenuItem("New");
		fileMenu.add(menuFileNew);
		menuFileNew.addActionListener(this);

		menuFileSave = new JMenuItem("Save");
		fileMenu.add(menuFileSave);
		menuFileSave.addActionListener(this);
		
		menuFileSaveAs = new JMenuItem("Save as");
		fileMenu.add(menuFileSaveAs);
		menuFileSaveAs.addActionListener(this);

		menuFileLoad = new JMenuItem("Load");
		fileMenu.add(menuFileLoad);
		menuFileLoad.addActionListener(this);

		menuFileSwitchImage = new JMenuItem("Change map image");
		fileMenu.add(menuFileSwitchImage);
		menuFileSwitchImage.addActionListener(this);

	}

	/**
	 * Callable from any thread; the task runs later on the main loop thread, in queue order.
	 */
	public void enqueue(Runnable task) {
		taskQueue.add(task);
	}

	public static MapScreen getMapScreen() {
		return mapScreen;
	}

	public static void setMapScreen(MapScreen mapScreen) {
		Mapper.mapScreen = mapScreen;
	}

	@Override
	public void actionPerformed(ActionEvent act) {
		// Runs on the event thread, so choosers open here and block until closed. The map work,
		// and the New confirmation, run later from the queue.
		if (act.getSource() == menuFileNew) {

			enqueue(new Runnable() {

				@Override
				public void run() {
					try {
						createNewMap();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});

		} else if (act.getSource() == menuFileSave) {
			
			// Save the current map
			
			enqueue(new Runnable() {
				
				@Override
				public void run() {
					try {
						getMapScreen().getRoadMap().save(null);
					} catch (IOException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(Mapper.this, "The map could not be saved.\n" + e);
					}
					
				}
			});
			
		} else if(act.getSource() == menuFileSaveAs) {
			
			int returnVal = fc.showSaveDialog(this);
			
			// If the user didn't hit ok, nothing can be done.
			if(returnVal != JFileChooser.APPROVE_OPTION) return;
			
			final File saveFile = fc.getSelectedFile();
			
			enqueue(new Runnable() {
				
				@Override
				public void run() {
					try {
						getMapScreen().getRoadMap().save(saveFile);
					} catch (IOException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(Mapper.this, "The map could not be saved.\n" + e);
					}
					
				}
			});
			
		} else if (act.getSource() == menuFileLoad) {

			// Load map from file
			int returnVal = fc.showOpenDialog(this);

			// Nothing to do unless the user picked a file.
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;

			final File loadFile = fc.getSelectedFile();

			enqueue(new Runnable() {

				@Override
				public void run() {
					try {
						// Loads into the existing RoadMap rather than replacing it.
						getMapScreen().getRoadMap().loadFromFile(loadFile);
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});

		} else if (act.getSource() == menuFileSwitchImage) {
			
			// Switch map image
			
			int returnVal = fc.showOpenDialog(this);

			// Nothing to do unless the user picked a file.
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;

			final File imageFile = fc.getSelectedFile();

			enqueue(new Runnable() {

				@Override
				public void run() {
					getMapScreen().getRoadMap().switchImage(imageFile);
					
				}
			});
			
		}

	}

	protected void createNewMap() throws IOException {
		// Any answer but Yes, including No, Cancel or closing the dialog, leaves the map
		// untouched.
		if (JOptionPane.showConfirmDialog(this, "This will create a new map. Are you shure? Any unsaved changes will be lost.") != JOptionPane.YES_OPTION) {
			return;
		}
		
		getMapScreen().createNewMap();
		

	}

	public static ToolBox getToolBox() {
		return toolBox;
	}


}
