/*
 * Limits byte input to the range of a spinner model; text that does not parse as a byte falls back
 * to the model's current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class ByteVerifier implements NumberVerifier {
    
    @Override
    public Byte verify(String number, SpinnerNumberModel nModel) {
        try {
            // parseByte rejects non-numeric text and values outside -128..127, so "200" yields the
            // model's current value.
            return verify(new Byte(Byte.parseByte(number)), nModel);
        } catch(NumberFormatException nfe) {
            // Restore the previous value without changing it.
            return nModel.getNumber().byteValue();
        }
    }
    
    @Override
    public Byte verify(Number number, SpinnerNumberModel nModel) {
        byte bMinimum = ((Number) nModel.getMinimum()).byteValue();
        byte bMaximum = ((Number) nModel.getMaximum()).byteValue();
        // The Number is compared before it is narrowed to byte, so with bounds 0 to 100, -56
        // returns 0 and 200 returns 100.
        long lValue = number.longValue();
        if(lValue < bMinimum) {
            // Limit to minimum value.
            return bMinimum;
        }
        if(lValue > bMaximum) {
            // Limit to maximum value.
            return bMaximum;
        }
        // Value unchanged.
        return (byte) lValue;
    }
    
}
