/*
 * Reads and writes the file-naming settings of the "Auto By Time" scheme. There is a prefix, a
 * suffix and an extension for each of twelve data categories: channels A to D, annotation,
 * housekeeping, ins, tx, ty, rx, ry and speed. loadAutoByTimeConfig builds a new holder from the
 * configuration that NMConfig returns through getCompConfig, and fills in a built-in default for
 * any key that is absent. saveAutoByTimeConfig copies a holder's 36 strings back into the
 * PropertiesConfiguration that NMConfig returns through getUserConfig. Each public field has a
 * matching private key constant, and the two methods must cover the same pairs for a round trip to
 * keep every value.
 */
package com.telnerix.util.NamingSchemesConfig;

import com.telnerix.util.NMConfig;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

/**
 * Mutable holder with public string fields and no behaviour of its own apart from the two static
 * methods. Each field is tied to one properties key below, so adding a category means adding three
 * key constants, three fields, three reads in loadAutoByTimeConfig and three writes in
 * saveAutoByTimeConfig.
 */
public class AutoByTimeConfig {
	/** The properties key which contains the @link{channelAPrefix} */
	private static final String CHANNEL_A_PREFIX_KEY = "namingscheme.autobytime.channelA.prefix";
	/** The properties key which contains the @link{channelASuffix} */
	private static final String CHANNEL_A_SUFFIX_KEY = "namingscheme.autobytime.channelA.suffix";
	/** The properties key which contains the @link{channelAExtension} */
	private static final String CHANNEL_A_EXT_KEY = "namingscheme.autobytime.channelA.extension";

	/** The properties key which contains the @link{channelBPrefix} */
	private static final String CHANNEL_B_PREFIX_KEY = "namingscheme.autobytime.channelB.prefix";
	/** The properties key which contains the @link{channelBSuffix} */
	private static final String CHANNEL_B_SUFFIX_KEY = "namingscheme.autobytime.channelB.suffix";
	/** The properties key which contains the @link{channelBExtension} */
	private static final String CHANNEL_B_EXT_KEY = "namingscheme.autobytime.channelB.extension";

	/** The properties key which contains the @link{channelCPrefix} */
	private static final String CHANNEL_C_PREFIX_KEY = "namingscheme.autobytime.channelC.prefix";
	/** The properties key which contains the @link{channelCSuffix} */
	private static final String CHANNEL_C_SUFFIX_KEY = "namingscheme.autobytime.channelC.suffix";
	/** The properties key which contains the @link{channelCExtension} */
	private static final String CHANNEL_C_EXT_KEY = "namingscheme.autobytime.channelC.extension";

	/** The properties key which contains the @link{channelDPrefix} */
	private static final String CHANNEL_D_PREFIX_KEY = "namingscheme.autobytime.channelD.prefix";
	/** The properties key which contains the @link{channelDSuffix} */
	private static final String CHANNEL_D_SUFFIX_KEY = "namingscheme.autobytime.channelD.suffix";
	/** The properties key which contains the @link{channelDExtension} */
	private static final String CHANNEL_D_EXT_KEY = "namingscheme.autobytime.channelD.extension";

	/** The properties key which contains the @link{annotationPrefix} */
	private static final String ANNOTATION_PREFIX_KEY = "namingscheme.autobytime.annotation.prefix";
	/** The properties key which contains the @link{annotationSuffix} */
	private static final String ANNOTATION_SUFFIX_KEY = "namingscheme.autobytime.annotation.suffix";
	/** The properties key which contains the @link{annotationExtension} */
	private static final String ANNOTATION_EXT_KEY = "namingscheme.autobytime.annotation.extension";

	/** The properties key which contains the @link{housekeepingPrefix} */
	private static final String HOUSEKEEPING_PREFIX_KEY = "namingscheme.autobytime.housekeeping.prefix";
	/** The properties key which contains the @link{housekeepingSuffix} */
	private static final String HOUSEKEEPING_SUFFIX_KEY = "namingscheme.autobytime.housekeeping.suffix";
	/** The properties key which contains the @link{housekeepingExtension} */
	private static final String HOUSEKEEPING_EXT_KEY = "namingscheme.autobytime.housekeeping.extension";

