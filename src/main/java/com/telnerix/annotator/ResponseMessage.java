/*
 * A reply from the board: its parameter bytes, read in order as unsigned 8- or 16-bit values.
 */
package com.telnerix.annotator;

import java.io.IOException;

public class ResponseMessage {
    private final byte[] params;
    private int next = 0;

    ResponseMessage(byte[] params) {
        this.params = params;
    }

    public int getNextParamAsInt8() throws IOException {
        if (next + 1 > params.length) throw new IOException("Response message too short");
        return params[next++] & 0xff;
    }

    public int getNextParamAsInt16() throws IOException {
        return (getNextParamAsInt8() << 8) | getNextParamAsInt8();
    }

    public byte[] getParamBytes() {
        return params.clone();
    }
}
