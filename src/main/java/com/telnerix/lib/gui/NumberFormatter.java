package com.telnerix.lib.gui;

/**
 * Formats a number for display to the user.
 */
public interface NumberFormatter {
    /**
     * Returns the number argument passed in, formatted as an integral, decimal,
     * scientific, floating point or other number form.  The specific formatting
     * details are up to the NumberFormatter implementation.
     */
    String format(Number number);
}
