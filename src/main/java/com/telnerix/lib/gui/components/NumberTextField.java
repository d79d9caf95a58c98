/*
 * A Swing text field for entering a bounded number. A SpinnerNumberModel holds the value. A
 * NumberVerifier turns the typed text into a Number against that model. A NumberFormatter turns
 * the stored Number back into display text. The typed convenience constructors only choose the
 * model, verifier and formatter for one numeric type, then pass them to the four-argument
 * constructor, which installs a NumberTextFieldUI that owns the model and an optional background
 * label. Text is committed on Enter and on focus loss: setFromEditor verifies the text, stores the
 * result in the model and rewrites the text in its formatted form.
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
import com.telnerix.lib.gui.laf.NumberTextFieldUI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The model is held only by the UI delegate, and getModel, getValue and setValue all reach it
 * through ui, so this class keeps no model field of its own.
 */
public class NumberTextField extends JTextField {

  private final NumberTextFieldUI ui;

  /**
   * Read through getNumberVerifier each time text is committed, so a replacement takes effect on
   * the next Enter or focus loss.
   */
  private NumberVerifier verifier;
  /**
   * Turns the stored Number into the shown text on every setValue and whenever the formatter is
   * replaced.
   */
  private NumberFormatter formatter;

  /**
   * SpinnerNumberModel rejects a value outside minimum..maximum with IllegalArgumentException, so
   * value 5 with range 10..20 fails here before any UI exists; byte, short and int constructors
   * pair their type's verifier with an IntegralFormatter and differ in pairs only by
   * backgroundLabel.
   */
  public NumberTextField(byte bValue, byte bMinimum, byte bMaximum, byte bStep) {

    this(new SpinnerNumberModel(bValue, bMinimum, bMaximum, bStep), new ByteVerifier(),
        new IntegralFormatter());
  }

  public NumberTextField(byte bValue, byte bMinimum, byte bMaximum, byte bStep,
      String backgroundLabel) {

    this(new SpinnerNumberModel(bValue, bMinimum, bMaximum, bStep), new ByteVerifier(),
        new IntegralFormatter(), backgroundLabel);
  }

  public NumberTextField(Byte value, Byte minimum, Byte maximum, Byte step) {

    this(new SpinnerNumberModel(value, minimum, maximum, step), new ByteVerifier(),
        new IntegralFormatter());
  }

  public NumberTextField(Byte value, Byte minimum, Byte maximum, Byte step, String backgroundLabel) {

    this(new SpinnerNumberModel(value, minimum, maximum, step), new ByteVerifier(),
        new IntegralFormatter(), backgroundLabel);
  }

  public NumberTextField(short sValue, short sMinimum, short sMaximum, short sStep) {

    this(new SpinnerNumberModel(sValue, sMinimum, sMaximum, sStep), new ShortVerifier(),
        new IntegralFormatter());
  }

  public NumberTextField(short sValue, short sMinimum, short sMaximum, short sStep,
      String backgroundLabel) {

    this(new SpinnerNumberModel(sValue, sMinimum, sMaximum, sStep),
        new ShortVerifier(), new IntegralFormatter(), backgroundLabel);
  }

