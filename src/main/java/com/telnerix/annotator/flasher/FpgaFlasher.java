/*
 * The FPGA tab of the flasher: Reprogram writes the chosen RPD file to the board's FPGA EEPROM.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.anncle.clfull.AnnotatorCLf;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class FpgaFlasher extends JPanel {
    public FpgaFlasher(final AnnotatorCLf annCl) {
        final FirmwarePanel[] jpFw = new FirmwarePanel[1];
        jpFw[0] = new FirmwarePanel("Select FPGA Firmware (RPD)",
            e -> WriteFirmware.write(jpFw[0], FpgaFlasher.this, annCl, new RpdData()));
        add(jpFw[0]);
    }
}
