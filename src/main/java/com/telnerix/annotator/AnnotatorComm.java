/*
 * The board's command channel over a pair of streams: sendRecv writes one framed command and
 * waits, up to the response timeout, for the framed reply, which must echo the command's code and
 * carry a valid checksum. Also holds the commands every board has: noop and the FPGA EEPROM
 * programming commands.
 */
package com.telnerix.annotator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AnnotatorComm implements Closeable {
    protected final InputStream in;
    protected final OutputStream out;
    private int responseMessageTimeout = 2000;

    public AnnotatorComm(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public void setResponseMessageTimeout(int ms) {
        responseMessageTimeout = ms;
    }

    public synchronized ResponseMessage sendRecv(CommandMessage cmdMsg) throws IOException {
        // Bytes left over from an earlier reply that timed out would be read as this reply.
        in.skip(in.available());
        out.write(cmdMsg.getBytes());
        out.flush();

        long deadline = System.currentTimeMillis() + responseMessageTimeout;
        byte[] head = readFully(3, deadline);
        byte[] rest = readFully((head[2] & 0xff) + 1, deadline);
        byte[] frame = new byte[head.length + rest.length];
        System.arraycopy(head, 0, frame, 0, head.length);
        System.arraycopy(rest, 0, frame, head.length, rest.length);

        short code = (short) (((head[0] & 0xff) << 8) | (head[1] & 0xff));
        if (code != cmdMsg.getCode())
            throw new IOException(String.format("Response code %d does not match command %d", code, cmdMsg.getCode()));
        if (CommandMessage.checksum(frame, frame.length - 1) != frame[frame.length - 1])
            throw new IOException("Response checksum error for command " + code);

        byte[] params = new byte[rest.length - 1];
        System.arraycopy(rest, 0, params, 0, params.length);
        return new ResponseMessage(params);
    }

    private byte[] readFully(int length, long deadline) throws IOException {
        byte[] buf = new byte[length];
        int n = 0;
        while (n < length) {
            if (in.available() > 0) {
                int r = in.read(buf, n, Math.min(in.available(), length - n));
                if (r < 0) throw new IOException("Connection closed");
                n += r;
            } else if (System.currentTimeMillis() > deadline) {
                throw new IOException("Timeout waiting for response message");
            } else {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    throw new IOException("Interrupted waiting for response message");
                }
            }
        }
        return buf;
    }

    public void noop() throws IOException {
        sendRecv(new CommandMessage((short) 500));
    }

    public void fpgaEepromWriteEnable(boolean enable) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 510);
        cmdMsg.addParamInt8((byte) (enable ? 1 : 0));
        sendRecv(cmdMsg);
    }

    public void fpgaEepromErase() throws IOException {
        sendRecv(new CommandMessage((short) 511));
    }

    /**
     * Sends 64 bytes of data, from srcOffset on, into the board's page buffer at bufOffset.
     */
    public void fpgaEepromWriteBuffer(byte[] data, int srcOffset, int bufOffset) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 512);
        cmdMsg.addParamInt8((byte) bufOffset);
        for (int i = 0; i < 64; i++)
            cmdMsg.addParamInt8(data[srcOffset + i]);
        sendRecv(cmdMsg);
    }

    /**
     * Writes the board's page buffer to the EEPROM at address.
     */
    public void fpgaEepromWriteBytes(int address) throws IOException {
        CommandMessage cmdMsg = new CommandMessage((short) 513);
        cmdMsg.addParamInt16((short) (address >> 16));
        cmdMsg.addParamInt16((short) address);
        sendRecv(cmdMsg);
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
        } finally {
            out.close();
        }
    }
}
