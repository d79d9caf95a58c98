/*
 * Keeps one shared, statically loaded settings object for each of five naming schemes and saves
 * them all together into the user configuration under a fresh file header. The static fields are
 * initialised in declaration order when the class is first used, so that first use loads every
 * scheme at once and needs NMConfig to be usable by then. Callers edit these objects in place,
 * then call save.
 */
package com.telnerix.util.NamingSchemesConfig;

import com.telnerix.util.NMConfig;

import java.util.Date;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

public class NamingSchemeConfig {
	private static final String INI_HEADER = "%s v%s, %s\r\n" + "EDIT THIS FILE WITH CAUTION OR NOT AT ALL\r\n"
			+ "Manage the Naming Schemes configurations using the Edgar Preferences editor (on the Tools menu)";

	/**
	 * AutoByTime object
	 */
	public static AutoByTimeConfig autoByTimeConfig = AutoByTimeConfig.loadAutoByTimeConfig();
	/**
	 * AutoIncrament object
	 */
	public static AutoIncrementConfig autoIncrementConfig = AutoIncrementConfig.loadAutoIncrementConfig();
	/**
	 * Eight3 config object
	 */
	public static Eight3Config eight3Config = Eight3Config.loadEight3Config();
	/**
	 * Manual config object
	 */
	public static ManualConfig manualConfig = ManualConfig.loadManualConfig();
	/**
	 * Arm config object
	 */
	public static ArmConfig armConfig = ArmConfig.loadArmConfig();

	/**
	 * Save the Naming schemes configuration and All the Naming schemess configs.
	 * 
	 * @param name    - the name written in the file header
	 * @param version - the version written in the file header
	 */
	public static void save(String name, String version) {
		PropertiesConfiguration conf = NMConfig.getInstance().getUserConfig();
		PropertiesConfigurationLayout pcl = conf.getLayout();
		// Example: save("App", "2.1") makes the first header line "App v2.1, " followed by the
		// current date, then the two fixed warning lines.
		pcl.setHeaderComment(String.format(INI_HEADER, name, version, new Date().toString()));
		AutoByTimeConfig.saveAutoByTimeConfig(autoByTimeConfig);
		AutoIncrementConfig.saveAutoIncrementConfig(autoIncrementConfig);
		Eight3Config.saveEight3Config(eight3Config);
		ManualConfig.saveManualConfig(manualConfig);
		ArmConfig.saveArmConfig(armConfig);
	}
}
