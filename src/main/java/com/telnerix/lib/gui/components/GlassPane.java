/*
 * Transparent panel with no layout manager that paints rectangle outlines and fills over a frame's
 * other components. Callers pass one rectangle or parallel vectors of rectangles, border colors
 * and fill colors, and each call shows the pane and requests a repaint. paint draws what is
 * queued, then swaps the vectors for empty ones and the single rectangle for an empty Rectangle,
 * so shapes last for one paint pass unless they are set again. As an AWTEventListener it repaints
 * on mouse events from inside the frame, and contains lets mouse hits fall through to the
 * components below.
 */
package com.telnerix.lib.gui.components;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * An extension to JPanel that works as a glass pane.
 * Glass panes can be used to display graphics over any other components in a JFrame.
 *
 * This glass pane has an interface to receive rectangle graphics over a underlying class
 *  component.
 */
public class GlassPane extends JPanel implements AWTEventListener {
    private final JFrame frame;

    /**
     * Parallel vectors read at the same index. Unless a color vector is null, it must be at least
     * as long as rectangles, or paint's get call fails.
     */
    private Vector< Rectangle > rectangles = new Vector< Rectangle >();
    private Vector< Color > sidesColors = new Vector< Color >();
    private  Vector< Color > fillColors = new Vector< Color >();

    /**
     * Single-rectangle slot used by drawRectangle. It is drawn after the vector shapes, so it
     * appears on top of them.
     */
    private Rectangle rectangle = null;
    private Color sidesColor = null;
    private Color fillColor = null;


    public GlassPane( final JFrame frame ) {
        super( null ); // No layout manager.
        this.frame = frame;
        // Set to be be transparent
        setOpaque( false );
    }

    /**
     * Add a rectangle and it's colors to draw over the existing components.
     * Only one rectangle is allowed.
     * Multiple calls to this method would override the last provided.
     * 	See the drawRectangles() method in this calss if you need to support multiple rectangles
     *
     * @param rectangle The rectangle to draw.
     * @param sidesColor The border color.
     * @param fillColor The fill color inside the border.
     */
    public void drawRectangle( final Rectangle rectangle, final Color sidesColor, final Color fillColor  ) {
        // Ensure that the glass pane is displayed (just in case we haven't already done this somewhere else)
        setVisible( true );
        // Record the rectangle and it's colors.
        this.rectangle = rectangle;
        this.sidesColor = sidesColor;
        this.fillColor = fillColor;
        // Redraw
        repaint();
    }

    /**
     * Puts colors and rectangles into the glass pane vectors.
     * Use the rectangle and color vectors to draw multiple boxes in the lass pane
     * Then make the glass pane visible on top of components all over the app.
     */
    public void drawRectangles( final Vector<Rectangle> rectangles, final Vector<Color> sidesColors, final Vector< Color > fillColors  ) {
        // Ensure that the glass pane is displayed (just in case we haven't already done this somewhere else)
        setVisible(true);
        // Record the rectangle and it's colors.
        this.rectangles = rectangles;
        this.sidesColors = sidesColors;
        this.fillColors = fillColors;
        // Redraw
        repaint();
    }

    /**
     * Resets the rectangles destined to this Glass Pane, disposes of them. Also
     * dirties the Glass Pane by repainting the area to be re-drawn and then hides
     * the Glass Pane.
     */
    public void resetGlassPane() {
        // Initialize rectangle vector
        rectangles = new Vector<Rectangle>();
        sidesColors = new Vector<Color>();
        fillColors = new Vector<Color>();
        // Re-paint with empty rectangle vector
        repaint();
        // Hide the glass pane now that no rectangles are being shown
        setVisible(false);
    }

    /**
     * Overrides paint itself and never calls super, so only these shapes are drawn; the components
     * underneath show through because the pane is not opaque.
     */
    public void paint( final Graphics g ) {
        Graphics2D g2;
        g2 = ( Graphics2D )g;
        // Draw the rectangles and fill them with their rectangle colors.
        for(int rect = 0; rect < rectangles.size();rect++){
            // A null color vector or a null entry skips that part. For example, a red border entry
            // with a null fill entry draws only the outline.
            if( ( sidesColors != null ) && ( sidesColors.get( rect ) != null ) ) {
                g2.setPaint( sidesColors.get( rect ) );
                g2.draw( rectangles.get( rect ) );
            }
            if( ( fillColors != null ) && ( fillColors.get( rect ) != null ) ){
                g2.setPaint( fillColors.get( rect ) );
                g2.fill( rectangles.get( rect ) );
            }
        }


        // Queued shapes are dropped once drawn, so a later repaint, such as one from
        // eventDispatched, paints none of them unless drawRectangles is called again.
        rectangles = new Vector< Rectangle >();
        sidesColors = new Vector< Color >();
        fillColors = new Vector< Color >();
        if( rectangle != null) {
            if( sidesColor != null ) {
                g2.setPaint( sidesColor );
                g2.draw( rectangle );
            }
            if( fillColor != null ){
                g2.setPaint( fillColor );
                g2.fill( rectangle );
            }
        }
        // The border and fill colors are kept, but the rectangle is replaced by an empty one, so
        // the previous shape is not drawn again.
        rectangle = new Rectangle();
    }

    /**
     * Repaints the glass pane on mouse events coming from components within the frame.
     *
     * @param event the dispatched AWT event.
     */
    public void eventDispatched( final AWTEvent event ) {
        // Events that are not mouse events are ignored. Mouse events whose component is not inside
        // the frame return early without a repaint.
        if (event instanceof MouseEvent) {
            // We can only pass on the mouse events that are originating from the
            // frame.
            MouseEvent me = ( MouseEvent )event;
            if (!SwingUtilities.isDescendingFrom( me.getComponent(), frame ) ) {
                return;
            }
            // Converts the event to glass pane coordinates; the result is not used
            if ( me.getID() != MouseEvent.MOUSE_MOVED || me.getComponent() != frame) {
                SwingUtilities.convertMouseEvent( me.getComponent(), me
                        , frame.getGlassPane() );
            }
        	this.repaint();
        }
    }

    /**
     * Lets mouse events pass through unless listeners or a non-default cursor are set.
     */
    public boolean contains( final int x, final int y ) {
        // With no mouse, motion or wheel listeners and the default cursor, no point counts as
        // inside, so mouse events reach the components underneath. Adding any listener or cursor
        // makes the pane take hits inside its bounds.
        if( ( getMouseListeners().length == 0 ) &&
        ( getMouseMotionListeners().length == 0 ) &&
        ( getMouseWheelListeners().length == 0 ) &&
        ( getCursor() == Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) ) ) {
            return false;
        }
        return super.contains( x, y );
    }
}
