/*
 * Formats numbers as plain decimal integers through intValue, so fractions are dropped: 3.9 gives
 * "3" and -3.9 gives "-3".
 */
package com.telnerix.lib.gui;

/**
 * A NumberFormatter implementation for integral value formatting.
 */
public class IntegralFormatter implements NumberFormatter {
    @Override
    public String format(Number number) {
        return Integer.toString(number.intValue());
    }
}
