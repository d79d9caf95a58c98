/*
 * Stand-in for the FTDI D2XX Java library, with only the members Anncle calls. The attached
 * devices come from the system property jd2xx.devices: entries
 * "manufacturer,description,location,deviceId" separated by ';' (none when unset), where deviceId
 * is the board's device ID (0 base, 1 full, 2 full with GPS). EEPROM changes last for the
 * process. An opened Telnerix device answers through an in-process annotator simulator.
 */
package jd2xx;

import annotatorsim.AnnotatorSimulator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JD2XX {
    /** The EEPROM fields Anncle reads and programs. */
    public static class ProgramData {
        public String manufacturer;
        public String description;
    }

    private static class Device {
        String manufacturer;
        String description;
        int location;
        AnnotatorSimulator simulator;
    }

    private static String devicesSetting = null;
    private static List<Device> devices = new ArrayList<>();

    private Device device = null;

    /** The attached devices, read again when the setting has changed. */
    private static synchronized List<Device> devices() {
        String setting = System.getProperty("jd2xx.devices", "");
        if (!setting.equals(devicesSetting)) {
            devicesSetting = setting;
            devices = new ArrayList<>();
            for (String entry : setting.split(";")) {
                if (entry.trim().isEmpty()) continue;
                String[] f = entry.split(",");
                Device d = new Device();
                d.manufacturer = f[0].trim();
                d.description = f[1].trim();
                d.location = Integer.decode(f[2].trim());
                d.simulator = new AnnotatorSimulator(Integer.parseInt(f[3].trim()));
                devices.add(d);
            }
        }
        return devices;
    }

    public Object[] listDevicesByDescription() throws IOException {
        List<Device> list = devices();
        Object[] oa = new Object[list.size()];
        for (int i = 0; i < oa.length; i++) oa[i] = list.get(i).description;
        return oa;
    }

    public Object[] listDevicesByLocation() throws IOException {
        List<Device> list = devices();
        Object[] oa = new Object[list.size()];
        for (int i = 0; i < oa.length; i++) oa[i] = list.get(i).location;
        return oa;
    }

    public void open(int index) throws IOException {
        List<Device> list = devices();
        if (index < 0 || index >= list.size()) throw new IOException("No FTDI device " + index);
        device = list.get(index);
    }

    public void close() throws IOException {
        device = null;
    }

    private Device device() throws IOException {
        if (device == null) throw new IOException("Device not open");
        return device;
    }

    public ProgramData eeRead() throws IOException {
        ProgramData pd = new ProgramData();
        pd.manufacturer = device().manufacturer;
        pd.description = device().description;
        return pd;
    }

    public void eeProgram(ProgramData pd) throws IOException {
        device().manufacturer = pd.manufacturer;
        device().description = pd.description;
    }

    public void setBaudRate(int baudRate) throws IOException {
        device();
    }

    public void setDataCharacteristics(int bits, int stopBits, int parity) throws IOException {
        device();
    }

    public void setFlowControl(int flowControl, int xon, int xoff) throws IOException {
        device();
    }

    public void setTimeouts(int readTimeout, int writeTimeout) throws IOException {
        device();
    }

    /** The bytes waiting to be read. */
    public int getQueueStatus() throws IOException {
        return isTelnerix() ? device().simulator.available() : 0;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return isTelnerix() ? device().simulator.read(b, off, len) : 0;
    }

    public int write(byte[] b, int off, int len) throws IOException {
        if (isTelnerix()) device().simulator.receive(b, off, len);
        return len;
    }

    private boolean isTelnerix() throws IOException {
        return "Telnerix".equals(device().manufacturer);
    }

    /** The simulator behind device index, for a look at what the board holds. */
    public static AnnotatorSimulator simulator(int index) {
        return devices().get(index).simulator;
    }
}
