/*
 * Formats numbers in scientific notation with a fixed number of mantissa fractional digits.
 */
package com.telnerix.lib.gui;

import java.text.DecimalFormat;

/**
 * A NumberFormatter implementation for true scientific notation formatting.
 */
public class ScientificNotationFormatter implements NumberFormatter {
    private final DecimalFormat scientificFormatter = new DecimalFormat("0.###E0");
    /**
     * Constructor specifying the requested number of fractional digits.
     */
    public ScientificNotationFormatter(int iFractionalDigits) {
        // Overrides the pattern's fractional digits; with 2, 12345 gives "1.23E4" and 0.00042
        // gives "4.20E-4".
        scientificFormatter.setMinimumFractionDigits(iFractionalDigits);
        scientificFormatter.setMaximumFractionDigits(iFractionalDigits);
    }
    @Override
    public String format(Number number) {
        // The value is turned into a double before formatting.
        return scientificFormatter.format(number.doubleValue());
    }
}
