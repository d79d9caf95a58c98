/*
 * A label whose whole look comes from a PocketIcon drawn with the panel's text and icon. A mouse
 * click asks the owning Pocket to activate the panel, which shows it or hides it again. The
 * selected state lives in the icon, and Pocket changes it through setSelected.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A {@link JLabel} which displays a pocket button.
 */
class PocketButton extends JLabel
{
	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Private
	
	/** The pocket the button is attached to. */
	private final Pocket pocket;
	
	/** The icon for the button. */
	private final PocketIcon icon;
	
	/** The pocket panel buttoned. */
	private final PocketPanel panel;
	
	// ////////////////////////////////////////////////////////////////////
	// Constructors.
	// ////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a new pocket button, with the label of the button
	 * being the text of the given pocket panel, with the given
	 * orientation. The button will be for the given pocket.
	 */
	public PocketButton(Pocket pocket, PocketPanel panel, PocketOrientation orientation)
	{
		// PocketIcon measures itself with this label's font at this point. The panel's text and
		// icon are read only once, so later changes to them do not alter this button.
		icon = new PocketIcon(this, panel.getText(), panel.getIcon(), orientation);
		
		this.panel	= panel;
		this.pocket	= pocket;
		
		setForeground(Color.darkGray);
		// PocketIcon clears its area with this color. It also draws the text in this color when
		// the button is selected.
		setBackground(new Color(247, 243, 239));
		setIcon(icon);
		addMouseListener(new MouseAdapter(){
			@Override public void mouseClicked(MouseEvent e)
			{
				// The Pocket decides whether this click shows the panel or hides it.
				activate();
			}
		});
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Methods.
	// ////////////////////////////////////////////////////////////////////
	
	// //////////////////////////////////////////////////////////////////
	// Public.
	
	/**
	 * Return the selected state of the pocket button.
	 */
	public boolean getSelected()
	{
		// The state is read from the icon, which holds the only copy.
		return icon.isSelected();
	}
	
	/**
	 * Set the selected state of the pocket button.
	 */
	public void setSelected(boolean isSelected)
	{
		icon.setSelected(isSelected);
		// The icon cannot repaint itself, so the label repaints to show the new state.
		repaint();
	}
	
	/**
	 * Return the {@link PocketPanel} buttoned by the button.
	 */
	public PocketPanel getPocketPanel()
	{
		return panel;
	}
	
	// //////////////////////////////////////////////////////////////////
	// Private.
	
	/**
	 * Activate the button's panel.
	 */
	private void activate()
	{
		pocket.activate(panel);
	}
	
}
