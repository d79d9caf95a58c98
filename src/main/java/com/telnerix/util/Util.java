/*
 * Constants shared by the util classes.
 */
package com.telnerix.util;

public class Util
{
    /**
     * The platform's line separator, used to join the lines of multi-line log messages.
     */
    public static final String LINE_SEP = System.lineSeparator();
}
