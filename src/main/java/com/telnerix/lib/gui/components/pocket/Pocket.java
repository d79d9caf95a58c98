/*
 * Shows one button per PocketPanel in a strip along one edge, set by the orientation. Clicking a
 * button shows that panel in an InternalFrame in the center, and clicking it again hides the
 * panel. rebuild recreates the button strip and the panel-to-button map whenever the panels or the
 * orientation change, and it drops any shown panel. activate swaps the frames, updates which
 * button looks selected and sends a hidden event and then a shown event. pocketHash must match the
 * current panels, because activate only accepts panels found in it.
 */
package com.telnerix.lib.gui.components.pocket;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A pocket is a collapsible component that holds components of type {@link PocketPanel}. A pocket
 * holds {@link PocketPanel}s in one of four orientations.
 * <p />
 * @see PocketOrientation
 * @see PocketPanel
 */
public class Pocket extends JComponent
{
	// ////////////////////////////////////////////////////////////////////
	// Members.
	// ////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	// Private
	
	/** The orientation of the pocket. */
	private PocketOrientation orientation;
	
	/** The panels displayed in the pocket. */
	private Vector<PocketPanel> panels;
	
	/** The current interior frame being shown in the pocket. */
	private InternalFrame internalFrame;
	
	/** The currently active panel. */
	private PocketPanel visible;
	
	/** The listeners attached to the pocket. */
	private final Vector<PocketListener> listeners = new Vector<PocketListener>();
	
	/** The hash of panels to buttons. */
	private final Hashtable<PocketPanel,PocketButton> pocketHash = new Hashtable<PocketPanel,PocketButton>();
	
	/**
	 * setOrientation fires a property change under this name, and the constructor's listener
	 * answers it by calling rebuild. Swing skips the event when the old and new values are equal
	 * and non-null, so setting the same orientation again does nothing.
	 */
	private static final String ORIENTATION_CHANGED = "orientation";
	
	// ////////////////////////////////////////////////////////////////////
	// Constructors.
	// ////////////////////////////////////////////////////////////////////
	
	/**
	 * Create a pocket that will contain the given panels, displaying
	 * them using the given orientation.
	 */
	public Pocket(Vector<PocketPanel> panels, PocketOrientation orientation)
	{
		this.orientation	= orientation;
		this.panels			= panels;
		
		setLayout(new BorderLayout());
		// The orientation must already be stored, because rebuild switches on it to build and
		// place the button strip. A null orientation fails inside that switch.
		rebuild();
		
		// This listener is added after the first rebuild, so it only answers later calls to
		// setOrientation.
		addPropertyChangeListener(ORIENTATION_CHANGED, new PropertyChangeListener(){
			@Override
			public void propertyChange(PropertyChangeEvent evt)
			{
				rebuild();
			}
		});
	}
	
	// ////////////////////////////////////////////////////////////////////
	// Methods.
	// ////////////////////////////////////////////////////////////////////
	
	// //////////////////////////////////////////////////////////////////
	// Public.
	
	/** Return the orientation of the pocket. */
	public PocketOrientation getOrientation()
	{
		return orientation;
	}
	
	/**
	 * Set the orientation of the pocket. This rebuilds the pocket's buttons
	 * and hides the visible panel.
	 */
	public void setOrientation(PocketOrientation orientation)
	{
		PocketOrientation oldorientation = this.orientation;
		
		this.orientation = orientation;
		
		// The rebuild happens through the listener, not here. rebuild clears the visible panel
		// directly and fires no hidden event for it.
		firePropertyChange(ORIENTATION_CHANGED, oldorientation, orientation);
	}
	
	/** Return the panels in the pocket. */
	public Vector<PocketPanel> getPocketPanels()
	{
		// This returns the stored vector itself. Changes made to it show up as buttons only after
		// setPocketPanels or another rebuild.
		return panels;
	}
	
	/** Set the panels to contain in the pocket. */
	public void setPocketPanels(Vector<PocketPanel> panels)
	{
		// A null vector is accepted, and rebuild then adds no button strip at all.
		this.panels = panels;
		
		rebuild();
	}
	
	/** Return the currently visible panel. */
	public PocketPanel getVisiblePanel()
	{
		return visible;
	}
	
	/**
	 * Activate the panel with the given text. Nothing happens if that panel
	 * is already visible.
	 * <p />
	 * Returns true if the pocket holds a panel with the given text.
	 */
	public boolean activate(String panelName)
	{
		// With no panels set, nothing can match, so the method returns false.
		if(panels != null)
		{
			// The first panel whose text equals panelName wins. Each panel's getText() must not be
			// null, because equals is called on it.
			for(PocketPanel panel : panels)
				if(panel.getText().equals(panelName))
				{
					// Unlike activate(PocketPanel), which would hide an already visible panel,
					// this returns without changing anything.
					if(panel == visible) return true;
					
					activate(panel);
					
					return true;
				}
		}
		
		return false;
	}
	
