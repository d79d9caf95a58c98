/*
 * One page of a firmware image: its bytes and its address in the EEPROM.
 */
package com.telnerix.annotator.flasher;

public class Page {
    public final byte[] abData;
    public final int iAddress;

    public Page(byte[] abData, int iAddress) {
        this.abData = abData;
        this.iAddress = iAddress;
    }

    /**
     * An erased EEPROM reads 0xFF, so a page of nothing else need not be written.
     */
    public boolean doWrite() {
        for (byte b : abData)
            if (b != (byte) 0xFF) return true;
        return false;
    }
}
