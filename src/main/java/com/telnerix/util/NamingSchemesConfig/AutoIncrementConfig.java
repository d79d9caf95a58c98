/*
 * Carries the prefix, suffix and extension strings for each output stream of the auto-increment
 * naming scheme, plus a counter, as one mutable bean. loadAutoIncrementConfig is the only place an
 * instance is created; it reads every value from the component configuration held by NMConfig and
 * falls back to built-in defaults for missing keys. Callers read or change the public fields and
 * pass the object to saveAutoIncrementConfig, which copies every field into the user configuration
 * under the same keys. Loading and saving therefore work on two different configuration objects
 * obtained from the same NMConfig singleton.
 */
package com.telnerix.util.NamingSchemesConfig;

import com.telnerix.util.NMConfig;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

/**
 * A class to store all the file naming options for the "Auto increment" "NamingScheme"
 */
public class AutoIncrementConfig {

    /**
     * Keys come in groups of three per stream (prefix, suffix, extension), all under the
     * namingscheme.autoincrement namespace. The same constants are used both for reading in
     * loadAutoIncrementConfig and for writing in saveAutoIncrementConfig, so renaming one changes
     * both sides, and values stored under the old key are no longer read.
     */
    private static final String CHANNEL_A_PREFIX_KEY = "namingscheme.autoincrement.channelA.prefix";
    private static final String CHANNEL_A_SUFFIX_KEY = "namingscheme.autoincrement.channelA.suffix";
    private static final String CHANNEL_A_EXT_KEY = "namingscheme.autoincrement.channelA.extension";

    private static final String CHANNEL_B_PREFIX_KEY = "namingscheme.autoincrement.channelB.prefix";
    private static final String CHANNEL_B_SUFFIX_KEY = "namingscheme.autoincrement.channelB.suffix";
    private static final String CHANNEL_B_EXT_KEY = "namingscheme.autoincrement.channelB.extension";

    private static final String CHANNEL_C_PREFIX_KEY = "namingscheme.autoincrement.channelC.prefix";
    private static final String CHANNEL_C_SUFFIX_KEY = "namingscheme.autoincrement.channelC.suffix";
    private static final String CHANNEL_C_EXT_KEY = "namingscheme.autoincrement.channelC.extension";

    private static final String CHANNEL_D_PREFIX_KEY = "namingscheme.autoincrement.channelD.prefix";
    private static final String CHANNEL_D_SUFFIX_KEY = "namingscheme.autoincrement.channelD.suffix";
    private static final String CHANNEL_D_EXT_KEY = "namingscheme.autoincrement.channelD.extension";

    private static final String ANNOTATION_PREFIX_KEY = "namingscheme.autoincrement.annotation.prefix";
    private static final String ANNOTATION_SUFFIX_KEY = "namingscheme.autoincrement.annotation.suffix";
    private static final String ANNOTATION_EXT_KEY = "namingscheme.autoincrement.annotation.extension";

    private static final String HOUSEKEEPING_PREFIX_KEY = "namingscheme.autoincrement.housekeeping.prefix";
    private static final String HOUSEKEEPING_SUFFIX_KEY = "namingscheme.autoincrement.housekeeping.suffix";
    private static final String HOUSEKEEPING_EXT_KEY = "namingscheme.autoincrement.housekeeping.extension";

    private static final String INS_PREFIX_KEY = "namingscheme.autoincrement.ins.prefix";
    private static final String INS_SUFFIX_KEY = "namingscheme.autoincrement.ins.suffix";
    private static final String INS_EXT_KEY = "namingscheme.autoincrement.ins.extension";

    private static final String TX_PREFIX_KEY = "namingscheme.autoincrement.tx.prefix";
    private static final String TX_SUFFIX_KEY = "namingscheme.autoincrement.tx.suffix";
    private static final String TX_EXT_KEY = "namingscheme.autoincrement.tx.extension";

    private static final String TY_PREFIX_KEY = "namingscheme.autoincrement.ty.prefix";
    private static final String TY_SUFFIX_KEY = "namingscheme.autoincrement.ty.suffix";
    private static final String TY_EXT_KEY = "namingscheme.autoincrement.ty.extension";

