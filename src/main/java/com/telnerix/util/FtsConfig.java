/*
 * Holds one complete set of FTS controller settings: the communication link, the instrument type,
 * the acquisition parameters, the limits, the filters, the preamp gains and two enable flags.
 * loadFtsConfig builds an instance from the shared composite configuration and fills in a default
 * for any missing key. saveFtsConfig writes an instance back into the user configuration under the
 * same keys. Enums are written by name or label in the form their loaders read back. The enable
 * flags live only in memory: they are never loaded or saved, and only the copy constructor carries
 * them over. equals compares every setting except the communication ones.
 */
package com.telnerix.util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

/**
 * A consolidated representation of the FTS Controller configuration
 */
public class FtsConfig {

    /**
     * Communication settings: commMode picks the link, and the RS-232 port name or the TCP port
     * number supplies its address.
     */
    public StreamCommMode commMode;
    public String $CommRS232Port;
    public int iCommNetworkPort;
    /**
     * Property keys for the communication settings; loadFtsConfig and saveFtsConfig must use the
     * same keys for values to round-trip.
     */
    private static final String COMM_MODE_KEY = "fts.commSource";
    private static final String COMM_RS232_PORT_KEY = "fts.rs232.port";
    private static final String COMM_NETWORK_PORT_KEY = "fts.tcp.port";

    /**
     * Instrument and acquisition settings, read from and written to the keys under the
     * "configuration." prefix below.
     */
    public InstrumentType instrumentType;
    public int iSampleRate;
    public int iSweepSpeed;
    public int iRetraceSpeed;
    public double dResolution;
    public AcquisitionDirection acquisitionDirection;
    public int iL1;
    public int iL2;
    public boolean isDynamic;
    public int iFilterA;
    public int iFilterB;
    public int iFilterC;
    public PreampGain gainA;
    public PreampGain gainB;
    public PreampGain gainC;
    public boolean ftsEnable;
    public boolean daEnable;
    /**
     * Property keys for the acquisition settings; each one pairs with the public field of the same
     * name in the load and save methods.
     */
    private static final String INSTRUMENT_TYPE_KEY = "configuration.instrumentType";
    private static final String SAMPLE_RATE_KEY = "configuration.sampleRate";
    private static final String SWEEP_SPEED_KEY = "configuration.sweepSpeed";
    private static final String RETRACE_SPEED_KEY = "configuration.retraceSpeed";
    private static final String RESOLUTION_KEY = "configuration.resolution";
    private static final String ACQUISITION_DIRECTION_KEY = "configuration.acquisitionDirection";
    private static final String LIMIT1_KEY = "configuration.limit1";
    private static final String LIMIT2_KEY = "configuration.limit2";
    private static final String DYNAMIC_KEY = "configuration.isDynamic";
    private static final String FILTERA_KEY = "configuration.filterA";
    private static final String FILTERB_KEY = "configuration.filterB";
    private static final String FILTERC_KEY = "configuration.filterC";
    private static final String GAINA_KEY = "configuration.gainA";
    private static final String GAINB_KEY = "configuration.gainB";
    private static final String GAINC_KEY = "configuration.gainC";

    /**
     * Creates an empty instance with FTS and DA disabled
     */
    private FtsConfig() {
        // Only loadFtsConfig calls this constructor, since it is private; the flags are set here
        // because loading never reads them.
        ftsEnable = false;
        daEnable = false;
    }

    /**
     * Duplicates the information of rhs.
     *
     * @param rhs instance to duplicate information from
     */
    public FtsConfig(FtsConfig rhs) {
        // A field-by-field copy, enable flags included; enum and String fields share the same
        // immutable objects as rhs.
        acquisitionDirection = rhs.acquisitionDirection;
        commMode = rhs.commMode;
        dResolution = rhs.dResolution;
        iCommNetworkPort = rhs.iCommNetworkPort;
        iFilterA = rhs.iFilterA;
        iFilterB = rhs.iFilterB;
        iFilterC = rhs.iFilterC;
        gainA = rhs.gainA;
        gainB = rhs.gainB;
        gainC = rhs.gainC;
        iL1 = rhs.iL1;
        iL2 = rhs.iL2;
        instrumentType = rhs.instrumentType;
        iRetraceSpeed = rhs.iRetraceSpeed;
        iSampleRate = rhs.iSampleRate;
        iSweepSpeed = rhs.iSweepSpeed;
        isDynamic = rhs.isDynamic;
        $CommRS232Port = rhs.$CommRS232Port;
        ftsEnable = rhs.ftsEnable;
        daEnable = rhs.daEnable;
    }

