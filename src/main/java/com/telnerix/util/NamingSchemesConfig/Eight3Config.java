/*
 * Holds the prefix, suffix and extension strings for each of twelve file kinds (channels A to D,
 * annotation, housekeeping, ins, tx, ty, rx, ry and speed) under the Eight3 naming scheme.
 * loadEight3Config builds an instance by reading each value from NMConfig's component
 * configuration, falling back to a built-in default for each key. saveEight3Config writes an
 * instance's current values back under the same keys into NMConfig's user configuration. Callers
 * read or change the public fields between those two calls. The class keeps no other state and
 * shares nothing between instances.
 */
package com.telnerix.util.NamingSchemesConfig;

import com.telnerix.util.NMConfig;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

/**
 * Instances come only from loadEight3Config because the constructor is private. The fields are
 * public and mutable, so an instance is a plain value holder, and nothing here synchronizes access
 * to it.
 */
public class Eight3Config {
	/**
	 * Every kind uses three keys of the form namingscheme.eight3.<kind>.prefix, .suffix and
	 * .extension. The load and save methods must use the same constant for a given field, or a
	 * saved value would land under a key the loader never reads. Adding a kind means adding a key
	 * triple, three fields, three load lines and three save lines.
	 */
	private static final String CHANNEL_A_PREFIX_KEY = "namingscheme.eight3.channelA.prefix";
	private static final String CHANNEL_A_SUFFIX_KEY = "namingscheme.eight3.channelA.suffix";
	private static final String CHANNEL_A_EXT_KEY = "namingscheme.eight3.channelA.extension";
	private static final String CHANNEL_B_PREFIX_KEY = "namingscheme.eight3.channelB.prefix";
	private static final String CHANNEL_B_SUFFIX_KEY = "namingscheme.eight3.channelB.suffix";
	private static final String CHANNEL_B_EXT_KEY = "namingscheme.eight3.channelB.extension";
	private static final String CHANNEL_C_PREFIX_KEY = "namingscheme.eight3.channelC.prefix";
	private static final String CHANNEL_C_SUFFIX_KEY = "namingscheme.eight3.channelC.suffix";
	private static final String CHANNEL_C_EXT_KEY = "namingscheme.eight3.channelC.extension";
	private static final String CHANNEL_D_PREFIX_KEY = "namingscheme.eight3.channelD.prefix";
	private static final String CHANNEL_D_SUFFIX_KEY = "namingscheme.eight3.channelD.suffix";
	private static final String CHANNEL_D_EXT_KEY = "namingscheme.eight3.channelD.extension";
	private static final String ANNOTATION_PREFIX_KEY = "namingscheme.eight3.annotation.prefix";
	private static final String ANNOTATION_SUFFIX_KEY = "namingscheme.eight3.annotation.suffix";
	private static final String ANNOTATION_EXT_KEY = "namingscheme.eight3.annotation.extension";
	private static final String HOUSEKEEPING_PREFIX_KEY = "namingscheme.eight3.housekeeping.prefix";
	private static final String HOUSEKEEPING_SUFFIX_KEY = "namingscheme.eight3.housekeeping.suffix";
	private static final String HOUSEKEEPING_EXT_KEY = "namingscheme.eight3.housekeeping.extension";
	private static final String INS_PREFIX_KEY = "namingscheme.eight3.ins.prefix";
	private static final String INS_SUFFIX_KEY = "namingscheme.eight3.ins.suffix";
	private static final String INS_EXT_KEY = "namingscheme.eight3.ins.extension";
	private static final String TX_PREFIX_KEY = "namingscheme.eight3.tx.prefix";
	private static final String TX_SUFFIX_KEY = "namingscheme.eight3.tx.suffix";
	private static final String TX_EXT_KEY = "namingscheme.eight3.tx.extension";
	private static final String TY_PREFIX_KEY = "namingscheme.eight3.ty.prefix";
	private static final String TY_SUFFIX_KEY = "namingscheme.eight3.ty.suffix";
	private static final String TY_EXT_KEY = "namingscheme.eight3.ty.extension";
	private static final String RX_PREFIX_KEY = "namingscheme.eight3.rx.prefix";
	private static final String RX_SUFFIX_KEY = "namingscheme.eight3.rx.suffix";
	private static final String RX_EXT_KEY = "namingscheme.eight3.rx.extension";
	private static final String RY_PREFIX_KEY = "namingscheme.eight3.ry.prefix";
	private static final String RY_SUFFIX_KEY = "namingscheme.eight3.ry.suffix";
	private static final String RY_EXT_KEY = "namingscheme.eight3.ry.extension";
	private static final String SPEED_PREFIX_KEY = "namingscheme.eight3.speed.prefix";
	private static final String SPEED_SUFFIX_KEY = "namingscheme.eight3.speed.suffix";
	private static final String SPEED_EXT_KEY = "namingscheme.eight3.speed.extension";
	