	/** The properties key which contains the @link{insPrefix} */
	private static final String INS_PREFIX_KEY = "namingscheme.autobytime.ins.prefix";
	/** The properties key which contains the @link{insSuffix} */
	private static final String INS_SUFFIX_KEY = "namingscheme.autobytime.ins.suffix";
	/** The properties key which contains the @link{insExtension} */
	private static final String INS_EXT_KEY = "namingscheme.autobytime.ins.extension";

	/** The properties key which contains the @link{txPrefix} */
	private static final String TX_PREFIX_KEY = "namingscheme.autobytime.tx.prefix";
	/** The properties key which contains the @link{txSuffix} */
	private static final String TX_SUFFIX_KEY = "namingscheme.autobytime.tx.suffix";
	/** The properties key which contains the @link{txExtension} */
	private static final String TX_EXT_KEY = "namingscheme.autobytime.tx.extension";

	/** The properties key which contains the @link{tyPrefix} */
	private static final String TY_PREFIX_KEY = "namingscheme.autobytime.ty.prefix";
	/** The properties key which contains the @link{tySuffix} */
	private static final String TY_SUFFIX_KEY = "namingscheme.autobytime.ty.suffix";
	/** The properties key which contains the @link{tyExtension} */
	private static final String TY_EXT_KEY = "namingscheme.autobytime.ty.extension";

	/** The properties key which contains the @link{rxPrefix} */
	private static final String RX_PREFIX_KEY = "namingscheme.autobytime.rx.prefix";
	/** The properties key which contains the @link{rxSuffix} */
	private static final String RX_SUFFIX_KEY = "namingscheme.autobytime.rx.suffix";
	/** The properties key which contains the @link{rxExtension} */
	private static final String RX_EXT_KEY = "namingscheme.autobytime.rx.extension";

	/** The properties key which contains the @link{ryPrefix} */
	private static final String RY_PREFIX_KEY = "namingscheme.autobytime.ry.prefix";
	/** The properties key which contains the @link{rySuffix} */
	private static final String RY_SUFFIX_KEY = "namingscheme.autobytime.ry.suffix";
	/** The properties key which contains the @link{ryExtension} */
	private static final String RY_EXT_KEY = "namingscheme.autobytime.ry.extension";

	/** The properties key which contains the @link{speedPrefix} */
	private static final String SPEED_PREFIX_KEY = "namingscheme.autobytime.speed.prefix";
	/** The properties key which contains the @link{speedSuffix} */
	private static final String SPEED_SUFFIX_KEY = "namingscheme.autobytime.speed.suffix";
	/** The properties key which contains the @link{speedExtension} */
	private static final String SPEED_EXT_KEY = "namingscheme.autobytime.speed.extension";

