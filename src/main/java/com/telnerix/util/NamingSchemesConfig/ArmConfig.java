/*
 * Maps file-naming rules for twelve kinds of arm data (channels A to D, annotation, housekeeping,
 * INS, TX, TY, RX, RY and speed) to configuration properties, each kind holding a prefix, a suffix
 * and an extension. loadArmConfig reads every property from the component configuration that
 * NMConfig supplies, filling built-in defaults for absent keys. The caller may edit the public
 * fields of the returned object, then pass it to saveArmConfig, which copies each field into the
 * user configuration. Load and save use two different configuration objects from the same NMConfig
 * singleton.
 */
package com.telnerix.util.NamingSchemesConfig;

import com.telnerix.util.NMConfig;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

/**
 * Plain holder whose instances come only from loadArmConfig, because the constructor is private.
 */
public class ArmConfig {

    
    /**
     * Every key follows "namingscheme.arm.<kind>.<part>", with part one of prefix, suffix or
     * extension; loadArmConfig and saveArmConfig must both use the same constant so a value
     * written under a key is read back from that key.
     */
    private static final String CHANNEL_A_PREFIX_KEY = "namingscheme.arm.channelA.prefix";
    private static final String CHANNEL_A_SUFFIX_KEY = "namingscheme.arm.channelA.suffix";
    private static final String CHANNEL_A_EXT_KEY = "namingscheme.arm.channelA.extension";
    
    private static final String CHANNEL_B_PREFIX_KEY = "namingscheme.arm.channelB.prefix";
    private static final String CHANNEL_B_SUFFIX_KEY = "namingscheme.arm.channelB.suffix";
    private static final String CHANNEL_B_EXT_KEY = "namingscheme.arm.channelB.extension";
    
    private static final String CHANNEL_C_PREFIX_KEY = "namingscheme.arm.channelC.prefix";
    private static final String CHANNEL_C_SUFFIX_KEY = "namingscheme.arm.channelC.suffix";
    private static final String CHANNEL_C_EXT_KEY = "namingscheme.arm.channelC.extension";
    
    private static final String CHANNEL_D_PREFIX_KEY = "namingscheme.arm.channelD.prefix";
    private static final String CHANNEL_D_SUFFIX_KEY = "namingscheme.arm.channelD.suffix";
    private static final String CHANNEL_D_EXT_KEY = "namingscheme.arm.channelD.extension";
    
    private static final String ANNOTATION_PREFIX_KEY = "namingscheme.arm.annotation.prefix";
    private static final String ANNOTATION_SUFFIX_KEY = "namingscheme.arm.annotation.suffix";
    private static final String ANNOTATION_EXT_KEY = "namingscheme.arm.annotation.extension";
    
    private static final String HOUSEKEEPING_PREFIX_KEY = "namingscheme.arm.housekeeping.prefix";
    private static final String HOUSEKEEPING_SUFFIX_KEY = "namingscheme.arm.housekeeping.suffix";
    private static final String HOUSEKEEPING_EXT_KEY = "namingscheme.arm.housekeeping.extension";
    
    private static final String INS_PREFIX_KEY = "namingscheme.arm.ins.prefix";
    private static final String INS_SUFFIX_KEY = "namingscheme.arm.ins.suffix";
    private static final String INS_EXT_KEY = "namingscheme.arm.ins.extension";
    
    private static final String TX_PREFIX_KEY = "namingscheme.arm.tx.prefix";
    private static final String TX_SUFFIX_KEY = "namingscheme.arm.tx.suffix";
    private static final String TX_EXT_KEY = "namingscheme.arm.tx.extension";
    
    private static final String TY_PREFIX_KEY = "namingscheme.arm.ty.prefix";
    private static final String TY_SUFFIX_KEY = "namingscheme.arm.ty.suffix";
    private static final String TY_EXT_KEY = "namingscheme.arm.ty.extension";
    
    private static final String RX_PREFIX_KEY = "namingscheme.arm.rx.prefix";
    private static final String RX_SUFFIX_KEY = "namingscheme.arm.rx.suffix";
    private static final String RX_EXT_KEY = "namingscheme.arm.rx.extension";
    
    private static final String RY_PREFIX_KEY = "namingscheme.arm.ry.prefix";
    private static final String RY_SUFFIX_KEY = "namingscheme.arm.ry.suffix";
    private static final String RY_EXT_KEY = "namingscheme.arm.ry.extension";
    
    private static final String SPEED_PREFIX_KEY = "namingscheme.arm.speed.prefix";
    private static final String SPEED_SUFFIX_KEY = "namingscheme.arm.speed.suffix";
    private static final String SPEED_EXT_KEY = "namingscheme.arm.speed.extension";

    /*
     * Channel data
     */
    public String channelASuffix = "";
    /**
     * Each field starts as an empty string so an instance is never null-filled. loadArmConfig
     * overwrites all of them, and saveArmConfig reads all of them.
     */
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
    
    /*
     * Annotation & annotation file data
     */
    public String annotationSuffix = "";
    /**
     * The annotation kind defaults to the "xls" extension on load, unlike the channel kinds.
     */
    public String annotationPrefix = "";
    public String annotationExtension = "";


