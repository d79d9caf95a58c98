/*
 * The service-mode window: lists the FTDI devices attached and programs the chosen one's EEPROM
 * with the Telnerix manufacturer and the description typed in, so that the next rescan finds it
 * as an annotator.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jd2xx.JD2XX;

/**
 * A service window that lists FTDI devices by description when built and programs the selected one
 * when Program is pressed.
 */
@SuppressWarnings("serial")
public class FlashMaker extends JFrame {
    private final JList<Object> jlDevices = new JList<Object>();
    private final JTextField jtfDescription = new JTextField("Annotator", 20);

    public FlashMaker() {
        super("Flash Maker");
        try {
            // This JD2XX is used only for listing and is closed at once. If listing fails, the
            // error is shown and the window opens with an empty list.
            JD2XX jd2xx = new JD2XX();
            jlDevices.setListData(jd2xx.listDevicesByDescription());
            jd2xx.close();
        } catch (IOException e) {
            GuiUtil.showErrorMessage(this, e.getMessage(), "Error Listing Devices");
        }

        JButton jbProgram = new JButton("Program");
        // Programming runs on the event thread, so the window does not respond until it finishes;
        // an IOException is shown as an error dialog instead of the success message.
        jbProgram.addActionListener(e -> {
            try {
                // JList gives -1 when nothing is selected, and program turns that into an
                // IOException; the description is trimmed first.
                program(jlDevices.getSelectedIndex(), jtfDescription.getText().trim());
                JOptionPane.showMessageDialog(this, "The device has been programmed. Rescan to use it.");
            } catch (IOException ex) {
                GuiUtil.showErrorMessage(this, ex.getMessage(), "Error Programming Device");
            }
        });

        getContentPane().add(new JScrollPane(jlDevices), BorderLayout.CENTER);
        getContentPane().add(GuiUtil.boxx(new JLabel("Description"), Box.createHorizontalStrut(4),
                jtfDescription, Box.createHorizontalStrut(8), jbProgram), BorderLayout.SOUTH);
        pack();
        setLocationByPlatform(true);
        setVisible(true);
    }

    /**
     * Writes manufacturer "Telnerix" and the description to the EEPROM of device index.
     */
    void program(int index, String description) throws IOException {
        if (index == -1) throw new IOException("No device selected");
        JD2XX jd2xx = new JD2XX();
        try {
            jd2xx.open(index);
            // The current EEPROM contents are read first and only the two strings are changed, so
            // every other field is written back as read.
            JD2XX.ProgramData pd = jd2xx.eeRead();
            pd.manufacturer = "Telnerix";
            pd.description = description;
            jd2xx.eeProgram(pd);
        } finally {
            // The device is closed even when open, read or program throws.
            jd2xx.close();
        }
    }
}
