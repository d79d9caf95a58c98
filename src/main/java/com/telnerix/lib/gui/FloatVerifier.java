/*
 * Limits float input to the range of a spinner model; unparseable text falls back to the model's
 * current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class FloatVerifier implements NumberVerifier {
    
    @Override
    public Float verify(String number, SpinnerNumberModel nModel) {
        try {
            // parseFloat turns text too large for a float, such as "1e40", into Infinity, which is
            // then limited to the maximum.
            return verify(new Float(Float.parseFloat(number)), nModel);
        } catch(NumberFormatException nfe) {
            // Restore the previous value without changing it.
            return nModel.getNumber().floatValue();
        }
    }
    
    @Override
    public Float verify(Number number, SpinnerNumberModel nModel) {
        float fMinimum = ((Number) nModel.getMinimum()).floatValue();
        float fMaximum = ((Number) nModel.getMaximum()).floatValue();
        // With bounds 0 to 1, 1.5 returns 1.0, -0.2 returns 0.0 and 0.5 is returned unchanged.
        float fValue = number.floatValue();
        if(fValue < fMinimum) {
            // Limit to minimum value.
            return fMinimum;
        }
        if(fValue > fMaximum) {
            // Limit to maximum value.
            return fMaximum;
        }
        // Value unchanged.
        return fValue;
    }
    
}