    /*
     * Housekeeping data
     */
    public String housekeepingSuffix = "";
    /**
     * Housekeeping is the only kind whose load default extension is "csv".
     */
    public String housekeepingPrefix = "";
    public String housekeepingExtension = "";
    
    /*
     * Other data
     */
    public String insSuffix = "";
    /**
     * INS shares the "xls" default with annotation, while TX, TY, RX, RY and speed default to
     * "da".
     */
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
     * Keeps callers from building an instance with empty-string fields, which would skip the
     * defaults that loadArmConfig supplies.
     */
    private ArmConfig() {
        
    }
    

    /**
     * Builds a new instance on every call, so changes to one returned object do not reach another
     * or the configuration until it is passed to saveArmConfig.
     */
    public static ArmConfig loadArmConfig() {
        // Reads from the component configuration, while saveArmConfig writes to the user
        // configuration.
        final Configuration conf = NMConfig.getInstance().getCompConfig();
        final ArmConfig arm = new ArmConfig();
        /*
         * Channel data
         */
        arm.channelASuffix = conf.getString(CHANNEL_A_SUFFIX_KEY, "_A");
        // getString returns the default only when the key is absent; a key present with an empty
        // value yields "" as well. Every prefix therefore ends up empty unless configured.
        arm.channelAPrefix = conf.getString(CHANNEL_A_PREFIX_KEY, "");
        // With no keys set, channel A loads as prefix "", suffix "_A" and extension "igm", and
        // channels B to D differ only in the suffix letter.
        arm.channelAExtension = conf.getString(CHANNEL_A_EXT_KEY, "igm");

        arm.channelBSuffix = conf.getString(CHANNEL_B_SUFFIX_KEY, "_B");
        arm.channelBPrefix = conf.getString(CHANNEL_B_PREFIX_KEY, "");
        arm.channelBExtension = conf.getString(CHANNEL_B_EXT_KEY, "igm");

        arm.channelCSuffix = conf.getString(CHANNEL_C_SUFFIX_KEY, "_C");
        arm.channelCPrefix = conf.getString(CHANNEL_C_PREFIX_KEY, "");
        arm.channelCExtension = conf.getString(CHANNEL_C_EXT_KEY, "igm");

        arm.channelDSuffix = conf.getString(CHANNEL_D_SUFFIX_KEY, "_D");
        arm.channelDPrefix = conf.getString(CHANNEL_D_PREFIX_KEY, "");
        arm.channelDExtension = conf.getString(CHANNEL_D_EXT_KEY, "igm");

        /*
         * Annotation & annotation file data
         */
        arm.annotationSuffix = conf.getString(ANNOTATION_SUFFIX_KEY, "_ANN");
        arm.annotationPrefix = conf.getString(ANNOTATION_PREFIX_KEY, "");
        // For example, a missing annotation extension key gives "xls", while a key set to "xlsx"
        // is returned as is.
        arm.annotationExtension = conf.getString(ANNOTATION_EXT_KEY, "xls");
        
        /*
         * Housekeeping data
         */
        arm.housekeepingSuffix = conf.getString(HOUSEKEEPING_SUFFIX_KEY, "_HKPG");
        arm.housekeepingPrefix = conf.getString(HOUSEKEEPING_PREFIX_KEY, "");
        // A missing housekeeping configuration yields suffix "_HKPG" and extension "csv".
        arm.housekeepingExtension = conf.getString(HOUSEKEEPING_EXT_KEY, "csv");

        /*
         * Other data
         */
        arm.insSuffix = conf.getString(INS_SUFFIX_KEY, "_INS");
        arm.insPrefix = conf.getString(INS_PREFIX_KEY, "");
        arm.insExtension = conf.getString(INS_EXT_KEY, "xls");
        
        arm.txSuffix = conf.getString(TX_SUFFIX_KEY, "_TX");
        arm.txPrefix = conf.getString(TX_PREFIX_KEY, "");
        // The four motion kinds and speed share the "da" default extension, so they differ by
        // default only in their suffixes "_TX", "_TY", "_RX", "_RY" and "_SPD".
        arm.txExtension = conf.getString(TX_EXT_KEY, "da");

        
        arm.tySuffix = conf.getString(TY_SUFFIX_KEY, "_TY");
        arm.tyPrefix = conf.getString(TY_PREFIX_KEY, "");
        arm.tyExtension = conf.getString(TY_EXT_KEY, "da");

        
        arm.rxSuffix = conf.getString(RX_SUFFIX_KEY, "_RX");
        arm.rxPrefix = conf.getString(RX_PREFIX_KEY, "");
        arm.rxExtension = conf.getString(RX_EXT_KEY, "da");

        
        arm.rySuffix = conf.getString(RY_SUFFIX_KEY, "_RY");
        arm.ryPrefix = conf.getString(RY_PREFIX_KEY, "");
        arm.ryExtension = conf.getString(RY_EXT_KEY, "da");

        
        arm.speedSuffix = conf.getString(SPEED_SUFFIX_KEY, "_SPD");
        arm.speedPrefix = conf.getString(SPEED_PREFIX_KEY, "");
        arm.speedExtension = conf.getString(SPEED_EXT_KEY, "da");

        
        // All thirty-six fields are set by this point. A key missing from the configuration never
        // leaves a field at its initial empty value unless its default is itself empty.
        return arm;
    }
    