  public NumberTextField(Short value, Short minimum, Short maximum, Short step) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new ShortVerifier(), new IntegralFormatter());
  }

  public NumberTextField(Short value, Short minimum, Short maximum,
      Short step, String backgroundLabel) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new ShortVerifier(), new IntegralFormatter(), backgroundLabel);
  }

  public NumberTextField(int iValue, int iMinimum, int iMaximum, int iStep) {

    this(new SpinnerNumberModel(iValue, iMinimum, iMaximum, iStep), new IntegerVerifier(),
        new IntegralFormatter());
  }

  public NumberTextField(int iValue, int iMinimum, int iMaximum, int iStep,
      String backgroundLabel) {

    this(new SpinnerNumberModel(iValue, iMinimum, iMaximum, iStep),
        new IntegerVerifier(), new IntegralFormatter(), backgroundLabel);
  }

  public NumberTextField(Integer value, Integer minimum, Integer maximum, Integer step) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new IntegerVerifier(), new IntegralFormatter());
  }

  public NumberTextField(Integer value, Integer minimum, Integer maximum,
      Integer step, String backgroundLabel) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new IntegerVerifier(), new IntegralFormatter(), backgroundLabel);
  }

  /**
   * iFractionalDigits goes to whichever formatter useScientificNotation selects:
   * ScientificNotationFormatter when true, DecimalFormatter otherwise.
   */
  public NumberTextField(float fValue, float fMinimum, float fMaximum, float fStep,
      int iFractionalDigits, boolean useScientificNotation) {

    this(new SpinnerNumberModel(fValue, fMinimum, fMaximum, fStep), new FloatVerifier(),
       useScientificNotation ?
           new ScientificNotationFormatter(iFractionalDigits) :
           new DecimalFormatter(iFractionalDigits));
  }

  public NumberTextField(float fValue, float fMinimum, float fMaximum, float fStep,
                         String backgroundLabel, int iFractionalDigits,
                         boolean useScientificNotation) {

    this(new SpinnerNumberModel(fValue, fMinimum, fMaximum, fStep),
        new FloatVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits), backgroundLabel);
  }

  public NumberTextField(Float value, Float minimum, Float maximum, Float step,
                         int iFractionalDigits,
                         boolean useScientificNotation) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new FloatVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits));
  }

  public NumberTextField(Float value, Float minimum, Float maximum, Float step,
                         String backgroundLabel, int iFractionalDigits,
                         boolean useScientificNotation) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new FloatVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits), backgroundLabel);
  }

  public NumberTextField(double dValue, double dMinimum, double dMaximum, double dStep,
      int iFractionalDigits, boolean useScientificNotation) {

    this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep),
        new DoubleVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits));
  }

  public NumberTextField(double dValue, double dMinimum, double dMaximum, double dStep,
                         String backgroundLabel, int iFractionalDigits,
                         boolean useScientificNotation) {

    this(new SpinnerNumberModel(dValue, dMinimum, dMaximum, dStep),
        new DoubleVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits), backgroundLabel);
  }

  public NumberTextField(Double value, Double minimum, Double maximum,
                         Double step, int iFractionalDigits,
                         boolean useScientificNotation) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new DoubleVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits));
  }

  public NumberTextField(Double value, Double minimum, Double maximum, Double step, String backgroundLabel,
                         int iFractionalDigits, boolean useScientificNotation) {

    this(new SpinnerNumberModel(value, minimum, maximum, step),
        new DoubleVerifier(), useScientificNotation ?
            new ScientificNotationFormatter(iFractionalDigits) :
            new DecimalFormatter(iFractionalDigits), backgroundLabel);
  }

  /**
   * Same as the full constructor with a null backgroundLabel.
   */
  public NumberTextField(SpinnerNumberModel model, NumberVerifier verifier,
      NumberFormatter formatter) {

    this(model, verifier, formatter, null);
  }

  public NumberTextField(SpinnerNumberModel model, NumberVerifier verifier,
      NumberFormatter formatter, String backgroundLabel) {

    // Seeds the text with the model's plain toString so setFromEditor below has text to verify;
    // that text is replaced by the formatted form within this constructor.
    super(model.getNumber().toString());

    // Must come before setFromEditor, because getModel reads the model back through this field and
    // would find ui still null.
    ui = new NumberTextFieldUI(this, model, backgroundLabel);

    // Both are needed by setFromEditor below, which runs the verifier and then the formatter.
    this.verifier = verifier;
    this.formatter = formatter;

    setUI(ui);
    // Height is fixed at 28 pixels for minimum, preferred and maximum size, while width can grow
    // from 80 without limit.
    setMinimumSize(new Dimension(80, 28));
    setPreferredSize(new Dimension(120, 28));
    setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
    // Normalizes the seeded text against the model and formatter, so the field shows formatted
    // text from the start.
    setFromEditor();
    // Pressing Enter in the field fires an action event, which commits the typed text.
    addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setFromEditor();
      }

    });
    // Leaving the field also commits, so text typed without pressing Enter still reaches the
    // model.
    addFocusListener(new FocusListener() {

      public void focusGained(FocusEvent e) {}

      public void focusLost(FocusEvent e) {
        setFromEditor();
      }

    });
  }

  public String getBackgroundLabel() {

    return ui.getBackgroundLabel();
  }

  public void setBackgroundLabel(String backgroundLabel) {

    ui.setBackgroundLabel(backgroundLabel);
  }

  public SpinnerNumberModel getModel() {

    return ui.getModel();
  }

  /**
   * Only the UI's model changes here; the shown text keeps the old value until the next commit or
   * setValue.
   */
  public void setModel(SpinnerNumberModel model) {

    ui.setModel(model);
    repaint();
  }

  public NumberVerifier getNumberVerifier() {

    return verifier;
  }

  public void setNumberVerifier(NumberVerifier verifier) {

    this.verifier = verifier;
  }

  public NumberFormatter getNumberFormatter() {

    return formatter;
  }

  public void setNumberFormatter(NumberFormatter formatter) {

    this.formatter = formatter;
    // Re-renders the current model value at once, so switching from decimal to scientific notation
    // updates the text without a commit.
    setText(formatter.format(getValue()));
  }

  public Number getValue() {

    return getModel().getNumber();
  }

  /**
   * Model first, then text, so the text is always the formatter's rendering of the number just
   * stored; SpinnerNumberModel.setValue rejects null with IllegalArgumentException before the text
   * is touched.
   */
  public void setValue(Number number) {

    getModel().setValue(number);
    setText(formatter.format(number));
  }

  protected void setFromEditor() {

    // Whatever Number the verifier returns for the current text and model becomes the new value,
    // and the text is rewritten from it.
    setValue(getNumberVerifier().verify(getText(), getModel()));
  }

}
