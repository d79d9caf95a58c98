/*
 * Formats doubles with a precision chosen by magnitude, or with a fixed number of decimals.
 */
package com.telnerix.util;

/**
 * A class for performing smart formatting of numeric values.  The number of
 * digits shown depends on the magnitude of the value.
 */
public class SmartFormatter {


    /**
     * The absolute value picks the format: 0.005 gives "5.00e-03", 0.5 gives "0.500", 5 gives
     * "5.00", and 123.4 gives "123". Anything below 1e-300 in magnitude is printed as "0".
     */
    public static String format(double dval) {
        double dabsval = Math.abs(dval);
        String format;

        if (dabsval < 1.e-300) {
            format = "%1.0f";
        } else if (dabsval < 0.01) {
            format = "%1.2e";
        } else if (dabsval < 1.0) {
            format = "%1.3f";
        } else if (dabsval < 10) {
            format = "%1.2f";
        } else {
            format = "%1.0f";
        }

        return String.format(format, dval);
    }


    public static String format(double dval, int idigs) {
        // The escaped %% builds the pattern itself, so idigs 3 yields "%1.3f".
        String format = String.format("%%1.%1df", idigs);
        return String.format(format, dval);
    }

}
