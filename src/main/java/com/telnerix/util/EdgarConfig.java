/*
 * Holds the application's settings as public static fields. Each field is read once, when the
 * class is first initialized, from the component configuration given by
 * Config.getInstance().getCompConfig(), and takes a hard-coded default when its key is absent.
 * Other code reads and assigns these fields directly, with no getters. save copies the current
 * values, and FtsConfig's through FtsConfig.saveFtsConfig, into the separate user configuration
 * under the same keys, with a dated header and section titles. Because all loading happens in
 * static initializers that run top to bottom, a bad enum name or logging level fails
 * initialization of the whole class.
 */
package com.telnerix.util;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;
import java.util.logging.Level;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

public class EdgarConfig {

	/**
	 * Header template used by save: name, version and the current date fill the three %s slots in
	 * that order, and the lines are separated by CRLF. For example, save("Edgar", "2.0") starts
	 * the header with "Edgar v2.0, " followed by Date.toString() of the moment of saving.
	 */
	private static final String INI_HEADER = "%s v%s, %s\r\n"
			+ "EDIT THIS FILE WITH CAUTION OR NOT AT ALL\r\n"
			+ "Manage the startup configuration using the Edgar Preferences editor (on the Tools menu)";

	/**
	 * Source of every loaded value. It must stay declared above all the other initializers,
	 * because static fields initialize in textual order and any reader placed earlier would find
	 * it null. Loading reads the component configuration, while save writes to the user
	 * configuration through a local variable that shadows this field.
	 */
	private final static Configuration conf = Config.getInstance().getCompConfig();

	/**
	 * Each key constant is used twice: once by the initializer that reads the field and once in
	 * save. Renaming a key therefore makes existing files fall back to the default for that
	 * property until they are saved again under the new name.
	 */
	private static final String EDGAR_MODE_KEY = "edgar.mode";

	/**
	 * These on/off keys switch whole devices. The comm mode and port settings of each device are
	 * loaded and saved whatever the switch says.
	 */
	private static final String APERTURE_ONOFF_KEY = "configuration.aperture";
	private static final String BBY_ONOFF_KEY = "configuration.blackbody";
	private static final String COOLER_ONOFF_KEY = "configuration.cooler";
	private static final String FOCUS_ONOFF_KEY = "configuration.focus";
	private static final String INS_ONOFF_KEY = "configuration.ins";
	private static final String GPS_ONOFF_KEY = "configuration.gps";	
	private static final String SCENEMIRROR_ONOFF_KEY = "configuration.sceneMirror";

	/**
	 * Each colour key holds a packed RGB integer; see colorA for how it is read and save for how
	 * it is written.
	 */
	private static final String CHANNEL_A_COLOR_KEY = "color.channelA";
	private static final String CHANNEL_B_COLOR_KEY = "color.channelB";
	private static final String CHANNEL_C_COLOR_KEY = "color.channelC";

	private static final String LEFT_PANEL_KEY = "panel.left";
	private static final String RIGHT_PANEL_KEY = "panel.right";
	private static final String BOTTOM_PANEL_KEY = "panel.bottom";
	private static final String WINDOW_WIDTH_KEY = "window.width";
	private static final String WINDOW_HEIGHT_KEY = "window.height";
	private static final String LOCK_INI_KEY = "lockIni";

	private static final String APPLY_GAIN_KEY = "fileio.applyGain";
	private static final String FILE_FOLDER_KEY = "fileio.folder";
	private static final String FILE_FORMAT_KEY = "fileio.format";
	private static final String PROCESSING_FORMAT_KEY = "fileio.processing.format";
	private static final String CHANNEL_A_SELECTED_KEY = "fileio.channelASelected";
	private static final String CHANNEL_B_SELECTED_KEY = "fileio.channelBSelected";
	private static final String CHANNEL_C_SELECTED_KEY = "fileio.channelCSelected";
	private static final String CHANNEL_D_SELECTED_KEY = "fileio.channelDSelected";
	private static final String ANNOTATION_SELECTED_KEY = "fileio.annotationSelected";
	private static final String HOUSEKEEPING_SELECTED_KEY = "fileio.houseKeepingSelected";
	private static final String INS_SELECTED_KEY = "fileio.insSelected";
	private static final String TX_SELECTED_KEY = "fileio.txSelected";
	private static final String TY_SELECTED_KEY = "fileio.tySelected";
	private static final String RX_SELECTED_KEY = "fileio.rxSelected";
	private static final String RY_SELECTED_KEY = "fileio.rySelected";
	private static final String SPEED_SELECTED_KEY = "fileio.speedSelected";
	private static final String NAMINGCONVENTION_KEY = "fileio.namingconvention";

	private static final String SCRIPTING_KEY = "scripting.enable";
	private static final String STARTUP_SCRIPT_KEY = "scripting.startup";

	/**
	 * Its text is matched against Mode values by getAcquireMode. The key is also the prefix of the
	 * more specific keys that follow it.
	 */
	private static final String ACQUIRE_MODE_KEY = "scanSource";

	private static final String PICASSO_BOARD_NUMBER_KEY = "scanSource.picasso.boardNumber";

	private static final String ANNETH_HOST_KEY = "scanSource.control.host";
	private static final String ANNETH_CONTROL_KEY = "scanSource.control.port";
	private static final String ANNETH_UDP_KEY = "scanSource.udp.port";

	private static final String ANNOTATOR_COMM_MODE_KEY = "annotator.commSource";
	private static final String ANNOTATOR_COMM_RS232_PORT_KEY = "annotator.rs232.port";
	private static final String ANNOTATOR_COMM_NETWORK_PORT_KEY = "annotator.tcp.port";

	private static final String APERTURE_COMM_MODE_KEY = "aperture.commSource";
	private static final String APERTURE_COMM_RS232_PORT_KEY = "aperture.rs232.port";
	private static final String APERTURE_COMM_NETWORK_PORT_KEY = "aperture.tcp.port";

	private static final String BBY_COMM_MODE_KEY = "blackbody.commSource";
	private static final String BBY_HOT_COMM_RS232_PORT_KEY = "blackbody.hot.rs232.port";
	private static final String BBY_HOT_COMM_NETWORK_PORT_KEY = "blackbody.hot.tcp.port";
	private static final String BBY_COLD_COMM_RS232_PORT_KEY = "blackbody.cold.rs232.port";
	private static final String BBY_COLD_COMM_NETWORK_PORT_KEY = "blackbody.cold.tcp.port";

	private static final String COOLER_COMM_MODE_KEY = "cooler.commSource";
	private static final String COOLER_COMM_RS232_PORT_KEY = "cooler.rs232.port";
	private static final String COOLER_COMM_NETWORK_PORT_KEY = "cooler.tcp.port";
	/**
	 * These cooler annotation keys use the annotation. prefix, but save writes them together with
	 * the other cooler settings, not with the annotation keys further down.
	 */
	private static final String COOLER_ANNOTATION_SOFTWARE_REV_KEY = "annotation.cooler.softwarerev";
	private static final String COOLER_ANNOTATION_SET_POINT_KEY = "annotation.cooler.setpoint";
	private static final String COOLER_ANNOTATION_DIODE_VOLTAGE_KEY = "annotation.cooler.diodevoltage";
	private static final String COOLER_ANNOTATION_READY_WINDOW_KEY = "annotation.cooler.readywindow";
	private static final String COOLER_ANNOTATION_VOLTAGE_AC_KEY = "annotation.cooler.voltageac";
	private static final String COOLER_ANNOTATION_VOLTAGE_DC_KEY = "annotation.cooler.voltagedc";
	private static final String COOLER_ANNOTATION_AC_OUTPUT_FREQ_KEY = "annotation.cooler.acoutputfreq";
	private static final String COOLER_ANNOTATION_AMBIENT_TEMP_KEY = "annotation.cooler.ambienttemp";
	private static final String COOLER_ANNOTATION_CURRENT_DC_KEY = "annotation.cooler.currentdc";
	private static final String COOLER_ANNOTATION_TOTAL_PWR_UP_KEY = "annotation.cooler.totalpwrup";
	private static final String COOLER_ANNOTATION_REMOTE_STATUS_KEY = "annotation.cooler.remotestatus";
	private static final String COOLER_ANNOTATION_OUTPUT_VOLTAGE_KEY = "annotation.cooler.outputvoltage";