    private static final String RX_PREFIX_KEY = "namingscheme.autoincrement.rx.prefix";
    private static final String RX_SUFFIX_KEY = "namingscheme.autoincrement.rx.suffix";
    private static final String RX_EXT_KEY = "namingscheme.autoincrement.rx.extension";

    private static final String RY_PREFIX_KEY = "namingscheme.autoincrement.ry.prefix";
    private static final String RY_SUFFIX_KEY = "namingscheme.autoincrement.ry.suffix";
    private static final String RY_EXT_KEY = "namingscheme.autoincrement.ry.extension";

    private static final String SPEED_PREFIX_KEY = "namingscheme.autoincrement.speed.prefix";
    private static final String SPEED_SUFFIX_KEY = "namingscheme.autoincrement.speed.suffix";
    private static final String SPEED_EXT_KEY = "namingscheme.autoincrement.speed.extension";
    
    /**
     * Single integer shared by all streams, read with getInt rather than getString.
     */
    private static final String COUNTER_KEY = "namingscheme.autoincrement.counter";

    /**
     * The empty-string initialisers are always overwritten by loadAutoIncrementConfig, so the
     * defaults that take effect are the ones passed to getString there.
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
     * Becomes 0 when its key is missing at load time.
     */
    public int counter = 0;

    /**
     * Private so that instances come only from loadAutoIncrementConfig, where every field is
     * populated from configuration or from a default.
     */
    private AutoIncrementConfig() {
    }

