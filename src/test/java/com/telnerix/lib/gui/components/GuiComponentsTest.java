/*
 * Tests custom Swing components on their own, outside the application: the InfoBar popup,
 * NumberTextField's parsing of doubles, PocketIcon's painting and Pocket's listener handling. The
 * painting tests render an icon into a 120 by 120 image and compare pixels. RED is a fixed 8 by 8
 * icon, so its red pixels can be counted and its position tracked.
 */
package com.telnerix.lib.gui.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnerix.anncle.Components;
import com.telnerix.lib.gui.components.pocket.Pocket;
import com.telnerix.lib.gui.components.pocket.PocketIcon;
import com.telnerix.lib.gui.components.pocket.PocketOrientation;
import com.telnerix.lib.gui.components.pocket.PocketPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class GuiComponentsTest {
    /** An 8 by 8 red square. */
    private static final Icon RED = new Icon() {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.RED);
            g.fillRect(x, y, 8, 8);
        }
        public int getIconWidth() { return 8; }
        public int getIconHeight() { return 8; }
    };

    private static int[] paint(PocketIcon icon, int x, int y) {
        // A TYPE_INT_RGB image starts all black, and getRGB returns packed ARGB values with alpha
        // 0xFF, 120 per row.
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        icon.paintIcon(new JLabel(), image.getGraphics(), x, y);
        return image.getRGB(0, 0, 120, 120, null, 0, 120);
    }

    @Test
    public void infoBarMenuOpensOnAPressThatIsThePopupTrigger() throws Exception {
        final JFrame frame = new JFrame();
        final InfoBar bar = new InfoBar("Info", frame);
        bar.add("Status", new JLabel("ready"));
        frame.add(bar);
        frame.setSize(300, 200);
        frame.setVisible(true);
        // A right-button press at (10, 10) flagged as the popup trigger, dispatched on the event
        // thread, must be enough to open the menu.
        EventQueue.invokeAndWait(() -> bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED,
                0, 0, 10, 10, 1, true, MouseEvent.BUTTON3)));
        boolean shown = false;
        for (Window w : Window.getWindows())
            for (JPopupMenu popup : Components.all(w, JPopupMenu.class)) shown |= popup.isShowing();
        // The frame is disposed before the assertion, so a failure does not leave it open.
        frame.dispose();
        assertTrue(shown);
    }

    @Test
    public void doubleFieldsKeepDoublePrecision() {
        // 123456789.125 is exact as a double, but a float would round it to 123456792. Both
        // constructors, with and without the V unit, must return the exact value.
        NumberTextField field = new NumberTextField(0.0, 0.0, 1e12, 1.0, 3, false);
        NumberTextField labelled = new NumberTextField(0.0, 0.0, 1e12, 1.0, "V", 3, false);
        for (NumberTextField f : new NumberTextField[] {field, labelled}) {
            f.setText("123456789.125");
            f.postActionEvent();
            assertEquals(Double.valueOf(123456789.125), f.getValue());
        }
    }

    @Test
    public void pocketIconPaintsItsIcon() {
        int red = 0;
        // The mask drops the alpha byte; an 8 by 8 icon gives 64 red pixels.
        for (int rgb : paint(new PocketIcon(new JLabel(), "Files", RED, PocketOrientation.TOP), 0, 0))
            if ((rgb & 0xffffff) == 0xff0000) red++;
        assertEquals(64, red);
    }

    @Test
    public void sidePocketsPaintTheSameAtAnyOffset() {
        for (PocketOrientation side : new PocketOrientation[] {PocketOrientation.LEFT, PocketOrientation.RIGHT}) {
            PocketIcon icon = new PocketIcon(new JLabel(), "Files", RED, side);
            int[] atOrigin = paint(icon, 0, 0);
            int[] shifted = paint(icon, 20, 10);
            // The expected image is the origin rendering moved 20 right and 10 down on black. Each
            // row copies only 100 pixels because the last 20 fall off the 120-wide image, and rows
            // 0 to 9 stay black.
            int[] expected = new int[120 * 120];
            Arrays.fill(expected, Color.BLACK.getRGB());
            for (int y = 10; y < 120; y++)
                System.arraycopy(atOrigin, (y - 10) * 120, expected, y * 120 + 20, 100);
            assertArrayEquals(side.name(), expected, shifted);
        }
    }

    @Test
    public void pocketFrameStopsFollowingThePanelOnceDiscarded() {
        PocketPanel panel = new PocketPanel("Files");
        Vector<PocketPanel> panels = new Vector<PocketPanel>();
        panels.add(panel);
        Pocket pocket = new Pocket(panels, PocketOrientation.TOP);
        new JPanel().add(pocket);
        pocket.activate(panel);
        pocket.activate(panel);
        pocket.activate(panel);
        // Activating the same panel three times must leave one TextChanged listener, not three.
        assertEquals(1, panel.getPropertyChangeListeners(PocketPanel.$TextChanged).length);
        pocket.setOrientation(PocketOrientation.LEFT);
        // After the orientation change the pocket must hold no SubtextChanged listener on the
        // panel.
        assertEquals(0, panel.getPropertyChangeListeners(PocketPanel.$SubtextChanged).length);
    }
}
