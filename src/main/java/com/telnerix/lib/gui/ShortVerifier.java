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
        // Narrowing to short wraps large values, so 40000 becomes -25536 before being compared
        // with the bounds.
        short sValue = number.shortValue();
        if(sValue < sMinimum) {
            // Limit to minimum value.
            return sMinimum;
        }
        if(sValue > sMaximum) {
            // Limit to maximum value.
            return sMaximum;
        }
        // Value unchanged.
        return sValue;
    }
    
}
