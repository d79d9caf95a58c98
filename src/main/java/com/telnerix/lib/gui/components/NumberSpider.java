/*
 * Pairs a NumberSpinner with a JSlider stacked beneath it, and uses two change listeners to keep
 * them in step. The spinner's SpinnerNumberModel is the one source of truth. The slider only holds
 * a derived integer model whose positions count steps from the minimum, and that model is rebuilt
 * whenever the spinner changes. Moving the slider maps its position back to minimum plus position
 * times step, runs the result through the spinner's verifier and writes it into the spinner.
 * syncEvents attaches or detaches both listeners together, and setModel detaches them while both
 * models are swapped; value, label, verifier, formatter and listener calls all delegate to the
 * inner spinner.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.ByteVerifier;
import com.telnerix.lib.gui.DecimalFormatter;
import com.telnerix.lib.gui.DoubleVerifier;
import com.telnerix.lib.gui.FloatVerifier;
import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.IntegerVerifier;
import com.telnerix.lib.gui.IntegralFormatter;
import com.telnerix.lib.gui.NumberFormatter;
import com.telnerix.lib.gui.NumberVerifier;
import com.telnerix.lib.gui.ScientificNotationFormatter;
import com.telnerix.lib.gui.ShortVerifier;

import java.awt.Dimension;

import javax.swing.BoundedRangeModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/* A NumberSpinner with a JSlider below it; the slider position is kept in sync with the spinner value. */
@SuppressWarnings("serial")
public class NumberSpider extends JComponent {
    
    /**
     * The inner spinner owns the model, verifier and formatter, and every accessor of this class
     * reads from or writes to it.
     */
    private NumberSpinner spinner;
    /**
     * Holds only a derived model of step counts, which is replaced whenever the spinner changes;
     * it keeps no value of its own.
     */
    private JSlider slider;
    
    /**
     * True while syncSpinner and syncSlider are attached; syncEvents checks it so that an attach
     * request on a detached component registers each listener once.
     */
    private boolean isSync = false;
    
    private final ChangeListener syncSpinner = new ChangeListener() { // updates the slider when the spinner changes
        @Override
        public void stateChanged(final ChangeEvent e)
        {
            // Builds a fresh model from the spinner's current model instead of adjusting the
            // slider's existing one, so the slider also picks up changes to the minimum, maximum
            // or step, not only to the value.
            slider.setModel(spinnerNumberModelToBoundedRangeModel(getModel()));
        }
    };
    
    /**
     * Converts a slider position back into a spinner value; for example, minimum 10, step 2.5 and
     * slider position 3 give 10 + 2.5*3 = 17.5.
     */
    private final ChangeListener syncSlider = new ChangeListener() {
        @Override
        public void stateChanged(final ChangeEvent e)
        {
            final SpinnerNumberModel model = getModel();
            final double dVal = ((Number)model.getMinimum()).doubleValue()
                    + model.getStepSize().doubleValue()*slider.getValue();
            // The computed double goes through the spinner's current verifier, checked against the
            // model, before it is set, so the spinner receives the verifier's result rather than
            // the raw sum.
            spinner.setValue(getNumberVerifier().verify(dVal, model));
        }
    };
    
