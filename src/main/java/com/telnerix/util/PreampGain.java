/*
 * Maps preamp gain settings to a byte code and a text label. The byte codes do not follow gain
 * order: X16 through X1 take 0 to 4, X32 through X128 take 5 to 7, and AUTO takes -1. Both lookups
 * fall back to AUTO.
 */
package com.telnerix.util;

/**
 * Enum describing the preamp gain settings
 */
public enum PreampGain {
    X128((byte) 7, "128"),
    X64((byte) 6, "64"),
    X32((byte) 5, "32"),
    X16((byte) 0, "16"),
    X8((byte) 1, "8"),
    X4((byte) 2, "4"),
    X2((byte) 3, "2"),
    X1((byte) 4, "1"),
    AUTO((byte) -1, "Auto");

    /**
     * Returns the byte value corresponding to this instance
     */
    public byte getGain() {
        return bGain;
    }

    /**
     * Returns the gain value corresponding to this instance
     */
    @Override
    public String toString() {
        return label;
    }

    /**
     * Retrieves a PreampGain by byte value
     *
     * @param bGain the byte value to retrieve a PreampGain for
     *
     * @return a PreampGain if bGain corresponds to a PreampGain, AUTO otherwise
     */
    public static PreampGain getPreampGain(byte bGain) {
        // A linear search over all constants; a byte such as 9 matches none and gives AUTO.
        for (PreampGain gain : values()) {
            if (gain.bGain == bGain) {
                return gain;
            }
        }
        return AUTO;
    }

    /**
     * Retrieves a PreampGain by gain string
     *
     * @param label the gain string to retrieve a PreampGain for
     *
     * @return a PreampGain if label corresponds to a gain value, AUTO otherwise
     */
    public static PreampGain getPreampGain(String label) {
        // equalsIgnoreCase is false for null, so a null label also gives AUTO.
        for (PreampGain gain : values()) {
            if (gain.label.equalsIgnoreCase(label)) {
                return gain;
            }
        }
        return AUTO;
    }

    private PreampGain(byte bGain, String label) {
        this.bGain = bGain;
        this.label = label;
    }
    private final byte bGain;
    private final String label;
}
