/*
 * A GuiAction whose actionPerformed does nothing, so it can carry a name, descriptions, icon,
 * accelerator and mnemonic alone or serve as a base to override.
 */
package com.telnerix.lib.gui;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * An EmptyAction class useful for extending Action to override actionPerformed
 * with an empty method.
 */
public class EmptyAction extends GuiAction {
    /**
     * All six values are passed unchanged to GuiAction.
     */
    public EmptyAction(String name, String shortDescription, String longDescription, Icon smallIcon, KeyStroke acceleratorKey, int iMnemonic) {
        super(name, shortDescription, longDescription, smallIcon, acceleratorKey, iMnemonic);
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        // Default does nothing.
    }
}
