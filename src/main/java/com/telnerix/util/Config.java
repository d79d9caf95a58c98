/*
 * Holds one process-wide configuration, created by the first initialize call and returned by
 * getInstance, which gives null until then and again after shutdown. Lookups go through a
 * composite that consults the user's properties file in the given directory before the defaults
 * bundled as a class resource of the same name. Values set on the composite wait in its in-memory
 * layer until save copies them into the user file. Shutdown saves and then drops both
 * configurations.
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

public class Config
{
    private static Config config = null;
    private Logger logger = null;
    private CompositeConfiguration compConfig = null;
    private PropertiesConfiguration userConfig = null;
    
    public static Config getInstance()
    {
        return config;
    }
    
    public static void initialize(String path, String file, Logger logger)
    {
        // Later calls are ignored, so the first path, file name and logger stay in effect.
        if (config != null)
            return;
        
        config = new Config(path, file, logger);
    }
    
    private Config(String path, String file, Logger logger)
    {
        this.logger = logger;
        
        URL defaultConfigurationUrl = Config.class.getResource(file);
        compConfig = new CompositeConfiguration();
        
        // Added first so that a key in the user file overrides the bundled default.
        userConfig = createUserConfiguration(new File(path, file));
        compConfig.addConfiguration(userConfig);
        
        try
        {
            compConfig.addConfiguration(new PropertiesConfiguration(
                    defaultConfigurationUrl));
        }
        catch (ConfigurationException ce)
        {
            // A failure to load the defaults is logged, and construction still completes.
            ce.printStackTrace();
            logger.severe("Unable to load default configuration: " + ce);
        }

    }
    
    /**
     * Shut down the config subsystem.
     * 
     * Saves any pending changes and then releases the user and composite configurations, so a
     * later initialize opens the configuration again.
     */
    public void shutdown()
    {
        // configuration not open
        if (config == null)
            return;
        
        try
        {
            // Save failures are logged rather than thrown, so shutdown still releases both
            // configurations.
            save();
        }
        catch (ConfigurationException ce)
        {
            ce.printStackTrace();
            logger.warning("Unable to save configuration changes during shutdown: " + ce);
        }
        
        userConfig = null;
        compConfig = null;
        config = null;
    }
    
    /**
     * Save only the properties that have been changed by an external event while keeping
     * all properties that have not been changed
     * 
     * @throws ConfigurationException
     */
    public void save() throws ConfigurationException
    {
        // The in-memory layer holds each value set through the composite since the last successful
        // save.
        Configuration changes = compConfig.getInMemoryConfiguration();
        Iterator itr = changes.getKeys();
        
        while (itr.hasNext())
        {
            String key = (String)itr.next();
            userConfig.setProperty(key, changes.getProperty(key));
        }
        
        // If this throws, the clear below is skipped, so the pending changes survive for a later
        // save.
        userConfig.save();
        
        // if the save is successful then we care nothing about in-memory changes
        changes.clear();
    }
    
    public CompositeConfiguration getCompConfig()
    {
        return compConfig;
    }
    
    public PropertiesConfiguration getUserConfig()
    {
        return userConfig;
    }
    
    private PropertiesConfiguration createUserConfiguration(File file)
    {
        PropertiesConfiguration conf = new PropertiesConfiguration();
        conf.setFile(file);

        try
        {
            conf.load();
        }
        catch (ConfigurationException ce)
        {
            // A missing or unreadable file only logs a warning. The empty configuration stays
            // bound to that file, so save writes there.
            logger.warning("Unable to load user configuration: " + ce);
        }
        
        return conf;
    }
    
    public static StreamCommMode getCommMode(String key)
    {
        // A missing key yields "RS232". Names are matched case-sensitively against constant names,
        // so "rs232" or any unknown name also falls back to RS232.
        String modeName = Config.getInstance().getCompConfig().getString(
                key, "RS232");
        
        for (StreamCommMode mode : StreamCommMode.values())
        {
            if (modeName.equals(mode.name()))
                return mode;
        }
        
        return StreamCommMode.RS232; // default to RS-232
    }
    

}