	/**
	 * Every field starts as the empty string, including the extensions, so an instance made with
	 * new rather than loadAutoByTimeConfig has channelAExtension equal to "" instead of "igm". If
	 * such an instance is passed to saveAutoByTimeConfig, those empty strings are written out as
	 * they are.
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
	 * Builds a fresh instance on every call and fills each field with Configuration.getString(key,
	 * default), which returns the default only when the key is missing. Prefixes and suffixes
	 * default to the empty string; extensions default to a bare name with no dot. For example, if
	 * only namingscheme.autobytime.tx.prefix=RUN_ is set, the result has txPrefix "RUN_", txSuffix
	 * "" and txExtension "da", and every other category gets its defaults.
	 */
	public static AutoByTimeConfig loadAutoByTimeConfig() {
	    // Reads from the component configuration, while saveAutoByTimeConfig writes to the user
	    // configuration. A value saved there shows up here only if the component configuration
	    // reflects the user one, and this class does nothing to arrange that.
	    Configuration conf = NMConfig.getInstance().getCompConfig();
	
	    AutoByTimeConfig autoByTimeConfig = new AutoByTimeConfig();
	    // Each category is read in the order suffix, prefix, extension. Order does not matter
	    // here, because the reads are independent lookups with no shared state.
	    autoByTimeConfig.channelASuffix = conf.getString(AutoByTimeConfig.CHANNEL_A_SUFFIX_KEY, "");
	    autoByTimeConfig.channelAPrefix = conf.getString(AutoByTimeConfig.CHANNEL_A_PREFIX_KEY, "");
	    // Extensions are stored without a leading dot. An explicit empty value in the properties
	    // is returned as the empty string, not as "igm", because the default is used only when the
	    // key is absent.
	    autoByTimeConfig.channelAExtension = conf.getString(AutoByTimeConfig.CHANNEL_A_EXT_KEY, "igm"); // default to IGM
        autoByTimeConfig.channelBSuffix = conf.getString(AutoByTimeConfig.CHANNEL_B_SUFFIX_KEY, "");
	    autoByTimeConfig.channelBPrefix = conf.getString(AutoByTimeConfig.CHANNEL_B_PREFIX_KEY, "");
	    autoByTimeConfig.channelBExtension = conf.getString(AutoByTimeConfig.CHANNEL_B_EXT_KEY, "igm"); // default to IGM
	    autoByTimeConfig.channelCSuffix = conf.getString(AutoByTimeConfig.CHANNEL_C_SUFFIX_KEY, "");
	    autoByTimeConfig.channelCPrefix = conf.getString(AutoByTimeConfig.CHANNEL_C_PREFIX_KEY, "");
	    autoByTimeConfig.channelCExtension = conf.getString(AutoByTimeConfig.CHANNEL_C_EXT_KEY, "igm"); // default to IGM
	    autoByTimeConfig.channelDSuffix = conf.getString(AutoByTimeConfig.CHANNEL_D_SUFFIX_KEY, "");
	    autoByTimeConfig.channelDPrefix = conf.getString(AutoByTimeConfig.CHANNEL_D_PREFIX_KEY, "");
	    autoByTimeConfig.channelDExtension = conf.getString(AutoByTimeConfig.CHANNEL_D_EXT_KEY, "igm"); // default to IGM
	    autoByTimeConfig.annotationSuffix = conf.getString(AutoByTimeConfig.ANNOTATION_SUFFIX_KEY, "");
	    autoByTimeConfig.annotationPrefix = conf.getString(AutoByTimeConfig.ANNOTATION_PREFIX_KEY, "");
	    // The annotation and ins categories default to "xls" and housekeeping defaults to "csv",
	    // unlike the four channels, which default to "igm".
	    autoByTimeConfig.annotationExtension = conf.getString(AutoByTimeConfig.ANNOTATION_EXT_KEY, "xls");
	    autoByTimeConfig.housekeepingSuffix = conf.getString(AutoByTimeConfig.HOUSEKEEPING_SUFFIX_KEY, "");
	    autoByTimeConfig.housekeepingPrefix = conf.getString(AutoByTimeConfig.HOUSEKEEPING_PREFIX_KEY, "");
	    autoByTimeConfig.housekeepingExtension = conf.getString(AutoByTimeConfig.HOUSEKEEPING_EXT_KEY, "csv");
	    autoByTimeConfig.insSuffix = conf.getString(AutoByTimeConfig.INS_SUFFIX_KEY, "");
	    autoByTimeConfig.insPrefix = conf.getString(AutoByTimeConfig.INS_PREFIX_KEY, "");
	    autoByTimeConfig.insExtension = conf.getString(AutoByTimeConfig.INS_EXT_KEY, "xls");
	    autoByTimeConfig.txSuffix = conf.getString(AutoByTimeConfig.TX_SUFFIX_KEY, "");
	    autoByTimeConfig.txPrefix = conf.getString(AutoByTimeConfig.TX_PREFIX_KEY, "");
	    // The tx, ty, rx, ry and speed categories all share the default extension "da".
	    autoByTimeConfig.txExtension = conf.getString(AutoByTimeConfig.TX_EXT_KEY, "da");
	    autoByTimeConfig.tySuffix = conf.getString(AutoByTimeConfig.TY_SUFFIX_KEY, "");
	    autoByTimeConfig.tyPrefix = conf.getString(AutoByTimeConfig.TY_PREFIX_KEY, "");
	    autoByTimeConfig.tyExtension = conf.getString(AutoByTimeConfig.TY_EXT_KEY, "da");
	    autoByTimeConfig.rxSuffix = conf.getString(AutoByTimeConfig.RX_SUFFIX_KEY, "");
        autoByTimeConfig.rxPrefix = conf.getString(AutoByTimeConfig.RX_PREFIX_KEY, "");
        autoByTimeConfig.rxExtension = conf.getString(AutoByTimeConfig.RX_EXT_KEY, "da");
	    autoByTimeConfig.rySuffix = conf.getString(AutoByTimeConfig.RY_SUFFIX_KEY, "");
        autoByTimeConfig.ryPrefix = conf.getString(AutoByTimeConfig.RY_PREFIX_KEY, "");
        autoByTimeConfig.ryExtension = conf.getString(AutoByTimeConfig.RY_EXT_KEY, "da");
	    autoByTimeConfig.speedSuffix = conf.getString(AutoByTimeConfig.SPEED_SUFFIX_KEY, "");
        autoByTimeConfig.speedPrefix = conf.getString(AutoByTimeConfig.SPEED_PREFIX_KEY, "");
        autoByTimeConfig.speedExtension = conf.getString(AutoByTimeConfig.SPEED_EXT_KEY, "da");
	    // The caller gets its own unshared object. Changing its fields has no effect on the
	    // configuration until it is passed to saveAutoByTimeConfig.
	    return autoByTimeConfig;
	}
	
