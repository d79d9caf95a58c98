/*
 * Wraps a PocketPanel in a BorderLayout panel with a dark title strip above it. Pocket builds one
 * of these each time it shows a panel. The strip's label shows the panel's text and subtext joined
 * together. Property listeners on the panel for those two values rebuild the label whenever either
 * one changes.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An internal frame to hold the shown {@link PocketPanel}.
 */
class InternalFrame extends JPanel
{
	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Private
	
	/** The title of the panel. */
	private final JLabel jlTitle = new JLabel();
	
	/** The pocket panel showing. */
	private final PocketPanel internal;
	
	// ////////////////////////////////////////////////////////////////////
	// Constructors.
	// ////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a new internal frame showing the given {@link PocketPanel}.
	 * <p />
	 * @param internal The internal panel that will be shown to the user.
	 */
	public InternalFrame(PocketPanel internal)
	{
		this.internal = internal;
		
		setLayout(new BorderLayout());
		
		// Create the interface.
		add(internal, BorderLayout.CENTER);
		// createTitlePanel only styles jlTitle and lays out the strip. The label's text is filled
		// in after the listeners are attached.
		add(createTitlePanel(), BorderLayout.NORTH);
		
		// There are two separate listener instances, one per property name. Each one rebuilds the
		// whole title from both values, so a change to either value refreshes the same label.
		internal.addPropertyChangeListener(PocketPanel.$TextChanged, createTitleListener(internal));
		internal.addPropertyChangeListener(PocketPanel.$SubtextChanged, createTitleListener(internal));
		
		// The listeners react only to later changes, so the starting title has to be set here by
		// hand.
		jlTitle.setText(getTitleText(internal));
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Methods.
	// ////////////////////////////////////////////////////////////////////
	
	// //////////////////////////////////////////////////////////////////
	// Public.
	
	/**
	 * Return the {@link PocketPanel} displayed by this internal frame.
	 */
	public PocketPanel getPocketPanel()
	{
		return internal;
	}
	
	// //////////////////////////////////////////////////////////////////
	// Private.
	
	/**
	 * Create the panel that displays the title of the internal panel.
	 */
	private JPanel createTitlePanel()
	{
		jlTitle.setForeground(Color.white);
		// deriveFont keeps the label's current font family and size and only makes it bold.
		jlTitle.setFont(jlTitle.getFont().deriveFont(Font.BOLD));
		
		JPanel jp = new JPanel();
		
		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
		jp.setBackground(Color.darkGray);
		// The 4-pixel strut gives a small left margin. The glue added last takes up the spare
		// width, which keeps the label against the left edge.
		jp.add(Box.createHorizontalStrut(4));
		jp.add(jlTitle);
		jp.add(Box.createHorizontalGlue());
		
		return jp;
	}
	
	/**
	 * Create a property change listener that will update the title of the internal frame.
	 */
	private PropertyChangeListener createTitleListener(final PocketPanel internal)
	{
		return new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent event)
			{
				// The event's old and new values are ignored. The title is rebuilt from the
				// panel's current getters.
				jlTitle.setText(getTitleText(internal));
			}
		};
	}
	
	/**
	 * Build the title from the panel's text and subtext, joined by " - " when both are set.
	 */
	private String getTitleText(PocketPanel internal)
	{
		String text = internal.getText();
		String subtext = internal.getSubtext();
		
		// Text "Files" with subtext "src" gives "Files - src". Text null with subtext "src" gives
		// "src". Text "Files" with subtext null gives "Files". Both null gives "".
		return text == null ? (subtext == null ? "" : subtext) : (subtext == null ? text : (text + " - " + subtext));
	}
	
}