    /**
     * Creates a new instance
     */
    public FtsConfig(StreamCommMode commMode, String commPort, int icommPort,
            InstrumentType instrumentType,
            int iSampleRate, int iSweepSpeed, int iRetraceSpeed, double dResolution,
            AcquisitionDirection acquisitionDirection,
            int iLimit1, int iLimit2,
            boolean isDynamic, int iFilterA, int iFilterB, int iFilterC,
            PreampGain gainA, PreampGain gainB, PreampGain gainC) {
        // ftsEnable and daEnable are not assigned here, so they keep Java's default of false.
        this.acquisitionDirection = acquisitionDirection;
        this.commMode = commMode;
        this.dResolution = dResolution;
        iCommNetworkPort = icommPort;
        this.iFilterA = iFilterA;
        this.iFilterB = iFilterB;
        this.iFilterC = iFilterC;
        this.gainA = gainA;
        this.gainB = gainB;
        this.gainC = gainC;
        iL1 = iLimit1;
        iL2 = iLimit2;
        this.instrumentType = instrumentType;
        this.iRetraceSpeed = iRetraceSpeed;
        this.iSampleRate = iSampleRate;
        this.iSweepSpeed = iSweepSpeed;
        this.isDynamic = isDynamic;
        $CommRS232Port = commPort;
    }

    /**
     * Returns a string containing the contents of this configuration
     */
    public String getConfig() {
        // Prints only the acquisition settings and the enable flags; the communication settings,
        // instrument type and gains are left out. Resolution is shown with two decimals, so 1
        // prints as 1.00.
        return String.format("Interferometer Configuration :\r\n"+
             "\t\tSample Rate: %d\r\n"+
             "\t\tSweep Speed: %d\r\n"+
             "\t\tRetrace Speed: %d\r\n"+
             "\t\tResolution: %1.2f\r\n"+
             "\t\tAcquisition Direction: %s\r\n"+
             "\t\tLimit 1: %d\r\n"+
             "\t\tLimit 2: %d\r\n"+
             "\t\tDynamic: %b\r\n"+
             "\t\tFilter A, B, C:  %d, %d, %d\r\n"+
             "\t\tDAEnabled: %b\r\n"+
             "\t\tFTSEnabled: %b\r\n",
                iSampleRate, iSweepSpeed, iRetraceSpeed, dResolution, acquisitionDirection,
                iL1, iL2, isDynamic, iFilterA, iFilterB, iFilterC, daEnable, ftsEnable);
    }

    /**
     * Loads the configuration from the composite configuration
     *
     * @return a new instance reflecting the current configuration
     */
    public static FtsConfig loadFtsConfig() {
        // Reads go through the composite configuration, so a user value wins over the bundled
        // default when both exist.
        Config config = Config.getInstance();
        Configuration conf = config.getCompConfig();

        FtsConfig ret = new FtsConfig();
        // The mode comes from a static helper on Config that takes the key, not from conf
        // directly.
        ret.commMode = Config.getCommMode(COMM_MODE_KEY);
        ret.$CommRS232Port = conf.getString(COMM_RS232_PORT_KEY, "COM1");
        // valueOf needs the exact constant name, so a stored value such as "both" throws
        // IllegalArgumentException; a missing key falls back to Both.
        ret.acquisitionDirection = AcquisitionDirection.valueOf(
                conf.getString(ACQUISITION_DIRECTION_KEY, AcquisitionDirection.Both.name()));
        // Defaults when keys are absent: resolution 1.0, TCP port 30000, RS-232 port "COM1",
        // instrument MR200.
        ret.dResolution = conf.getDouble(RESOLUTION_KEY, 1);
        ret.iCommNetworkPort = conf.getInt(COMM_NETWORK_PORT_KEY, 30000);
        ret.instrumentType = InstrumentType.valueOf(
                conf.getString(INSTRUMENT_TYPE_KEY, InstrumentType.MR200.name()));
        ret.iRetraceSpeed = conf.getInt(RETRACE_SPEED_KEY, 375000);
        ret.iSampleRate = conf.getInt(SAMPLE_RATE_KEY, 1);
        ret.iSweepSpeed = conf.getInt(SWEEP_SPEED_KEY, 375000);
        // The default limits are symmetric, running from -16384 to 16384.
        ret.iL1 = conf.getInt(LIMIT1_KEY, -16384);
        ret.iL2 = conf.getInt(LIMIT2_KEY, 16384);
        ret.isDynamic = conf.getBoolean(DYNAMIC_KEY, true);
        // Each filter defaults to -1 when its key is missing.
        ret.iFilterA = conf.getInt(FILTERA_KEY, -1);
        ret.iFilterB = conf.getInt(FILTERB_KEY, -1);
        ret.iFilterC = conf.getInt(FILTERC_KEY, -1);
        // Gain labels are matched case-insensitively, so "auto" or "64" both resolve; any unknown
        // or missing label gives AUTO.
        ret.gainA = PreampGain.getPreampGain(conf.getString(GAINA_KEY, "Auto"));
        ret.gainB = PreampGain.getPreampGain(conf.getString(GAINB_KEY, "Auto"));
        ret.gainC = PreampGain.getPreampGain(conf.getString(GAINC_KEY, "Auto"));
        // ftsEnable and daEnable are still false from the private constructor.
        return ret;
    }

