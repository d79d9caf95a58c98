/*
 * Label whose preferred size only grows. Each query widens and heightens a stored Dimension to
 * cover the label's normal preferred size, then returns that same object. Labels made with the
 * one-argument constructor all share the static DEFAULT_SIZE, so they report one common size: the
 * largest any of them has needed.
 */
package com.telnerix.lib.gui.components;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A {@code JLabel} that keeps track of its largest size seen thus far so that all such components can be given the same size.
 * This depends on the full string having been set in the constructor so that the size will be the maximum for any state.
 */
public class GrowableLabel extends JLabel {
	private final Dimension size;
	private static final int DEFAULT_ALIGNMENT = SwingConstants.CENTER;
	private static final Dimension DEFAULT_SIZE = new Dimension(0, 0);

	public GrowableLabel(String text) {
		this(text, DEFAULT_ALIGNMENT, DEFAULT_SIZE);
	}

	public GrowableLabel(String text, int horizontalAlignment, Dimension size) {
        super(text, horizontalAlignment);
        this.size = size;
    }

	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		// Example: stored 80x16 and text needing 60x18 become 80x18, and the stored object itself
		// is changed.
		size.width = Math.max(size.width, dim.width);
		size.height = Math.max(size.height, dim.height);
		return size;
	}
}
