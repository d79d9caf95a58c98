/*
 * The full board's breakout box: three rows, sync 1 to 3, each the sync signal the line follows
 * and the annotation number it carries. Each row is read from the board when built and a change
 * is written back at once.
 */
package com.telnerix.anncle.clfull;

import com.telnerix.anncle.AnncleLogger;
import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.components.NumberSpinner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class BreakoutBox extends JPanel {

    /**
     * Writes one breakout line's setting to the board.
     */
    public interface SyncWriter {
        void write(Breakout sync, byte annotationNum) throws IOException;
    }

    public BreakoutBox(AnnotatorCLf annotator) {
        Component[] rows = new Component[3];
        try {
            rows[0] = row("Sync 1", annotator.getBreakoutSync1(), annotator::setBreakoutSync1);
            rows[1] = row("Sync 2", annotator.getBreakoutSync2(), annotator::setBreakoutSync2);
            rows[2] = row("Sync 3", annotator.getBreakoutSync3(), annotator::setBreakoutSync3);
        } catch (IOException e) {
            AnncleLogger.getLogger().log(e);
        }
        add(GuiUtil.boxy(rows));
        setBorder(BorderFactory.createTitledBorder("Breakout Box"));
    }

    /**
     * One row: the sync signal from the top two bits of setting, the annotation number from the
     * low six.
     */
    public static JComponent row(String label, int setting, final SyncWriter writer) {
        final JComboBox<Breakout> jcbSync = new JComboBox<Breakout>(Breakout.values());
        jcbSync.setSelectedItem(Breakout.values()[(setting >> 6) & 0x03]);
        final NumberSpinner jsNumber = new NumberSpinner(setting & 0x3f, 0, 0x3f, 1);
        GuiUtil.setSize(new Dimension(60, 24), jsNumber);

        final Runnable write = new Runnable() {
            public void run() {
                try {
                    writer.write((Breakout) jcbSync.getSelectedItem(), jsNumber.getValue().byteValue());
                } catch (IOException e) {
                    AnncleLogger.getLogger().log(e);
                }
            }
        };
        jcbSync.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                write.run();
            }
        });
        jsNumber.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                write.run();
            }
        });

        return GuiUtil.boxx(new JLabel(label), Box.createHorizontalStrut(8), jcbSync,
                Box.createHorizontalStrut(8), new JLabel("Annotation"), Box.createHorizontalStrut(4), jsNumber);
    }
}
