/*
 * Holds the manual naming scheme's prefix, suffix and extension for twelve data groups (channels A
 * to D, annotation, housekeeping, ins, tx, ty, rx, ry and speed), plus one shared middle part, and
 * moves them between the configuration and a plain object. loadManualConfig builds a fresh
 * instance from the component configuration and fills any missing key with a built-in default.
 * Callers then read or edit the public fields directly. saveManualConfig copies every field back
 * as a property of the user configuration. Loading and saving therefore use two different
 * configuration objects.
 */
package com.telnerix.util.NamingSchemesConfig;

import com.telnerix.util.NMConfig;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

public class ManualConfig {

	/**
	 * Every key follows namingscheme.manual.<group>.<prefix|suffix|extension>, and load and save
	 * share the same constant. Renaming one moves both the read and the write at once, and it
	 * stops values already stored under the old key from being found.
	 */
	private static final String CHANNEL_A_PREFIX_KEY = "namingscheme.manual.channelA.prefix";
	private static final String CHANNEL_A_SUFFIX_KEY = "namingscheme.manual.channelA.suffix";
	private static final String CHANNEL_A_EXT_KEY = "namingscheme.manual.channelA.extension";

	private static final String CHANNEL_B_PREFIX_KEY = "namingscheme.manual.channelB.prefix";
	private static final String CHANNEL_B_SUFFIX_KEY = "namingscheme.manual.channelB.suffix";
	private static final String CHANNEL_B_EXT_KEY = "namingscheme.manual.channelB.extension";

	private static final String CHANNEL_C_PREFIX_KEY = "namingscheme.manual.channelC.prefix";
	private static final String CHANNEL_C_SUFFIX_KEY = "namingscheme.manual.channelC.suffix";
	private static final String CHANNEL_C_EXT_KEY = "namingscheme.manual.channelC.extension";

	private static final String CHANNEL_D_PREFIX_KEY = "namingscheme.manual.channelD.prefix";
	private static final String CHANNEL_D_SUFFIX_KEY = "namingscheme.manual.channelD.suffix";
	private static final String CHANNEL_D_EXT_KEY = "namingscheme.manual.channelD.extension";

	private static final String ANNOTATION_PREFIX_KEY = "namingscheme.manual.annotation.prefix";
	private static final String ANNOTATION_SUFFIX_KEY = "namingscheme.manual.annotation.suffix";
	private static final String ANNOTATION_EXT_KEY = "namingscheme.manual.annotation.extension";

	private static final String HOUSEKEEPING_PREFIX_KEY = "namingscheme.manual.housekeeping.prefix";
	private static final String HOUSEKEEPING_SUFFIX_KEY = "namingscheme.manual.housekeeping.suffix";
	private static final String HOUSEKEEPING_EXT_KEY = "namingscheme.manual.housekeeping.extension";

	private static final String INS_PREFIX_KEY = "namingscheme.manual.ins.prefix";
	private static final String INS_SUFFIX_KEY = "namingscheme.manual.ins.suffix";
	private static final String INS_EXT_KEY = "namingscheme.manual.ins.extension";

	private static final String TX_PREFIX_KEY = "namingscheme.manual.tx.prefix";
	private static final String TX_SUFFIX_KEY = "namingscheme.manual.tx.suffix";
	private static final String TX_EXT_KEY = "namingscheme.manual.tx.extension";

	private static final String TY_PREFIX_KEY = "namingscheme.manual.ty.prefix";
	private static final String TY_SUFFIX_KEY = "namingscheme.manual.ty.suffix";
	private static final String TY_EXT_KEY = "namingscheme.manual.ty.extension";

	private static final String RX_PREFIX_KEY = "namingscheme.manual.rx.prefix";
	private static final String RX_SUFFIX_KEY = "namingscheme.manual.rx.suffix";
	private static final String RX_EXT_KEY = "namingscheme.manual.rx.extension";

	private static final String RY_PREFIX_KEY = "namingscheme.manual.ry.prefix";
	private static final String RY_SUFFIX_KEY = "namingscheme.manual.ry.suffix";
	private static final String RY_EXT_KEY = "namingscheme.manual.ry.extension";

	private static final String SPEED_PREFIX_KEY = "namingscheme.manual.speed.prefix";
	private static final String SPEED_SUFFIX_KEY = "namingscheme.manual.speed.suffix";
	private static final String SPEED_EXT_KEY = "namingscheme.manual.speed.extension";

	/**
	 * The middle part has a single key for the whole scheme rather than one per group.
	 */
	private static final String MIDDLE_PART_KEY = "namingscheme.manual.middlepart";