	private static final String FOCUS_COMM_MODE_KEY = "focus.commSource";
	private static final String FOCUS_COMM_RS232_PORT_KEY = "focus.rs232.port";
	private static final String FOCUS_COMM_NETWORK_PORT_KEY = "focus.tcp.port";

	private static final String INS_COMM_MODE_KEY = "ins.commSource";
	private static final String INS_COMM_RS232_PORT_KEY = "ins.rs232.port";
	private static final String INS_COMM_NETWORK_PORT_KEY = "ins.tcp.port";
	private static final String INS_OFFSET_LAT_KEY = "ins.offset.lat";
	private static final String INS_OFFSET_LONG_KEY = "ins.offset.long";
	private static final String INS_OFFSET_ALT_KEY = "ins.offset.alt";
	private static final String INS_ANNOTATION_FORMAT_KEY = "annotation.ins.format";
	private static final String INS_ANNOTATION_TIME_KEY = "annotation.ins.time";
	private static final String INS_ANNOTATION_LATITUDE_KEY = "annotation.ins.Latitude";
	private static final String INS_ANNOTATION_LONGITUDE_KEY = "annotation.ins.Longitude";
	private static final String INS_ANNOTATION_ALTITUDE_KEY = "annotation.ins.Altitude";
	private static final String INS_ANNOTATION_VELOCITYN_KEY = "annotation.ins.VelocityN";
	private static final String INS_ANNOTATION_VELOCITYE_KEY = "annotation.ins.VelocityE";
	private static final String INS_ANNOTATION_VELOCITYU_KEY = "annotation.ins.VelocityU";
	private static final String INS_ANNOTATION_PITCH_KEY = "annotation.ins.Pitch";
	private static final String INS_ANNOTATION_ROLL_KEY = "annotation.ins.Roll";
	private static final String INS_ANNOTATION_HEADING_KEY = "annotation.ins.Heading";


	private static final String SCENEMIRROR_COMM_MODE_KEY = "sceneMirror.commSource";
	private static final String SCENEMIRROR_COMM_RS232_PORT_KEY = "sceneMirror.rs232.port";
	private static final String SCENEMIRROR_COMM_NETWORK_PORT_KEY = "sceneMirror.tcp.port";

	private static final String DA_COMM_MODE_KEY = "da.commSource";
	private static final String DA_COMM_RS232_PORT_KEY = "da.rs232.port";
	private static final String DA_COMM_NETWORK_PORT_KEY = "da.tcp.port";

	private static final String LASER_FREQUENCY_LOCKED_KEY = "laser.locked";
	private static final String LASER_FREQUENCY_KEY = "laser.frequency";

	/**
	 * Number of detector slots. It sizes the three key arrays and the three value arrays, and it
	 * sets how many entries save takes from DetectorInfo.values().
	 */
	private static final int NUMDETECTORS = 16;
	private static final String[] DETECTOR_NAME_KEYS = new String[NUMDETECTORS];
	private static final String[] DETECTOR_LOWER_KEYS = new String[NUMDETECTORS];
	private static final String[] DETECTOR_UPPER_KEYS = new String[NUMDETECTORS];
	static {
		for (int id = 0; id < NUMDETECTORS; ++id) {
			DETECTOR_NAME_KEYS[id] = String.format("detector%d.name", id);
			DETECTOR_LOWER_KEYS[id] = String.format("detector%d.lower", id);
			DETECTOR_UPPER_KEYS[id] = String.format("detector%d.upper", id);
		}
	}

	/**
	 * Each logging key holds a java.util.logging level name; see edgarLoggingLevel for parsing.
	 */
	private static final String LOGGING_EDGAR_KEY = "logging.edgar";
	private static final String LOGGING_ARVOO_KEY = "logging.arvoo";
	private static final String LOGGING_ANNCOMM_KEY = "logging.annComm";
	private static final String LOGGING_FTSCOMM_KEY = "logging.ftsComm";
	private static final String LOGGING_HOUSEKEEPING_KEY = "logging.housekeeping";

	private static final String ANNOTATION_SCANNUMBER_KEY = "annotation.scanNumber";
	private static final String ANNOTATION_DIRECTION_KEY = "annotation.direction";
	private static final String ANNOTATION_SCENE_KEY = "annotation.scene";
	private static final String ANNOTATION_SIZE_KEY = "annotation.size";
	private static final String ANNOTATION_ZPD_KEY = "annotation.zpd";
	private static final String ANNOTATION_YEAR_KEY = "annotation.year";
	private static final String ANNOTATION_DAY_KEY = "annotation.day";
	private static final String ANNOTATION_TOD_KEY = "annotation.tod";
	private static final String ANNOTATION_DA_KEY = "annotation.DA";

	private static final String ANNOTATION_DETA_KEY = "annotation.detA";
	private static final String ANNOTATION_FILTERA_KEY = "annotation.filterA";
	private static final String ANNOTATION_GAINA_KEY = "annotation.gainA";
	private static final String ANNOTATION_PPA_KEY = "annotation.ppA";
	private static final String ANNOTATION_MINALOC_KEY = "annotation.minaLoc";
	private static final String ANNOTATION_MAXALOC_KEY = "annotation.maxaLoc";
	private static final String ANNOTATION_DETB_KEY = "annotation.detB";
	private static final String ANNOTATION_FILTERB_KEY = "annotation.filterB";
	private static final String ANNOTATION_GAINB_KEY = "annotation.gainB";
	private static final String ANNOTATION_PPB_KEY = "annotation.ppB";
	private static final String ANNOTATION_MINBLOC_KEY = "annotation.minbLoc";
	private static final String ANNOTATION_MAXBLOC_KEY = "annotation.maxbLoc";
	private static final String ANNOTATION_DETC_KEY = "annotation.detC";
	private static final String ANNOTATION_FILTERC_KEY = "annotation.filterC";
	private static final String ANNOTATION_GAINC_KEY = "annotation.gainC";
	private static final String ANNOTATION_PPC_KEY = "annotation.ppC";
	private static final String ANNOTATION_MINCLOC_KEY = "annotation.mincLoc";
	private static final String ANNOTATION_MAXCLOC_KEY = "annotation.maxcLoc";

	private static final String PT_BARA_KEY = "peakTracker.barA";
	private static final String PT_TICKSA_KEY = "peakTracker.ticksA";
	private static final String PT_LABELA_KEY = "peakTracker.labelA";
	private static final String PT_HISTORYA_KEY = "peakTracker.historyA";
	private static final String PT_COUNTSA_KEY = "peakTracker.countsA";
	private static final String PT_MINA_KEY = "peakTracker.minA";
	private static final String PT_MAXA_KEY = "peakTracker.maxA";
	private static final String PT_SATA_KEY = "peakTracker.satA";
	private static final String PT_BARB_KEY = "peakTracker.barB";
	private static final String PT_TICKSB_KEY = "peakTracker.ticksB";
	private static final String PT_LABELB_KEY = "peakTracker.labelB";
	private static final String PT_HISTORYB_KEY = "peakTracker.historyB";
	private static final String PT_COUNTSB_KEY = "peakTracker.countsB";
	private static final String PT_MINB_KEY = "peakTracker.minB";
	private static final String PT_MAXB_KEY = "peakTracker.maxB";
	private static final String PT_SATB_KEY = "peakTracker.satB";
	private static final String PT_BARC_KEY = "peakTracker.barC";
	private static final String PT_TICKSC_KEY = "peakTracker.ticksC";
	private static final String PT_LABELC_KEY = "peakTracker.labelC";
	private static final String PT_HISTORYC_KEY = "peakTracker.historyC";
	private static final String PT_COUNTSC_KEY = "peakTracker.countsC";
	private static final String PT_MINC_KEY = "peakTracker.minC";
	private static final String PT_MAXC_KEY = "peakTracker.maxC";
	private static final String PT_SATC_KEY = "peakTracker.satC";

