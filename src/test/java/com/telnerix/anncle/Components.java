package com.telnerix.anncle;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

/** Finds the controls a user would click inside a window part. */
public class Components {
    public static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c)) found.add(type.cast(c));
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
}