    /**
     * Builds a fresh instance on each call, so objects returned by separate calls share no state.
     */
    public static AutoIncrementConfig loadAutoIncrementConfig() {

        // getString(key, default) returns the default only when the key is absent. A key that is
        // present with an empty value yields an empty string, not the default.
        Configuration conf = NMConfig.getInstance().getCompConfig();

        AutoIncrementConfig autoIncrementConfig = new AutoIncrementConfig();

        // Channels A to D default to an empty prefix, a suffix of underscore plus the channel
        // letter, and extension igm. For example, with no channel A keys set, the three fields
        // become "", "_A" and "igm".
        autoIncrementConfig.channelASuffix = conf.getString(CHANNEL_A_SUFFIX_KEY, "_A");
        autoIncrementConfig.channelAPrefix = conf.getString(CHANNEL_A_PREFIX_KEY, "");
        autoIncrementConfig.channelAExtension = conf.getString(CHANNEL_A_EXT_KEY, "igm");

        autoIncrementConfig.channelBSuffix = conf.getString(CHANNEL_B_SUFFIX_KEY, "_B");
        autoIncrementConfig.channelBPrefix = conf.getString(CHANNEL_B_PREFIX_KEY, "");
        autoIncrementConfig.channelBExtension = conf.getString(CHANNEL_B_EXT_KEY, "igm");

        autoIncrementConfig.channelCSuffix = conf.getString(CHANNEL_C_SUFFIX_KEY, "_C");
        autoIncrementConfig.channelCPrefix = conf.getString(CHANNEL_C_PREFIX_KEY, "");
        autoIncrementConfig.channelCExtension = conf.getString(CHANNEL_C_EXT_KEY, "igm");

        autoIncrementConfig.channelDSuffix = conf.getString(CHANNEL_D_SUFFIX_KEY, "_D");
        autoIncrementConfig.channelDPrefix = conf.getString(CHANNEL_D_PREFIX_KEY, "");
        autoIncrementConfig.channelDExtension = conf.getString(CHANNEL_D_EXT_KEY, "igm");

        // Annotation and housekeeping have their own suffixes and use the xls and csv extensions
        // respectively.
        autoIncrementConfig.annotationSuffix = conf.getString(ANNOTATION_SUFFIX_KEY, "_ANN");
        autoIncrementConfig.annotationPrefix = conf.getString(ANNOTATION_PREFIX_KEY, "");
        autoIncrementConfig.annotationExtension = conf.getString(ANNOTATION_EXT_KEY, "xls");

        autoIncrementConfig.housekeepingSuffix = conf.getString(HOUSEKEEPING_SUFFIX_KEY, "_HKPG");
        autoIncrementConfig.housekeepingPrefix = conf.getString(HOUSEKEEPING_PREFIX_KEY, "");
        autoIncrementConfig.housekeepingExtension = conf.getString(HOUSEKEEPING_EXT_KEY, "csv");

        // The INS default suffix starts with a hyphen, unlike the underscore used by every other
        // stream here.
        autoIncrementConfig.insSuffix = conf.getString(INS_SUFFIX_KEY, "-INS");
        autoIncrementConfig.insPrefix = conf.getString(INS_PREFIX_KEY, "");
        autoIncrementConfig.insExtension = conf.getString(INS_EXT_KEY, "xls");

        // The tx, ty, rx, ry and speed streams all default to extension da and differ only in
        // suffix.
        autoIncrementConfig.txSuffix = conf.getString(TX_SUFFIX_KEY, "_TX");
        autoIncrementConfig.txPrefix = conf.getString(TX_PREFIX_KEY, "");
        autoIncrementConfig.txExtension = conf.getString(TX_EXT_KEY, "da");

        autoIncrementConfig.tySuffix = conf.getString(TY_SUFFIX_KEY, "_TY");
        autoIncrementConfig.tyPrefix = conf.getString(TY_PREFIX_KEY, "");
        autoIncrementConfig.tyExtension = conf.getString(TY_EXT_KEY, "da");

        autoIncrementConfig.rxSuffix = conf.getString(RX_SUFFIX_KEY, "_RX");
        autoIncrementConfig.rxPrefix = conf.getString(RX_PREFIX_KEY, "");
        autoIncrementConfig.rxExtension = conf.getString(RX_EXT_KEY, "da");

        autoIncrementConfig.rySuffix = conf.getString(RY_SUFFIX_KEY, "_RY");
        autoIncrementConfig.ryPrefix = conf.getString(RY_PREFIX_KEY, "");
        autoIncrementConfig.ryExtension = conf.getString(RY_EXT_KEY, "da");

        autoIncrementConfig.speedSuffix = conf.getString(SPEED_SUFFIX_KEY, "_SPD");
        autoIncrementConfig.speedPrefix = conf.getString(SPEED_PREFIX_KEY, "");
        autoIncrementConfig.speedExtension = conf.getString(SPEED_EXT_KEY, "da");
        
        // Returns 0 when the key is absent. A present value that cannot be converted to an int
        // makes Commons Configuration throw ConversionException, which is not caught here. For
        // example, namingscheme.autoincrement.counter=12 yields a counter of 12.
        autoIncrementConfig.counter = conf.getInt(COUNTER_KEY,0);
        
        return autoIncrementConfig;

    }

