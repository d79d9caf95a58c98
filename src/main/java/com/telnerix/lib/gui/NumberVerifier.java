package com.telnerix.lib.gui;

import javax.swing.SpinnerNumberModel;

/**
 * Verifies numbers against the limits of a spinner number model.
 */
public interface NumberVerifier {
    /**
     * Parses the text passed in and returns the value limited to the model's
     * minimum and maximum.  If the text is not a valid number, the model's
     * current value is returned.
     *
     * @param number A number as a String.
     */
    public abstract Number verify(String number, SpinnerNumberModel nModel);
    /**
     * Returns the number passed in, limited to the model's minimum and maximum.
     *
     * @param number The number to verify.
     */
    public abstract Number verify(Number number, SpinnerNumberModel nModel);
}
