/*
 * The microcontroller tab of the flasher: Reprogram restarts the board into its bootloader and
 * sends it the chosen file on a thread, its length first, then 64-byte blocks, each acknowledged
 * by the bootloader's reply.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.annotator.CommandMessage;
import com.telnerix.lib.gui.GuiUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Reprogram runs on its own thread, so the event thread stays free to apply the progress updates
 * that FirmwarePanel queues.
 */
@SuppressWarnings("serial")
public class MicroFlasher extends JPanel {
    private final AnnotatorCLf annCl;
    private final FirmwarePanel jpFw;

    public MicroFlasher(AnnotatorCLf annCl) {
        this.annCl = annCl;
        jpFw = new FirmwarePanel("Select Microcontroller Firmware", e -> write());
        add(jpFw);
    }

    private void write() {
        new Thread(() -> {
            // success turns true only after _write returns, so the power-cycle message shows only
            // after a complete write, once the finally block has unlocked the panel.
            boolean success = false;
            try {
                GuiUtil.setEnabled(this, false);
                jpFw.setActive(true);
                _write();
                jpFw.setMessage("Success");
                success = true;
            } catch (Throwable t) {
                // Catching Throwable means runtime errors also report Failed, and the finally
                // block still unlocks the tab.
                t.printStackTrace();
                jpFw.setMessage("Failed");
                GuiUtil.showErrorMessage(this, t.getMessage(), "Error While Reprogramming");
            } finally {
                GuiUtil.setEnabled(this, true);
                jpFw.setActive(false);
                if (success) {
                    JOptionPane.showMessageDialog(this,
                        "<html>The microcontroller has been programmed.<br>Please " +
                        "power cycle the hardware.");
                }
            }
        }, "Reprogram microcontroller").start();
    }

    private void _write() throws IOException {
        jpFw.setMessage("Checking file");
        File file = jpFw.getFirmware();
        // A missing or empty file is refused before the bootloader is started, so the board is
        // left running as it was.
        if (file == null || !file.isFile())
            throw new IOException("Firmware file not found: " + file);
        byte[] data = Files.readAllBytes(file.toPath());
        if (data.length == 0)
            throw new IOException("Firmware file is empty: " + file);

        jpFw.setMessage("Starting bootloader");
        annCl.startBootloader();

        // The length goes out as two 16-bit halves, high first. 150 bytes send 0 then 150; 70000
        // bytes send 1 then 4464.
        CommandMessage length = new CommandMessage((short) 600);
        length.addParamInt16((short) (data.length >> 16));
        length.addParamInt16((short) data.length);
        annCl.sendRecv(length);

        jpFw.setProgressMin(0);
        jpFw.setProgressMax(data.length);
        jpFw.setMessage("Programming");
        // The file goes out in 64-byte blocks: 150 bytes make blocks of 64, 64 and 22, and
        // progress reads 64, 128, then 150.
        for (int i = 0; i < data.length; i += 64) {
            CommandMessage block = new CommandMessage((short) 601);
            for (int k = i; k < Math.min(i + 64, data.length); k++)
                block.addParamInt8(data[k]);
            annCl.sendRecv(block);
            jpFw.setProgressVal(Math.min(i + 64, data.length));
        }
    }
}
