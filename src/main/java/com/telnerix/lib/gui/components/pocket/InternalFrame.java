/*
 * Wraps a PocketPanel in a BorderLayout panel with a dark title strip above it. Pocket builds one
 * of these each time it shows a panel. The strip's label shows the panel's text and subtext joined
 * together. A property listener on the panel for those two values rebuilds the label whenever either
 * one changes, until the pocket releases the frame.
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
	
	/** Keeps the title current while this frame shows the panel. */
	private final PropertyChangeListener titleListener;
	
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
		
		// One listener serves both property names. It rebuilds the whole title from both values,
		// so a change to either value refreshes the label. release takes it off again.
		titleListener = createTitleListener(internal);
		internal.addPropertyChangeListener(PocketPanel.$TextChanged, titleListener);
		internal.addPropertyChangeListener(PocketPanel.$SubtextChanged, titleListener);
		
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
	
	/**
	 * Stop following the panel's text and subtext, once the pocket discards this frame.
	 */
	void release()
	{
		internal.removePropertyChangeListener(PocketPanel.$TextChanged, titleListener);
		internal.removePropertyChangeListener(PocketPanel.$SubtextChanged, titleListener);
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
