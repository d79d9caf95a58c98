/*
 * Limits double input to the range of a spinner model; unparseable text falls back to the model's
 * current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

/**
 * A NumberVerifier implementation for double values.
 */
public class DoubleVerifier implements NumberVerifier {
    
    @Override
    public Double verify(String number, SpinnerNumberModel nModel) {
        try {
            // parseDouble also accepts "NaN" and "Infinity"; NaN fails both bound comparisons and
            // is returned as is, while Infinity is limited to the maximum.
            return verify(new Double(Double.parseDouble(number)), nModel);
        } catch(NumberFormatException nfe) {
            // Restore the previous value without changing it.
            return nModel.getNumber().doubleValue();
        }
    }
    
    @Override
    public Double verify(Number number, SpinnerNumberModel nModel) {
        // With bounds 0.5 to 2.0, 3 returns 2.0, 0.1 returns 0.5 and 1.25 is returned unchanged.
        double dMinimum = ((Number) nModel.getMinimum()).doubleValue();
        double dMaximum = ((Number) nModel.getMaximum()).doubleValue();
        double dValue = number.doubleValue();
        if(dValue < dMinimum) {
            // Limit to minimum value.
            return dMinimum;
        }
        if(dValue > dMaximum) {
            // Limit to maximum value.
            return dMaximum;
        }
        // Value unchanged.
        return dValue;
    }
    
}
