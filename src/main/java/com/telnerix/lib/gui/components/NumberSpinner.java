/*
 * Extends JSpinner so it holds only a SpinnerNumberModel and Number values, edited through a
 * NumberTextField that shares the model, verifier and formatter. The typed constructors build the
 * model from primitive or boxed bounds and pick a verifier and formatter to match the type, and
 * all of them funnel into the four-argument constructor. Whenever the spinner's value changes, an
 * internal change listener runs the value through the verifier and writes the result back to both
 * the model and the editor. setModel and setValue reject anything that is not a SpinnerNumberModel
 * or a Number, and the verifier is stored both here and in the editor and updated in both places
 * together.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.ByteVerifier;
import com.telnerix.lib.gui.DecimalFormatter;
import com.telnerix.lib.gui.DoubleVerifier;
import com.telnerix.lib.gui.FloatVerifier;
import com.telnerix.lib.gui.IntegerVerifier;
import com.telnerix.lib.gui.IntegralFormatter;
import com.telnerix.lib.gui.NumberFormatter;
import com.telnerix.lib.gui.NumberVerifier;
import com.telnerix.lib.gui.ScientificNotationFormatter;
import com.telnerix.lib.gui.ShortVerifier;

import java.awt.Dimension;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class NumberSpinner extends JSpinner {
    
    /**
     * Created once per spinner and installed with setEditor; changes to the model, verifier,
     * background label and formatter are all forwarded to it.
     */
    private final NumberTextField _editor;
    /**
     * Kept here as well as in the editor because setFromSpinner reads it; setNumberVerifier
     * updates both copies.
     */
    private NumberVerifier verifier;
    
    /**
     * Primitive bytes widen to SpinnerNumberModel's int constructor, so the model holds Integers,
     * while the boxed overloads keep Byte values. SpinnerNumberModel throws
     * IllegalArgumentException unless minimum <= value <= maximum.
     */
    public NumberSpinner(final byte bValue, final byte bMinimum, final byte bMaximum, final byte bStep)
    {
        this(new SpinnerNumberModel(bValue, bMinimum, bMaximum, bStep), new ByteVerifier(), new IntegralFormatter());
    }
    public NumberSpinner(final byte bValue, final byte bMinimum, final byte bMaximum, final byte bStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(bValue, bMinimum, bMaximum, bStep), new ByteVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpinner(final Byte value, final Byte minimum, final Byte maximum, final Byte step)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter());
    }
    public NumberSpinner(final Byte value, final Byte minimum, final Byte maximum, final Byte step,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ByteVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    /**
     * The short overloads follow the byte pattern, using ShortVerifier.
     */
    public NumberSpinner(final short sValue, final short sMinimum, final short sMaximum, final short sStep)
    {
        this(new SpinnerNumberModel(sValue, sMinimum, sMaximum, sStep), new ShortVerifier(), new IntegralFormatter());
    }
    public NumberSpinner(final short sValue, final short sMinimum, final short sMaximum, final short sStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(sValue, sMinimum, sMaximum, sStep), new ShortVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpinner(final Short value, final Short minimum, final Short maximum, final Short step)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter());
    }
    public NumberSpinner(final Short value, final Short minimum, final Short maximum, final Short step,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new ShortVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpinner(final int iValue, final int iMinimum, final int iMaximum, final int iStep)
    {
        this(new SpinnerNumberModel(iValue, iMinimum, iMaximum, iStep), new IntegerVerifier(), new IntegralFormatter());
    }
    public NumberSpinner(final int iValue, final int iMinimum, final int iMaximum, final int iStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(iValue, iMinimum, iMaximum, iStep), new IntegerVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    public NumberSpinner(final Integer value, final Integer minimum, final Integer maximum, final Integer step)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter());
    }
    public NumberSpinner(final Integer value, final Integer minimum, final Integer maximum, final Integer step,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new IntegerVerifier(), new IntegralFormatter(),
                backgroundLabel);
    }
    /**
     * Primitive floats widen to the double model constructor, so the model holds Doubles, while
     * the boxed Float overloads keep Floats. useScientificNotation selects the formatter, which
     * receives iFractionalDigits either way.
     */
    public NumberSpinner(final float fValue, final float fMinimum, final float fMaximum, final float fStep,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(fValue, fMinimum, fMaximum, fStep), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpinner(final float fValue, final float fMinimum, final float fMaximum, final float fStep,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(fValue, fMinimum, fMaximum, fStep), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    public NumberSpinner(final Float value, final Float minimum, final Float maximum, final Float step,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpinner(final Float value, final Float minimum, final Float maximum, final Float step,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new FloatVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    /**
     * The only double overload without formatting arguments; it fixes a DecimalFormatter with 2
     * fractional digits.
     */
    public NumberSpinner(final double dValue, final double dMinimum, final double dMaximum, final double dStep,
            final String backgroundLabel)
    {
        this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep), new DoubleVerifier(), new DecimalFormatter(2),
                backgroundLabel);
    }
    public NumberSpinner(final double dValue, final double dMinimum, final double dMaximum, final double dStep,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpinner(final double dValue, final double dMinimum, final double dMaximum, final double dStep,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)

    {
        this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    public NumberSpinner(final Double value, final Double minimum, final Double maximum, final Double step,
            final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits));
    }
    public NumberSpinner(final Double value, final Double minimum, final Double maximum, final Double step,
            final String backgroundLabel, final int iFractionalDigits, final boolean useScientificNotation)
    {
        this(new SpinnerNumberModel(value, minimum, maximum, step), new DoubleVerifier(),
                useScientificNotation ? new ScientificNotationFormatter(iFractionalDigits)
                        : new DecimalFormatter(iFractionalDigits),
                backgroundLabel);
    }
    
    /**
     * Delegates with a null background label.
     */
    public NumberSpinner(final SpinnerNumberModel model, final NumberVerifier verifier, final NumberFormatter formatter)
    {
        this(model, verifier, formatter, null);
    }
    /**
     * super(model) installs the model before the custom editor exists; the editor is then built on
     * that same model and installed with setEditor.
     */
    public NumberSpinner(final SpinnerNumberModel model, final NumberVerifier verifier, final NumberFormatter formatter,
            final String backgroundLabel)
    {
        super(model);
        // Assigned before the listener below is added, because setFromSpinner dereferences it.
        this.verifier = verifier;
        _editor = new NumberTextField(model, verifier, formatter, backgroundLabel);
        _editor.setHorizontalAlignment(SwingConstants.RIGHT);
        setEditor(_editor);
        
        // Fixed height; the width may range from 80 pixels to unbounded.
        setMinimumSize(new Dimension(80, 28));
        setPreferredSize(new Dimension(120, 28));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
        
        // Every change the spinner reports, whether from the arrow buttons or from setValue, is
        // passed through setFromSpinner.
        addChangeListener(new ChangeListener() {
            public void stateChanged(final ChangeEvent e)
            {
                setFromSpinner();
            }
        });
    }
    
    /**
     * Enables or disables only the text field; the spinner's own enabled state stays unchanged.
     */
    public void setEditorEnabled(final boolean isEnabled)
    {
        _editor.setEnabled(isEnabled);
    }
    
    /**
     * {@inheritDoc}
     * 
     * The type of SpinnerModel returned by this method is always a {@link SpinnerNumberModel}.
     */
    @Override
    public SpinnerNumberModel getModel()
    {
        return (SpinnerNumberModel)super.getModel();
    }
    
    @Override
    public void setModel(final SpinnerModel model)
    {
        // A null model also fails this check, so it surfaces as this IllegalArgumentException.
        if(!(model instanceof SpinnerNumberModel)) {
            throw new IllegalArgumentException("SpinnerModel is not a SpinnerNumberModel");
        }
        super.setModel(model);
        // The editor is pointed at the new model after JSpinner has switched to it, so both read
        // the same model.
        _editor.setModel((SpinnerNumberModel)model);
    }
    
    public void setModel(final SpinnerNumberModel model)
    {
        // The cast routes the call to the overriding setModel(SpinnerModel), so both overloads
        // share the type check and the editor update.
        setModel((SpinnerModel)model);
    }
    
    /**
     * {@inheritDoc}
     * 
     * The value returned by this method is always of type {@link Number}.
     */
    @Override
    public Number getValue()
    {
        return (Number)super.getValue();
    }
    
    @Override
    public void setValue(final Object value)
    {
        // null also fails instanceof and is rejected here.
        if(!(value instanceof Number)) {
            throw new IllegalArgumentException("Value is not a Number");
        }
        // JSpinner hands the value to the model, which fires a change only when the value differs
        // from the current one; that change then reaches setFromSpinner.
        super.setValue(value);
    }
    
    public void setValue(final Number value)
    {
        // The Object cast selects the checked override above instead of recursing into this
        // overload.
        setValue((Object)value);
    }
    
    public String getBackgroundLabel()
    {
        return _editor.getBackgroundLabel();
    }
    
    public void setBackgroundLabel(final String backgroundLabel)
    {
        _editor.setBackgroundLabel(backgroundLabel);
    }
    
    public NumberVerifier getNumberVerifier()
    {
        return verifier;
    }
    
    public void setNumberVerifier(final NumberVerifier verifier)
    {
        // Both copies are replaced together, so setFromSpinner and the editor always verify with
        // the same object.
        this.verifier = verifier;
        _editor.setNumberVerifier(verifier);
    }
    
    public NumberFormatter getNumberFormatter()
    {
        // Unlike the verifier, the formatter is held only by the editor.
        return _editor.getNumberFormatter();
    }
    
    public void setNumberFormatter(final NumberFormatter formatter)
    {
        _editor.setNumberFormatter(formatter);
    }
    
    /** Verifies the current value and writes the result to both the model and the editor */
    private void setFromSpinner()
    {
        final SpinnerNumberModel model = getModel();
        // Asks the verifier for the value to keep, given the current value and the model's bounds.
        final Number nNewVal = verifier.verify(getValue(), model);
        // Setting the model fires another change only if the verified value differs from the
        // current one, so the listener re-enters and the recursion ends as soon as the verifier
        // returns a value equal to the current one.
        model.setValue(nNewVal);
        // Written even when the model did not change, so the editor shows the verified value
        // either way.
        _editor.setValue(nNewVal);
    }
}
