/*
 * Limits int input to the range of a spinner model; unparseable text falls back to the model's
 * current value.
 */
package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

public class IntegerVerifier implements NumberVerifier {
    
    @Override
    public Integer verify(String number, SpinnerNumberModel nModel) {
        try {
            // parseInt rejects text such as "12.5" or values beyond the int range, so these return
            // the model's current value.
            return verify(new Integer(Integer.parseInt(number)), nModel);
        } catch(NumberFormatException nfe) {
            // Restore the previous integer value without changing it.
            return nModel.getNumber().intValue();
        }
    }
    
    @Override
    public Integer verify(Number number, SpinnerNumberModel nModel) {
        int iMinimum = ((Number) nModel.getMinimum()).intValue();
        int iMaximum = ((Number) nModel.getMaximum()).intValue();
        // Narrowing to int drops fractions and wraps large longs before comparison; with bounds 1
        // to 10, 0 returns 1, 11 returns 10 and 5 stays 5.
        int iValue = number.intValue();
        if(iValue < iMinimum) {
            // Limit to minimum value.
            return iMinimum;
        }
        if(iValue > iMaximum) {
            // Limit to maximum value.
            return iMaximum;
        }
        // Value unchanged.
        return iValue;
    }
    
}
