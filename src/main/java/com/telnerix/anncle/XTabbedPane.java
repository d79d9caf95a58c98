/*
 * Builds a tabbed pane in which each tab shows its title label next to a small painted close
 * button, and clicking that button removes the tab. addTab and setTitleAt both build a fresh tab
 * component through xtab, which pairs the label with an XButton that keeps a reference to the
 * panel it sits in. Index-based removal is routed to component-based removal, so a Controller
 * removed through either remove overload, including the close button, gets close() called.
 * getTitleAt cuts the stored title at its last colon.
 */
package com.telnerix.anncle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * In lieu of a tabClosing API, this class overrides several of JTabbedPane's
 * methods to facilitate closing a tab by appending an X button.
 */
public class XTabbedPane extends JTabbedPane {
    
    /**
     * Adds a component to the tab pane.
     */
    @Override
    public void addTab(String title, Component component) {
        super.addTab(title, component);
        // The new tab is selected first so that getSelectedIndex returns its index for the custom
        // tab component; otherwise the close component would be put on whichever tab was selected
        // before.
        setSelectedComponent(component);
        setTabComponentAt(getSelectedIndex(), xtab(title));
    }
    
    /**
     * Gets the tab title at the specified index.
     */
    @Override
    public String getTitleAt(int index) {
        String titleAt = super.getTitleAt(index);
        // Keeps only the text before the last colon, so "a:b:c" gives "a:b"; a title with no colon
        // is returned whole.
        int lastIndexOf = titleAt.lastIndexOf(":");
        if(lastIndexOf == -1) return titleAt;
        return titleAt.substring(0, lastIndexOf);
    }
    
    /**
     * Sets the tab title at the specified index.
     */
    @Override
    public void setTitleAt(int index, String title) {
        super.setTitleAt(index, title);
        // A new tab component is built because the label inside the previous one still shows the
        // old title.
        setTabComponentAt(index, xtab(title));
    }
    
    /**
     * Makes a transparent panel with a gapless left FlowLayout, holding the title label (5 px
     * right padding) and a close button, with 2 px of padding on top.
     */
    private Component xtab(String title) {
        JPanel xtab = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        xtab.setOpaque(false);
        JLabel xtabLabel = new JLabel(title);
        xtabLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        xtab.add(xtabLabel);
        // The button gets the panel itself rather than an index, so it can find the tab's current
        // position at click time even after earlier tabs have been removed.
        xtab.add(new XButton(this, xtab));
        xtab.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        return xtab;
    }
    
    /**
     * Removes a component from the tab pane.
     */
    @Override
    public void remove(Component component) {
        super.remove(component);
        if(component instanceof Controller) {
            ((Controller)component).close();
        }
    }
    
    /**
     * Removes a component from the tab pane.
     */
    @Override
    public void remove(int index) {
        // Delegating to remove(Component) makes index-based removal, including the close button's,
        // run the Controller close step too.
        remove(getComponentAt(index));
    }
    
    /**
     * A 17 by 17 close button that paints an X, turns it red on rollover, shows its etched border
     * only while the mouse is over it, and removes its own tab when clicked.
     */
    private class XButton extends JButton implements MouseListener {
        private final int iButtonSize = 17;
        private final Component tabComponent;
        private final JTabbedPane jtp;
        public XButton(JTabbedPane jtp, Component tabComponent) {
            this.jtp = jtp;
            this.tabComponent = tabComponent;
            Dimension btnSize = new Dimension(iButtonSize, iButtonSize);
            setPreferredSize(btnSize);
            setToolTipText("Close This Tab");
            // BasicButtonUI gives a plain look independent of the installed look and feel; the
            // empty updateUI below keeps a later look-and-feel change from replacing it.
            setUI(new BasicButtonUI());
            setContentAreaFilled(false);
            setFocusable(false);
            setBorder(BorderFactory.createEtchedBorder());
            setBorderPainted(false);
            addMouseListener(this);
            setRolloverEnabled(true);
        }
        @Override
        public void updateUI() {
        }
        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2d = (Graphics2D)g;
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(new BasicStroke(2.0f));
            g.setColor(Color.BLACK);
            if(getModel().isRollover()) {
                g.setColor(Color.RED);
            }
            // The X is inset 5 px from each edge; at the preferred 17 by 17 size the lines run
            // from (5,5) to (11,11) and from (11,5) to (5,11).
            int delta = 5;
            g.drawLine(delta, delta, getWidth() - delta - 1, getHeight() - delta - 1);
            g.drawLine(getWidth() - delta - 1, delta, delta, getHeight() - delta - 1);
            // The old stroke is restored so later painting with this Graphics is not drawn 2 px
            // wide.
            g2d.setStroke(oldStroke);
        }
        @Override
        public void mouseClicked(MouseEvent event) {
            int i = jtp.indexOfTabComponent(tabComponent);
            // The index is -1 once this panel is no longer a tab component, for example after
            // setTitleAt has swapped in a new one, and then nothing is removed.
            if(i != -1) {
                jtp.remove(i);
            }
        }
        @Override
        public void mousePressed(MouseEvent event) {
        }
        @Override
        public void mouseReleased(MouseEvent event) {
        }
        @Override
        public void mouseEntered(MouseEvent event) {
            // Shows the border on hover; mouseExited hides it again, so the border appears only
            // while the pointer is over the button.
            Component component = event.getComponent();
            if(component instanceof AbstractButton) {
                ((AbstractButton)component).setBorderPainted(true);
            }
        }
        @Override
        public void mouseExited(MouseEvent event) {
            Component component = event.getComponent();
            if(component instanceof AbstractButton) {
                ((AbstractButton)component).setBorderPainted(false);
            }
        }
    }
    
}
