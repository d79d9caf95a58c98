/*
 * Tests AnnotatorComm's framing and the AnnotatorCL commands built on it, with no hardware. One
 * test fakes the board with streams that hand back a fixed reply to each command, to reach the
 * timeout, checksum and mismatch errors. The other wires a real client straight to an in-process
 * AnnotatorSimulator and checks that settings written come back unchanged.
 */
package com.telnerix.annotator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import annotatorsim.AnnotatorSimulator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

public class AnnotatorCommTest {
    /** A client whose board answers each command with the given bytes. */
    private static AnnotatorComm answering(final byte... reply) {
        // The one-slot array lets both anonymous streams share the reply and swap it out; it
        // starts empty, so nothing can be read before a command is written.
        final ByteArrayInputStream[] pending = {new ByteArrayInputStream(new byte[0])};
        InputStream in = new InputStream() {
            public int read() { return pending[0].read(); }
            public int available() { return pending[0].available(); }
        };
        OutputStream out = new OutputStream() {
            // Each byte written replaces the pending stream with a fresh copy of the reply, so
            // after a whole command exactly one copy of the reply is readable.
            public void write(int b) { pending[0] = new ByteArrayInputStream(reply); }
        };
        return new AnnotatorComm(in, out);
    }

    private static void assertFails(AnnotatorComm comm, String message) {
        // A 200 ms timeout keeps the case with no reply short.
        comm.setResponseMessageTimeout(200);
        try {
            comm.noop();
            fail("no IOException");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void errorPathsOfTheFraming() {
        byte[] noopReply = CommandMessage.frame((short) 500, new byte[0]);
        // No reply times out, and bumping the frame's last byte breaks its checksum. A well-formed
        // frame built for 501 passes framing but fails to match the command that was sent.
        assertFails(answering(), "Timeout");
        noopReply[noopReply.length - 1]++;
        assertFails(answering(noopReply), "checksum");
        assertFails(answering(CommandMessage.frame((short) 501, new byte[0])), "does not match");
    }

    @Test
    public void settingsReachTheBoardAndReadBack() throws IOException {
        final AnnotatorSimulator sim = new AnnotatorSimulator(1);
        InputStream in = new InputStream() {
            // The & 0xff returns the byte as 0 to 255, as InputStream.read requires, and -1 stands
            // for no byte from the simulator.
            public int read() { byte[] b = new byte[1]; return sim.read(b, 0, 1) == 1 ? b[0] & 0xff : -1; }
            public int available() { return sim.available(); }
        };
        OutputStream out = new OutputStream() {
            public void write(int b) { sim.receive(new byte[] {(byte) b}, 0, 1); }
            // Overriding the array form hands whole blocks to the simulator instead of going
            // through write(int) byte by byte.
            public void write(byte[] b, int off, int len) { sim.receive(b, off, len); }
        };
        AnnotatorCL annotator = new AnnotatorCL(in, out, "test");
        annotator.setRemoteStartThreshold((short) 4095);
        annotator.setDeviceName("Line 3");
        annotator.saveOptions();
        annotator.blinkLeds();
        // The threshold and the name are read back after saveOptions and blinkLeds, so those later
        // commands must leave them as written.
        assertEquals(4095, annotator.getRemoteStartThreshold());
        assertEquals("Line 3", annotator.getDeviceName());
        assertEquals(DeviceID.ANNOTATOR_CL_FULL, annotator.getDeviceID());
    }
}
