/*
 * Static helpers for Swing layouts. Recursive walks set enabled or selected state through a whole
 * container tree, one search climbs parents to a matching ancestor, and others register one
 * listener on many components or fix sizes. Builders wrap components in horizontal or vertical
 * Boxes or a JPanel, and setSize returns its component so it can be used inline as boxy does.
 */
package com.telnerix.lib.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Utility methods and functions used by many classes in the same way, which is often very cut
 * and paste.  This class holds them as static methods that can be called as a means of avoiding
 * that cut and paste code duplication.
 */
public class GuiUtil {
    /**
     * Sets the enabled value of all container child components to the state passed
     * in, including containers.
     */
    public static void setEnabled(Container container, boolean isEnabled) {
        // Only descendants change; the container passed in keeps its own enabled state.
        for(Component component : container.getComponents()) {
            component.setEnabled(isEnabled);
            // Every Swing component is a Container, so the walk also reaches inner parts such as a
            // combo box's arrow button.
            if(component instanceof Container) {
                setEnabled((Container)component, isEnabled);
            }
        }
    }
    /**
     * Sets the enabled value of all container child components of type clazz
     * to the state passed in, including containers.
     */
    public static void setEnabled(Container container, Class clazz, boolean isEnabled) {
        // Only instances of clazz are changed, but every container is still descended into, so
        // buttons nested in plain panels are reached.
        for(Component component : container.getComponents()) {
            if(clazz.isInstance(component)) {
                component.setEnabled(isEnabled);
            }
            if(component instanceof Container) {
                setEnabled((Container)component, clazz, isEnabled);
            }
        }
    }
    /**
     * Sets the selected value of all container child components to the state
     * passed in.
     */
    public static void setSelected(Container container, boolean isSelected) {
        // Buttons in a ButtonGroup still follow the group's one-selected rule.
        for(Component component : container.getComponents()) {
            if(component instanceof AbstractButton) {
                ((AbstractButton)component).setSelected(isSelected);
            }
            if(component instanceof Container) {
                setSelected((Container)component, isSelected);
            }
        }
    }
    /**
     * A call that shores up repetitious use of showMessageDialog() and removes
     * the very long line repetition for error dialogs.
     */
    public static void showErrorMessage(Component component, String message, String title) {
        JOptionPane.showMessageDialog(component, message, title, JOptionPane.ERROR_MESSAGE);
    }
    /**
     * Locates the parent component of c matching the clazz class.
     */
    public static Container findContainer(Container c, Class clazz) {
        // The search starts at the parent, so c itself never matches; the nearest matching
        // ancestor is returned, or null if none matches.
        Container parent = c.getParent();
        while(parent != null) {
            if(clazz.isInstance(parent)) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
    /**
     * For a given component, find the top-level container.
     */
    public static Container findTopLevelContainer(Component c) {
        // c must already have a parent, because the loop reads getParent() on it without a null
        // check.
        Container parent = c.getParent();
        while(parent.getParent() != null) {
            parent = parent.getParent();
        }
        return parent;
    }
    /**
     * Groups a list of buttons into a ButtonGroup object and returns it.
     */
    public static ButtonGroup groupButtons(AbstractButton... buttons) {
        // An empty argument list gives an empty group.
        ButtonGroup buttonGroup = new ButtonGroup();
        for(AbstractButton button : buttons) {
            buttonGroup.add(button);
        }
        return buttonGroup;
    }
    /**
     * This method passes in a listener and a list of activatable buttons.  Each
     * of the buttons is assigned the listener.
     */
    public static void addActionListener(ActionListener listener, AbstractButton... buttons) {
        for(AbstractButton button : buttons) {
            button.addActionListener(listener);
        }
    }
    /**
     * This method passes in a listener and a list of combo boxes.  These combo boxes are assigned the
     * listener referenced in the first parameter.
     */
    public static void addActionListener(ActionListener listener, JComboBox... jcbs) {
        for(JComboBox jcb : jcbs) {
            jcb.addActionListener(listener);
        }
    }
    /**
     * This method passes in a listener and a list of text fields.  These text fields are assigned the
     * listener referenced in the first parameter.
     */
    public static void addActionListener(ActionListener listener, JTextField... jtfs) {
        for(JTextField jtf : jtfs) {
            jtf.addActionListener(listener);
        }
    }
    /**
     * Adds the focus listener to each of the components passed in.
     */
    public static void addFocusListener(FocusListener listener, Component... components) {
        for(Component c : components) {
            c.addFocusListener(listener);
        }
    }
    /**
     * Sets a single component to the requested size, returns the component.
     */
    public static Component setSize(Dimension dim, Component component) {
        // Setting minimum, maximum and preferred size together fixes the size in layouts such as
        // BoxLayout that honor all three.
        component.setMinimumSize(dim);
        component.setMaximumSize(dim);
        component.setPreferredSize(dim);
        return component;
    }
    /**
     * Sets each component to the requested size.
     */
    public static void setSize(Dimension dim, Component... components) {
        for(Component component : components) {
            setSize(dim, component);
        }
    }
    /**
     * Returns a Box component by creating a box component, and
     * adding the components passed in to the box.
     */
    public static Box boxx(Component... components) {
        // Unlike boxy, null entries are not skipped here.
        Box boxx = Box.createHorizontalBox();
        for(Component component : components) {
            boxx.add(component);
        }
        return boxx;
    }
    /**
     * Returns a Box component by creating a box component, adding
     * a space between component (needs to adapt with weightx rather
     * than a hard distance between).
     */
    public static Box boxx(int iSpace0, int iSpace1, Component... components) {
        // Needs at least one component, otherwise the trailing-strut removal asks for index -1 and
        // throws.
        Box boxx = Box.createHorizontalBox();
        // i only marks the first component; for A, B, C with spaces 10 and 4 the box holds A, 10,
        // B, 4, C, 4, and the last strut is then removed.
        int i = 0;
        for(Component component : components) {
            boxx.add(component);
            if(i == 0) {
                boxx.add(Box.createHorizontalStrut(iSpace0));
                i++;
            } else {
                boxx.add(Box.createHorizontalStrut(iSpace1));
            }
        }
        // Remove the last strut to avoid uneccessary whitespace.
        boxx.remove(boxx.getComponentCount() - 1);
        return boxx;
    }
    /**
     * Returns a Box component by creating a box component, and
     * adding the components passed in to the box.
     */
    public static Box boxy(Component... components) {
        Box boxy = Box.createVerticalBox();
        for(Component component : components) {
            // Null entries are skipped, so callers can pass optional rows.
            if(component != null) {
                boxy.add(component);
            }
        }
        return boxy;
    }
    /**
     * Returns a Box component by creating a box component, and
     * adding the components passed in to the box.
     */
    public static Box boxy(Dimension dim, Component... components) {
        Box boxy = Box.createVerticalBox();
        for(Component component : components) {
            if(component != null) {
                // Each non-null component is fixed to dim before it is added.
                boxy.add(setSize(dim, component));
            }
        }
        return boxy;
    }
    /**
     * Returns the passed in component, embedded within a JPanel.
     */
    public static JPanel panel(Component c) {
        // JPanel's default FlowLayout shows the component centered at its preferred size.
        JPanel jp = new JPanel();
        jp.add(c);
        return jp;
    }
}
