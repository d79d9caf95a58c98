/*
 * Input stream over a JD2XX USB handle: reads what the device has received, waiting at most the
 * handle's read timeout.
 */
package com.telnerix.anncle.clfull;

import java.io.IOException;
import java.io.InputStream;

import jd2xx.JD2XX;

public class UsbInputStream extends InputStream {
    private final JD2XX jd;

    public UsbInputStream(JD2XX jd) {
        this.jd = jd;
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) == 1 ? (b[0] & 0xff) : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return jd.read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return jd.getQueueStatus();
    }
}