	/**
	 * Each field starts empty, but loadEight3Config assigns every one of them, so these
	 * initializers only matter for an instance built some other way inside this class.
	 */
	public String channelASuffix = "";
	public String channelAPrefix = "";
	public String channelAExtension = "";
	public String channelBSuffix = "";
	public String channelBPrefix = "";
	public String channelBExtension = "";
	public String channelCSuffix = "";
	public String channelCPrefix = "";
	public String channelCExtension = "";
	public String channelDSuffix = "";
	public String channelDPrefix = "";
	public String channelDExtension = "";
	public String annotationSuffix = "";
	public String annotationPrefix = "";
	public String annotationExtension = "";
	public String housekeepingSuffix = "";
	public String housekeepingPrefix = "";
	public String housekeepingExtension = "";
	public String insSuffix = "";
	public String insPrefix = "";
	public String insExtension = "";
	public String txSuffix = "";
	public String txPrefix = "";
	public String txExtension = "";
	public String tySuffix = "";
	public String tyPrefix = "";
	public String tyExtension = "";
	public String rxSuffix = "";
	public String rxPrefix = "";
	public String rxExtension = "";
	public String rySuffix = "";
	public String ryPrefix = "";
	public String ryExtension = "";
	public String speedSuffix = "";
	public String speedPrefix = "";
	public String speedExtension = "";
	
	/**
	 * Constructor is private, hence accesible only via static call to
	 * <code>loadEight3Config</code> 
	 *
	 */
	private Eight3Config() {
	}
	
