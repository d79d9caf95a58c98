/*
 * The sync signals a breakout line can follow, in the top two bits of its setting; the low six
 * bits carry the annotation number.
 */
package com.telnerix.anncle.clfull;

public enum Breakout {
    NONE(0x00), FVAL(0x40), LVAL(0x80), DVAL(0xC0);

    private final int sync;

    private Breakout(int sync) {
        this.sync = sync;
    }

    public int getSync() {
        return sync;
    }
}
