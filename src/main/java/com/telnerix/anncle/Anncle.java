/*
 * Builds the application's one main window, a frame created on first use that sets up console
 * logging, an exit action and the menu bar, then scans USB devices through JD2XX. Each device
 * whose EEPROM manufacturer field reads "Telnerix" is handed to Controller, which adds it as a
 * tab. A rescan first drops the existing full-type tabs so they are rebuilt, and _repaint swaps
 * the content pane for whatever Controller.getTabs returns. main sets the look and feel before the
 * frame is created, then shows it.
 */
package com.telnerix.anncle;

import com.telnerix.annotator.AnnotatorLogger;
import com.telnerix.lib.gui.components.IntransientFrame;
import com.telnerix.util.ELogger;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import jd2xx.JD2XX;

public class Anncle extends IntransientFrame {
	private static final String NAME = "Anncle";
	private static final String VERSION = "2.12";
	private static Anncle anncle = null;

	/**
	 * Creates the frame on the first call and returns that same frame on every later call.
	 */
	public static Anncle getInstance() {
		if(anncle == null) anncle = new Anncle();
		return anncle;
	}
	
	private Anncle() {
		super(NAME + " " + VERSION);
		URL url = this.getClass().getResource("anncle.png");

		setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		setJMenuBar(new AnncleMenuBar());
		ConsoleHandler handler = new ConsoleHandler();
		ELogger logger = AnnotatorLogger.getLogger();
		logger.addHandler(handler);
		logger.setLevel(Level.ALL);
		
		// Runs Controller.closeAll before the process exits with status 0.
		setShutdownHook(new Runnable() {
			@Override
			public void run() {
				Controller.closeAll();
				System.exit(0);
			}
		});

		scanHardware();
	}
	
	/**
	 * Rebuilds the content pane from scratch, and pack resizes the frame to fit either the tab
	 * pane or the no-hardware label.
	 */
	protected void _repaint() {
		getContentPane().removeAll();
		
		getContentPane().add(Controller.getTabs());
		
		validate();
		pack();
		repaint();
	}


	
	protected void scanHardware() {
		JD2XX jd2xx = null;
		try {
			Controller.removeCLf();
			
			// The description and location lists come from one handle that is closed before each
			// device is reopened by index, so sa[i] and oa[i] are taken to describe the same
			// device.
			jd2xx = new JD2XX();
			Object[] sa = jd2xx.listDevicesByDescription();
			Object[] oa = jd2xx.listDevicesByLocation();
			jd2xx.close();
			
			for(int i = 0; i < sa.length; i++) {
				jd2xx = new JD2XX();
				jd2xx.open(i);
				JD2XX.ProgramData pd = jd2xx.eeRead();
				if (pd.manufacturer.equals("Telnerix")) {
					int location = ((Integer) oa[i]).intValue();
					// The low byte of the location becomes the port number, e.g. location 0x0105
					// gives "COM5".
					int commNumber = location & 0xff;
					String commName = String.format("COM%d", commNumber);
					// On a match the open handle passes to Controller; otherwise it is closed
					// here.
					Controller.addCLf(pd.description, commName, jd2xx);
				} else jd2xx.close();
			}
		} catch(Throwable t) {
			// Any failure stops the rest of the scan and closes the handle in hand, but the window
			// is still repainted below.
			AnncleLogger.getLogger().log(t);
			try { jd2xx.close(); } catch(Throwable ct) {}
		}
		_repaint();
	}

	/**
	 * Needs both Ctrl and Shift held; extra modifiers such as Alt still count.
	 */
	protected static boolean isServiceMode(int modifiers) {
		return(isBitSet(modifiers, ActionEvent.CTRL_MASK) && isBitSet(modifiers, ActionEvent.SHIFT_MASK));
	}

	/**
	 * True only when every bit of bitVal is set in v, not just some of them.
	 */
	private static boolean isBitSet(int v, int bitVal) {
		return((v & bitVal) == bitVal);
	}
	

	public static void main(String[] args) {
		Toolkit.getDefaultToolkit().setDynamicLayout(true);
		
		System.setProperty("sun.awt.noerasebackground", "true");
		
		try {
		    UIManager.setLookAndFeel(new WindowsLookAndFeel());
		} catch(UnsupportedLookAndFeelException x) {
			AnncleLogger.getLogger().log(x);
		}
		
		Anncle anncle = getInstance();
		
		anncle.setLocationByPlatform(true);
		anncle.setVisible(true);
	}
}