	/**
	 * Load the configuration of Eight3 naming scheme
	 * 
	 * @return - the Eight3Config object that contains all the configuration data
	 * 	needed for the Eight3 rule
	 */
	public static Eight3Config loadEight3Config() {
		// Values are read from the component configuration, while saveEight3Config writes to the
		// user configuration, so the two methods work on different objects obtained from NMConfig.
		Configuration conf = NMConfig.getInstance().getCompConfig();
		Eight3Config eight3Config = new Eight3Config();
		
		// getString returns its second argument when the key is absent. For example, with no
		// channelA keys configured, the fields become prefix "", suffix "_A" and extension "igm".
		// Channels B, C and D default the same way, differing only in the letter of the suffix.
		eight3Config.channelASuffix = conf.getString(CHANNEL_A_SUFFIX_KEY, "_A");
		eight3Config.channelAPrefix = conf.getString(CHANNEL_A_PREFIX_KEY, "");
		eight3Config.channelAExtension = conf.getString(CHANNEL_A_EXT_KEY, "igm");
		eight3Config.channelBSuffix = conf.getString(CHANNEL_B_SUFFIX_KEY, "_B");
		eight3Config.channelBPrefix = conf.getString(CHANNEL_B_PREFIX_KEY, "");
		eight3Config.channelBExtension = conf.getString(CHANNEL_B_EXT_KEY, "igm");
		eight3Config.channelCSuffix = conf.getString(CHANNEL_C_SUFFIX_KEY, "_C");
		eight3Config.channelCPrefix = conf.getString(CHANNEL_C_PREFIX_KEY, "");
		eight3Config.channelCExtension = conf.getString(CHANNEL_C_EXT_KEY, "igm");
		eight3Config.channelDSuffix = conf.getString(CHANNEL_D_SUFFIX_KEY, "_D");
		eight3Config.channelDPrefix = conf.getString(CHANNEL_D_PREFIX_KEY, "");
		eight3Config.channelDExtension = conf.getString(CHANNEL_D_EXT_KEY, "igm");
		// Annotation and ins default to the xls extension, housekeeping to csv, and tx, ty, rx, ry
		// and speed to da. Every prefix defaults to empty, so unless a prefix is configured, only
		// the suffix and extension tell the kinds apart.
		eight3Config.annotationSuffix = conf.getString(ANNOTATION_SUFFIX_KEY, "_ANN");
		eight3Config.annotationPrefix = conf.getString(ANNOTATION_PREFIX_KEY, "");
		eight3Config.annotationExtension = conf.getString(ANNOTATION_EXT_KEY, "xls");
		eight3Config.housekeepingSuffix = conf.getString(HOUSEKEEPING_SUFFIX_KEY, "_HKPG");
		eight3Config.housekeepingPrefix = conf.getString(HOUSEKEEPING_PREFIX_KEY, "");
		eight3Config.housekeepingExtension = conf.getString(HOUSEKEEPING_EXT_KEY, "csv");
		eight3Config.insSuffix = conf.getString(INS_SUFFIX_KEY, "_INS");
		eight3Config.insPrefix = conf.getString(INS_PREFIX_KEY, "");
		eight3Config.insExtension = conf.getString(INS_EXT_KEY, "xls");
		eight3Config.txSuffix = conf.getString(TX_SUFFIX_KEY, "_TX");
		eight3Config.txPrefix = conf.getString(TX_PREFIX_KEY, "");
		eight3Config.txExtension = conf.getString(TX_EXT_KEY, "da");
		eight3Config.tySuffix = conf.getString(TY_SUFFIX_KEY, "_TY");
		eight3Config.tyPrefix = conf.getString(TY_PREFIX_KEY, "");
		eight3Config.tyExtension = conf.getString(TY_EXT_KEY, "da");
		eight3Config.rxSuffix = conf.getString(RX_SUFFIX_KEY, "_RX");
		eight3Config.rxPrefix = conf.getString(RX_PREFIX_KEY, "");
		eight3Config.rxExtension = conf.getString(RX_EXT_KEY, "da");
		eight3Config.rySuffix = conf.getString(RY_SUFFIX_KEY, "_RY");
		eight3Config.ryPrefix = conf.getString(RY_PREFIX_KEY, "");
		eight3Config.ryExtension = conf.getString(RY_EXT_KEY, "da");
		eight3Config.speedSuffix = conf.getString(SPEED_SUFFIX_KEY, "_SPD");
		eight3Config.speedPrefix = conf.getString(SPEED_PREFIX_KEY, "");
		eight3Config.speedExtension = conf.getString(SPEED_EXT_KEY, "da");
		
		// Each call creates and returns a fresh instance, so editing one returned object never
		// affects another or the configuration until it is passed to saveEight3Config.
		return eight3Config;
	}
	