	/**
	 * The timestamp keys hold a mode string, two sync flags and the text of a command.
	 */
	private static final String TIMESTAMP_MODE_KEY = "timestamp.mode";
	private static final String TIMESTAMP_AUTOSYNCWHENCOLLECT_KEY = "timestamp.autoSyncWhenCollect";
	private static final String TIMESTAMP_AUTOSYNCTONETTIME_KEY = "timestamp.autoSyncToNetTime";
	private static final String TIMESTAMP_NETTIMECOMMAND_KEY = "timestamp.netTimeCommand";
	
	private static final String GPS_COMM_MODE_KEY = "gps.commSource";
	private static final String GPS_COMM_RS232_PORT_KEY = "gps.rs232.port";
	private static final String GPS_COMM_NETWORK_PORT_KEY = "gps.tcp.port";
	
	private static final String HOUSE_KEEPING_ENABLED_KEY = "houseKeeping.enabled";
	private static final String HOUSE_KEEPING_PATH_KEY = "houseKeeping.configPath";
	
	
	//global app state
	private static final String edgarMode = conf.getString(EDGAR_MODE_KEY, "");

	/**
	 * Read with a literal key rather than a constant, and save never writes it, so its value comes
	 * only from the configuration source. It defaults to 200.
	 */
	public static int iLiveIgramDeltaT = conf.getInt("liveIgram.deltaT", 200);

	/**
	 * Color(int) takes the low 24 bits as red, green and blue and makes the colour fully opaque,
	 * so any alpha byte in the stored number is ignored. The default 0x00008000 gives green 128
	 * with red and blue 0. Channel B defaults to pure blue and channel C to pure red.
	 */
	public static Color colorA = new Color(conf.getInt(CHANNEL_A_COLOR_KEY, 0x00008000));

	public static Color colorB = new Color(conf.getInt(CHANNEL_B_COLOR_KEY, 0x000000FF));

	public static Color colorC = new Color(conf.getInt(CHANNEL_C_COLOR_KEY, 0x00FF0000));

	/**
	 * Each panel setting defaults to the empty string when its key is absent, and save writes it
	 * back unchanged.
	 */
	public static String $LeftPanel = conf.getString(LEFT_PANEL_KEY, "");
	public static String $RightPanel = conf.getString(RIGHT_PANEL_KEY, "");
	public static String $BottomPanel = conf.getString(BOTTOM_PANEL_KEY, "");

	/**
	 * Only the reference is final. The Dimension's width and height can still be changed, and save
	 * writes whatever they hold at that moment. The defaults are 600 wide and 400 high.
	 */
	public final static Dimension dimWindow = new Dimension(
			conf.getInt(WINDOW_WIDTH_KEY, 600),
			conf.getInt(WINDOW_HEIGHT_KEY, 400));

	/**
	 * Booleans are stored as text, and only "true" in any letter case counts as true. So "TRUE" is
	 * true, while "yes", "1" or an empty value are false. The same pattern is used for every
	 * boolean below, and the default string decides the result only when the key is absent. This
	 * field is final, so save writes back the loaded value.
	 */
	public final static boolean lockIni = conf.getString(LOCK_INI_KEY, "false").equalsIgnoreCase("true");

	public static boolean applyGain = conf.getString(APPLY_GAIN_KEY, "false").equalsIgnoreCase("true");

	public static String $FileFolder = conf.getString(FILE_FOLDER_KEY, ".");

	/**
	 * The text is turned into a FileFormat by FileFormat.getFormat, and save writes
	 * fileFormat.toString(). Reloading therefore depends on getFormat accepting that string. The
	 * defaults are "Fixed16" here and "Float32" for the processing format.
	 */
	public static FileFormat fileFormat = FileFormat.getFormat(conf.getString(FILE_FORMAT_KEY, "Fixed16"));

	public static FileFormat processingFormat = FileFormat.getFormat(conf.getString(PROCESSING_FORMAT_KEY, "Float32"));