    /**
     * Writes all thirty-six keys from the given object, so any field the caller did not change is
     * written with the value it already holds. Passing null fails with a NullPointerException at
     * the first field read, after the header comment has already been attached.
     */
    public static void saveArmConfig(final ArmConfig armConfig) {
        // The user configuration is a PropertiesConfiguration, which exposes the layout used below
        // to place a comment in the properties output.
        final PropertiesConfiguration conf = NMConfig.getInstance().getUserConfig();
        final PropertiesConfigurationLayout pcl = conf.getLayout();
        // The header comment is attached to the channel A prefix key, the first key written here.
        // That way it can introduce the group of ArmConfig keys in the layout.
        pcl.setComment(
                CHANNEL_A_PREFIX_KEY,
                " \r\nNaming scheme \"ArmConfig\" config");
        
        /*
         * Channel data
         */
        conf.setProperty(CHANNEL_A_PREFIX_KEY, armConfig.channelAPrefix);
        // Keys are set in prefix, suffix, extension order for every kind, matching the order of
        // the key constants.
        conf.setProperty(CHANNEL_A_SUFFIX_KEY, armConfig.channelASuffix);
        conf.setProperty(CHANNEL_A_EXT_KEY, armConfig.channelAExtension);

        conf.setProperty(CHANNEL_B_PREFIX_KEY, armConfig.channelBPrefix);
        conf.setProperty(CHANNEL_B_SUFFIX_KEY, armConfig.channelBSuffix);
        conf.setProperty(CHANNEL_B_EXT_KEY, armConfig.channelBExtension);

        conf.setProperty(CHANNEL_C_PREFIX_KEY, armConfig.channelCPrefix);
        conf.setProperty(CHANNEL_C_SUFFIX_KEY, armConfig.channelCSuffix);
        conf.setProperty(CHANNEL_C_EXT_KEY, armConfig.channelCExtension);

        conf.setProperty(CHANNEL_D_PREFIX_KEY, armConfig.channelDPrefix);
        conf.setProperty(CHANNEL_D_SUFFIX_KEY, armConfig.channelDSuffix);
        conf.setProperty(CHANNEL_D_EXT_KEY, armConfig.channelDExtension);

        /*
         * Annotation & annotation file data
         */
        conf.setProperty(ANNOTATION_PREFIX_KEY, armConfig.annotationPrefix);
        // Annotation keys are written under the same naming pattern as the channel keys, so
        // loadArmConfig finds them under identical constants.
        conf.setProperty(ANNOTATION_SUFFIX_KEY, armConfig.annotationSuffix);
        conf.setProperty(ANNOTATION_EXT_KEY, armConfig.annotationExtension);
        
        /*
         * Housekeeping data
         */
        conf.setProperty(HOUSEKEEPING_PREFIX_KEY, armConfig.housekeepingPrefix);
        conf.setProperty(HOUSEKEEPING_SUFFIX_KEY, armConfig.housekeepingSuffix);
        conf.setProperty(HOUSEKEEPING_EXT_KEY, armConfig.housekeepingExtension);

        /*
         * Other data
         */
        conf.setProperty(INS_PREFIX_KEY, armConfig.insPrefix);
        // The four "Other data" motion kinds and speed follow, each with the same three
        // setProperty calls.
        conf.setProperty(INS_SUFFIX_KEY, armConfig.insSuffix);
        conf.setProperty(INS_EXT_KEY, armConfig.insExtension);
        
        conf.setProperty(TX_PREFIX_KEY, armConfig.txPrefix);
        conf.setProperty(TX_SUFFIX_KEY, armConfig.txSuffix);
        conf.setProperty(TX_EXT_KEY, armConfig.txExtension);

        
        conf.setProperty(TY_PREFIX_KEY, armConfig.tyPrefix);
        conf.setProperty(TY_SUFFIX_KEY, armConfig.tySuffix);
        conf.setProperty(TY_EXT_KEY, armConfig.tyExtension);

        
        conf.setProperty(RX_PREFIX_KEY, armConfig.rxPrefix);
        conf.setProperty(RX_SUFFIX_KEY, armConfig.rxSuffix);
        conf.setProperty(RX_EXT_KEY, armConfig.rxExtension);

        
        conf.setProperty(RY_PREFIX_KEY, armConfig.ryPrefix);
        conf.setProperty(RY_SUFFIX_KEY, armConfig.rySuffix);
        conf.setProperty(RY_EXT_KEY, armConfig.ryExtension);

        
        conf.setProperty(SPEED_PREFIX_KEY, armConfig.speedPrefix);
        conf.setProperty(SPEED_SUFFIX_KEY, armConfig.speedSuffix);
        // The method only sets properties on the in-memory configuration object; it calls no save
        // on it.
        conf.setProperty(SPEED_EXT_KEY, armConfig.speedExtension);

    }
    
}
