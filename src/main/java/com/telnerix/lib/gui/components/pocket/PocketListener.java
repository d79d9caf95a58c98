/*
 * The callback pair that Pocket calls when a panel is shown or hidden. Each method receives the
 * affected PocketPanel. Exceptions thrown from these methods are printed and do not stop other
 * listeners.
 */
package com.telnerix.lib.gui.components.pocket;

/**
 * Defines the interface a listener needs to receive events from a {@link Pocket}.
 * <p />
 * If no listener is registered with a {@link Pocket}, a {@link PocketPanel} that is also a
 * {@link PocketListener} will receive the pocket shown and hidden events for itself.
 * <p />
 * @see Pocket
 * @see PocketPanel
 */
public interface PocketListener
{
	public void pocketShown(PocketPanel pocket);
	
	public void pocketHidden(PocketPanel pocket);

}
