/*
 * Shows a single firmware-flashing window with one tab for the FPGA and one for the
 * microcontroller, and both tabs use the same Annotator client. start creates the window on first
 * use and afterwards only shows and focuses it.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.anncle.clfull.AnnotatorCLf;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class AnnotatorFlasher extends JFrame {
    protected static final String $INSTRUCTIONS = 
                    "<html><font color=red>Not following these instructions WILL break<br>your Annotator.</font><br><br>" +
                    "<u>Step 1:</u> Select the \"Filename\" by clicking<br>" + 
                    "the browse (\"...\") button.<br><br>" +
                    "<u>Step 2:</u> Click the <i>Reprogram</i> button to<br>" + 
                    "start programming.<br><font color=red>Do not interrupt the " +
                    "programming process.</font><br><br>" +
                    "<u>Step 3:</u> Wait for the process to finish.<br>" +
                    "<font color=red>This may take several minutes.</font>" +
                    "<br><br><u>Step 4:</u> Power cycle the Annotator.";

    /**
     * Set by start and never cleared, so later calls reuse the first window and the client it was
     * built with, ignoring their own argument.
     */
    private static AnnotatorFlasher instance = null;

    public static void start(AnnotatorCLf annCl) {
        if (instance == null) instance = new AnnotatorFlasher(annCl);
        instance.setVisible(true);
        instance.requestFocus();
    }

    private AnnotatorFlasher(AnnotatorCLf annCl) {
        super("Annotator Flasher v2.12");

        // The icon is looked up relative to this class's package.
        URL url = AnnotatorFlasher.class.getResource("annotatorflasher.png");
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        this.setIconImage(img);

        JTabbedPane jtpTab = new JTabbedPane();
        jtpTab.add("FPGA", new FpgaFlasher(annCl));
        jtpTab.add("Microcontroller", new MicroFlasher(annCl));
        getContentPane().add(jtpTab);

        // pack sizes the frame to the tabs' preferred sizes before the platform chooses its
        // location.
        pack();
        this.setLocationByPlatform(true);
    }
}