	/**
	 * These are public mutable fields, and all start empty. Defaults such as "_A" or "igm" come
	 * only from loadManualConfig, so an object made with new ManualConfig() and then saved would
	 * store empty strings under every key.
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
	public String middlePart = "";

	/**
	 * Reads all 37 settings (twelve groups times three, plus the middle part) into a new object.
	 * Nothing is cached, so each call returns an independent instance.
	 */
	public static ManualConfig loadManualConfig() {
		// getString with a default returns that default only when the key is absent. A key that is
		// present but has an empty value stays empty rather than falling back to the default.
		Configuration conf = NMConfig.getInstance().getCompConfig();
		ManualConfig manualConfig = new ManualConfig();
		// Example: with no channelA keys set, channel A gets prefix "", suffix "_A" and extension
		// "igm".
		manualConfig.channelASuffix = conf.getString(CHANNEL_A_SUFFIX_KEY, "_A");
		manualConfig.channelAPrefix = conf.getString(CHANNEL_A_PREFIX_KEY, "");
		manualConfig.channelAExtension = conf.getString(CHANNEL_A_EXT_KEY, "igm");

		manualConfig.channelBSuffix = conf.getString(CHANNEL_B_SUFFIX_KEY, "_B");
		manualConfig.channelBPrefix = conf.getString(CHANNEL_B_PREFIX_KEY, "");
		manualConfig.channelBExtension = conf.getString(CHANNEL_B_EXT_KEY, "igm");

		manualConfig.channelCSuffix = conf.getString(CHANNEL_C_SUFFIX_KEY, "_C");
		manualConfig.channelCPrefix = conf.getString(CHANNEL_C_PREFIX_KEY, "");
		manualConfig.channelCExtension = conf.getString(CHANNEL_C_EXT_KEY, "igm");

		manualConfig.channelDSuffix = conf.getString(CHANNEL_D_SUFFIX_KEY, "_D");
		manualConfig.channelDPrefix = conf.getString(CHANNEL_D_PREFIX_KEY, "");
		manualConfig.channelDExtension = conf.getString(CHANNEL_D_EXT_KEY, "igm");

		// Default extensions differ by group: the channels use igm, annotation and ins use xls,
		// housekeeping uses csv, and tx, ty, rx, ry and speed use da.
		manualConfig.annotationSuffix = conf.getString(ANNOTATION_SUFFIX_KEY, "_ANN");
		manualConfig.annotationPrefix = conf.getString(ANNOTATION_PREFIX_KEY, "");
		manualConfig.annotationExtension = conf.getString(ANNOTATION_EXT_KEY, "xls");

		manualConfig.housekeepingSuffix = conf.getString(HOUSEKEEPING_SUFFIX_KEY, "_HKPG");
		manualConfig.housekeepingPrefix = conf.getString(HOUSEKEEPING_PREFIX_KEY, "");
		manualConfig.housekeepingExtension = conf.getString(HOUSEKEEPING_EXT_KEY, "csv");

		manualConfig.insSuffix = conf.getString(INS_SUFFIX_KEY, "_INS");
		manualConfig.insPrefix = conf.getString(INS_PREFIX_KEY, "");
		manualConfig.insExtension = conf.getString(INS_EXT_KEY, "xls");

		manualConfig.txSuffix = conf.getString(TX_SUFFIX_KEY, "_TX");
		manualConfig.txPrefix = conf.getString(TX_PREFIX_KEY, "");
		manualConfig.txExtension = conf.getString(TX_EXT_KEY, "da");

		manualConfig.tySuffix = conf.getString(TY_SUFFIX_KEY, "_TY");
		manualConfig.tyPrefix = conf.getString(TY_PREFIX_KEY, "");
		manualConfig.tyExtension = conf.getString(TY_EXT_KEY, "da");

		manualConfig.rxSuffix = conf.getString(RX_SUFFIX_KEY, "_RX");
		manualConfig.rxPrefix = conf.getString(RX_PREFIX_KEY, "");
		manualConfig.rxExtension = conf.getString(RX_EXT_KEY, "da");

		manualConfig.rySuffix = conf.getString(RY_SUFFIX_KEY, "_RY");
		manualConfig.ryPrefix = conf.getString(RY_PREFIX_KEY, "");
		manualConfig.ryExtension = conf.getString(RY_EXT_KEY, "da");

		manualConfig.speedSuffix = conf.getString(SPEED_SUFFIX_KEY, "_SPD");
		manualConfig.speedPrefix = conf.getString(SPEED_PREFIX_KEY, "");
		manualConfig.speedExtension = conf.getString(SPEED_EXT_KEY, "da");

		// The middle part defaults to "manual_acquisition" when its key is missing.
		manualConfig.middlePart = conf.getString(MIDDLE_PART_KEY, "manual_acquisition");

		// Every field has been assigned at this point, so a field is empty only when the stored
		// value or its default is empty.
		return manualConfig;
	}

