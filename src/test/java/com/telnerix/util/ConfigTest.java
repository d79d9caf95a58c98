/*
 * Checks that a property set through Config after it is initialized on a fresh temporary directory
 * is written by save into the named properties file, by reading that file back independently.
 */
package com.telnerix.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.Test;

public class ConfigTest {
    @Test
    public void setValueIsSavedToTheUserFile() throws Exception {
        // A new directory means the value read back can only come from this save.
        File dir = Files.createTempDirectory("config").toFile();
        Config.initialize(dir.getPath(), "anncle-test.properties", Logger.getLogger("test"));
        Config.getInstance().getCompConfig().setProperty("port.order", "CBA");
        Config.getInstance().save();

        // A separate PropertiesConfiguration reads what reached disk, not Config's in-memory
        // value.
        PropertiesConfiguration saved = new PropertiesConfiguration(new File(dir, "anncle-test.properties"));
        assertEquals("CBA", saved.getString("port.order"));
    }
}
