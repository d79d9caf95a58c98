/*
 * Drives the whole application against simulated FTDI boards. scan replaces the jd2xx.devices
 * property and rescans. Each test then works the real Swing controls through Components and checks
 * the tabs, the Controller's open links, the selected annotator's values or the commands the
 * simulated board recorded. Entries in the property are separated by semicolons and their fields
 * by commas, and an empty string gives no devices. All tests share the one Anncle instance, so
 * each starts with its own scan to get the boards it needs.
 */
package com.telnerix.anncle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.lib.gui.components.NumberSpider;

import java.io.IOException;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

import jd2xx.JD2XX;

import org.junit.Test;

public class AnncleTest {
    public static void scan(String devices) {
        System.setProperty("jd2xx.devices", devices);
        Anncle.getInstance().scanHardware();
    }

    @Test(timeout = 60000)
    public void startOpensOneTabPerTelnerixBoard() {
        // Only the two entries whose first field is Telnerix get tabs, and the tab title is the
        // entry's description; the FTDI entry is left out.
        scan("Telnerix,Annotator A,0x0105,2;FTDI,Other,0x0203,0;Telnerix,Annotator B,0x0106,1");
        JComponent tabs = Controller.getTabs();
        assertTrue(tabs instanceof XTabbedPane);
        XTabbedPane xtabs = (XTabbedPane) tabs;
        assertEquals(2, xtabs.getTabCount());
        assertEquals("Annotator A", xtabs.getTitleAt(0));
        assertTrue(Controller.isOpen("com6"));

        // With an empty list every board tab goes away, so the tabs component is no longer an
        // XTabbedPane.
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
        // The recorded commands fill in after the clicks return, so the test polls until 524
        // appears and only then checks that 523 arrived too.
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
        // The bit buttons of the digital control stay disabled until Digital mode has been chosen.
        assertFalse(Components.button(digital, "3").isEnabled());

        Components.button(tab, "Digital").doClick();
        Components.button(digital, "3").doClick();
        // Clicking bit 3 gives mask 8, which is 1 << 3.
        assertEquals(8, annotator.getAnnotationMode());
        assertEquals(8, annotator.getDigitalAnnotationMask());

        // The rescan builds a new tab that reads the mask back from the simulated board, so bit 3
        // shows selected without another click.
        scan("Telnerix,Annotator A,0x0105,1");
        tab = (JComponent) ((XTabbedPane) Controller.getTabs()).getComponentAt(0);
        assertTrue(Components.button(tab, "3").isSelected());
    }

    @Test(timeout = 60000)
    public void thresholdIsShownInVoltsOfAFullBoardAndWrittenInSteps() throws Exception {
        scan("Telnerix,Annotator A,0x0105,1");
        NumberSpider spider = Components.all(Controller.getTabs(), NumberSpider.class).get(0);
        // 1.65 V is a quarter of the 6.6 V range and is written as 1024, a quarter of 4096 steps.
        assertEquals(6.6, spider.getModel().getMaximum());
        spider.setValue(1.65);
        assertEquals(1024, Controller.getSelectedAnnotator().getRemoteStartThreshold());
    }

    @Test(timeout = 60000)
    public void timeModeIsSelectableOnlyOnTheGpsBoardWhichShowsItsPosition() throws Exception {
        scan("Telnerix,Annotator G,0x0105,2;Telnerix,Annotator F,0x0106,1");
        XTabbedPane tabs = (XTabbedPane) Controller.getTabs();
        JComponent full = (JComponent) tabs.getComponentAt(1);
        // On the board in tab 1 the GPS choice is disabled and IRIGB is the selected mode.
        assertFalse(Components.button(full, "GPS").isEnabled());
        assertTrue(Components.button(full, "IRIGB").isSelected());

        JComponent gps = (JComponent) tabs.getComponentAt(0);
        tabs.setSelectedIndex(0);
        Components.button(gps, "GPS").doClick();
        assertEquals(0, ((AnnotatorCLf) Controller.getSelectedAnnotator()).getTimeMode());
        // The position is shown as buttons labelled with latitude, longitude and altitude; button
        // throws AssertionError when no control has that text, so the last two lines only check
        // that those buttons exist.
        Components.button(gps, "45\u00b0 30' 30.0\" N").doClick();
        Components.button(gps, "73\u00b0 15' 15.0\" W");
        Components.button(gps, "105.3,m");
    }

    @Test(timeout = 60000)
    public void renameWritesTheFullBoardsDescriptionUnlessCancelled() {
        scan("Telnerix,Annotator R,0x0105,1");
        JMenuBar menuBar = Anncle.getInstance().getJMenuBar();
        // The answer thread is started before the click because the click blocks on the modal
        // input dialog; a null answer presses Cancel, so the title must stay unchanged.
        Components.answer(null);
        Components.button(menuBar, "Rename Current Tab...").doClick();
        assertEquals("Annotator R", ((XTabbedPane) Controller.getTabs()).getTitleAt(0));

        Components.answer("Camera 7");
        Components.button(menuBar, "Rename Current Tab...").doClick();
        assertEquals("Camera 7", ((XTabbedPane) Controller.getTabs()).getTitleAt(0));
    }

    @Test(timeout = 60000, expected = IOException.class)
    public void closeAllOnExitClosesEveryLink() throws IOException {
        scan("Telnerix,Annotator A,0x0105,1");
        AnnotatorCL annotator = Controller.getSelectedAnnotator();
        // closeAll closes the link under the annotator that is still held, so its noop must throw
        // the IOException this test expects.
        Controller.closeAll();
        assertFalse(Controller.isOpen("COM5"));
        annotator.noop();
    }
}
