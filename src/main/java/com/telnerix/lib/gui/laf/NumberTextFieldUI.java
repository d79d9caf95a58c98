/*
 * Paints a text field's background as a horizontal progress bar for a number model. The share of
 * the width filled depends on where the value sits between the model's minimum and maximum. That
 * share is yellow when the field is enabled and dark gray when it is not, and the rest is painted
 * in the field's own background. An optional label is drawn over the bar, and changing the label
 * or the model repaints the field at once.
 */
package com.telnerix.lib.gui.laf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.plaf.metal.MetalTextFieldUI;

/*************************************************************************/
public class NumberTextFieldUI extends MetalTextFieldUI
{
/**
 * Supplies the size, enabled state and background color used for painting, and is the component
 * the setters repaint.
 */
final private JTextField textField;

// color progress
private SpinnerNumberModel model;

/**
 * Text drawn over the bar; null means no text is drawn.
 */
private String backgroundLabel;

/*************************************************************************/
public NumberTextFieldUI(JTextField textField, SpinnerNumberModel model)
{this(textField, model, null);

}

/*************************************************************************/
public NumberTextFieldUI(JTextField textField, SpinnerNumberModel model,
                         String backgroundLabel)
{this.textField       = textField;
 this.model           = model;
 this.backgroundLabel = backgroundLabel;

}

/*************************************************************************/
public String getBackgroundLabel()
{return backgroundLabel;

}

/*************************************************************************/
public void setBackgroundLabel(String backgroundLabel)
{this.backgroundLabel = backgroundLabel;
 textField.repaint();

}

/*************************************************************************/
public void setModel(SpinnerNumberModel model)
{this.model = model;
 textField.repaint();

}

/*************************************************************************/
public SpinnerNumberModel getModel()
{return model;

}

/*************************************************************************/
protected void paintBackground(Graphics g)
{double dValue = model.getNumber().doubleValue();
 double dMin   = ((Number) model.getMinimum()).doubleValue();
 double dMax   = ((Number) model.getMaximum()).doubleValue();
 // Fraction of the range reached; for example minimum 0, maximum 100 and value 25 give 0.25.
 double dRatio = (dValue - dMin)/(dMax - dMin);

 int iHeight   = textField.getHeight();
 int iWidth    = textField.getWidth();

 // Width of the filled part in pixels, truncated toward zero; with the ratio 0.25 and a field 200
 // pixels wide this gives 50.
 int iDone = (int) (iWidth*dRatio);

 if (textField.isEnabled())
 g.setColor(Color.YELLOW);
 else
 g.setColor(Color.darkGray);

 g.fillRect(0, 0, iDone, iHeight);

 g.setColor(textField.getBackground());
 // Paints from the fill's end to the right edge (150 pixels in the example), so each call paints
 // the full width.
 g.fillRect(iDone, 0, iWidth - iDone, iHeight);

 if (backgroundLabel != null)
 {g.setColor(textField.isEnabled() ? Color.BLACK : Color.gray);
  // Drawn 3 pixels from the left with its baseline 15 pixels down, whatever the field's height or
  // font.
  g.drawString(backgroundLabel, 3, 15);

 }
}

} /*END*/
