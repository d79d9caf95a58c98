/*
 * Check box that turns a fixed group of components on or off: each click enables them to match the
 * new selection, and setEnabled passes its own value on to them. The constructor leaves the
 * components as they are until the first click or setEnabled call.
 */
package com.telnerix.lib.gui.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class ComponentEnablingCheckBox extends JCheckBox {
	private final boolean inverted;
	private final Component[] components;

	public ComponentEnablingCheckBox(String string, boolean selected, Component... components) {
		this(string, null, selected, false, components);
	}

	private ComponentEnablingCheckBox(String string, Icon icon, boolean selected, boolean inverted, Component... components) {
		super(string, icon, selected);
		this.inverted = inverted;
		this.components = components;

		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enableComponents(isSelected());
			}
		});
	}

	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);

		enableComponents(isEnabled);
	}

	private void enableComponents(final boolean selected) {
		// XOR flips the result when inverted is true; the public constructor always passes false,
		// so there enable equals the argument.
		final boolean enable = selected ^ inverted;
		for (Component component : components) {
			component.setEnabled(enable);
		}
	}
}