	/**
	 * Stores the current values of the <code>Eight3Config</code> object passed to the static method into the
	 * user configuration
	 * 
	 * @param eight3Config - the configuration data to be stored in the user configuration
	 */
	public static void saveEight3Config(Eight3Config eight3Config) {
		// setProperty replaces any earlier value for the same key in the user configuration. This
		// method does not call save itself, so writing the values to a file depends on whatever
		// later stores that configuration. A null argument throws NullPointerException at the
		// first field read, after the layout comment below has already been set.
		PropertiesConfiguration conf = NMConfig.getInstance().getUserConfig();
		PropertiesConfigurationLayout pcl = conf.getLayout();
		// The comment is attached to the channelA prefix key, which is the first key written
		// below, so the heading sits with the start of the Eight3 block. The leading space and
		// CRLF come before the heading text in the stored comment.
		pcl.setComment(CHANNEL_A_PREFIX_KEY, " \r\nNaming scheme \"Eight 3\" config");
		// Keys are written in prefix, suffix, extension order for each kind, and keys not yet in
		// the layout are added in that order. With the library's default list delimiter, a value
		// containing a comma would be split into a list here, and getString would then return only
		// its first element.
		conf.setProperty(CHANNEL_A_PREFIX_KEY, eight3Config.channelAPrefix);
		conf.setProperty(CHANNEL_A_SUFFIX_KEY, eight3Config.channelASuffix);
		conf.setProperty(CHANNEL_A_EXT_KEY, eight3Config.channelAExtension);
		conf.setProperty(CHANNEL_B_PREFIX_KEY, eight3Config.channelBPrefix);
		conf.setProperty(CHANNEL_B_SUFFIX_KEY, eight3Config.channelBSuffix);
		conf.setProperty(CHANNEL_B_EXT_KEY, eight3Config.channelBExtension);
		conf.setProperty(CHANNEL_C_PREFIX_KEY, eight3Config.channelCPrefix);
		conf.setProperty(CHANNEL_C_SUFFIX_KEY, eight3Config.channelCSuffix);
		conf.setProperty(CHANNEL_C_EXT_KEY, eight3Config.channelCExtension);
		conf.setProperty(CHANNEL_D_PREFIX_KEY, eight3Config.channelDPrefix);
		conf.setProperty(CHANNEL_D_SUFFIX_KEY, eight3Config.channelDSuffix);
		conf.setProperty(CHANNEL_D_EXT_KEY, eight3Config.channelDExtension);
		conf.setProperty(ANNOTATION_PREFIX_KEY, eight3Config.annotationPrefix);
		conf.setProperty(ANNOTATION_SUFFIX_KEY, eight3Config.annotationSuffix);
		conf.setProperty(ANNOTATION_EXT_KEY, eight3Config.annotationExtension);
		conf.setProperty(HOUSEKEEPING_PREFIX_KEY, eight3Config.housekeepingPrefix);
		conf.setProperty(HOUSEKEEPING_SUFFIX_KEY, eight3Config.housekeepingSuffix);
		conf.setProperty(HOUSEKEEPING_EXT_KEY, eight3Config.housekeepingExtension);		
		conf.setProperty(INS_PREFIX_KEY, eight3Config.insPrefix);
		conf.setProperty(INS_SUFFIX_KEY, eight3Config.insSuffix);
		conf.setProperty(INS_EXT_KEY, eight3Config.insExtension);
		conf.setProperty(TX_PREFIX_KEY, eight3Config.txPrefix);
		conf.setProperty(TX_SUFFIX_KEY, eight3Config.txSuffix);
		conf.setProperty(TX_EXT_KEY, eight3Config.txExtension);
		conf.setProperty(TY_PREFIX_KEY, eight3Config.tyPrefix);
		conf.setProperty(TY_SUFFIX_KEY, eight3Config.tySuffix);
		conf.setProperty(TY_EXT_KEY, eight3Config.tyExtension);
		conf.setProperty(RX_PREFIX_KEY, eight3Config.rxPrefix);
		conf.setProperty(RX_SUFFIX_KEY, eight3Config.rxSuffix);
		conf.setProperty(RX_EXT_KEY, eight3Config.rxExtension);
		conf.setProperty(RY_PREFIX_KEY, eight3Config.ryPrefix);
		conf.setProperty(RY_SUFFIX_KEY, eight3Config.rySuffix);
		conf.setProperty(RY_EXT_KEY, eight3Config.ryExtension);
		// Speed is the last kind written. Any kind added to loadEight3Config also needs its three
		// setProperty calls here, or its values will be loaded but never saved.
		conf.setProperty(SPEED_PREFIX_KEY, eight3Config.speedPrefix);
		conf.setProperty(SPEED_SUFFIX_KEY, eight3Config.speedSuffix);
		conf.setProperty(SPEED_EXT_KEY, eight3Config.speedExtension);
	}

}
