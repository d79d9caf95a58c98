/*
 * The Camera Link annotator's commands, common to the base and full boards: device name,
 * connection type, saving the options, blinking the LEDs, version, device ID, image statistics,
 * remote start threshold, annotation mode, digital annotation mask and port order. Image
 * statistics are polled on a thread of their own that hands each reading on.
 */
package com.telnerix.annotator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

public class AnnotatorCL extends AnnotatorComm {
    private final String annotatorName;
    /**
     * The polling thread keeps running only while this field refers to it. Stopping clears it from
     * another thread, and volatile makes that write visible to the loop.
     */
    private volatile Thread statisticsThread = null;

    public AnnotatorCL(InputStream in, OutputStream out, String annotatorName) {
        super(in, out);
        this.annotatorName = annotatorName;
    }

    public String getDeviceName() throws IOException {
        return new String(sendRecv(new CommandMessage((short) 520)).getParamBytes());
    }

    public void setDeviceName(String name) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 521);
        // The name is encoded with the platform's default charset, one parameter byte per encoded
        // byte.
        for (byte b : name.getBytes())
            cmdMsg.addParamInt8(b);
        sendRecv(cmdMsg);
    }

    /**
     * 0 for USB, 1 for serial.
     */
    public void setCommConnectionType(int type) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 522);
        cmdMsg.addParamInt8((byte) type);
        sendRecv(cmdMsg);
    }

    public void saveOptions() throws IOException {
        sendRecv(new CommandMessage((short) 523));
    }

    public void blinkLeds() throws IOException {
        sendRecv(new CommandMessage((short) 524));
    }

    /**
     * Returns "Error" when the version cannot be read.
     */
    public String getVersion() {
        try {
            // trim drops any padding around the version text in the reply.
            return new String(sendRecv(new CommandMessage((short) 525)).getParamBytes()).trim();
        } catch (IOException e) {
            AnnotatorLogger.getLogger().log(e);
            return "Error";
        }
    }

    public DeviceID getDeviceID() throws IOException {
        int id = sendRecv(new CommandMessage((short) 526)).getNextParamAsInt8();
        // The reply byte is the ordinal. With three kinds, a reply of 3 or more is reported as an
        // IOException rather than indexing past the enum.
        if (id >= DeviceID.values().length) throw new IOException("Unknown device ID " + id);
        return DeviceID.values()[id];
    }

    /**
     * Reads the image statistics every half second and hands each reading, {pixels per line,
     * lines per frame, frame count}, to the consumer until stopImageStatistics is called.
     */
    public void startImageStatistics(final Consumer<int[]> consumer) {
        // Any earlier polling thread is stopped first, so each annotator has at most one.
        stopImageStatistics();
        statisticsThread = new Thread(new Runnable() {
            public void run() {
                while (statisticsThread == Thread.currentThread()) {
                    try {
                        // sendRecv is synchronized, so these polls take turns with commands sent
                        // from the controls and never mix bytes with them.
                        ResponseMessage respMsg = sendRecv(new CommandMessage((short) 527));
                        int pixelsPerLine = respMsg.getNextParamAsInt16();
                        int linesPerFrame = respMsg.getNextParamAsInt16();
                        // The frame count arrives as two 16-bit halves, high half first; for
                        // example, 0x0001 and 0x86A0 give 65536 + 34464 = 100000.
                        int frameCount = (respMsg.getNextParamAsInt16() << 16) | respMsg.getNextParamAsInt16();
                        // The consumer runs on this polling thread, so a consumer that updates
                        // Swing components must pass the work to the event thread, as
                        // ImageStatistics does.
                        consumer.accept(new int[] {pixelsPerLine, linesPerFrame, frameCount});
                        // The interrupt sent by stopImageStatistics usually arrives here, or
                        // inside sendRecv, where the wait for a reply turns it into an
                        // IOException.
                        Thread.sleep(500);
                    } catch (IOException e) {
                        // A failure caused by stopping the polling is not logged.
                        if (statisticsThread == Thread.currentThread())
                            AnnotatorLogger.getLogger().log(e);
                        // Any read error ends the polling for good; only a new
                        // startImageStatistics call resumes it.
                        return;
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "ImageStatistics " + annotatorName);
        // As a daemon thread, a running poll does not keep the JVM alive at exit.
        statisticsThread.setDaemon(true);
        statisticsThread.start();
    }

    public void stopImageStatistics() {
        Thread t = statisticsThread;
        // The field is cleared before the interrupt, so the stopped thread sees it is no longer
        // current and does not log the failure that the interrupt causes.
        statisticsThread = null;
        if (t == null) return;
        t.interrupt();
        try {
            // The wait for the thread to finish is bounded at 3 seconds, after which this call
            // returns anyway.
            t.join(3000);
        } catch (InterruptedException e) {
            // Restores the caller's interrupt status, which catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    public int getRemoteStartThreshold() throws IOException {
        return sendRecv(new CommandMessage((short) 530)).getNextParamAsInt16();
    }

    public void setRemoteStartThreshold(short steps) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 531);
        // The threshold travels as a 16-bit count of steps. With 255 steps over 5.0 V,
        // TriggerControl turns 2.5 V into Math.round(127.5) = 128.
        cmdMsg.addParamInt16(steps);
        sendRecv(cmdMsg);
    }

    public int getRemoteStartThresholdNumberOfSteps() {
        return 255;
    }

    public double getRemoteStartThresholdUpperLimit() {
        return 5.0;
    }

    public int getAnnotationMode() throws IOException {
        return sendRecv(new CommandMessage((short) 532)).getNextParamAsInt16();
    }

    public void setAnnotationMode(short annotationMode) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 533);
        cmdMsg.addParamInt16(annotationMode);
        sendRecv(cmdMsg);
    }

    public int getDigitalAnnotationMask() throws IOException {
        return sendRecv(new CommandMessage((short) 534)).getNextParamAsInt8();
    }

    public void setDigitalAnnotationMask(byte mask) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 535);
        cmdMsg.addParamInt8(mask);
        sendRecv(cmdMsg);
    }

    public int getPortOrder() throws IOException {
        return sendRecv(new CommandMessage((short) 538)).getNextParamAsInt8();
    }

    public void setPortOrder(byte portOrder) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 539);
        cmdMsg.addParamInt8(portOrder);
        sendRecv(cmdMsg);
    }

    @Override
    public void close() throws IOException {
        // Polling is stopped before the streams close, so the polling thread is not left reading
        // from closed streams.
        stopImageStatistics();
        super.close();
    }
}
