/*
 * Programs an RPD firmware file into the Annotator's FPGA EEPROM on a background thread and locks
 * the calling UI while it runs. write disables the parent, runs _write, and re-enables the parent
 * whatever the outcome, reporting the result in the panel. _write loads the file, enables EEPROM
 * writing, erases the chip, sends each page marked for writing in 64-byte chunks, then disables
 * writing and restores the reply timeout.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.annotator.AnnotatorComm;
import com.telnerix.lib.gui.GuiUtil;

import java.awt.Container;
import java.awt.Cursor;
import java.io.IOException;

import javax.swing.JOptionPane;

public class WriteFirmware {
    private final AnnotatorComm annCl;
    private final FirmwarePanel jpFw;
    private final RpdData rpdData;

    private WriteFirmware(AnnotatorComm annCl, FirmwarePanel jpFw, RpdData rpdData) {
        this.annCl = annCl;
        this.jpFw = jpFw;
        this.rpdData = rpdData;
    }

    /**
     * Writes the firmware of the given file in a thread.
     * 
     * @param jpFw
     *            The panel asking for the file to be programmed to the
     *            Annotator's EEPROM as well as for providing feedback to the
     *            user.
     * @param parent
     *            The element to lock to prevent other actions from taking place
     *            during the firmware flashing process. Also used as the parent
     *            for error messages.
     * @param annCl
     *            The client to talk to the Annotator.
     * @param rpdData
     *            The memory used to hold a firmware's data from a RPD
     *            file.
     */
    protected static void write(
        final FirmwarePanel jpFw,
        final Container parent,
        final AnnotatorComm annCl,
        final RpdData rpdData) {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Set only after _write finishes without throwing, so the confirmation dialog in
                // finally appears only on success.
                boolean success = false;
                try {
                    parent.setCursor(Cursor.getPredefinedCursor(
                        Cursor.WAIT_CURSOR));
                    GuiUtil.setEnabled(parent, false);
                    jpFw.setActive(true);

                    new WriteFirmware(annCl, jpFw, rpdData)._write();
                    jpFw.setMessage("Success");
                    success = true;
                } catch (Throwable t) {
                    t.printStackTrace();
                    jpFw.setMessage("Failed");
                    GuiUtil.showErrorMessage(parent,
                        t.getMessage(), "Error While Reprogramming");
                } finally {
                    GuiUtil.setEnabled(parent, true);
                    jpFw.setActive(false);
                    parent.setCursor(Cursor.getDefaultCursor());
                    if (success) {
                        JOptionPane.showMessageDialog(parent,
                            "<html>The FPGA EEPROM has been programmed.<br>Please " +
                            "power cycle the hardware.");
                    }
                }
            }
        }, "Reprogram firmware");

        t.start();
    }

    private void _write() throws IOException {
        /* Load file into the mem of the PC */
        jpFw.setMessage("Checking file");
        // The file is read before any command is sent, so a bad file fails without touching the
        // device.
        rpdData.read(jpFw.getFirmware());

        /* Initialize and erase the device */
        jpFw.setMessage("Initializing Annotator");
        annCl.fpgaEepromWriteEnable(true);

        try {
            jpFw.setMessage("Erasing EEPROM");
            jpFw.setProgressIndeterminate(true);
            jpFw.setProgressString("Please wait...");
            // The erase can take long, so the reply timeout is raised to 90 000 ms first and set back
            // to 2000 ms at the end.
            annCl.setResponseMessageTimeout(90*1000 /* 90 seconds */);
            annCl.fpgaEepromErase();
            jpFw.setProgressIndeterminate(false);

            /* Program the EEPROM */
            jpFw.setProgressMin(0);
            // The bar spans page indices, so with 512 pages the maximum is 511.
            jpFw.setProgressMax(rpdData.getPageCount() - 1);
            jpFw.setProgressVal(0);
            jpFw.setMessage("Programming");
            Page page;

            for (int i = 0; i < rpdData.getPageCount(); ++i) {
                page = rpdData.getPage(i);

                // Pages whose doWrite is false are skipped, but progress still advances for them.
                if (page.doWrite()) {
                    // With 256 bytes per page, k takes 0, 64, 128 and 192, which makes four calls.
                    for (int k=0; k<rpdData.getBytesPerPage(); k+=64) {
                        /* Write the whole page in 64 byte chunks */
                        annCl.fpgaEepromWriteBuffer(page.abData, k, k);
                    }

                    // Sent once per written page, after all of its chunks, with that page's address.
                    annCl.fpgaEepromWriteBytes(page.iAddress);
                }

                jpFw.setProgressVal(i);
            }
        } finally {
            // Also on an error, writing is disabled again and the timeout restored.
            annCl.setResponseMessageTimeout(2000); //restore timeout
            annCl.fpgaEepromWriteEnable(false);
        }
    }
}
