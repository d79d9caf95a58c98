/*
 * Lists the communication modes; each pairs a display name, returned by toString, with a short
 * value string, returned by getValue, such as "udp" for ANNETH.
 */
package com.telnerix.util;

/**
 * Enum describing the communication mode.
 */
public enum Mode {
    NONE("None", "off"),
    PICASSO_FRAME_GRABBER("Frame grabber", "picasso"),
    ANNETH("Ethernet", "udp");

    /**
     * The display name is kept apart from the enum's built-in name(), which still returns the
     * constant name such as ANNETH.
     */
    private final String name;
    private final String value;

    /**
     * Creates a new instance of Mode.
     * 
     * @param name name of the mode
     * @param value String value associated with the mode
     */
    private Mode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * A text description of the mode.
     *
     * @return the String description of the mode.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * The value associated with this mode
     *
     * @return the value for this mode.
     */
    public String getValue() {
        return value;
    }
}
