/*
 * Tool bar whose child components can be shown or hidden through a popup of check-box menu items,
 * one item per added component. alMenuItems keeps every added component in insertion order along
 * with its selected state. buildBar clears the bar and adds back only the selected components,
 * followed by an empty panel. udpate then lays out again either the enclosing JDialog or the given
 * parent. addBox, removeBox and show select an item by its name, ignoring case, and then rebuild.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Offers a self toggling info bar to show/hide sub-components such as
 *  panels, labels or lists.  This bar can be added as a JToolBar, using
 *  BorderLayout.NORTH to any container to display an info bar.
 */
public class InfoBar extends JToolBar implements MouseListener {
	protected final Container parent;
	private final ArrayList<InfoBarMenuItem> alMenuItems = new ArrayList<InfoBarMenuItem>();
	private final JPopupMenu jpm = new JPopupMenu();

    public InfoBar(String name, Container parent) {
		this(name, SwingUtilities.HORIZONTAL, parent);
    }

	public InfoBar(String name, int orientation, Container parent) {
		super(name, orientation);
		this.parent = parent;

		addMouseListener(this);
	}

	public Component add(String name, final Component c) {
		return this.add(name, c, true);
	}

	/**
	 * The component joins the bar at once even if isSelected is false; the hidden state takes
	 * effect only at the next buildBar.
	 */
	public Component add(String name, final Component c, boolean isSelected) {
		final InfoBarMenuItem sbmi = new InfoBarMenuItem(name, isSelected, c);

		jpm.add(sbmi);

		alMenuItems.add(sbmi);
		return super.add(c);
    }

	public void show(String parameter, boolean b) {
		if (b) {
			addBox(parameter);
		} else {
			removeBox(parameter);
		}
	}
	
	public void addBox(String name) {
		for (InfoBarMenuItem menuItem : alMenuItems) {
			// Only the first item matching the name, ignoring case, is changed; an unknown name
			// changes nothing but the bar is still rebuilt.
			if (menuItem.getText().equalsIgnoreCase(name)) {
				menuItem.setSelected(true);
				break;
			}
		}
		buildBar();
		udpate();
	}

	public void removeBox(String name) {
		for (InfoBarMenuItem menuItem : alMenuItems) {
			if (menuItem.getText().equalsIgnoreCase(name)) {
				menuItem.setSelected(false);
				break;
			}
		}
		buildBar();
		udpate();
	}

	/**
	 * Removes one component without a rebuild, which keeps the order of the rest.
	 */
	private void removeBox(Component c) {
		remove(c);
    }

	public void mouseClicked(MouseEvent e) {
		// not implemented
	}

	public void mousePressed(MouseEvent e) {
		mouseReleased(e);
	}

	public void mouseReleased(MouseEvent e) {
		// The popup opens on press or release, whichever is the platform's popup trigger.
		if (e.isPopupTrigger()) {
			jpm.show(this,e.getX(),e.getY());
		}
	}

	public void mouseEntered(MouseEvent e) {
		// not implemented
	}

	public void mouseExited(MouseEvent e) {
		// not implemented
	}

	protected static JLabel label(String value) {
		final JLabel jl = new JLabel(value, SwingConstants.CENTER);
		return jl;
	}

	protected static JLabel blabel(String value) {
		final JLabel jl = new JLabel(value, SwingConstants.CENTER);
		jl.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		return jl;
	}

	protected static JLabel hlabel(String value) {
		final JLabel jl = new JLabel(String.format("<html>%s</html>", value), SwingConstants.CENTER);
		return jl;
	}

	/**
	 * Stacks the components in one column, passing each one to GuiUtil.setSize with dim and the
	 * panel with dim.width by dim.height times the count. For example, three labels at 100x20 give
	 * a 100x60 panel.
	 */
	protected Component panel(Dimension dim, Component... ac) {
		final int count = ac.length;
		final JPanel jp = new JPanel(new GridLayout(count, 1, 0, 0));
		for (Component c : ac) {
			jp.add(GuiUtil.setSize(dim, c));
		}
		return GuiUtil.setSize(new Dimension(dim.width, dim.height * count), jp);
	}

	/**
	 * Rebuilding from alMenuItems restores the components in their original add order, whatever
	 * order they were toggled in.
	 */
	private void buildBar() {
	    removeAll();	    
	    for (InfoBarMenuItem menuItem : alMenuItems) {
	    	if (menuItem.isSelected()) {
	    		add(menuItem.getBox());
	    	}
	    }
	    add(new JPanel(new BorderLayout()));
    }

	public void udpate() {
		// Inside a JDialog the window is resized to the bar and packed, so it grows or shrinks
		// with the shown components. Anywhere else only the parent is validated and repainted.
		final Container c = getTopLevelAncestor();
		if (c instanceof JDialog) {
			final JDialog d = (JDialog)c;
			d.setSize(getPreferredSize());
			d.pack();
			d.validate();
			d.repaint();
		} else {
			parent.validate();
			parent.repaint();
		}
	}
	
	private class InfoBarMenuItem extends JCheckBoxMenuItem implements ActionListener {
		private final Component c;
	
		public InfoBarMenuItem(String name, boolean isSelected, Component c) {
			super(name, isSelected);
			this.c = c;
			addActionListener(this);
		}
	
		public Component getBox() {
			return c;
		}
	
		/**
		 * Checking an item rebuilds the whole bar so the component comes back in its original
		 * place; unchecking removes only that component.
		 */
		public void actionPerformed(ActionEvent e) {
			if (isSelected()) {
				buildBar();
			} else {
				 removeBox(c);
			}
			 udpate();
		}
	
	}
}