    /**
     * Copies every field into the user configuration and overwrites any earlier value for each
     * key. The method itself never calls save on that configuration. A null argument throws
     * NullPointerException at the first field read, after the layout comment has already been set.
     */
    public static void saveAutoIncrementConfig(AutoIncrementConfig autoIncrementConfig) {

        // Writes go to the user configuration, which is a different object from the component
        // configuration that loadAutoIncrementConfig reads.
        PropertiesConfiguration conf = NMConfig.getInstance().getUserConfig();

        // PropertiesConfigurationLayout keeps the comments and key order that
        // PropertiesConfiguration uses when it writes its file.
        PropertiesConfigurationLayout pcl = conf.getLayout();
// Attaches a header comment to the first key of the block, so that when the layout is written the
// auto-increment section appears under that heading. Later saves replace this comment rather than
// adding another.
pcl.setComment(CHANNEL_A_PREFIX_KEY," \r\n" + "Naming scheme \"Auto Increment\" config");
        // Values are stored as the field Strings. An empty prefix is written as an empty value,
        // which getString later returns as an empty string rather than as its default.
        conf.setProperty(CHANNEL_A_PREFIX_KEY, autoIncrementConfig.channelAPrefix);
        conf.setProperty(CHANNEL_A_SUFFIX_KEY, autoIncrementConfig.channelASuffix);
        conf.setProperty(CHANNEL_A_EXT_KEY, autoIncrementConfig.channelAExtension);

        conf.setProperty(CHANNEL_B_PREFIX_KEY, autoIncrementConfig.channelBPrefix);
        conf.setProperty(CHANNEL_B_SUFFIX_KEY, autoIncrementConfig.channelBSuffix);
        conf.setProperty(CHANNEL_B_EXT_KEY, autoIncrementConfig.channelBExtension);

        conf.setProperty(CHANNEL_C_PREFIX_KEY, autoIncrementConfig.channelCPrefix);
        conf.setProperty(CHANNEL_C_SUFFIX_KEY, autoIncrementConfig.channelCSuffix);
        conf.setProperty(CHANNEL_C_EXT_KEY, autoIncrementConfig.channelCExtension);

        conf.setProperty(CHANNEL_D_PREFIX_KEY, autoIncrementConfig.channelDPrefix);
        conf.setProperty(CHANNEL_D_SUFFIX_KEY, autoIncrementConfig.channelDSuffix);
        conf.setProperty(CHANNEL_D_EXT_KEY, autoIncrementConfig.channelDExtension);

        conf.setProperty(ANNOTATION_PREFIX_KEY, autoIncrementConfig.annotationPrefix);
        conf.setProperty(ANNOTATION_SUFFIX_KEY, autoIncrementConfig.annotationSuffix);
        conf.setProperty(ANNOTATION_EXT_KEY, autoIncrementConfig.annotationExtension);

        conf.setProperty(HOUSEKEEPING_PREFIX_KEY, autoIncrementConfig.housekeepingPrefix);
        conf.setProperty(HOUSEKEEPING_SUFFIX_KEY, autoIncrementConfig.housekeepingSuffix);
        conf.setProperty(HOUSEKEEPING_EXT_KEY, autoIncrementConfig.housekeepingExtension);

        conf.setProperty(INS_PREFIX_KEY, autoIncrementConfig.insPrefix);
        conf.setProperty(INS_SUFFIX_KEY, autoIncrementConfig.insSuffix);
        conf.setProperty(INS_EXT_KEY, autoIncrementConfig.insExtension);

      	// Each stream follows the same three-key pattern. Adding a stream means adding its keys,
      	// fields, load lines and save lines together; otherwise its values would be loaded but not
      	// saved, or saved but not loaded.
      	conf.setProperty(TX_PREFIX_KEY, autoIncrementConfig.txPrefix);
      	conf.setProperty(TX_SUFFIX_KEY, autoIncrementConfig.txSuffix);
      	conf.setProperty(TX_EXT_KEY, autoIncrementConfig.txExtension);

      	conf.setProperty(TY_PREFIX_KEY, autoIncrementConfig.tyPrefix);
      	conf.setProperty(TY_SUFFIX_KEY, autoIncrementConfig.tySuffix);
      	conf.setProperty(TY_EXT_KEY, autoIncrementConfig.tyExtension);

      	conf.setProperty(RX_PREFIX_KEY, autoIncrementConfig.rxPrefix);
      	conf.setProperty(RX_SUFFIX_KEY, autoIncrementConfig.rxSuffix);
      	conf.setProperty(RX_EXT_KEY, autoIncrementConfig.rxExtension);

      	conf.setProperty(RY_PREFIX_KEY, autoIncrementConfig.ryPrefix);
      	conf.setProperty(RY_SUFFIX_KEY, autoIncrementConfig.rySuffix);
      	conf.setProperty(RY_EXT_KEY, autoIncrementConfig.ryExtension);

      	conf.setProperty(SPEED_PREFIX_KEY, autoIncrementConfig.speedPrefix);
      	conf.setProperty(SPEED_SUFFIX_KEY, autoIncrementConfig.speedSuffix);
      	conf.setProperty(SPEED_EXT_KEY, autoIncrementConfig.speedExtension);
      	
      	// The counter is stored as an Integer property, matching the getInt read at load. Nothing
      	// here increments it, so the saved value is whatever the caller left in the field.
      	conf.setProperty(COUNTER_KEY, autoIncrementConfig.counter);
    }
}
