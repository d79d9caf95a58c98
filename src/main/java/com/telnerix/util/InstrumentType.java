/*
 * Lists the supported instrument types, each with a readable description; FtsConfig stores and
 * parses them by constant name, not by description.
 */
package com.telnerix.util;

/**
 * Enum defining the various instrument configuration types.
 */
public enum InstrumentType {
    ACS("Airborne Chemical Sensor"),
    ASSIST("Atmospheric Sounder"),
    ASSISTII("Atmospheric Sounder Version II"),
    MR200("MR200"),
    NASTI("NASTI"),
    Other("");

    /**
     * @return instrument type description text
     */
    public String getDescription() {
        return description;
    }

    private InstrumentType(String description) {
        this.description = description;
    }
    private final String description;
}
