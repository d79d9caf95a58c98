/*
 * Process-wide singleton that layers a user properties file over bundled defaults. initialize must
 * be called before getInstance returns anything other than null. Later calls to initialize are
 * ignored. Writes made through the composite end up in its in-memory layer; save copies them into
 * the user file, and shutdown saves one last time before dropping both configurations.
 */
package com.telnerix.util;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.logging.Logger;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Configuration handler used to load and save user and default configurations
 */
public class NMConfig {

    private static NMConfig config = null;
    private Logger logger = null;
    private CompositeConfiguration compConfig = null;
    private PropertiesConfiguration userConfig = null;

    /**
     * Returns null until initialize has run.
     */
    public static NMConfig getInstance() {
        return config;
    }

    /**
     * Initializes the NMConfig singleton if it does not exist yet
     *
     * @param path path containing the configuration file
     * @param confName name of the configuration file to load
     * @param logger the logger to use
     */
    public static void initialize(String path, String confName, Logger logger) {

        if (config != null) {
            return;
        }

        // shutdown resets the static field, so initialize builds a new instance after it.
        config = new NMConfig(path, confName, logger);
    }

    private NMConfig(String path, String confName, Logger logger) {

        this.logger = logger;
        // The defaults are looked up on the classpath relative to this class, while the user file
        // comes from path; both use the same file name.
        URL defaultConfigurationUrl = NMConfig.class.getResource(confName);
        compConfig = new CompositeConfiguration();

        // set up user configuration; add to composite configuration
        userConfig = createUserConfiguration(new File(path, confName));
        // The user configuration is added first, so CompositeConfiguration returns its values
        // ahead of the defaults for any key.
        compConfig.addConfiguration(userConfig);

        // set up default configuration; add to composite configuration
        try {
            compConfig.addConfiguration(new PropertiesConfiguration(defaultConfigurationUrl));
        } catch (ConfigurationException ce) {
            ce.printStackTrace();
            logger.severe("Unable to load default configuration: " + ce);
        }
    }

    public void shutdown() {

        if (config == null) {
            return;
        }

        try {
            save();
        } catch (ConfigurationException ce) {
            ce.printStackTrace();
            logger.warning("Unable to save configuration changes during shutdown: " + ce);
        }

        userConfig = null;
        compConfig = null;
        config = null;
    }

    /**
     * Saves changed settings to disk.
     */
    public void save() throws ConfigurationException {

        // The composite's in-memory configuration collects properties set on the composite itself;
        // each one is copied into the user file before saving.
        Configuration changes = compConfig.getInMemoryConfiguration();
        Iterator itr = changes.getKeys();
        while (itr.hasNext()) {
            String key = (String) itr.next();
            userConfig.setProperty(key, changes.getProperty(key));
        }

        userConfig.save();
        // Cleared only after a successful save, so if saving throws, the changes stay pending for
        // the next attempt.
        changes.clear();
    }

    public CompositeConfiguration getCompConfig() {
        return compConfig;
    }

    public PropertiesConfiguration getUserConfig() {
        return userConfig;
    }

    private PropertiesConfiguration createUserConfiguration(File file) {
        // The file is set before load, so a missing or unreadable file only logs a warning and
        // leaves an empty configuration that save can still write to that path.
        PropertiesConfiguration conf = new PropertiesConfiguration();
        conf.setFile(file);
        try {
            conf.load();
        } catch (ConfigurationException ce) {
            logger.warning("Unable to load user configuration: " + ce);
        }

        return conf;
    }
}
