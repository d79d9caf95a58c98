/*
 * Frame that tracks every registered instance in a static vector and runs a replaceable shutdown
 * Runnable, System.exit(0) by default, when a window-closing event leaves the vector empty. A
 * frame is registered when it is constructed and when it is shown with setVisible(true). It is
 * removed by dispose and by the closing event.
 */
package com.telnerix.lib.gui.components;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * A JFrame that runs the shutdown hook once the last open frame of this kind is closed.
 */
public class IntransientFrame extends JFrame {
	private static final Runnable DEFAULT_SHUTDOWN = new Runnable() {
		public void run() {
			System.exit(0);
		}
	};
	private static Runnable shutdown = DEFAULT_SHUTDOWN;

	private static final Vector<IntransientFrame> vFrame = new Vector<IntransientFrame>();

	/**
	 * One listener is shared by all frames. Only a closing event can run the shutdown hook, so
	 * calling dispose on the last frame removes it without running the hook.
	 */
	private static final WindowAdapter windowAdapter = new WindowAdapter() {
		public void windowClosing(final WindowEvent e) {
			vFrame.remove(e.getWindow());
			if (vFrame.size() == 0) {
				shutdown.run();
			}
		}
	};

	public IntransientFrame() {
		this("");
	}

	public IntransientFrame(String title) {
		super(title);
		vFrame.add(this);
		addWindowListener(windowAdapter);
	}

	public void dispose() {
		vFrame.remove(this);
		super.dispose();
	}

	public void setVisible(boolean visibility) {
		// The contains check stops duplicates when a frame that was closed and removed is shown
		// again.
		if (visibility && !vFrame.contains(this)) {
			vFrame.add(this);
		}
		super.setVisible(visibility);
	}

	public static void setShutdownHook(Runnable shutdown) {
		IntransientFrame.shutdown = shutdown;
	}

	public static Runnable getShutdownHook() {
		return shutdown;
	}
}
