/*
 * Lays out a center component with four Pockets in the WEST, EAST, NORTH and SOUTH slots of a
 * BorderLayout. The public constructor wraps each panel vector in a Pocket with the matching
 * orientation. It then hands off to the private constructor, which installs everything through the
 * setters. Each setter replaces whatever was in its slot, and each panel setter builds a fresh
 * Pocket every time.
 */
package com.telnerix.lib.gui.components.pocket;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A pocket pane is a parent component - containing a center component with some pockets located on
 * either side of it.
 * <p />
 * @see Pocket
 * @see PocketListener
 * @see PocketPanel
 * @see PocketOrientation
 */
public class PocketPane extends JComponent
{
	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Private.
	
	/** The center component shown in the pane. */
	private Component center;
	
	/** The panels contained on the left. */
	private Pocket left;
	
	/** The panels contained on the right. */
	private Pocket right;
	
	/** The panels contained on the top. */
	private Pocket top;
	
	/** The panels contained on the bottom. */
	private Pocket bottom;
	
	// ////////////////////////////////////////////////////////////////////
	// Constructors.
	// ////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a pocket pane that will show the center component with the given
	 * components on the left, right, top & bottom pockets.
	 */
	public PocketPane(
		Component center,
		Vector<PocketPanel> left,
		Vector<PocketPanel> right,
		Vector<PocketPanel> top,
		Vector<PocketPanel> bottom)
	{
		// Every vector may be null, which gives a Pocket with no buttons. All four Pockets are
		// always created, so the pocket getters return non-null after construction.
		this(	center,
				new Pocket(left, PocketOrientation.LEFT),
				new Pocket(right, PocketOrientation.RIGHT),
				new Pocket(top, PocketOrientation.TOP),
				new Pocket(bottom, PocketOrientation.BOTTOM));
	}
	
	/**
	 * Create a new pocket pane that will show the given center component
	 * with the given pockets, each pocket being displayed on its own side.
	 */
	private PocketPane(
		Component	center,
		Pocket left,
		Pocket right,
		Pocket top,
		Pocket bottom)
	{
		// The layout must be in place before the setters add components with BorderLayout
		// constraints.
		setLayout(new BorderLayout());
		
		setCenter(center);
		setLeftPocket(left);
		setRightPocket(right);
		setTopPocket(top);
		setBottomPocket(bottom);
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Methods.
	// ////////////////////////////////////////////////////////////////////
	
	// //////////////////////////////////////////////////////////////////
	// Public.
	
	/** Return the center component shown by the pocket pane. */
	public Component getCenter()
	{
		return center;
	}
	
	/**
	 * Set the component to be shown in the center of the pane.
	 * <p />
	 * Setting the component to null will have the effect of removing the
	 * center component.
	 */
	public void setCenter(Component center)
	{
		// The old center is removed first, so the CENTER slot never holds a stale component.
		// Passing null leaves the slot empty.
		if(this.center != null)
		{
			remove(this.center);
			this.center = null;
		}
		
		if(center != null)
		{
			this.center = center;
			add(center, BorderLayout.CENTER);
		}
	}
	
	/**
	 * Return the pocket shown on the left.
	 */
	public Pocket getLeftPocket()
	{
		return left;
	}
	
	/**
	 * Return the the panels contained in the pocket on the left.
	 */
	public Vector<PocketPanel> getLeftPocketPanels()
	{
		// This cannot return through a null pocket, because the constructor installs all four and
		// setLeftPocket ignores null.
		return getLeftPocket().getPocketPanels();
	}
	
	/** Set the pocket shown on the left side. */
	public void setLeftPocket(Pocket left)
	{
		// A null pocket is ignored and the current one stays, unlike setCenter, where null clears
		// the slot.
		if(left != null)
		{
			if(this.left != null)
				remove(this.left);
			
			this.left = left;
			// Adding to WEST takes the place of the component removed just above.
			add(left, BorderLayout.WEST);
		}
	}
	
	/** Set the left pockets to the given panels. */
	public void setLeftPocketPanels(Vector<PocketPanel> left)
	{
		// A brand new Pocket replaces the old one. Listeners and the shown panel of the previous
		// Pocket are not carried over.
		setLeftPocket(new Pocket(left, PocketOrientation.LEFT));
	}
	
	/**
	 * Return the pocket shown on the right.
	 */
	public Pocket getRightPocket()
	{
		return right;
	}
	
	/**
	 * Return the the panels contained in the pocket on the right.
	 */
	public Vector<PocketPanel> getRightPocketPanels()
	{
		return getRightPocket().getPocketPanels();
	}
	
	/** Set the pocket shown on the right side. */
	public void setRightPocket(Pocket right)
	{
		if(right != null)
		{
			if(this.right != null)
				remove(this.right);
			
			this.right = right;
			// EAST is the slot for the right pocket, in line with its RIGHT orientation.
			add(right, BorderLayout.EAST);
		}
	}
	
	/** Set the right pockets to the given panels. */
	public void setRightPocketPanels(Vector<PocketPanel> right)
	{
		// As with the left side, this builds a new Pocket and drops the old one along with its
		// listeners.
		setRightPocket(new Pocket(right, PocketOrientation.RIGHT));
	}
	
	/**
	 * Return the pocket shown on the top.
	 */
	public Pocket getTopPocket()
	{
		return top;
	}
	
	/**
	 * Return the the panels contained in the pocket on the top.
	 */
	public Vector<PocketPanel> getTopPocketPanels()
	{
		return getTopPocket().getPocketPanels();
	}
	
	/** Set the pocket to show on the top side. */
	public void setTopPocket(Pocket top)
	{
		if(top != null)
		{
			if(this.top != null)
				remove(this.top);
			
			this.top = top;
			// NORTH holds the top pocket, whose button strip runs in a row.
			add(top, BorderLayout.NORTH);
		}
	}
	
	/** Set the top pockets to the given panels. */
	public void setTopPocketPanels(Vector<PocketPanel> top)
	{
		// This replaces the top Pocket entirely rather than changing its panels in place.
		setTopPocket(new Pocket(top, PocketOrientation.TOP));
	}
	
	/**
	 * Return the pocket shown on the bottom.
	 */
	public Pocket getBottomPocket()
	{
		return bottom;
	}
	
	/**
	 * Return the the panels contained in the pocket on the bottom.
	 */
	public Vector<PocketPanel> getBottomPocketPanels()
	{
		return getBottomPocket().getPocketPanels();
	}
	
	/** Set the pocket to show on the bottom side. */
	public void setBottomPocket(Pocket bottom)
	{
		if(bottom != null)
		{
			if(this.bottom != null)
				remove(this.bottom);
			
			this.bottom = bottom;
			// SOUTH holds the bottom pocket.
			add(bottom, BorderLayout.SOUTH);
		}
	}

	/** Set the bottom pockets to the given panels. */
	public void setBottomPocketPanels(Vector<PocketPanel> bottom)
	{
		// This replaces the bottom Pocket entirely. Calling setPocketPanels on getBottomPocket()
		// would instead keep that pocket and its listeners.
		setBottomPocket(new Pocket(bottom, PocketOrientation.BOTTOM));
	}
	
}