	/**
	 * Activate the given panel. If the panel is currently visible,
	 * this has the effect of retracting the pocket.
	 */
	public void activate(PocketPanel panel)
	{
		// Only panels from the latest rebuild are in the map, so a panel from an older list is
		// rejected here.
		if(! pocketHash.containsKey(panel))
			throw new IllegalArgumentException("Pocket does not contain panel");
		
		// The old frame is removed and its button unselected before anything else. This means at
		// most one frame is ever in CENTER.
		if(internalFrame != null)
		{
			remove(internalFrame);
			internalFrame.release();
			pocketHash.get(internalFrame.getPocketPanel()).setSelected(false);
			internalFrame = null;
		}
		
		// The hidden event for the current panel is sent before the toggle decision. Clicking the
		// visible panel sends only a hidden event, while switching panels sends hidden and then
		// shown.
		if(visible != null)
			firePocketHiddenEvent(visible);
		
		// Activating the panel that is already visible toggles it off and leaves the center empty.
		if(panel == visible)
			visible = null;
		else
		{
			visible = panel;
			internalFrame = new InternalFrame(visible);
			
			add(internalFrame, BorderLayout.CENTER);
			pocketHash.get(panel).setSelected(true);
			
			firePocketShownEvent(visible);
		}
		
		// A frame was added or removed, so the enclosing top-level container is validated to lay
		// it out again.
		GuiUtil.findTopLevelContainer(this).validate();
	}
	
	/** Add a listener to receive events to the pocket. */
	public void addPocketListener(PocketListener listener)
	{
		listeners.add(listener);
	}
	
	/** Return an array containing the pocket listeners. */
	public PocketListener[] getPocketListeners()
	{
		// This returns a copy, so the fire methods loop over a snapshot and are not disturbed if a
		// listener adds or removes listeners during dispatch.
		return listeners.toArray(new PocketListener[listeners.size()]);
	}
	
	/** Remove the given pocket listener. */
	public void removePocketListener(PocketListener listener)
	{
		listeners.remove(listener);
	}
	
	// //////////////////////////////////////////////////////////////////
	// Private.
	
	/**
	 * Fire a pocket hidden event to any of the listeners that have registered
	 * for receiving pocket events. If no listeners have registered and the
	 * supplied {@link PocketPanel} is an instance of {@link PocketListener},
	 * then the event will be dispatched to the panel instead.
	 */
	private void firePocketHiddenEvent(PocketPanel panel)
	{
		// The panel receives its own event only while no listeners are registered. Once any
		// listener is added, the panel stops getting them.
		if(listeners.size() == 0)
		{
			if(panel instanceof PocketListener)
				((PocketListener)panel).pocketHidden(panel);
			
			return;
		}
		
		// Each call is wrapped in a try block, so a listener that throws is printed and the
		// remaining listeners are still notified.
		for(PocketListener listener : getPocketListeners())
			try{
				listener.pocketHidden(panel);
			}catch(Throwable t){
				t.printStackTrace();
			}
	}
	
	/**
	 * Fire a pocket shown event to any of the listeners that have registered
	 * for receiving pocket events. If no listeners have registered and the
	 * supplied {@link PocketPanel} is an instance of {@link PocketListener},
	 * then the event will be dispatched to the panel instead.
	 */
	private void firePocketShownEvent(PocketPanel panel)
	{
		if(listeners.size() == 0)
		{
			if(panel instanceof PocketListener)
				((PocketListener)panel).pocketShown(panel);
			
			return;
		}
		
		for(PocketListener listener : getPocketListeners())
			try{
				listener.pocketShown(panel);
			}catch(Throwable t){
				t.printStackTrace();
			}
	}
	
	/**
	 * Rebuild the interface for the pocket panel. Called when the pocket
	 * orientation changes.
	 */
	private void rebuild()
	{
		// The new strip is built before removeAll, and its layout axis comes from the current
		// orientation.
		PocketOrientation orientation	= getOrientation();
		JPanel buttons					= getButtonPanel(orientation);
		
		// Remove all old components, hide the visible frame.
		removeAll();
		visible			= null;
		if(internalFrame != null)
			internalFrame.release();
		internalFrame	= null;
		// Clearing the map stops activate from accepting panels from the previous list.
		pocketHash.clear();
		
		if(panels != null)
		{
			// Create the buttons.
			for(PocketPanel panel : panels)
			{
				// Each button keeps a reference to this pocket and calls activate(panel) when
				// clicked.
				PocketButton button = new PocketButton(this, panel, orientation);
				
				buttons.add(button);
				// If the same panel appears twice, both buttons are added to the strip but the map
				// keeps only the later button.
				pocketHash.put(panel, button);
			}
			
			// Position the buttons.
			add(buttons, getButtonPanelLocation(orientation));
		}
		
		// Components were replaced, so the layout has to run again.
		revalidate();
	}
	
	/**
	 * Return the panel location based on the pocket orientation.
	 */
	private String getButtonPanelLocation(PocketOrientation orientation)
	{
		// The strip sits on the edge named by the orientation: TOP goes NORTH and LEFT goes WEST,
		// and so on. Shown panels fill CENTER.
		switch(orientation)
		{
			case	TOP:		return BorderLayout.NORTH;
			case	BOTTOM:		return BorderLayout.SOUTH;
			case	LEFT:		return BorderLayout.WEST;
			case	RIGHT:		return BorderLayout.EAST;
			default:			throw new IllegalArgumentException("Unknown orientation");
		}
	}
	
	/**
	 * Create the panel holding the buttons, laid out along the pocket's orientation.
	 */
	private JPanel getButtonPanel(PocketOrientation orientation)
	{
		JPanel jp = new JPanel();
		
		// PocketButton uses the same background color, so the buttons blend into the strip.
		jp.setBackground(new Color(247, 243, 239));
		
		switch(orientation)
		{
			case	TOP:
			case	BOTTOM:
				// TOP and BOTTOM strips lay buttons out in a row. LEFT and RIGHT strips stack them
				// in a column.
				jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
				break;
			case	LEFT:
			case	RIGHT:
				jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));
				break;
			default:
				throw new IllegalArgumentException("Unknown orientation");
		}
		
		return jp;
	}
	
}