	/**
	 * Sets each field as a property of the in-memory user configuration. Nothing here writes that
	 * configuration to a file, so persisting it is left to whoever holds it.
	 */
	public static void saveManualConfig(ManualConfig manualConfig) {
		// Writes to the user configuration, not the component configuration that loadManualConfig
		// reads.
		PropertiesConfiguration conf = NMConfig.getInstance().getUserConfig();
		PropertiesConfigurationLayout pcl = conf.getLayout();
		// The section label is attached to the channel A prefix key, which is the first key set
		// below. The leading space and line break put a near-blank line ahead of the label text.
		pcl.setComment(CHANNEL_A_PREFIX_KEY, " \r\nNaming scheme \"Manual\" config");

		// Values are stored exactly as held in the object, with no check, trimming or fallback to
		// the load defaults.
		conf.setProperty(CHANNEL_A_PREFIX_KEY, manualConfig.channelAPrefix);
		conf.setProperty(CHANNEL_A_SUFFIX_KEY, manualConfig.channelASuffix);
		conf.setProperty(CHANNEL_A_EXT_KEY, manualConfig.channelAExtension);

		conf.setProperty(CHANNEL_B_PREFIX_KEY, manualConfig.channelBPrefix);
		conf.setProperty(CHANNEL_B_SUFFIX_KEY, manualConfig.channelBSuffix);
		conf.setProperty(CHANNEL_B_EXT_KEY, manualConfig.channelBExtension);

		conf.setProperty(CHANNEL_C_PREFIX_KEY, manualConfig.channelCPrefix);
		conf.setProperty(CHANNEL_C_SUFFIX_KEY, manualConfig.channelCSuffix);
		conf.setProperty(CHANNEL_C_EXT_KEY, manualConfig.channelCExtension);

		conf.setProperty(CHANNEL_D_PREFIX_KEY, manualConfig.channelDPrefix);
		conf.setProperty(CHANNEL_D_SUFFIX_KEY, manualConfig.channelDSuffix);
		conf.setProperty(CHANNEL_D_EXT_KEY, manualConfig.channelDExtension);

		conf.setProperty(ANNOTATION_PREFIX_KEY, manualConfig.annotationPrefix);
		conf.setProperty(ANNOTATION_SUFFIX_KEY, manualConfig.annotationSuffix);
		conf.setProperty(ANNOTATION_EXT_KEY, manualConfig.annotationExtension);

		conf.setProperty(HOUSEKEEPING_PREFIX_KEY, manualConfig.housekeepingPrefix);
		conf.setProperty(HOUSEKEEPING_SUFFIX_KEY, manualConfig.housekeepingSuffix);
		conf.setProperty(HOUSEKEEPING_EXT_KEY, manualConfig.housekeepingExtension);

		conf.setProperty(INS_PREFIX_KEY, manualConfig.insPrefix);
		conf.setProperty(INS_SUFFIX_KEY, manualConfig.insSuffix);
		conf.setProperty(INS_EXT_KEY, manualConfig.insExtension);

		conf.setProperty(TX_PREFIX_KEY, manualConfig.txPrefix);
		conf.setProperty(TX_SUFFIX_KEY, manualConfig.txSuffix);
		conf.setProperty(TX_EXT_KEY, manualConfig.txExtension);

		conf.setProperty(TY_PREFIX_KEY, manualConfig.tyPrefix);
		conf.setProperty(TY_SUFFIX_KEY, manualConfig.tySuffix);
		conf.setProperty(TY_EXT_KEY, manualConfig.tyExtension);

		conf.setProperty(RX_PREFIX_KEY, manualConfig.rxPrefix);
		conf.setProperty(RX_SUFFIX_KEY, manualConfig.rxSuffix);
		conf.setProperty(RX_EXT_KEY, manualConfig.rxExtension);

		conf.setProperty(RY_PREFIX_KEY, manualConfig.ryPrefix);
		conf.setProperty(RY_SUFFIX_KEY, manualConfig.rySuffix);
		conf.setProperty(RY_EXT_KEY, manualConfig.ryExtension);

		conf.setProperty(SPEED_PREFIX_KEY, manualConfig.speedPrefix);
		conf.setProperty(SPEED_SUFFIX_KEY, manualConfig.speedSuffix);
		conf.setProperty(SPEED_EXT_KEY, manualConfig.speedExtension);

		// The middle part is set last and gets no layout comment of its own.
		conf.setProperty(MIDDLE_PART_KEY, manualConfig.middlePart);
	}
}
