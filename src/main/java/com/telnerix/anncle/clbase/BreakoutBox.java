/*
 * The base board's breakout box: its one breakout line, as a row of the full board's box.
 */
package com.telnerix.anncle.clbase;

import com.telnerix.anncle.AnncleLogger;

import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class BreakoutBox extends JPanel {
    public BreakoutBox(AnnotatorCLb annotator) {
        try {
            add(com.telnerix.anncle.clfull.BreakoutBox.row("Sync", annotator.getBreakoutSync(), annotator::setBreakoutSync));
        } catch (IOException e) {
            AnncleLogger.getLogger().log(e);
        }
        setBorder(BorderFactory.createTitledBorder("Breakout Box"));
    }
}
