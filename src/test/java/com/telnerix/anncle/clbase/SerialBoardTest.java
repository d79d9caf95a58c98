package com.telnerix.anncle.clbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnerix.anncle.Controller;

import java.io.File;

import org.junit.Test;

public class SerialBoardTest {
    /** The simulated base board on the far end of a socat pty pair, as the README runs it. */
    @Test(timeout = 60000)
    public void openSerialAnnotatorAddsItsTab() throws Exception {
        String pty = "/tmp/ttyANNtest" + ProcessHandle.current().pid();
        String java = System.getProperty("java.home") + "/bin/java -cp target/classes annotatorsim.AnnotatorSimulator";
        Process socat = new ProcessBuilder("socat", "pty,link=" + pty + ",raw,echo=0", "EXEC:" + java)
                .redirectErrorStream(true).redirectOutput(new File("target/socat-test.log")).start();
        try {
            while (!new File(pty).exists()) Thread.sleep(50);
            Controller.addCLb(pty);
            assertTrue(Controller.isOpen(pty));
            assertEquals(AnnotatorCLb.class, Controller.getSelectedAnnotator().getClass());
        } finally {
            Controller.closeAll();
            socat.destroy();
        }
    }
}
