/*
 * Exercises the flasher against one simulated USB board. openFlasher opens device 0, wraps it in a
 * full-board client and starts AnnotatorFlasher, keeping that window's tab pane. Each programming
 * test writes firmware to a temporary file, sets it in a tab's file chooser and clicks Reprogram.
 * It then polls the simulator's EEPROM pages or bootloader bytes until the data arrives, since
 * writing goes on after the click returns. The last test uses FlashMaker on the second simulated
 * device and rescans to find it as an annotator.
 */
package com.telnerix.annotator.flasher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import annotatorsim.AnnotatorSimulator;

import com.telnerix.anncle.Anncle;
import com.telnerix.anncle.Components;
import com.telnerix.anncle.Controller;
import com.telnerix.anncle.XTabbedPane;
import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.lib.gui.components.FileChooserPanel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTabbedPane;

import jd2xx.JD2XX;

import org.junit.BeforeClass;
import org.junit.Test;

public class FlasherTest {
    private static AnnotatorSimulator board;
    private static JTabbedPane flasherTabs;

    @BeforeClass
    public static void openFlasher() throws IOException {
        System.setProperty("jd2xx.devices", "Telnerix,Annotator A,0x0105,1;FTDI,Other,0x0203,0");
        JD2XX jd2xx = new JD2XX();
        jd2xx.open(0);
        board = JD2XX.simulator(0);
        AnnotatorFlasher.start(new AnnotatorCLf(jd2xx, "Annotator A"));
        // The flasher is found among all open frames by its class, and its first tab pane is kept
        // for the tests.
        for (Frame frame : Frame.getFrames())
            if (frame instanceof AnnotatorFlasher)
                flasherTabs = Components.all(frame, JTabbedPane.class).get(0);
    }

    private static void reprogram(String tab, byte[] firmware) throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), firmware);
        // Tabs are looked up by title, so the tests work whatever order the flasher adds them in.
        Component panel = flasherTabs.getComponentAt(flasherTabs.indexOfTab(tab));
        Components.all(panel, FileChooserPanel.class).get(0).setFile(file);
        Components.button(panel, "Reprogram").doClick();
    }

    @Test(timeout = 60000)
    public void fpgaGetsEachPageThatIsNotBlank() throws Exception {
        // 522 bytes make three pages. Page 0 is all 0x5A, page 256 is all 0xFF, and page 512 holds
        // ten 0x11 bytes before the padding.
        byte[] rpd = new byte[256 * 2 + 10];
        Arrays.fill(rpd, (byte) 0xFF);
        Arrays.fill(rpd, 0, 256, (byte) 0x5A);
        Arrays.fill(rpd, 512, rpd.length, (byte) 0x11);
        reprogram("FPGA", rpd);
        while (board.eepromPages.size() < 2) Thread.sleep(50);

        // Only addresses 0 and 512 are written, because the all-0xFF page at 256 is skipped by
        // Page.doWrite.
        assertEquals(Arrays.asList(0, 512), Arrays.asList(board.eepromPages.keySet().toArray()));
        assertArrayEquals(Arrays.copyOf(rpd, 256), board.eepromPages.get(0));
        byte[] last = board.eepromPages.get(512);
        // Index 9 is the file's last byte; from index 10 on, the page holds 0xFF padding added by
        // RpdData.
        assertEquals(0x11, last[9]);
        assertEquals((byte) 0xFF, last[10]);
    }

    @Test
    public void rpdFileThatIsMissingOrEmptyIsRefused() throws Exception {
        File empty = File.createTempFile("empty", ".rpd");
        empty.deleteOnExit();
        // Both an empty file and a path that does not exist must be refused with an IOException.
        for (File file : new File[] {empty, new File(empty.getPath() + ".missing")}) {
            try {
                new RpdData().read(file);
                fail("no IOException for " + file);
            } catch (IOException expected) {
            }
        }
    }

    @Test(timeout = 60000)
    public void microcontrollerGetsTheWholeFileThroughItsBootloader() throws Exception {
        // Bytes 0 to 149 go out in blocks of 64, 64 and 22. Distinct values show any block sent
        // out of order or dropped.
        byte[] firmware = new byte[150];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) i;
        reprogram("Microcontroller", firmware);
        while (board.bootloaderBytes.size() < firmware.length) Thread.sleep(50);
        assertArrayEquals(firmware, board.bootloaderBytes.toByteArray());
    }

    @Test(timeout = 60000)
    public void flashMakerTurnsAnFtdiDeviceIntoAnAnnotator() throws Exception {
        try {
            // Index -1, JList's value for no selection, is refused before any device is opened.
            new FlashMaker().program(-1, "Annotator B");
            fail("no IOException without a device");
        } catch (IOException expected) {
        }
        // Index 1 is the FTDI Other entry. Writing the Telnerix manufacturer to it lets the rescan
        // open it as a second tab, titled with the new description.
        new FlashMaker().program(1, "Annotator B");
        Components.button(Anncle.getInstance().getJMenuBar(), "Rescan USB").doClick();
        assertTrue(Controller.isOpen("COM3"));
        assertEquals("Annotator B", ((XTabbedPane) Controller.getTabs()).getTitleAt(1));
    }
}
