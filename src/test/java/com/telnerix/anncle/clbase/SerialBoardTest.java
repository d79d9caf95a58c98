/*
 * Runs the application against a base board reached over a serial line rather than USB. Before the
 * tests, socat starts the simulator as a child process behind a pseudo-terminal link, and the
 * tests open that path through the Controller. selectBase opens the board only when it is not open
 * yet, so every test shares one link. After the tests all links are closed and socat is stopped.
 * Two tests also scan a simulated USB board, to check what differs between the base and full board
 * classes and that a rescan leaves the serial tab alone.
 */
package com.telnerix.anncle.clbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnerix.anncle.Anncle;
import com.telnerix.anncle.AnncleTest;
import com.telnerix.anncle.Components;
import com.telnerix.anncle.Controller;
import com.telnerix.anncle.XTabbedPane;
import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.lib.gui.components.NumberSpider;

import java.io.File;
import java.util.List;

import javax.swing.JMenuBar;

import jd2xx.JD2XX;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SerialBoardTest {
    /** The simulated base board on the far end of a socat pty pair, as the README runs it. */
    private static final String pty = "/tmp/ttyANNtest" + ProcessHandle.current().pid();
    private static Process socat;

    @BeforeClass
    public static void startBoard() throws Exception {
        // The simulator is started with the same Java runtime as the tests, from the compiled
        // classes in target/classes.
        String java = System.getProperty("java.home") + "/bin/java -cp target/classes annotatorsim.AnnotatorSimulator";
        // The process id in the link name gives concurrent runs separate links; the loop below
        // waits until socat has created the link, so nothing tries to open it first.
        socat = new ProcessBuilder("socat", "pty,link=" + pty + ",raw,echo=0", "EXEC:" + java)
                .redirectErrorStream(true).redirectOutput(new File("target/socat-test.log")).start();
        while (!new File(pty).exists()) Thread.sleep(50);
    }

    @AfterClass
    public static void stopBoard() {
        // Links are closed before socat is stopped, while the far end of the pseudo-terminal still
        // exists.
        Controller.closeAll();
        socat.destroy();
    }

    /** Opens the base board once and selects its tab. */
    private static XTabbedPane selectBase() {
        if (!Controller.isOpen(pty)) Controller.addCLb(pty);
        return select(AnnotatorCLb.class);
    }

    private static XTabbedPane select(Class<?> type) {
        XTabbedPane tabs = (XTabbedPane) Controller.getTabs();
        // Steps through the tabs from index 0 until the selected annotator is an instance of the
        // requested class.
        for (int i = 0; !type.isInstance(Controller.getSelectedAnnotator()); i++) tabs.setSelectedIndex(i);
        return tabs;
    }

    @Test(timeout = 60000)
    public void openSerialAnnotatorAddsItsTab() throws Exception {
        selectBase();
        assertTrue(Controller.isOpen(pty));
        assertEquals(AnnotatorCLb.class, Controller.getSelectedAnnotator().getClass());
    }

    @Test(timeout = 60000)
    public void thresholdOfABaseBoardIsInStepsOf5VoltsOver255() throws Exception {
        NumberSpider spider = Components.all(selectBase().getSelectedComponent(), NumberSpider.class).get(0);
        // A base board's range tops out at 5.0 V, and 1.0 V is written as 51 because 1.0 × 255 / 5
        // = 51.
        assertEquals(5.0, spider.getModel().getMaximum());
        spider.setValue(1.0);
        assertEquals(51, Controller.getSelectedAnnotator().getRemoteStartThreshold());
    }

    @Test(timeout = 60000)
    public void renameWritesTheBaseBoardsDeviceName() throws Exception {
        XTabbedPane tabs = selectBase();
        // The answer is queued before the click, since the rename dialog blocks the click until it
        // closes.
        Components.answer("Cam7");
        Components.button(Anncle.getInstance().getJMenuBar(), "Rename Current Tab...").doClick();
        assertEquals("Cam7", tabs.getTitleAt(tabs.getSelectedIndex()));
        // The new name shows both as the tab title and as the board's device name read back
        // through the annotator.
        assertEquals("Cam7", Controller.getSelectedAnnotator().getDeviceName());
    }

    @Test(timeout = 60000)
    public void configureGpsAndDisableLcdReachOnlyAFullBoard() throws Exception {
        AnncleTest.scan("Telnerix,Annotator G,0x0107,2");
        List<Integer> commands = JD2XX.simulator(0).commands;
        JMenuBar menuBar = Anncle.getInstance().getJMenuBar();
        selectBase();
        Components.button(menuBar, "Configure GPS").doClick();
        Components.button(menuBar, "Disable LCD").doClick();
        // With the base board selected, neither menu command reaches the simulated USB board, so
        // 562 and 563 must both be absent.
        assertFalse(commands.contains(562) || commands.contains(563));

        select(AnnotatorCLf.class);
        Components.button(menuBar, "Configure GPS").doClick();
        Components.button(menuBar, "Disable LCD").doClick();
        // Once the full board is selected, the same two menu items send 562 and 563 to it.
        assertTrue(commands.contains(562) && commands.contains(563));
    }

    @Test(timeout = 60000)
    public void rescanKeepsTheSerialTab() {
        selectBase();
        AnncleTest.scan("Telnerix,Annotator A,0x0105,1");
        assertTrue(Controller.isOpen(pty));
        // The USB rescan keeps the serial tab, so the base board plus the one scanned board make
        // two tabs.
        assertEquals(2, selectBase().getTabCount());
    }
}
