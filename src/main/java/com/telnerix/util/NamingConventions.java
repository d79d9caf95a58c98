/*
 * Lists file naming options, each pairing the string stored in configuration with the label shown
 * to users; toString returns that label.
 */
package com.telnerix.util;

public enum NamingConventions {

    /**
     * Each config name is the same as its constant name.
     */
    AUTOINCREMENT("AUTOINCREMENT", "Auto Increment"),
    AUTOBYTIME("AUTOBYTIME", "Auto By Time"),
    ARM("ARM", "Arm"),
    EIGHT3("EIGHT3", "Eight 3"),
    MANUAL("MANUAL", "Manual");

    private NamingConventions(String configName, String displayName) {
        this.displayName = displayName;
        this.configName = configName;
    }

    public String getConfigName() {
        return configName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
    private final String displayName;
    private final String configName;
}