    /**
     * Primitive byte arguments widen to SpinnerNumberModel's int constructor, so the model holds
     * Integer values while ByteVerifier and IntegralFormatter handle checking and display.
     */
    public NumberSpider(final byte bValue, final byte bMinimum, final byte bMaximum, final byte bStep)
    {
        this(new SpinnerNumberModel(bValue, bMinimum, bMaximum, bStep), new ByteVerifier(), new IntegralFormatter());
    }
    public NumberSpider(final byte bValue, final byte bMinimum, final byte bMaximum, final byte bStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(bValue, bMinimum, bMaximum, bStep), new ByteVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    /**
     * Boxed Byte arguments select SpinnerNumberModel's Number/Comparable constructor, so the model
     * keeps Byte values, unlike the primitive overloads above.
     */
    public NumberSpider(final Byte value, final Byte minimum, final Byte maximum, final Byte step)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter());
    }
    public NumberSpider(final Byte value, final Byte minimum, final Byte maximum, final Byte step,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    /**
     * Same pattern as the byte overloads: primitive shorts widen to the int model constructor, and
     * the boxed Short overloads below keep Short values.
     */
    public NumberSpider(final short sValue, final short sMinimum, final short sMaximum, final short sStep)
    {
        this(new SpinnerNumberModel(sValue, sMinimum, sMaximum, sStep), new ShortVerifier(), new IntegralFormatter());
    }
    public NumberSpider(final short sValue, final short sMinimum, final short sMaximum, final short sStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(sValue, sMinimum, sMaximum, sStep), new ShortVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpider(final Short value, final Short minimum, final Short maximum, final Short step)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter());
    }
    public NumberSpider(final Short value, final Short minimum, final Short maximum, final Short step,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpider(final int iValue, final int iMinimum, final int iMaximum, final int iStep)
    {
        this(new SpinnerNumberModel(iValue, iMinimum, iMaximum, iStep), new IntegerVerifier(), new IntegralFormatter());
    }
    public NumberSpider(final int iValue, final int iMinimum, final int iMaximum, final int iStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(iValue, iMinimum, iMaximum, iStep), new IntegerVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpider(final Integer value, final Integer minimum, final Integer maximum, final Integer step)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter());
    }
    public NumberSpider(final Integer value, final Integer minimum, final Integer maximum, final Integer step,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }

    /**
     * Primitive floats widen to SpinnerNumberModel's double constructor, so the model holds
     * Doubles. useScientificNotation picks ScientificNotationFormatter over DecimalFormatter, and
     * either one receives iFractionalDigits.
     */
    public NumberSpider(final float fValue, final float fMinimum, final float fMaximum, final float fStep,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(fValue, fMinimum, fMaximum, fStep), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpider(final float fValue, final float fMinimum, final float fMaximum, final float fStep,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(fValue, fMinimum, fMaximum, fStep), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    /**
     * Boxed Floats keep Float values in the model; the formatter is chosen the same way as in the
     * primitive float overloads.
     */
    public NumberSpider(final Float value, final Float minimum, final Float maximum, final Float step,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpider(final Float value, final Float minimum, final Float maximum, final Float step,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    /**
     * The double overloads differ from the float ones only in using DoubleVerifier.
     */
    public NumberSpider(final double dValue, final double dMinimum, final double dMaximum, final double dStep,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpider(final double dValue, final double dMinimum, final double dMaximum, final double dStep,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    
    {
        this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    public NumberSpider(final Double value, final Double minimum, final Double maximum, final Double step,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpider(final Double value, final Double minimum, final Double maximum, final Double step,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    
    /**
     * Passes a null background label on to the full constructor.
     */
    public NumberSpider(final SpinnerNumberModel model, final NumberVerifier verifier, final NumberFormatter formatter)
    {
        this(model, verifier, formatter, null);
    }
    
    /**
     * Every other constructor ends here. The spinner is built first because the slider's model is
     * derived from the same SpinnerNumberModel, and the sync listeners are attached only once both
     * parts exist, since each listener touches both.
     */
    public NumberSpider(final SpinnerNumberModel model, final NumberVerifier verifier, final NumberFormatter formatter,
            final String backgroundLabel)
    {
        spinner = new NumberSpinner(model, verifier, formatter, backgroundLabel);
        // Example: minimum 0, maximum 100, step 5 and value 25 give a slider range of 0..20 with
        // the knob at position 5.
        slider = new JSlider(spinnerNumberModelToBoundedRangeModel(model));
        
        // The following 3 lines ensure the length of the slider matches that of the spinner.
        slider.setPreferredSize(new Dimension(spinner.getPreferredSize().width, slider.getPreferredSize().height));
        slider.setMinimumSize(new Dimension(spinner.getMinimumSize().width, slider.getMinimumSize().height));
        // The spinner's maximum width is Integer.MAX_VALUE, so the slider can stretch just as
        // freely, while every height stays the slider's own.
        slider.setMaximumSize(new Dimension(spinner.getMaximumSize().width, slider.getMaximumSize().height));
        
        // Y_AXIS stacks children in the order they are added, so the spinner sits above the
        // slider.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(spinner);
        add(slider);
        syncEvents(true);
    }
    
    /**
     * Maps the spinner model onto a slider model with minimum 0 and extent 0, whose maximum and
     * value are counts of steps from the minimum, each rounded to the nearest integer. Example:
     * minimum 0, maximum 10, step 3 and value 5 give iMax = round(3.33) = 3 and iVal = round(1.67)
     * = 2, so the slider's top end maps back to 9, not 10. Both bounds must be set because they
     * are unboxed, and a value outside them yields a position outside 0..iMax, which
     * DefaultBoundedRangeModel rejects with IllegalArgumentException. An override must stay the
     * inverse of syncSlider's formula.
     */
    protected BoundedRangeModel spinnerNumberModelToBoundedRangeModel(final SpinnerNumberModel snm)
    {
        final int iMax = (int)Math.round((((Number)snm.getMaximum()).doubleValue() - ((Number)snm.getMinimum()).doubleValue())
                /snm.getStepSize().doubleValue());
        final int iVal = (int)Math.round((((Number)snm.getValue()).doubleValue() - ((Number)snm.getMinimum()).doubleValue())
                /snm.getStepSize().doubleValue());
        return new DefaultBoundedRangeModel(iVal, 0, 0, iMax);
    }
    
    /**
     * Adds both sync listeners only when asked to and not already attached; any other call takes
     * the else branch, which removes both and clears the flag. Either way the two listeners are
     * added or removed as a pair.
     */
    private void syncEvents(final boolean isSync)
    {
        if(isSync && !this.isSync) {
            slider.addChangeListener(syncSlider);
            spinner.addChangeListener(syncSpinner);
            this.isSync = true;
        } else {
            slider.removeChangeListener(syncSlider);
            spinner.removeChangeListener(syncSpinner);
            this.isSync = false;
        }
    }
    
    /**
     * Touches only the spinner's text editor; the slider and the rest of the spinner keep their
     * enabled state.
     */
    public void setEditorEnabled(final boolean isEnabled)
    {
        spinner.setEditorEnabled(isEnabled);
    }
    
    @Override
    public void setEnabled(final boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        GuiUtil.setEnabled(this, isEnabled); // the sub-components are disabled/enabled together
    }
    
    /**
     * @return The internal NumberSpinner's model.
     */
    public SpinnerNumberModel getModel()
    {
        return spinner.getModel();
    }
    
    /**
     * Replaces the model of both parts. A null model fails NumberSpinner.setModel's instanceof
     * check with an IllegalArgumentException.
     */
    public void setModel(final SpinnerNumberModel model)
    {
        syncEvents(false); // detach the sync listeners while both models are replaced
        spinner.setModel(model);
        // The slider model is built directly from the new model, because syncSpinner, which would
        // normally rebuild it, is detached at this point.
        slider.setModel(spinnerNumberModelToBoundedRangeModel(model));
        syncEvents(true);
        spinner.setModel(model); // apply the model again with syncing active
    }
    
    /**
     * Returns whatever Number type the model holds, for example Integer for the primitive byte,
     * short and int constructors and Double for the primitive float ones.
     */
    public Number getValue()
    {
        return spinner.getValue();
    }
    
    /**
     * Goes through the spinner, so when the value differs from the current one the spinner's
     * verifying listener and syncSpinner both react and the slider follows.
     */
    public void setValue(final Number value)
    {
        spinner.setValue(value);
    }
    
    public String getBackgroundLabel()
    {
        return spinner.getBackgroundLabel();
    }
    
    public void setBackgroundLabel(final String backgroundLabel)
    {
        spinner.setBackgroundLabel(backgroundLabel);
    }
    
    public NumberVerifier getNumberVerifier()
    {
        return spinner.getNumberVerifier();
    }
    
    /**
     * syncSlider also reads the verifier, so replacing it changes how slider positions are
     * converted as well as how typed values are checked.
     */
    public void setNumberVerifier(final NumberVerifier verifier)
    {
        spinner.setNumberVerifier(verifier);
    }
    
    public NumberFormatter getNumberFormatter()
    {
        return spinner.getNumberFormatter();
    }
    
    public void setNumberFormatter(final NumberFormatter formatter)
    {
        spinner.setNumberFormatter(formatter);
    }
    
    public void addChangeListener(final ChangeListener listener)
    {
        // Listeners go on the spinner, so they hear every value change, including changes the
        // slider drives through syncSlider.
        spinner.addChangeListener(listener);
    }
    
    public void removeChangeListener(final ChangeListener listener)
    {
        // Removes only the given listener; the internal sync listeners are managed by syncEvents.
        spinner.removeChangeListener(listener);
    }
}
