/*
 * An Icon that draws text inside a rounded rectangle, outlined normally and filled when selected.
 * For LEFT and RIGHT the text is rotated a quarter turn. The size is computed from the parent's
 * font metrics in the constructor and in setText, then cached. paintIcon, getIconWidth and
 * getIconHeight all use that cached size. The selected flag is set by the owner, who must also
 * trigger the repaint.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.Icon;

/**
 * Defines the icon used by the pocket button. Has a rounded-corner rectangle with text as well as an
 * optional icon.
 * <p />
 * @see PocketOrientation
 * @see PocketPanel
 */
public class PocketIcon implements Icon
{
	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Private
	
	/** The offset between the border of the button and the text. */
	private static final int SPACER = 2;
	
	/** The offset between the border and the container rectangle. */
	private static final int BORDER = 1;
	
	/** Ninety degrees in radians, used for rotating text. */
	private static final double NINETY_DEGREES = Math.toRadians(90);
	
	/** The component holding the icon - used for graphics context information. */
	private final Component parent;
	
	/** The icon to show. */
	private final Icon icon;
	
	/** The orientation of the button. */
	private final PocketOrientation orientation;
	
	/** Is the button selected. */
	private boolean isSelected;
	
	/** The size of the pocket icon. */
	private Dimension size;
	
	/** The text of the icon. */
	private String text;

	// ////////////////////////////////////////////////////////////////////
	// Constructors.
	// ////////////////////////////////////////////////////////////////////
	
	/**
	 * Create an icon containing the given text to be shown with the given
	 * orientation. The icon will be placed in the given parent component.
	 * <p />
	 * The icon's size will be that required to contain the given text, with the
	 * given orientation.
	 */
	public PocketIcon(Component parent, String text, Icon icon, PocketOrientation orientation)
	{
		this.parent			= parent;
		this.text			= text;
		this.icon			= icon;
		this.orientation	= orientation;
		
		// The size is fixed from the parent's font at this moment. A later font change on the
		// parent does not resize the icon.
		size = calcSize(parent);
	}
	
