/*
 * The panel a firmware is programmed from: the instructions, a file chooser, a Reprogram button,
 * a message line and a progress bar. While active, the file and the button are locked. Its
 * setters may be called from the programming thread.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.components.FileChooserPanel;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Every setter wraps its change in invokeLater, so a worker thread may call them. The changes run
 * in call order on the event thread, so a maximum set before a value is in place when the value is
 * shown.
 */
@SuppressWarnings("serial")
public class FirmwarePanel extends JPanel {
    private final FileChooserPanel jpFile;
    private final JButton jbReprogram = new JButton("Reprogram");
    private final JLabel jlMessage = new JLabel(" ");
    private final JProgressBar jpbProgress = new JProgressBar();

    public FirmwarePanel(String prompt, ActionListener reprogram) {
        jpFile = new FileChooserPanel(new JFileChooser(), null, "Filename", prompt, true);
        jbReprogram.addActionListener(reprogram);
        jpbProgress.setStringPainted(true);
        // String painting with an empty string keeps the bar blank instead of showing a
        // percentage, until setProgressVal or setProgressString writes text.
        jpbProgress.setString("");

        add(GuiUtil.boxy(new Component[] {
            GuiUtil.panel(new JLabel(AnnotatorFlasher.$INSTRUCTIONS)),
            Box.createVerticalStrut(8),
            jpFile,
            Box.createVerticalStrut(8),
            GuiUtil.boxx(jbReprogram, Box.createHorizontalStrut(8), jlMessage),
            Box.createVerticalStrut(8),
            jpbProgress
        }));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    }

    public File getFirmware() {
        return jpFile.getFile();
    }

    public void setMessage(final String message) {
        SwingUtilities.invokeLater(() -> jlMessage.setText(message));
    }

    /**
     * Locks the file and the button while programming runs.
     */
    public void setActive(final boolean isActive) {
        SwingUtilities.invokeLater(() -> {
            jpFile.setEnabled(!isActive);
            jbReprogram.setEnabled(!isActive);
            // Leaving the active state clears the last "value / max" text, but the bar's value is
            // left where it was.
            if (!isActive) jpbProgress.setString("");
        });
    }

    public void setProgressIndeterminate(final boolean isIndeterminate) {
        SwingUtilities.invokeLater(() -> jpbProgress.setIndeterminate(isIndeterminate));
    }

    public void setProgressString(final String text) {
        SwingUtilities.invokeLater(() -> jpbProgress.setString(text));
    }

    public void setProgressMin(final int min) {
        SwingUtilities.invokeLater(() -> jpbProgress.setMinimum(min));
    }

    public void setProgressMax(final int max) {
        SwingUtilities.invokeLater(() -> jpbProgress.setMaximum(max));
    }

    public void setProgressVal(final int value) {
        SwingUtilities.invokeLater(() -> {
            jpbProgress.setValue(value);
            // The maximum is read when this runs on the event thread, so a setProgressMax queued
            // earlier counts. After a maximum of 150 and a value of 64, the text reads "64 / 150".
            jpbProgress.setString(String.format("%d / %d", value, jpbProgress.getMaximum()));
        });
    }
}