	/**
	 * These export selection flags default to false, so an absent key leaves that item off.
	 */
	public static boolean channelASelected = conf.getString(CHANNEL_A_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean channelBSelected = conf.getString(CHANNEL_B_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean channelCSelected = conf.getString(CHANNEL_C_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean channelDSelected = conf.getString(CHANNEL_D_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean annotationSelected = conf.getString(ANNOTATION_SELECTED_KEY, "false").equalsIgnoreCase(
			"true");

	public static boolean housekeepingSelected = conf.getString(HOUSEKEEPING_SELECTED_KEY, "false").equalsIgnoreCase(
			"true");

	public static boolean insSelected = conf.getString(INS_SELECTED_KEY, "false").equalsIgnoreCase(
			"true");

	public static boolean txSelected = conf.getString(TX_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean tySelected = conf.getString(TY_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean rxSelected = conf.getString(RX_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean rySelected = conf.getString(RY_SELECTED_KEY, "false").equalsIgnoreCase("true");

	public static boolean speedSelected = conf.getString(SPEED_SELECTED_KEY, "false").equalsIgnoreCase("true");

	/**
	 * Enum valueOf needs the stored text to equal a constant name exactly, including case. An
	 * unknown name throws IllegalArgumentException during class initialization. The default is the
	 * config name of MANUAL, and save writes getConfigName(), so that name must match a constant
	 * for a reload to work.
	 */
	public static NamingConventions namingConvention = NamingConventions.valueOf(
			conf.getString(NAMINGCONVENTION_KEY, NamingConventions.MANUAL.getConfigName()));

	public static boolean scripting = conf.getString(SCRIPTING_KEY, "false").equalsIgnoreCase("true");

	public static String $StartupScript = conf.getString(STARTUP_SCRIPT_KEY, "");

	/**
	 * A static method can be called from an initializer above its declaration. It only uses conf,
	 * which is already set at this point.
	 */
	public static Mode mode = getAcquireMode();

	/**
	 * Scans Mode.values() in declaration order and returns the first constant whose getValue()
	 * equals the stored text, compared case-sensitively. An absent key yields the text "off". Text
	 * matching no constant gives Mode.NONE rather than an error; for example, if some constant's
	 * value is "udp", a stored "UDP" still falls through to NONE.
	 */
	private static Mode getAcquireMode() {
		String strMode = conf.getString(ACQUIRE_MODE_KEY, "off" );

		for (Mode thisMode : Mode.values())
		{
			if (strMode.equals(thisMode.getValue()) )
			{
				return thisMode;
			}
		}

		return Mode.NONE;
	}

	/**
	 * The board number defaults to 0 and is written back by save without any range check here.
	 */
	public static int iPicassoBoard = conf.getInt(PICASSO_BOARD_NUMBER_KEY, 0);

	/**
	 * The host defaults to "Anneth1". Both ports are final, so save writes back the loaded values,
	 * 60000 and 50000 when absent.
	 */
	public static String $AnnethHost = conf.getString(ANNETH_HOST_KEY, "Anneth1");
	public static final int iAnnethControl = conf.getInt(ANNETH_CONTROL_KEY, 60000);
	public static final int iAnnethUdp = conf.getInt(ANNETH_UDP_KEY, 50000);

	/**
	 * Each device below follows one pattern: a comm mode resolved by Config.getCommMode from its
	 * key, an RS232 port name and a TCP port number. Both port settings are kept whichever mode is
	 * chosen. The annotator has no on/off flag, unlike the devices that follow.
	 */
	public static StreamCommMode annCommMode = Config.getCommMode(ANNOTATOR_COMM_MODE_KEY);
	public static String $AnnCommRS232Port = conf.getString(ANNOTATOR_COMM_RS232_PORT_KEY, "COM2");
	public static int iAnnCommNetworkPort = conf.getInt(ANNOTATOR_COMM_NETWORK_PORT_KEY, 40000);

	public static boolean apertureOn = conf.getString(APERTURE_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode apertureCommMode = Config.getCommMode(APERTURE_COMM_MODE_KEY);
	public static String $ApertureCommRS232Port = conf.getString(APERTURE_COMM_RS232_PORT_KEY, "COM1");
	public static int iApertureCommNetworkPort = conf.getInt(APERTURE_COMM_NETWORK_PORT_KEY, 37000);

	/**
	 * The blackbody has one on/off flag and one comm mode shared by its hot and cold units, but
	 * each unit has its own ports. The defaults are COM1 for both RS232 ports and 36000 and 36500
	 * for the TCP ports.
	 */
	public static boolean bbyOn = conf.getString(BBY_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode bbCommMode = Config.getCommMode(BBY_COMM_MODE_KEY);
	public static String $HotBBCommRS232Port = conf.getString(BBY_HOT_COMM_RS232_PORT_KEY, "COM1");
	public static int iHotBBCommNetworkPort = conf.getInt(BBY_HOT_COMM_NETWORK_PORT_KEY, 36000);
	public static String $ColdBBCommRS232Port = conf.getString(BBY_COLD_COMM_RS232_PORT_KEY, "COM1");
	public static int iColdBBCommNetworkPort = conf.getInt(BBY_COLD_COMM_NETWORK_PORT_KEY, 36500);

	public static boolean coolerOn = conf.getString(COOLER_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode coolerCommMode = Config.getCommMode(COOLER_COMM_MODE_KEY);
	public static String $CoolerCommRS232Port = conf.getString(COOLER_COMM_RS232_PORT_KEY, "COM1");
	public static int iCoolerCommNetworkPort = conf.getInt(COOLER_COMM_NETWORK_PORT_KEY, 35500);
	/**
	 * Every cooler annotation flag defaults to false, so an absent key leaves that item out.
	 */
	public static boolean annotateCoolerSoftwareRev = conf.getString(COOLER_ANNOTATION_SOFTWARE_REV_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerSetPoint = conf.getString(COOLER_ANNOTATION_SET_POINT_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerDiodeVoltage = conf.getString(COOLER_ANNOTATION_DIODE_VOLTAGE_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerReadyWindow = conf.getString(COOLER_ANNOTATION_READY_WINDOW_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerVoltageAC = conf.getString(COOLER_ANNOTATION_VOLTAGE_AC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerVoltageDC = conf.getString(COOLER_ANNOTATION_VOLTAGE_DC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerACOutputFreq = conf.getString(COOLER_ANNOTATION_AC_OUTPUT_FREQ_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerAmbientTemp = conf.getString(COOLER_ANNOTATION_AMBIENT_TEMP_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerCurrentDC = conf.getString(COOLER_ANNOTATION_CURRENT_DC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerTotalPwrUp  = conf.getString(COOLER_ANNOTATION_TOTAL_PWR_UP_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerRemoteStatus  = conf.getString(COOLER_ANNOTATION_REMOTE_STATUS_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateCoolerOutputVoltage = conf.getString(COOLER_ANNOTATION_OUTPUT_VOLTAGE_KEY, "false").equalsIgnoreCase("true");


	public static boolean focusOn = conf.getString(FOCUS_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode focusCommMode = Config.getCommMode(FOCUS_COMM_MODE_KEY);
	public static String $FocusCommRS232Port = conf.getString(FOCUS_COMM_RS232_PORT_KEY, "COM1");
	public static int iFocusCommNetworkPort = conf.getInt(FOCUS_COMM_NETWORK_PORT_KEY, 38000);

	public static boolean insOn = conf.getString(INS_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode insCommMode = Config.getCommMode(INS_COMM_MODE_KEY);
	public static String $InsCommRS232Port = conf.getString(INS_COMM_RS232_PORT_KEY, "COM1");
	public static int iInsCommNetworkPort = conf.getInt(INS_COMM_NETWORK_PORT_KEY, 39000);

	/**
	 * The INS offsets are read as doubles and each defaults to 0.0. save writes them back as
	 * numbers.
	 */
	public static double insOffsetLat = conf.getDouble(INS_OFFSET_LAT_KEY, 0.0);
	public static double insOffsetLong = conf.getDouble(INS_OFFSET_LONG_KEY, 0.0);
	public static double insOffsetAlt = conf.getDouble(INS_OFFSET_ALT_KEY, 0.0);
	/**
	 * The annotation format defaults to "XL". save writes the string back as it is, with no check
	 * on its value.
	 */
	public static String $InsAnnotationFormat = conf.getString(INS_ANNOTATION_FORMAT_KEY, "XL");	
	
	/**
	 * Unlike the cooler flags, every INS annotation flag defaults to true, so an absent key turns
	 * that item on.
	 */
	public static boolean annotateInsTime = conf.getString(INS_ANNOTATION_TIME_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsLatitude = conf.getString(INS_ANNOTATION_LATITUDE_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsLongitude = conf.getString(INS_ANNOTATION_LONGITUDE_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsAltitude = conf.getString(INS_ANNOTATION_ALTITUDE_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsVelocityN = conf.getString(INS_ANNOTATION_VELOCITYN_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsVelocityE = conf.getString(INS_ANNOTATION_VELOCITYE_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsVelocityU = conf.getString(INS_ANNOTATION_VELOCITYU_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsPitch = conf.getString(INS_ANNOTATION_PITCH_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsRoll = conf.getString(INS_ANNOTATION_ROLL_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateInsHeading = conf.getString(INS_ANNOTATION_HEADING_KEY, "true").equalsIgnoreCase("true");

	public static boolean mirrorOn = conf.getString(SCENEMIRROR_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode mirrorCommMode = Config.getCommMode(SCENEMIRROR_COMM_MODE_KEY);
	public static String $MirrorCommRS232Port = conf.getString(SCENEMIRROR_COMM_RS232_PORT_KEY, "COM1");
	public static int iMirrorCommNetworkPort = conf.getInt(SCENEMIRROR_COMM_NETWORK_PORT_KEY, 35000);
	
	public static boolean gpsOn = conf.getString(GPS_ONOFF_KEY, "false").equalsIgnoreCase("true");
	public static StreamCommMode gpsCommMode = Config.getCommMode(GPS_COMM_MODE_KEY);
	public static String $gpsCommRS232Port = conf.getString(GPS_COMM_RS232_PORT_KEY, "COM1");
	public static int iGpsCommNetworkPort = conf.getInt(GPS_COMM_NETWORK_PORT_KEY, 37500);
	
	/**
	 * Loaded once by FtsConfig at class initialization. save hands this same object back to
	 * FtsConfig.saveFtsConfig, so any changes made to it in place are what get saved.
	 */
	public static FtsConfig ftsConfig = FtsConfig.loadFtsConfig();
	
	/**
	 * Reads ftsConfig on each call, so reassigning ftsConfig or changing its instrumentType
	 * changes the answer.
	 */
	public static boolean isNasti() {
		return ftsConfig.instrumentType == InstrumentType.NASTI;
	}
	
	/**
	 * True for NASTI or ASSISTII. Any other instrumentType, including null, gives false.
	 */
	public static boolean isThreeChannelsInstrument() {
		return ftsConfig.instrumentType == InstrumentType.NASTI || ftsConfig.instrumentType == InstrumentType.ASSISTII;
	}

	/**
	 * The DA link has a comm mode and ports but no on/off flag. Its TCP port defaults to 35000.
	 */
	public static StreamCommMode daCommMode = Config.getCommMode(DA_COMM_MODE_KEY);
	public static String $daCommRS232Port = conf.getString(DA_COMM_RS232_PORT_KEY, "COM1");
	public static int idaCommNetworkPort = conf.getInt(DA_COMM_NETWORK_PORT_KEY, 35000);

	/**
	 * The locked flag is final and defaults to true, so save writes back the loaded value. The
	 * frequency can change at runtime, defaults to 15799.7 and is read as a double.
	 */
	public static final boolean laserFrequencyLocked = conf.getString(LASER_FREQUENCY_LOCKED_KEY, "true").equalsIgnoreCase("true");
	public static double laserFrequency = conf.getDouble(LASER_FREQUENCY_KEY, 15799.7);

	/**
	 * Per-slot detector values, filled by the next block. The arrays are final but their elements
	 * can be overwritten. save does not read these arrays; it takes detector names and limits from
	 * DetectorInfo.values().
	 */
	public final static String[] a$DetectorName = new String[NUMDETECTORS];
	public final static int[] aiDetectorLower = new int[NUMDETECTORS];
	public final static int[] aiDetectorUpper = new int[NUMDETECTORS];
	static {
		// A slot with no entries gets the name "Unknown" and limits 0 and 0. The slots are filled
		// from 0 to 15 using the keys built above.
		for (int id = 0; id < NUMDETECTORS; ++id) {
			a$DetectorName[id] = conf.getString(DETECTOR_NAME_KEYS[id], "Unknown");
			aiDetectorLower[id] = conf.getInt(DETECTOR_LOWER_KEYS[id], 0);
			aiDetectorUpper[id] = conf.getInt(DETECTOR_UPPER_KEYS[id], 0);
		}
	}

	/**
	 * The text is upper-cased before Level.parse, so the default "Config" becomes "CONFIG" and a
	 * hand-written "fine" becomes "FINE". Level.parse also accepts a number. Any unrecognized text
	 * throws IllegalArgumentException and fails class initialization. save writes getName(), which
	 * parses back to the same level.
	 */
	public static Level edgarLoggingLevel = Level.parse(conf.getString(LOGGING_EDGAR_KEY, "Config")
			.toUpperCase());
	public static Level arvooLoggingLevel = Level.parse(conf.getString(LOGGING_ARVOO_KEY, "Config")
			.toUpperCase());
	public static Level annCommLoggingLevel = Level.parse(conf.getString(LOGGING_ANNCOMM_KEY, "Config")
			.toUpperCase());
	public static Level ftsCommLoggingLevel = Level.parse(conf.getString(LOGGING_FTSCOMM_KEY, "Config")
			.toUpperCase());
	
	public static Level housekeepingLoggingLevel = Level.parse(conf.getString(LOGGING_HOUSEKEEPING_KEY, "Config")
			.toUpperCase());

	/**
	 * The annotation flags default to true, except the filter and min/max location flags for
	 * channels A, B and C, which default to false.
	 */
	public static boolean annotateScanNumber = conf.getString(ANNOTATION_SCANNUMBER_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateDirection = conf.getString(ANNOTATION_DIRECTION_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateScene = conf.getString(ANNOTATION_SCENE_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateSize = conf.getString(ANNOTATION_SIZE_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateZpd = conf.getString(ANNOTATION_ZPD_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateYear = conf.getString(ANNOTATION_YEAR_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateDay = conf.getString(ANNOTATION_DAY_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateTod = conf.getString(ANNOTATION_TOD_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateDA = conf.getString(ANNOTATION_DA_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateDetA = conf.getString(ANNOTATION_DETA_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateFilterA = conf.getString(ANNOTATION_FILTERA_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateGainA = conf.getString(ANNOTATION_GAINA_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotatePPA = conf.getString(ANNOTATION_PPA_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateMinaLoc = conf.getString(ANNOTATION_MINALOC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateMaxaLoc = conf.getString(ANNOTATION_MAXALOC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateDetB = conf.getString(ANNOTATION_DETB_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateFilterB = conf.getString(ANNOTATION_FILTERB_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateGainB = conf.getString(ANNOTATION_GAINB_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotatePPB = conf.getString(ANNOTATION_PPB_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateMinbLoc = conf.getString(ANNOTATION_MINBLOC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateMaxbLoc = conf.getString(ANNOTATION_MAXBLOC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateDetC = conf.getString(ANNOTATION_DETC_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateFilterC = conf.getString(ANNOTATION_FILTERC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateGainC = conf.getString(ANNOTATION_GAINC_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotatePPC = conf.getString(ANNOTATION_PPC_KEY, "true").equalsIgnoreCase("true");
	public static boolean annotateMincLoc = conf.getString(ANNOTATION_MINCLOC_KEY, "false").equalsIgnoreCase("true");
	public static boolean annotateMaxcLoc = conf.getString(ANNOTATION_MAXCLOC_KEY, "false").equalsIgnoreCase("true");

	/**
	 * Peak tracker display flags for each channel have defaults that differ by channel. For
	 * example, ticks and label default off for A but on for B and C, and history defaults off for
	 * all three.
	 */
	public static boolean ptBarA = conf.getString(PT_BARA_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptTicksA = conf.getString(PT_TICKSA_KEY, "false").equalsIgnoreCase("true");
	public static boolean ptLabelA = conf.getString(PT_LABELA_KEY, "false").equalsIgnoreCase("true");
	public static boolean ptHistoryA = conf.getString(PT_HISTORYA_KEY, "false").equalsIgnoreCase("true");
	public static boolean ptCountsA = conf.getString(PT_COUNTSA_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptBarB = conf.getString(PT_BARB_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptTicksB = conf.getString(PT_TICKSB_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptLabelB = conf.getString(PT_LABELB_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptHistoryB = conf.getString(PT_HISTORYB_KEY, "false").equalsIgnoreCase("true");
	public static boolean ptCountsB = conf.getString(PT_COUNTSB_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptBarC = conf.getString(PT_BARC_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptTicksC = conf.getString(PT_TICKSC_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptLabelC = conf.getString(PT_LABELC_KEY, "true").equalsIgnoreCase("true");
	public static boolean ptHistoryC = conf.getString(PT_HISTORYC_KEY, "false").equalsIgnoreCase("true");
	public static boolean ptCountsC = conf.getString(PT_COUNTSC_KEY, "true").equalsIgnoreCase("true");
	/**
	 * The min, max and saturation limits are final and default to 0, so save writes back exactly
	 * the loaded numbers.
	 */
	public static final int ptMinA = conf.getInt(PT_MINA_KEY, 0);
	public static final int ptMaxA = conf.getInt(PT_MAXA_KEY, 0);
	public static final int ptSatA = conf.getInt(PT_SATA_KEY, 0);
	public static final int ptMinB = conf.getInt(PT_MINB_KEY, 0);
	public static final int ptMaxB = conf.getInt(PT_MAXB_KEY, 0);
	public static final int ptSatB = conf.getInt(PT_SATB_KEY, 0);
	public static final int ptMinC = conf.getInt(PT_MINC_KEY, 0);
	public static final int ptMaxC = conf.getInt(PT_MAXC_KEY, 0);
	public static final int ptSatC = conf.getInt(PT_SATC_KEY, 0);

	/**
	 * Both sync flags default to false. The timestamp mode defaults to "IRIGB" and is kept as free
	 * text, not an enum.
	 */
	public static boolean autoSyncWhenCollect = conf.getString(TIMESTAMP_AUTOSYNCWHENCOLLECT_KEY, "false").equalsIgnoreCase("true");
	public static boolean autoSyncToNetTime = conf.getString(TIMESTAMP_AUTOSYNCTONETTIME_KEY, "false").equalsIgnoreCase("true");
	public static String $TimestampMode = conf.getString(TIMESTAMP_MODE_KEY, "IRIGB");
	/**
	 * Java escaping turns the four backslashes in the source into two in the value, so the default
	 * command holds two backslashes before the host name.
	 */
	public static String $NetTimeCommand = conf.getString(TIMESTAMP_NETTIMECOMMAND_KEY,
			"net time \\\\TIMESERVER /set /yes");

	/**
	 * Despite the $ prefix this field is a boolean, parsed like the others and defaulting to
	 * false. The path beside it defaults to empty.
	 */
	public static boolean $HouseKeepingEnabled = conf.getString(HOUSE_KEEPING_ENABLED_KEY, "false").equalsIgnoreCase("true");

	public static String $HouseKeepingPath = conf.getString(HOUSE_KEEPING_PATH_KEY, "");
	
	/**
	 * Compares edgarMode, read once at load, with "SERVICE" case-sensitively. "service", or an
	 * absent key (which gives the empty default), returns false.
	 */
	public static boolean isServiceMode() {
		return edgarMode.equals("SERVICE");
	}

	/**
	 * Copies every saved field into the user configuration and sets section titles through its
	 * layout, in a fixed order of sections. The name and version arguments only feed the header.
	 * Fields that are final are written back unchanged. iLiveIgramDeltaT and the a$DetectorName,
	 * aiDetectorLower and aiDetectorUpper arrays are not written; detector entries come from
	 * DetectorInfo instead.
	 */
	public static void save(String name, String version) {

	// This local conf shadows the static field. Every setProperty below therefore targets the user
	// configuration, not the component configuration the fields were loaded from.
	PropertiesConfiguration conf = Config.getInstance().getUserConfig();
	PropertiesConfigurationLayout pcl = conf.getLayout();
	// The header carries the time of this call, so every save changes it even when no setting
	// changed.
	pcl.setHeaderComment(String.format(INI_HEADER, name, version, new Date().toString()));

	// setComment attaches text to a key in the layout, so each section title belongs to the first
	// key of its group. Moving that key's setProperty call leaves its title attached to it.
	pcl.setComment(EDGAR_MODE_KEY,"GUI Options");
	conf.setProperty(EDGAR_MODE_KEY,edgarMode);

	// Masking with 0x00FFFFFF drops the alpha byte that getRGB returns, which is 0xFF for these
	// opaque colours. %08X then pads to eight hex digits, so the default channel A colour is
	// written as "0x00008000".
	conf.setProperty(CHANNEL_A_COLOR_KEY, String.format("0x%08X", colorA.getRGB() & 0x00FFFFFF));
	conf.setProperty(CHANNEL_B_COLOR_KEY, String.format("0x%08X", colorB.getRGB() & 0x00FFFFFF));
	conf.setProperty(CHANNEL_C_COLOR_KEY, String.format("0x%08X", colorC.getRGB() & 0x00FFFFFF));

	conf.setProperty(LEFT_PANEL_KEY, $LeftPanel);
	conf.setProperty(RIGHT_PANEL_KEY, $RightPanel);
	conf.setProperty(BOTTOM_PANEL_KEY, $BottomPanel);
	conf.setProperty(WINDOW_WIDTH_KEY, dimWindow.width);
	conf.setProperty(WINDOW_HEIGHT_KEY, dimWindow.height);

	// The leading " \r\n" adds a line before the title so the sections stand apart in the file.
	// This title is attached to applyGain, while lockIni is set on the line in between.
	pcl.setComment(APPLY_GAIN_KEY, " \r\nFile I/O Options");
	// Booleans are passed as Boolean objects and appear in the file as "true" or "false", which
	// the equalsIgnoreCase check in the loaders reads back.
	conf.setProperty(LOCK_INI_KEY,lockIni);

	conf.setProperty(APPLY_GAIN_KEY, applyGain);
	conf.setProperty(FILE_FOLDER_KEY, $FileFolder);
	// Written with toString(); the loader turns the text back into a FileFormat with
	// FileFormat.getFormat.
	conf.setProperty(FILE_FORMAT_KEY, fileFormat.toString());
	conf.setProperty(PROCESSING_FORMAT_KEY, processingFormat.toString());
	conf.setProperty(CHANNEL_A_SELECTED_KEY, channelASelected);
	conf.setProperty(CHANNEL_B_SELECTED_KEY, channelBSelected);
	conf.setProperty(CHANNEL_C_SELECTED_KEY, channelCSelected);
	conf.setProperty(CHANNEL_D_SELECTED_KEY, channelDSelected);
	conf.setProperty(ANNOTATION_SELECTED_KEY, annotationSelected);
	conf.setProperty(HOUSEKEEPING_SELECTED_KEY, housekeepingSelected);
	conf.setProperty(INS_SELECTED_KEY, insSelected);
	conf.setProperty(TX_SELECTED_KEY, txSelected);
	conf.setProperty(TY_SELECTED_KEY, tySelected);
	conf.setProperty(RX_SELECTED_KEY, rxSelected);
	conf.setProperty(RY_SELECTED_KEY, rySelected);
	conf.setProperty(SPEED_SELECTED_KEY, speedSelected);
	
	// Written with getConfigName(), while the loader uses NamingConventions.valueOf. A reload
	// therefore succeeds only when these two names agree.
	conf.setProperty(NAMINGCONVENTION_KEY, namingConvention.getConfigName());

	conf.setProperty(SCRIPTING_KEY, scripting);
	conf.setProperty(STARTUP_SCRIPT_KEY, $StartupScript);

	// The title lists the scan source choices. The value written is mode.getValue(), which
	// getAcquireMode matches back case-sensitively, so a Mode.NONE saved here reloads as whatever
	// its value matches.
	pcl.setComment(ACQUIRE_MODE_KEY, " \r\nScan Source Options\r\n" +
			"  picasso - Picasso frame grabber\r\n" +
			"  udp - UDP network receiver\r\n" +
			"  off - no scan source");
	conf.setProperty(ACQUIRE_MODE_KEY, mode.getValue());
	conf.setProperty(PICASSO_BOARD_NUMBER_KEY, iPicassoBoard);
	conf.setProperty(ANNETH_HOST_KEY, $AnnethHost);
	conf.setProperty(ANNETH_CONTROL_KEY, iAnnethControl);
	conf.setProperty(ANNETH_UDP_KEY, iAnnethUdp);

	// All nine comm modes are written together under this one title, apart from their device
	// sections. The StreamCommMode objects are passed as they are, so the stored text is their
	// string form, which Config.getCommMode must read back.
	pcl.setComment(ANNOTATOR_COMM_MODE_KEY, " \r\nComm Source Options:\r\n" +
			"  RS232 - RS232 COM port\r\n" +
			"  TCP - TCP network");
	conf.setProperty(ANNOTATOR_COMM_MODE_KEY, annCommMode);
	conf.setProperty(APERTURE_COMM_MODE_KEY, apertureCommMode);
	conf.setProperty(BBY_COMM_MODE_KEY, bbCommMode);
	conf.setProperty(COOLER_COMM_MODE_KEY, coolerCommMode);
	conf.setProperty(FOCUS_COMM_MODE_KEY, focusCommMode);
	conf.setProperty(INS_COMM_MODE_KEY, insCommMode);
	conf.setProperty(SCENEMIRROR_COMM_MODE_KEY, mirrorCommMode);
	conf.setProperty(DA_COMM_MODE_KEY, daCommMode);
	conf.setProperty(GPS_COMM_MODE_KEY, gpsCommMode);

	// From here each device gets its own section, and the title is attached to the first key
	// written for that device.
	pcl.setComment(ANNOTATOR_COMM_RS232_PORT_KEY, " \r\nAnnotator Options");
	conf.setProperty(ANNOTATOR_COMM_RS232_PORT_KEY, $AnnCommRS232Port);
	conf.setProperty(ANNOTATOR_COMM_NETWORK_PORT_KEY, iAnnCommNetworkPort);

	pcl.setComment(APERTURE_ONOFF_KEY, " \r\nAperture Options");
	conf.setProperty(APERTURE_ONOFF_KEY, apertureOn);
	conf.setProperty(APERTURE_COMM_RS232_PORT_KEY, $ApertureCommRS232Port);
	conf.setProperty(APERTURE_COMM_NETWORK_PORT_KEY, iApertureCommNetworkPort);

	// The shared blackbody flag gets a general section, then the hot and cold units get separate
	// sections for their own ports.
	pcl.setComment(BBY_ONOFF_KEY, " \r\nGeneral Blackbody Options");
	conf.setProperty(BBY_ONOFF_KEY, bbyOn);

	pcl.setComment(BBY_HOT_COMM_RS232_PORT_KEY, " \r\nHot Blackbody Options");
	conf.setProperty(BBY_HOT_COMM_RS232_PORT_KEY, $HotBBCommRS232Port);
	conf.setProperty(BBY_HOT_COMM_NETWORK_PORT_KEY, iHotBBCommNetworkPort);
	pcl.setComment(BBY_COLD_COMM_RS232_PORT_KEY, " \r\nCold Blackbody Options");
	conf.setProperty(BBY_COLD_COMM_RS232_PORT_KEY, $ColdBBCommRS232Port);
	conf.setProperty(BBY_COLD_COMM_NETWORK_PORT_KEY, iColdBBCommNetworkPort);

	// The cooler section holds its annotation flags as well, even though those keys use the
	// annotation. prefix.
	pcl.setComment(COOLER_ONOFF_KEY, " \r\nCooler Options");
	conf.setProperty(COOLER_ONOFF_KEY, coolerOn);
	conf.setProperty(COOLER_COMM_RS232_PORT_KEY, $CoolerCommRS232Port);
	conf.setProperty(COOLER_COMM_NETWORK_PORT_KEY, iCoolerCommNetworkPort);
	conf.setProperty(COOLER_ANNOTATION_SOFTWARE_REV_KEY, annotateCoolerSoftwareRev);
	conf.setProperty(COOLER_ANNOTATION_SET_POINT_KEY, annotateCoolerSetPoint);
	conf.setProperty(COOLER_ANNOTATION_DIODE_VOLTAGE_KEY, annotateCoolerDiodeVoltage);
	conf.setProperty(COOLER_ANNOTATION_READY_WINDOW_KEY, annotateCoolerReadyWindow);
	conf.setProperty(COOLER_ANNOTATION_VOLTAGE_AC_KEY, annotateCoolerVoltageAC);
	conf.setProperty(COOLER_ANNOTATION_VOLTAGE_DC_KEY, annotateCoolerVoltageDC);
	conf.setProperty(COOLER_ANNOTATION_AC_OUTPUT_FREQ_KEY, annotateCoolerACOutputFreq);
	conf.setProperty(COOLER_ANNOTATION_AMBIENT_TEMP_KEY, annotateCoolerAmbientTemp);
	conf.setProperty(COOLER_ANNOTATION_CURRENT_DC_KEY, annotateCoolerCurrentDC);
	conf.setProperty(COOLER_ANNOTATION_TOTAL_PWR_UP_KEY, annotateCoolerTotalPwrUp);
	conf.setProperty(COOLER_ANNOTATION_REMOTE_STATUS_KEY, annotateCoolerRemoteStatus);
	conf.setProperty(COOLER_ANNOTATION_OUTPUT_VOLTAGE_KEY, annotateCoolerOutputVoltage);

	pcl.setComment(FOCUS_ONOFF_KEY, " \r\nFocus Options");
	conf.setProperty(FOCUS_ONOFF_KEY, focusOn);
	conf.setProperty(FOCUS_COMM_RS232_PORT_KEY, $FocusCommRS232Port);
	conf.setProperty(FOCUS_COMM_NETWORK_PORT_KEY, iFocusCommNetworkPort);

	// The INS section includes the offsets, the format string and all ten annotation flags, in the
	// same order as the fields.
	pcl.setComment(INS_ONOFF_KEY, " \r\nINS Options");
	conf.setProperty(INS_ONOFF_KEY, insOn);
	conf.setProperty(INS_COMM_RS232_PORT_KEY, $InsCommRS232Port);
	conf.setProperty(INS_COMM_NETWORK_PORT_KEY, iInsCommNetworkPort);
	conf.setProperty(INS_OFFSET_LAT_KEY, insOffsetLat);
	conf.setProperty(INS_OFFSET_LONG_KEY, insOffsetLong);
	conf.setProperty(INS_OFFSET_ALT_KEY,insOffsetAlt);
	conf.setProperty(INS_ANNOTATION_FORMAT_KEY,$InsAnnotationFormat);	
	conf.setProperty(INS_ANNOTATION_TIME_KEY, annotateInsTime);
	conf.setProperty(INS_ANNOTATION_LATITUDE_KEY, annotateInsLatitude);
	conf.setProperty(INS_ANNOTATION_LONGITUDE_KEY, annotateInsLongitude);
	conf.setProperty(INS_ANNOTATION_ALTITUDE_KEY, annotateInsAltitude);
	conf.setProperty(INS_ANNOTATION_VELOCITYN_KEY, annotateInsVelocityN);
	conf.setProperty(INS_ANNOTATION_VELOCITYE_KEY, annotateInsVelocityE);
	conf.setProperty(INS_ANNOTATION_VELOCITYU_KEY, annotateInsVelocityU);
	conf.setProperty(INS_ANNOTATION_PITCH_KEY, annotateInsPitch);
	conf.setProperty(INS_ANNOTATION_ROLL_KEY,annotateInsRoll);
	conf.setProperty(INS_ANNOTATION_HEADING_KEY, annotateInsHeading);

	// The scene mirror section is followed by GPS; both use the same flag, comm-port and
	// network-port pattern.
	pcl.setComment(SCENEMIRROR_ONOFF_KEY, " \r\nScene Mirror Options");
	conf.setProperty(SCENEMIRROR_ONOFF_KEY, mirrorOn);
	conf.setProperty(SCENEMIRROR_COMM_RS232_PORT_KEY, $MirrorCommRS232Port);
	conf.setProperty(SCENEMIRROR_COMM_NETWORK_PORT_KEY, iMirrorCommNetworkPort);

	pcl.setComment(GPS_ONOFF_KEY, " \r\nGPS Options (For Vdata TCG hardware)");
	conf.setProperty(GPS_ONOFF_KEY, gpsOn);
	conf.setProperty(GPS_COMM_RS232_PORT_KEY, $gpsCommRS232Port);
	conf.setProperty(GPS_COMM_NETWORK_PORT_KEY, iGpsCommNetworkPort);

	// The instrument settings are handed to FtsConfig at this point in the sequence. The DA,
	// laser, detector, logging, annotation, peak tracker, timestamp and housekeeping sections are
	// set only after it returns.
	FtsConfig.saveFtsConfig(ftsConfig);


	pcl.setComment(DA_COMM_RS232_PORT_KEY, " \r\nDynamic Alignment Options");
	conf.setProperty(DA_COMM_RS232_PORT_KEY, $daCommRS232Port);
	conf.setProperty(DA_COMM_NETWORK_PORT_KEY, idaCommNetworkPort);

	pcl.setComment(LASER_FREQUENCY_LOCKED_KEY, " \r\nLaser Frequency Options");
	// laserFrequencyLocked is final, so the loaded flag goes back unchanged, while laserFrequency
	// carries any value assigned at runtime.
	conf.setProperty(LASER_FREQUENCY_LOCKED_KEY, laserFrequencyLocked);
	conf.setProperty(LASER_FREQUENCY_KEY, laserFrequency);

	// The loop runs NUMDETECTORS times over DetectorInfo.values(). DetectorInfo must therefore
	// have at least 16 constants, or indexing throws ArrayIndexOutOfBoundsException part way
	// through. Slot i takes the i-th constant's name and limits, and the section title is attached
	// to slot 0's name key.
	pcl.setComment(DETECTOR_NAME_KEYS[0], " \r\nDetector Options");
	DetectorInfo[] detectors = DetectorInfo.values();
	for (int i = 0; i < DETECTOR_NAME_KEYS.length; ++i) {
		conf.setProperty(DETECTOR_NAME_KEYS[i], detectors[i].getName$());
		conf.setProperty(DETECTOR_LOWER_KEYS[i], detectors[i].getLower());
		conf.setProperty(DETECTOR_UPPER_KEYS[i], detectors[i].getUpper());
	}

	// getName() gives the canonical upper-case level name, for example "CONFIG" for the default,
	// which the upper-casing Level.parse in the loaders reads back.
	pcl.setComment(LOGGING_EDGAR_KEY, " \r\nLogging Options");
	conf.setProperty(LOGGING_EDGAR_KEY, edgarLoggingLevel.getName());
	conf.setProperty(LOGGING_ARVOO_KEY, arvooLoggingLevel.getName());
	conf.setProperty(LOGGING_ANNCOMM_KEY, annCommLoggingLevel.getName());
	conf.setProperty(LOGGING_FTSCOMM_KEY, ftsCommLoggingLevel.getName());
	conf.setProperty(LOGGING_HOUSEKEEPING_KEY, housekeepingLoggingLevel.getName());

	// The annotation flags are written in the same order as their fields: general items first,
	// then the detector, filter, gain and location flags for channels A, B and C.
	pcl.setComment(ANNOTATION_SCANNUMBER_KEY, " \r\nAnnotation Options");
	conf.setProperty(ANNOTATION_SCANNUMBER_KEY, annotateScanNumber);
	conf.setProperty(ANNOTATION_DIRECTION_KEY, annotateDirection);
	conf.setProperty(ANNOTATION_SCENE_KEY, annotateScene);
	conf.setProperty(ANNOTATION_SIZE_KEY, annotateSize);
	conf.setProperty(ANNOTATION_ZPD_KEY, annotateZpd);
	conf.setProperty(ANNOTATION_YEAR_KEY, annotateYear);
	conf.setProperty(ANNOTATION_DAY_KEY, annotateDay);
	conf.setProperty(ANNOTATION_TOD_KEY, annotateTod);
	conf.setProperty(ANNOTATION_DA_KEY, annotateDA);
	conf.setProperty(ANNOTATION_DETA_KEY, annotateDetA);
	conf.setProperty(ANNOTATION_FILTERA_KEY, annotateFilterA);
	conf.setProperty(ANNOTATION_GAINA_KEY, annotateGainA);
	conf.setProperty(ANNOTATION_PPA_KEY, annotatePPA);
	conf.setProperty(ANNOTATION_MINALOC_KEY, annotateMinaLoc);
	conf.setProperty(ANNOTATION_MAXALOC_KEY, annotateMaxaLoc);
	conf.setProperty(ANNOTATION_DETB_KEY, annotateDetB);
	conf.setProperty(ANNOTATION_FILTERB_KEY, annotateFilterB);
	conf.setProperty(ANNOTATION_GAINB_KEY, annotateGainB);
	conf.setProperty(ANNOTATION_PPB_KEY, annotatePPB);
	conf.setProperty(ANNOTATION_MINBLOC_KEY, annotateMinbLoc);
	conf.setProperty(ANNOTATION_MAXBLOC_KEY, annotateMaxbLoc);
	conf.setProperty(ANNOTATION_DETC_KEY, annotateDetC);
	conf.setProperty(ANNOTATION_FILTERC_KEY, annotateFilterC);
	conf.setProperty(ANNOTATION_GAINC_KEY, annotateGainC);
	conf.setProperty(ANNOTATION_PPC_KEY, annotatePPC);
	conf.setProperty(ANNOTATION_MINCLOC_KEY, annotateMincLoc);
	conf.setProperty(ANNOTATION_MAXCLOC_KEY, annotateMaxcLoc);

	// The peak tracker display flags for the three channels are written first, then the final min,
	// max and saturation limits, which go back exactly as loaded.
	pcl.setComment(PT_BARA_KEY, " \r\nPeak Tracker Options");
	conf.setProperty(PT_BARA_KEY, ptBarA);
	conf.setProperty(PT_TICKSA_KEY, ptTicksA);
	conf.setProperty(PT_LABELA_KEY, ptLabelA);
	conf.setProperty(PT_HISTORYA_KEY, ptHistoryA);
	conf.setProperty(PT_COUNTSA_KEY, ptCountsA);
	conf.setProperty(PT_BARB_KEY, ptBarB);
	conf.setProperty(PT_TICKSB_KEY, ptTicksB);
	conf.setProperty(PT_LABELB_KEY, ptLabelB);
	conf.setProperty(PT_HISTORYB_KEY, ptHistoryB);
	conf.setProperty(PT_COUNTSB_KEY, ptCountsB);
	conf.setProperty(PT_BARC_KEY, ptBarC);
	conf.setProperty(PT_TICKSC_KEY, ptTicksC);
	conf.setProperty(PT_LABELC_KEY, ptLabelC);
	conf.setProperty(PT_HISTORYC_KEY, ptHistoryC);
	conf.setProperty(PT_COUNTSC_KEY, ptCountsC);
	conf.setProperty(PT_MINA_KEY, ptMinA);
	conf.setProperty(PT_MAXA_KEY, ptMaxA);
	conf.setProperty(PT_SATA_KEY, ptSatA);
	conf.setProperty(PT_MINB_KEY, ptMinB);
	conf.setProperty(PT_MAXB_KEY, ptMaxB);
	conf.setProperty(PT_SATB_KEY, ptSatB);
	conf.setProperty(PT_MINC_KEY, ptMinC);
	conf.setProperty(PT_MAXC_KEY, ptMaxC);
	conf.setProperty(PT_SATC_KEY, ptSatC);

	// The timestamp mode and the net time command are written as the strings they hold, so the two
	// backslashes in the default command are stored as they are.
	pcl.setComment(TIMESTAMP_MODE_KEY, " \r\nTimestamp Options");
	conf.setProperty(TIMESTAMP_MODE_KEY, $TimestampMode);
	conf.setProperty(TIMESTAMP_AUTOSYNCWHENCOLLECT_KEY, autoSyncWhenCollect);
	conf.setProperty(TIMESTAMP_AUTOSYNCTONETTIME_KEY, autoSyncToNetTime);
	conf.setProperty(TIMESTAMP_NETTIMECOMMAND_KEY, $NetTimeCommand);

	// The housekeeping section is the last one set. Its enabled flag is written as a Boolean and
	// its path as it stands, including an empty path.
	pcl.setComment(HOUSE_KEEPING_ENABLED_KEY, " \r\nHouseKeeping Module Options");
	conf.setProperty(HOUSE_KEEPING_ENABLED_KEY, $HouseKeepingEnabled);
	conf.setProperty(HOUSE_KEEPING_PATH_KEY, $HouseKeepingPath);

	}

}
