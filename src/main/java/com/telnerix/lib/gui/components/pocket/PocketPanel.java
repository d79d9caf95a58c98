/*
 * A JPanel that carries a text, an optional subtext and an optional icon describing it inside a
 * Pocket. Each setter fires a bound property change under one of the three public names.
 * InternalFrame listens for text and subtext changes to keep its title current. PocketButton reads
 * the text and icon only once, when it is created.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A component that can be shown in a {@link Pocket}.
 * <p />
 * Three property changes can be watched for, the change of the text of the panel, the change of
 * the subtext of the panel, and the change of the icon of the panel.
 * <p />
 * @see Pocket
 */
public class PocketPanel extends JPanel
{
	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Public
	
	/**
	 * The bound property name denoting that the text value of the panel changed.
	 */
	public static final String $TextChanged = "text";

	/**
	 * The bound property name denoting that the subtext value of the panel changed.
	 */
	public static final String $SubtextChanged = "subtext";

	/**
	 * The bound property name denoting that the icon used by the panel changed.
	 */
	public static final String $IconChanged = "icon";

	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Private
	
	/** The icon to show for the pocket. */
	private Icon icon;

	/** The subtext of the pocket. */
	private String subtext;
	
	/** The text of the pocket. */
	private String text;
	
	// ////////////////////////////////////////////////////////////////////
	// Constructors.
	// ////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a PocketPanel with the given text and no icon.
	 */
	public PocketPanel(String text)
	{
		// This constructor keeps JPanel's default layout, adds no child, and leaves the subtext
		// null.
		this.text = text;
		
		icon = null;
	}
	
	/**
	 * Create a PocketPanel containing and showing the given component with the
	 * given text and icon.
	 */
	public PocketPanel(String text, Icon icon, Component c)
	{
		this.text = text;
		this.icon = icon;
		
		// BorderLayout makes the given component fill the whole panel.
		setLayout(new BorderLayout());
		add(c, BorderLayout.CENTER);
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Methods.
	// ////////////////////////////////////////////////////////////////////
	
	// //////////////////////////////////////////////////////////////////
	// Public.
	
	/** Return the text of the pocket. */
	public String getText()
	{
		return text;
	}
	
	/** Set the text to show. */
	public void setText(String text)
	{
		String oldtext = this.text;
		
		this.text = text;
		
		// Swing sends no event when the old and new values are equal and non-null. Setting the
		// same text twice therefore reaches no listener.
		firePropertyChange($TextChanged, oldtext, text);
	}

	/** Return the subtext of the pocket. */
	public String getSubtext()
	{
		return subtext;
	}

	/** Set the subtext to show. */
	public void setSubtext(String text)
	{
		// The parameter is named text, but it becomes the subtext, and the event is fired under
		// $SubtextChanged.
		String oldsubtext = this.subtext;
		
		this.subtext = text;
		
		firePropertyChange($SubtextChanged, oldsubtext, text);
	}

	/** Return the optional icon to use with the button. */
	public Icon getIcon()
	{
		return icon;
	}

	/** Set the icon to show. */
	public void setIcon(Icon icon)
	{
		Icon oldicon = this.icon;
		
		this.icon = icon;
		
		// An existing PocketButton built its icon once from getIcon, so this change does not alter
		// that button.
		firePropertyChange($IconChanged, oldicon, icon);
	}
	
}
