/*
 * Stand-in for the Windows-only look and feel, which this platform does not have: it reports
 * itself unsupported, so UIManager refuses it and the default look and feel stays.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

@SuppressWarnings("serial")
public class WindowsLookAndFeel extends BasicLookAndFeel {
    public String getName() { return "Windows"; }
    public String getID() { return "Windows"; }
    public String getDescription() { return "Stand-in for the Windows look and feel"; }
    public boolean isNativeLookAndFeel() { return false; }
    public boolean isSupportedLookAndFeel() { return false; }
}
