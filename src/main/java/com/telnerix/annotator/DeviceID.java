/*
 * The kinds of annotator board, as the board reports them: the number read is the ordinal.
 */
package com.telnerix.annotator;

public enum DeviceID {
    ANNOTATOR_CL_BASE,
    /** Full board without GPS: its time mode is locked to IRIGB. */
    ANNOTATOR_CL_FULL,
    ANNOTATOR_CL_FULL_GPS
}
