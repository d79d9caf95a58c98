package com.telnerix.anncle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnerix.annotator.AnnotatorCL;

import java.util.List;

import javax.swing.JComponent;

import jd2xx.JD2XX;

import org.junit.Test;

public class AnncleTest {
    static void scan(String devices) {
        System.setProperty("jd2xx.devices", devices);
        Anncle.getInstance().scanHardware();
    }

    @Test(timeout = 60000)
    public void startOpensOneTabPerTelnerixBoard() {
        scan("Telnerix,Annotator A,0x0105,2;FTDI,Other,0x0203,0;Telnerix,Annotator B,0x0106,1");
        JComponent tabs = Controller.getTabs();
        assertTrue(tabs instanceof XTabbedPane);
        XTabbedPane xtabs = (XTabbedPane) tabs;
        assertEquals(2, xtabs.getTabCount());
        assertEquals("Annotator A", xtabs.getTitleAt(0));
        assertTrue(Controller.isOpen("com6"));

        scan("");
        assertFalse(Controller.getTabs() instanceof XTabbedPane);
        assertFalse(Controller.isOpen("COM5"));
    }

    @Test(timeout = 60000)
    public void saveStateAndBlinkLedsReachTheBoard() throws InterruptedException {
        scan("Telnerix,Annotator A,0x0105,1");
        JComponent tab = (JComponent) ((XTabbedPane) Controller.getTabs()).getComponentAt(0);
        Components.button(tab, "Save State").doClick();
        Components.button(tab, "Blink LEDs").doClick();
        List<Integer> commands = JD2XX.simulator(0).commands;
        while (!commands.contains(524)) Thread.sleep(20);
        assertTrue(commands.contains(523));
    }

    @Test(timeout = 60000)
    public void digitalMaskIsSetOnlyWhileTheDigitalFieldIsAnnotatedAndReadBackOnRescan() throws Exception {
        scan("Telnerix,Annotator A,0x0105,1");
        JComponent tab = (JComponent) ((XTabbedPane) Controller.getTabs()).getComponentAt(0);
        AnnotatorCL annotator = Controller.getSelectedAnnotator();
        DigitalAnnotationControl digital = Components.all(tab, DigitalAnnotationControl.class).get(0);
        assertFalse(Components.button(digital, "3").isEnabled());

        Components.button(tab, "Digital").doClick();
        Components.button(digital, "3").doClick();
        assertEquals(8, annotator.getAnnotationMode());
        assertEquals(8, annotator.getDigitalAnnotationMask());

        scan("Telnerix,Annotator A,0x0105,1");
        tab = (JComponent) ((XTabbedPane) Controller.getTabs()).getComponentAt(0);
        assertTrue(Components.button(tab, "3").isSelected());
    }
}
