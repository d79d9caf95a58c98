/*
 * Abstract Action base that stores the name, short and long descriptions, small icon, accelerator
 * and mnemonic in its property map when built; subclasses only supply actionPerformed. Static
 * helpers build KeyStrokes from a key code with fixed modifier masks.
 */
package com.telnerix.lib.gui;

import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * An abstract version of the Action class that avoids repetitious default calls in
 * the constructor, and provides helpers for building modifier KeyStrokes.
 */
public abstract class GuiAction extends AbstractAction {
    public GuiAction(String name, String shortDescription, String longDescription, Icon smallIcon, KeyStroke acceleratorKey, int iMnemonicKey) {
        putValue(AbstractAction.NAME, name);
        putValue(AbstractAction.SHORT_DESCRIPTION, shortDescription);
        putValue(AbstractAction.LONG_DESCRIPTION, longDescription);
        putValue(AbstractAction.SMALL_ICON, smallIcon);
        putValue(AbstractAction.ACCELERATOR_KEY, acceleratorKey);
        // The mnemonic is boxed because the Action property map holds objects.
        putValue(AbstractAction.MNEMONIC_KEY, new Integer(iMnemonicKey));
    }
    public static KeyStroke getAltKeyStroke(int iKeyCode) {
        // Uses the extended *_DOWN_MASK modifier constants for every helper.
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.ALT_DOWN_MASK);
    }
    public static KeyStroke getCtrlKeyStroke(int iKeyCode) {
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.CTRL_DOWN_MASK);
    }
    public static KeyStroke getShiftKeyStroke(int iKeyCode) {
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.SHIFT_DOWN_MASK);
    }
    public static KeyStroke getCtrlAltKeyStroke(int iKeyCode) {
        // Masks are combined with OR; for example getCtrlAltKeyStroke with KeyEvent.VK_D gives the
        // ctrl alt D stroke.
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
    }
    public static KeyStroke getCtrlShiftKeyStroke(int iKeyCode) {
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    }
    public static KeyStroke getCtrlAltShiftKeyStroke(int iKeyCode) {
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    }
    public static KeyStroke getAltShiftKeyStroke(int iKeyCode) {
        return KeyStroke.getKeyStroke(iKeyCode, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    }
    public static KeyStroke getKeyStroke(int iKeyCode) {
        // A modifier value of 0 gives the bare key with no modifiers.
        return KeyStroke.getKeyStroke(iKeyCode, 0);
    }
}
