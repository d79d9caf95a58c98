/*
 * Formats numbers with a fixed count of fractional digits and no grouping separators, using the
 * default locale's NumberFormat.
 */
package com.telnerix.lib.gui;

import java.text.NumberFormat;

/**
 * A NumberFormatter implementation that supports standard
 * number formatting.
 */
public class DecimalFormatter implements NumberFormatter {
    /**
     * The default locale decides the decimal separator.
     */
    private final NumberFormat formatter = NumberFormat.getInstance();
    /**
     * Constructor specifying the requested number of fractional digits.
     */
    public DecimalFormatter(int iFractionalDigits) {
        // With grouping off and 2 digits, 1234.5 becomes "1234.50" rather than "1,234.50" in a
        // locale using a period.
        formatter.setGroupingUsed(false);
        formatter.setMinimumFractionDigits(iFractionalDigits);
        formatter.setMaximumFractionDigits(iFractionalDigits);
    }
    
    @Override
    public String format(Number number) {
        // The value is turned into a double first, so very large longs lose low digits.
        return formatter.format(number.doubleValue());
    }
    
}
