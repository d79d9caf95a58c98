/*
 * Opens a window titled for the flasher with two tabs, FPGA and Microcontroller, each a flasher
 * panel built on the same controller. Its icon is read from an image resource beside this class,
 * and the constructor packs, lets the platform place it and shows it at once.
 */
package com.telnerix.annotator.flasher;

import com.telnerix.anncle.clfull.AnnotatorCLf;

import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class AnnotatorFlasherCL extends JFrame {
    public AnnotatorFlasherCL(AnnotatorCLf controller) {
        super("Annotator Flasher v2.0");
        URL iconURL = AnnotatorFlasherCL.class.getResource("annotatorflasher.png");
        setIconImage(Toolkit.getDefaultToolkit().getImage(iconURL));
        JTabbedPane subsystems = new JTabbedPane();
        subsystems.add("FPGA", new FpgaFlasher(controller));
        subsystems.add("Microcontroller", new MicroFlasher(controller));
        getContentPane().add(subsystems);
        pack();
        setLocationByPlatform(true);
        setVisible(true);
    }
}
