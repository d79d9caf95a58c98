/*
 * Flashes a status on a button or text field for two seconds: the text is replaced, the foreground
 * tinted dark green for CONFIRMED or dark red for ERROR, and then restored. Each call starts its
 * own background thread that makes the changes and sleeps, so the caller returns at once and
 * several calls can overlap on the same component.
 */
package com.telnerix.lib.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * This class is designed to provide a one-stop-shop for JComponents that need to
 * display a small animation, such as "working..." or "done", etc.
 */
public class ComponentAnimator {
    
    /**
     * Picks the tint; a null status matches neither branch and leaves the current foreground for
     * the two seconds.
     */
    public static enum ActionStatus {CONFIRMED, ERROR}
    
    /**
     * This method takes a button and temporarily deactivates the button, changes it's text,
     * and changes it's color - to indicate that it was pressed.
     * 
     * @param relatedButton The button that was pressed.
     * @param actionStatus The indicated result of the button's action ("confirmed" vs "error").
     * @param animationText The text to replace that of the button.
     * @param btnNormalText The button's "Normal" text.
     */
    public static void confirmButtonAction(final JButton relatedButton, final ActionStatus actionStatus, final String animationText, final String btnNormalText) {
        Thread confirmButtonAction = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dimension btnSize = relatedButton.getSize();
                    // The button is disabled during the flash so it cannot be pressed again until
                    // the text is restored.
                    relatedButton.setEnabled(false);
                    relatedButton.setText(animationText);
                    relatedButton.setSize(btnSize);
                    if(actionStatus == ActionStatus.CONFIRMED) {
                        relatedButton.setForeground(Color.green.darker());
                    } else if(actionStatus == ActionStatus.ERROR) {
                        relatedButton.setForeground(Color.red.darker());
                    }
                    Thread.sleep(2000);
                    relatedButton.setText(btnNormalText);
                    // The foreground is reset to black, not to the color the button had before the
                    // call.
                    relatedButton.setForeground(Color.BLACK);
                    relatedButton.setEnabled(true);
                } catch(Exception ex) {
                    // If an exception occurred, make sure the button is restored to normal.
                    relatedButton.setText(btnNormalText);
                    relatedButton.setForeground(Color.BLACK);
                    relatedButton.setEnabled(true);
                }
            }
        });
        // Returns without waiting; the button is restored about two seconds later by the new
        // thread.
        confirmButtonAction.start();
    }
    
    /**
     * This method takes a text field and temporarily modifies it's text and
     * changes it's color - to indicate it's status to the user.
     * 
     * @param relatedTextField The text field.
     * @param actionStatus The status of whatever action the text field reflects.
     * @param animationText The text to display while the animation is occuring.
     */
    public static void confirmTextFieldAction(final JTextField relatedTextField, final ActionStatus actionStatus, final String animationText) {
        Thread confirmTextFieldAction = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dimension jtfSize = relatedTextField.getSize();
                    // The field's own text is captured and put back afterwards, so any edits typed
                    // during the two seconds are overwritten.
                    String previousText = relatedTextField.getText();
                    relatedTextField.setText(animationText);
                    // Re-applies the size captured before the text change.
                    relatedTextField.setSize(jtfSize);
                    if(actionStatus == ActionStatus.CONFIRMED) {
                        relatedTextField.setForeground(Color.green.darker());
                    } else if(actionStatus == ActionStatus.ERROR) {
                        relatedTextField.setForeground(Color.red.darker());
                    }
                    Thread.sleep(2000);
                    relatedTextField.setText(previousText);
                    relatedTextField.setForeground(Color.BLACK);
                    // The field ends up enabled whatever its state was before the call.
                    relatedTextField.setEnabled(true);
                } catch(Exception ex) {
                    // Nothing to do here.
                }
            }
        });
        confirmTextFieldAction.start();
    }
}
