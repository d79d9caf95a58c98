/*
 * The four edges a pocket can sit on. Pocket maps each one to a BorderLayout side and a button
 * strip axis. PocketIcon swaps width and height and rotates its text for LEFT and RIGHT.
 */
package com.telnerix.lib.gui.components.pocket;

/**
 * Defines the possible orientations that can be used showing {@link PocketPanel}s in a {@link Pocket}.
 * The orientation that should be used for users to intuitively know what is happening depends on the
 * alignment of the pocket.
 * <p />
 * For example, if a pocket is aligned horizontally (i.e., at the top or bottom of an area), it would
 * be desired to use a {@code TOP} or {@code BOTTOM} orientation.
 * <p />
 * @see Pocket
 * @see PocketPanel
 */
public enum PocketOrientation {

	TOP,
	BOTTOM,
	LEFT,
	RIGHT
	
}
