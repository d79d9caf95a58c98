/*
 * Centers windows on the screen size reported by the default Toolkit, either at their preferred
 * size or at a given size.
 */
package com.telnerix.lib.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Utility functions for calculating window bounds for a variety of scenarios.
 */
public class WindowBounds {
    /**
     * Sets a window such that it is in the center of the screen.
     */
    public static void setBoundsScreenCenter(Window window) {
        // Uses the preferred size, so it should be called once the window's contents are in place.
        setBoundsScreenCenter(window, window.getPreferredSize().width, window.getPreferredSize().height);
    }
    /**
     * Sets a window such that it is in the center of the screen for the
     * custom dimensions specified in the parameter list.
     */
    public static void setBoundsScreenCenter(Window window, int width, int height) {
        Dimension screen = getScreenSize();
        // Math.max keeps the origin on screen when the window is larger; on 1920 by 1080, an 800
        // by 600 window goes to (560, 240), and a 2000-wide one gets x 0.
        int x = Math.max(0, (screen.width - width) / 2);
        int y = Math.max(0, (screen.height - height) / 2);
        window.setBounds(x, y, width, height);
    }
    /**
     * Convenience to Toolkit code.
     */
    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
}
