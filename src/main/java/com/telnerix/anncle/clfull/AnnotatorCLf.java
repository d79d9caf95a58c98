/*
 * Extends the Annotator command client to run over a JD2XX USB device: the constructor wraps the
 * device in input and output streams for the base class and sets the line parameters. Most methods
 * build a CommandMessage with a numeric code, add at most one 8- or 16-bit parameter, and pass it
 * to sendRecv; getters read their value from the reply. EEPROM reads and programming go straight
 * to the device instead of through the command protocol, and startBootloader writes its command
 * without awaiting a reply.
 */
package com.telnerix.anncle.clfull;

import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.annotator.CommandMessage;
import com.telnerix.annotator.ResponseMessage;

import java.io.IOException;

import jd2xx.JD2XX;
import jd2xx.JD2XXOutputStream;

public class AnnotatorCLf extends AnnotatorCL {
    
    /**
     * Kept so the EEPROM calls and close reach the same handle the streams use.
     */
    private final JD2XX jd;
    
    public AnnotatorCLf(JD2XX jd, String annotatorName) throws IOException {
        super(new UsbInputStream(jd), new JD2XXOutputStream(jd), annotatorName);
        this.jd = jd;
        
        // Line settings are applied after super has taken the streams: 115200 baud, no flow
        // control, and 1000 ms read and write timeouts.
        jd.setBaudRate(115200);
        jd.setDataCharacteristics(8, 0, 0);
        jd.setFlowControl(0, 0, 0);
        jd.setTimeouts(1000, 1000);
    }
    
    public JD2XX.ProgramData eeRead() throws IOException {
        return jd.eeRead();
    }
    
    public void eeProgram(JD2XX.ProgramData data) throws IOException {
        jd.eeProgram(data);
    }
    
    @Override
    public void close() throws IOException {
        // The device is closed before the base class closes its streams.
        if (jd != null) jd.close();
        super.close();
    }

    public int getBreakoutSync1() throws IOException {
        return sendRecv(new CommandMessage((short) 505)).
                getNextParamAsInt8();
    }

    public int getBreakoutSync2() throws IOException {
        return sendRecv(new CommandMessage((short) 506)).
                getNextParamAsInt8();
    }

    public int getBreakoutSync3() throws IOException {
        return sendRecv(new CommandMessage((short) 554)).
                getNextParamAsInt8();
    }

    public void setBreakoutSync1(Breakout sync,
        byte annotationNum) throws IOException {
        
        CommandMessage cmdMsg = new CommandMessage((short) 507);
        // The sync value and the annotation number share one byte through a bitwise OR, so a sync
        // of 0x40 with annotation 3 gives 0x43, and any bits set in both merge. The cast keeps
        // only the low eight bits.
        cmdMsg.addParamInt8((byte)(sync.getSync() | annotationNum));
        sendRecv(cmdMsg);
    }

    public void setBreakoutSync2(Breakout sync,
        byte annotationNum) throws IOException {
        
        CommandMessage cmdMsg = new CommandMessage((short) 508);
        cmdMsg.addParamInt8((byte)(sync.getSync() | annotationNum));
        sendRecv(cmdMsg);
    }

    public void setBreakoutSync3(Breakout sync,
        byte annotationNum) throws IOException {
        
        CommandMessage cmdMsg = new CommandMessage((short) 553);
        cmdMsg.addParamInt8((byte)(sync.getSync() | annotationNum));
        sendRecv(cmdMsg);
    }

    public int getTimeMode() throws IOException {
        return sendRecv(new CommandMessage((short) 557)).
                getNextParamAsInt8();
    }

    public void setTimeMode(byte timeMode) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 556);
        cmdMsg.addParamInt8(timeMode);
        sendRecv(cmdMsg);
    }

    public String getLatLong() throws IOException {
        ResponseMessage respMsg = 
            sendRecv(new CommandMessage((short) 558));
        // The reply's parameter bytes are decoded with the platform default charset and then
        // trimmed of surrounding whitespace; getAltitude does the same with its own code.
        String nmea = new String(respMsg.getParamBytes()).trim();
        return nmea;
    }
    
    public String getAltitude() throws IOException {
        ResponseMessage respMsg = 
            sendRecv(new CommandMessage((short) 559));
        String nmea = new String(respMsg.getParamBytes()).trim();
        return nmea;
    }
    
    public int getAnnotationMode2() throws IOException {
        // The value is read as a 16-bit parameter, matching the short that setAnnotationMode2
        // sends.
        return sendRecv(
                new CommandMessage((short) 561)).
                getNextParamAsInt16();
    }

    public void setAnnotationMode2(short annotationMode2) throws IOException {
        CommandMessage cmdMsg = 
            new CommandMessage((short) 560);
        cmdMsg.addParamInt16(annotationMode2);
        sendRecv(cmdMsg);
    }

    @Override
    public int getRemoteStartThresholdNumberOfSteps() {
        // 1024*4 - 1 gives 4095, the largest value that fits in 12 bits.
        return 1024*4 - 1;
    }

    @Override
    public double getRemoteStartThresholdUpperLimit() {
        return 6.6;
    }
    
    /**
     * Restarts the firmware into bootloader mode.
     */
    public void startBootloader() throws IOException {
        stopImageStatistics();
        CommandMessage cmdMsg = new CommandMessage((short) 537);
        /* The command is sent without waiting for a response message. */
        out.write(cmdMsg.getBytes());
        out.flush();
    }
    
    /**
     * Configures the Annotator's GPS.
     */
    public void configureGPS() throws IOException {
        sendRecv(new CommandMessage((short) 562));
    }
    
    /**
     * Disables the LCD.
     */
    public void disableLCD() throws IOException {
        sendRecv(new CommandMessage((short) 563));
    }
}