	/** Set the text of the icon and recalculate its size. */
	public void setText(String text)
	{
		// The size is recalculated here, but the caller must revalidate and repaint for the new
		// size to show.
		this.text = text;
		size = calcSize(parent);
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Methods.
	// ////////////////////////////////////////////////////////////////////
	
	// //////////////////////////////////////////////////////////////////
	// Public.
	
	private Dimension calcSize(Component parent)
	{
		FontMetrics metrics = parent.getFontMetrics(parent.getFont());
		
		// Calculate the maximum width.
		// - Include the left border.
		// - Include the container border.
		// - Include its left border.
		// - If an icon include the icon and right border.
		// - If text, include the text and right border.
		// - Include container right border.
		// - Include this right border.
		int width = 0;
		
		// The left side adds outer spacer, border and inner spacer. For example, with no icon and
		// text 40 pixels wide, the width is 2+1+2+40+2+1+2 = 50.
		width += SPACER;
		width += BORDER;
		width += SPACER;
		
		if(icon != null)
		{
			width += icon.getIconWidth();
			width += SPACER;
		}
		
		// A null text adds nothing to the width.
		if(text != null)
		{
			width += metrics.stringWidth(text);
			width += SPACER;
		}
		
		// The right side mirrors the left: border, then outer spacer.
		width += BORDER;
		width += SPACER;
		
		// Calculate the maximum height.
		// - Include the top border.
		// - Include the container border.
		// - Include top border.
		// - Include the max of icon and text.
		// - Include bottom border.
		// - Include the container border.
		// - Include this bottom border.
		int height = 0;
		
		height += SPACER;
		height += BORDER;
		height += SPACER;
		
		// The content height is the taller of the icon and one line of text. With font height 15
		// and no icon, the total height is 2+1+2+15+2+1+2 = 25.
		height += Math.max((icon == null ? 0 : icon.getIconHeight()), metrics.getHeight());
		
		height += SPACER;
		height += BORDER;
		height += SPACER;
		
		switch(orientation)
		{
			// Don't need to do anything for these.
			case	TOP:
			case	BOTTOM:
				return new Dimension(width, height);
			
			// Just switch the width & height for these.
			case	LEFT:
			case	RIGHT:
				// For side pockets the long side runs vertically, so the 50x25 example becomes 25
				// wide and 50 tall.
				return new Dimension(height, width);
			
			default:
				throw new IllegalStateException("Unknown orientation");
		}
	}
	
	/**
	 * Paint the icon.
	 *
	 * @param c         The component whose colours are used.
	 * @param graphics  The graphics we are displaying on.
	 * @param x         The x position to display at.
	 * @param y         The y position to display at.
	 */
	@Override
	public void paintIcon(Component c, Graphics graphics, int x, int y)
	{
		Graphics2D g				= (Graphics2D)graphics;
		// The metrics come from parent, not from c, matching the font that calcSize used.
		FontMetrics metrics			= parent.getFontMetrics(parent.getFont());
		Point point					= new Point(x, y);
		
		g.setFont(parent.getFont());
		g.setColor(c.getForeground());
		g.setBackground(c.getBackground());
		// The whole cached area is first cleared to the component's background color.
		g.clearRect(x, y, size.width, size.height);
		
		// The rectangle is inset by SPACER on every side and has 5-pixel rounded corners. It is
		// filled when selected and outlined otherwise.
		if(isSelected)	g.fillRoundRect(x + SPACER, y + SPACER, size.width - (SPACER * 2), size.height - (SPACER * 2), 5, 5);
		else			g.drawRoundRect(x + SPACER, y + SPACER, size.width - (SPACER * 2), size.height - (SPACER * 2), 5, 5);

		// The text starts after the spacer, border, inner spacer and any icon width. With no icon,
		// it starts at x+5.
		point.x	+= SPACER + BORDER + SPACER + (icon != null ? icon.getIconWidth() + SPACER : 0);
		
		// On the filled rectangle, the text is drawn in the background color so that it stays
		// visible.
		if(isSelected)
			g.setColor(c.getBackground());
		
		switch(orientation)
		{
			case	TOP:
			case	BOTTOM:
				// The baseline sits at half the height plus half the font height. With height 25
				// and font height 15, that is y+12+7 = y+19.
				point.y += (size.height / 2) + (metrics.getHeight() / 2);
				g.drawString(text, point.x, point.y);
				if(icon != null) icon.paintIcon(c, g, x + SPACER + BORDER + SPACER, y + (size.height - icon.getIconHeight()) / 2);
				break;
			case	LEFT:
				// This uses size.width because for side pockets the short side is the width.
				point.y += (size.width / 2) - (metrics.getHeight() / 2);
				g.translate(x + size.width, y + size.height);
				// Rotating by minus ninety degrees makes the text read from bottom to top. The
				// rotation and translation are undone in reverse order, so later painting with
				// this Graphics is unaffected.
				g.rotate(-NINETY_DEGREES);
				// The translation already holds x and y, so only the offsets from them are drawn at.
				g.drawString(text, point.x - x, y - point.y);
				// The icon turns with the text and sits before it, centred across the pocket.
				if(icon != null) icon.paintIcon(c, g, SPACER + BORDER + SPACER, -(size.width + icon.getIconHeight()) / 2);
				g.rotate(NINETY_DEGREES);
				g.translate(-(x + size.width), -(y + size.height));
				break;
			case	RIGHT:
				point.y += (size.width / 2) - (metrics.getHeight() / 2);
				g.translate(x, y);
				// Rotating by plus ninety degrees makes the text read from top to bottom. The
				// transform is restored afterwards in the same way as for LEFT.
				g.rotate(NINETY_DEGREES);
				g.drawString(text, point.x - x, y - point.y);
				if(icon != null) icon.paintIcon(c, g, SPACER + BORDER + SPACER, -(size.width + icon.getIconHeight()) / 2);
				g.rotate(-NINETY_DEGREES);
				g.translate(-x, -y);
				break;
		}
	}
	
	/** Return the width of the icon. */
	@Override
	public int getIconWidth()
	{
		return size.width;
	}

	/** Return the height of the icon. */
	@Override
	public int getIconHeight()
	{
		return size.height;
	}
	
	/** Is the icon shown as selected? */
	public boolean isSelected()
	{
		return isSelected;
	}
	
	/** Set if the icon is shown as selected. */
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

}
