/*
 * Limits short input to the range of a spinner model; unparseable text falls back to the model's
 * current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class ShortVerifier implements NumberVerifier {
    
    @Override
    public Short verify(String number, SpinnerNumberModel nModel) {
        try {
            // parseShort rejects non-numeric text and values outside -32768..32767, which then
            // return the model's current value.
            return verify(new Short(Short.parseShort(number)), nModel);
        } catch(NumberFormatException nfe) {
            // Restore the previous value without changing it.
            return nModel.getNumber().shortValue();
        }
    }
@Override
    public Short verify(Number number, SpinnerNumberModel nModel) {
        short sMinimum = ((Number) nModel.getMinimum()).shortValue();
        short sMaximum = ((Number) nModel.getMaximum()).shortValue();
        // The Number is compared before it is narrowed to short, so 40000 is limited to the
        // maximum rather than wrapping to -25536.
        long lValue = number.longValue();
        if(lValue < sMinimum) {
            // Limit to minimum value.
            return sMinimum;
        }
        if(lValue > sMaximum) {
            // Limit to maximum value.
            return sMaximum;
        }
        // Value unchanged.
        return (short) lValue;
    }
    
}