	/**
	 * Writes all 36 fields of the given holder into the user PropertiesConfiguration with
	 * setProperty, replacing any existing values for those keys. The argument must not be null,
	 * because the first field read would throw a NullPointerException. The method only calls
	 * setProperty and setComment, so whether and when the values reach a file depends on how that
	 * configuration object is set up.
	 */
	public static void saveAutoByTimeConfig(AutoByTimeConfig autoByTimeConfig) {
	    PropertiesConfiguration conf = NMConfig.getInstance().getUserConfig();
	    // The layout object holds the comments and key order that PropertiesConfiguration uses
	    // when it writes the properties out, so the header comment is attached through it rather
	    // than through the configuration itself.
	    PropertiesConfigurationLayout pcl = conf.getLayout();

	    // Attaches the section header to the channel A prefix key, the first key written below, so
	    // the header sits above the whole block. The leading " \r\n" adds a blank line before the
	    // title text. Because setComment replaces the comment stored for that key, saving more
	    // than once leaves a single header.
	    pcl.setComment(AutoByTimeConfig.CHANNEL_A_PREFIX_KEY, " \r\n" + "Naming scheme \"Auto By Time\" config");
	    
	    // Each category is written in the order prefix, suffix, extension. Keys not yet in the
	    // layout are appended in the order they are first set, so on a first save each category's
	    // three keys appear together in this order after the header.
	    conf.setProperty(AutoByTimeConfig.CHANNEL_A_PREFIX_KEY, autoByTimeConfig.channelAPrefix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_A_SUFFIX_KEY, autoByTimeConfig.channelASuffix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_A_EXT_KEY, autoByTimeConfig.channelAExtension);
	    
        // Channels B to D follow the same three-key pattern as channel A, each under its own key
        // constants.
        conf.setProperty(AutoByTimeConfig.CHANNEL_B_PREFIX_KEY, autoByTimeConfig.channelBPrefix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_B_SUFFIX_KEY, autoByTimeConfig.channelBSuffix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_B_EXT_KEY, autoByTimeConfig.channelBExtension);
        
        conf.setProperty(AutoByTimeConfig.CHANNEL_C_PREFIX_KEY, autoByTimeConfig.channelCPrefix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_C_SUFFIX_KEY, autoByTimeConfig.channelCSuffix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_C_EXT_KEY, autoByTimeConfig.channelCExtension);
        
        conf.setProperty(AutoByTimeConfig.CHANNEL_D_PREFIX_KEY, autoByTimeConfig.channelDPrefix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_D_SUFFIX_KEY, autoByTimeConfig.channelDSuffix);
        conf.setProperty(AutoByTimeConfig.CHANNEL_D_EXT_KEY, autoByTimeConfig.channelDExtension);

        // Annotation and housekeeping values are written exactly as held, so a caller that set an
        // extension to "" stores the empty string rather than the "xls" or "csv" default.
        conf.setProperty(AutoByTimeConfig.ANNOTATION_PREFIX_KEY, autoByTimeConfig.annotationPrefix);
        conf.setProperty(AutoByTimeConfig.ANNOTATION_SUFFIX_KEY, autoByTimeConfig.annotationSuffix);
        conf.setProperty(AutoByTimeConfig.ANNOTATION_EXT_KEY, autoByTimeConfig.annotationExtension);

        conf.setProperty(AutoByTimeConfig.HOUSEKEEPING_PREFIX_KEY, autoByTimeConfig.housekeepingPrefix);
        conf.setProperty(AutoByTimeConfig.HOUSEKEEPING_SUFFIX_KEY, autoByTimeConfig.housekeepingSuffix);
        conf.setProperty(AutoByTimeConfig.HOUSEKEEPING_EXT_KEY, autoByTimeConfig.housekeepingExtension);

        // The ins category uses the same prefix, suffix and extension layout; its load default is
        // "xls".
        conf.setProperty(AutoByTimeConfig.INS_PREFIX_KEY, autoByTimeConfig.insPrefix);
        conf.setProperty(AutoByTimeConfig.INS_SUFFIX_KEY, autoByTimeConfig.insSuffix);
        conf.setProperty(AutoByTimeConfig.INS_EXT_KEY, autoByTimeConfig.insExtension);
		
        // The tx, ty, rx and ry groups each write their three values; each of their extensions
        // defaults to "da" when loaded.
        conf.setProperty(AutoByTimeConfig.TX_PREFIX_KEY, autoByTimeConfig.txPrefix);
        conf.setProperty(AutoByTimeConfig.TX_SUFFIX_KEY, autoByTimeConfig.txSuffix);
        conf.setProperty(AutoByTimeConfig.TX_EXT_KEY, autoByTimeConfig.txExtension);

        conf.setProperty(AutoByTimeConfig.TY_PREFIX_KEY, autoByTimeConfig.tyPrefix);
        conf.setProperty(AutoByTimeConfig.TY_SUFFIX_KEY, autoByTimeConfig.tySuffix);
        conf.setProperty(AutoByTimeConfig.TY_EXT_KEY, autoByTimeConfig.tyExtension);

        conf.setProperty(AutoByTimeConfig.RX_PREFIX_KEY, autoByTimeConfig.rxPrefix);
        conf.setProperty(AutoByTimeConfig.RX_SUFFIX_KEY, autoByTimeConfig.rxSuffix);
        conf.setProperty(AutoByTimeConfig.RX_EXT_KEY, autoByTimeConfig.rxExtension);

        conf.setProperty(AutoByTimeConfig.RY_PREFIX_KEY, autoByTimeConfig.ryPrefix);
        conf.setProperty(AutoByTimeConfig.RY_SUFFIX_KEY, autoByTimeConfig.rySuffix);
        conf.setProperty(AutoByTimeConfig.RY_EXT_KEY, autoByTimeConfig.ryExtension);
		
        // The speed group is the last one written. A new category added to the class must also be
        // written here, or its values would be lost on save.
        conf.setProperty(AutoByTimeConfig.SPEED_PREFIX_KEY, autoByTimeConfig.speedPrefix);
        conf.setProperty(AutoByTimeConfig.SPEED_SUFFIX_KEY, autoByTimeConfig.speedSuffix);
        conf.setProperty(AutoByTimeConfig.SPEED_EXT_KEY, autoByTimeConfig.speedExtension);
        
	}

}
