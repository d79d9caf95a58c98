/*
 * Test helper that walks Swing component trees to find controls by type or by button text, and
 * that answers a modal input dialog from a background thread. all gathers matches depth-first, and
 * button builds on it and turns a missing control into an AssertionError. answer polls the open
 * windows until one holds a JOptionPane, then fills it in and presses a button on the event
 * thread. It therefore has to be started before the click that opens the dialog, since that click
 * blocks until the dialog closes.
 */
package com.telnerix.anncle;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/** Finds the controls a user would click inside a window part. */
public class Components {
    public static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c)) found.add(type.cast(c));
        // A JMenu keeps its items in its popup rather than as children, so getMenuComponents is
        // needed for menu items to be found at all.
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) found.addAll(all(child, type));
        return found;
    }

    public static AbstractButton button(Component c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText())) return b;
        throw new AssertionError("No button " + text);
    }

    /** Answers the next input dialog: types text and clicks OK, or clicks Cancel when text is null. */
    public static void answer(final String text) {
        new Thread(() -> {
            try {
                Window dialog = null;
                // Polls every 50 ms with no limit of its own; the calling test's timeout is what
                // ends a wait for a dialog that never shows.
                while (dialog == null) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows())
                        if (w.isShowing() && !all(w, JOptionPane.class).isEmpty()) dialog = w;
                }
                final Window d = dialog;
                // invokeAndWait runs the typing and the click on the event thread, where the
                // dialog's components are updated.
                EventQueue.invokeAndWait(() -> {
                    if (text != null) all(d, JTextField.class).get(0).setText(text);
                    // The button text comes from UIManager, so the lookup matches the look and
                    // feel's own OK and Cancel labels.
                    button(d, UIManager.getString(text == null ? "OptionPane.cancelButtonText" : "OptionPane.okButtonText")).doClick();
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }
}
