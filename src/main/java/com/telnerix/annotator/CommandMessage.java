/*
 * A command to the board: its code and the parameters added in order. getBytes frames it as the
 * board expects: code (2 bytes, big-endian), parameter length (1 byte), the parameters, and a
 * checksum byte, the low 8 bits of the sum of all bytes before it.
 */
package com.telnerix.annotator;

import java.io.ByteArrayOutputStream;

public class CommandMessage {
    private final short code;
    private final ByteArrayOutputStream params = new ByteArrayOutputStream();

    public CommandMessage(short code) {
        this.code = code;
    }

    short getCode() {
        return code;
    }

    public void addParamInt8(byte value) {
        params.write(value);
    }

    public void addParamInt16(short value) {
        params.write(value >> 8);
        params.write(value);
    }

    public byte[] getBytes() {
        return frame(code, params.toByteArray());
    }

    /**
     * Frames a code and its parameters; a reply uses the same framing.
     */
    static byte[] frame(short code, byte[] params) {
        byte[] bytes = new byte[params.length + 4];
        bytes[0] = (byte) (code >> 8);
        bytes[1] = (byte) code;
        bytes[2] = (byte) params.length;
        System.arraycopy(params, 0, bytes, 3, params.length);
        bytes[bytes.length - 1] = checksum(bytes, bytes.length - 1);
        return bytes;
    }

    static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) sum += bytes[i];
        return (byte) sum;
    }
}
