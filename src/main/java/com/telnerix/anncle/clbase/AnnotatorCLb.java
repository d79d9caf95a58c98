/*
 * The base annotator over a serial port, opened by name with jSerialComm at 115200 8N1; reads
 * return after a short timeout so the command client's own timeout applies. It has one breakout
 * line.
 */
package com.telnerix.anncle.clbase;

import com.fazecast.jSerialComm.SerialPort;
import com.telnerix.anncle.clfull.Breakout;
import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.annotator.CommandMessage;

import java.io.IOException;

public class AnnotatorCLb extends AnnotatorCL {
    /**
     * Kept so close can shut the port itself after the streams it lent to the command client.
     */
    private final SerialPort port;

    public AnnotatorCLb(String comm) throws IOException {
        // Opening runs before the superclass constructor, so it receives the streams of a port
        // that is already configured and open.
        this(open(comm), comm);
    }

    private AnnotatorCLb(SerialPort port, String comm) {
        super(port.getInputStream(), port.getOutputStream(), comm);
        this.port = port;
    }

    private static SerialPort open(String comm) throws IOException {
        SerialPort port;
        try {
            port = SerialPort.getCommPort(comm);
        } catch (Exception e) {
            // Failures from jSerialComm's lookup are rethrown as IOException, so callers handle a
            // bad port name the same way as a failed open.
            throw new IOException("No serial port " + comm, e);
        }
        port.setComPortParameters(115200, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
        port.setFlowControl(SerialPort.FLOW_CONTROL_DISABLED);
        // In semi-blocking mode a read returns what has arrived, or nothing after 100 ms.
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 100, 0);
        if (!port.openPort()) throw new IOException("Could not open serial port " + comm);
        return port;
    }

    public int getBreakoutSync() throws IOException {
        return sendRecv(new CommandMessage((short) 540)).
                getNextParamAsInt8();
    }

    public void setBreakoutSync(Breakout sync,
        byte annotationNum) throws IOException {

        CommandMessage cmdMsg = new CommandMessage((short) 541);
        // The sync signal fills the top two bits and the annotation number the low six, for
        // example LVAL (0x80) with annotation 5 sends 0x85; the breakout row's spinner keeps the
        // number between 0 and 63.
        cmdMsg.addParamInt8((byte)(sync.getSync() | annotationNum));
        sendRecv(cmdMsg);
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            // Runs even when closing the streams throws, so the port is released either way.
            port.closePort();
        }
    }
}