    /**
     * Stores the configuration in the user configuration
     */
    public static void saveFtsConfig(FtsConfig ftsConfig) {
        Config config = Config.getInstance();
        PropertiesConfiguration conf = config.getUserConfig();
        PropertiesConfigurationLayout pcl = conf.getLayout();

        // The comment is attached to the first key, so it shows up as a section header above the
        // FTS block when the properties file is written.
        pcl.setComment(COMM_MODE_KEY, " \r\nFTS Controller Options");
        // The enum object itself is stored here, not its name() as for the other enums.
        conf.setProperty(COMM_MODE_KEY, ftsConfig.commMode);
        conf.setProperty(COMM_RS232_PORT_KEY, ftsConfig.$CommRS232Port);
        conf.setProperty(COMM_NETWORK_PORT_KEY, ftsConfig.iCommNetworkPort);
        // name() is stored so that valueOf in loadFtsConfig can parse it back.
        conf.setProperty(INSTRUMENT_TYPE_KEY, ftsConfig.instrumentType.name());
        conf.setProperty(SAMPLE_RATE_KEY, ftsConfig.iSampleRate);
        conf.setProperty(SWEEP_SPEED_KEY, ftsConfig.iSweepSpeed);
        conf.setProperty(RETRACE_SPEED_KEY, ftsConfig.iRetraceSpeed);
        conf.setProperty(RESOLUTION_KEY, ftsConfig.dResolution);
        conf.setProperty(ACQUISITION_DIRECTION_KEY, ftsConfig.acquisitionDirection.name());
        conf.setProperty(LIMIT1_KEY, ftsConfig.iL1);
        conf.setProperty(LIMIT2_KEY, ftsConfig.iL2);
        conf.setProperty(DYNAMIC_KEY, ftsConfig.isDynamic);
        conf.setProperty(FILTERA_KEY, ftsConfig.iFilterA);
        conf.setProperty(FILTERB_KEY, ftsConfig.iFilterB);
        conf.setProperty(FILTERC_KEY, ftsConfig.iFilterC);
        // toString gives the gain label, which getPreampGain(String) reads back; for example X64
        // is written as "64" and loads as X64 again.
        conf.setProperty(GAINA_KEY, ftsConfig.gainA.toString());
        conf.setProperty(GAINB_KEY, ftsConfig.gainB.toString());
        conf.setProperty(GAINC_KEY, ftsConfig.gainC.toString());
    }

    /**
     * Two configs that differ only in comm mode or ports are equal. Resolution is compared with
     * ==, so a NaN resolution is never equal to anything.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof FtsConfig)) {
            return false;
        }

        FtsConfig rhs = (FtsConfig) obj;
        return this.instrumentType == rhs.instrumentType
                && this.iSampleRate == rhs.iSampleRate
                && this.iSweepSpeed == rhs.iSweepSpeed
                && this.iRetraceSpeed == rhs.iRetraceSpeed
                && this.dResolution == rhs.dResolution
                && this.acquisitionDirection == rhs.acquisitionDirection
                && this.iL1 == rhs.iL1
                && this.iL2 == rhs.iL2
                && this.isDynamic == rhs.isDynamic
                && this.iFilterA == rhs.iFilterA
                && this.iFilterB == rhs.iFilterB
                && this.iFilterC == rhs.iFilterC
                && this.gainA == rhs.gainA
                && this.gainB == rhs.gainB
                && this.gainC == rhs.gainC
                && this.ftsEnable == rhs.ftsEnable
                && this.daEnable == rhs.daEnable;
    }
}
