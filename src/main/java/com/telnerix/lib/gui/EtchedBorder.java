/*
 * A compound border of an etched outer line with empty inner padding; the public constructor gives
 * 3 px of padding on every side.
 */
package com.telnerix.lib.gui;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

/**
 * A convenience class that provides a 3 pixel space margin inside etched borders.
 */
public class EtchedBorder extends CompoundBorder {
    /**
     * Both sized constructors are private, so only the 3 px default can be created.
     */
    private EtchedBorder(int iEmptyBorderSize) {
        this(iEmptyBorderSize, iEmptyBorderSize, iEmptyBorderSize, iEmptyBorderSize);
    }
    /**
     * Argument order is top, left, bottom, right, matching createEmptyBorder.
     */
    private EtchedBorder(int iTop, int iLeft, int iBottom, int iRight) {
        super(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(iTop, iLeft, iBottom, iRight));
    }
    public EtchedBorder() {
        this(3);
    }
}
