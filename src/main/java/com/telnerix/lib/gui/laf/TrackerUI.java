/*
 * Draws a vertical gauge for a Tracker: a bevelled track whose lower part is filled up to the
 * current value, with optional ticks to its right and optional labels to the right of the ticks.
 * Layout is held in five rectangles that calculateGeometry derives in order from the component's
 * size and insets: the focus area, the content area, then the track, tick and label areas.
 * installUI must run first, since it stores the tracker, registers one Handler for focus, resize
 * and model changes, and computes the initial geometry. Painting and size queries recompute the
 * layout whenever the insets differ from the cached ones.
 */
package com.telnerix.lib.gui.laf;

import com.telnerix.lib.gui.components.Tracker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

/************************************************************************/
public class TrackerUI extends ComponentUI 
{
/**
 * Horizontal space reserved for ticks when they are painted; minor ticks use half of it and major
 * ticks nearly all of it.
 */
private static final int iTickLength  =  8;

/**
 * Vertical margin kept above and below the track; the label area extends back over it so labels at
 * the ends are not cut off.
 */
private static final int iTrackBuffer =  8;
private static final int iTrackWidth  = 10;

private static final Color shadowColor     = Color.GRAY;
private static final Color highlightColor  = Color.WHITE;

/**
 * A 2-pixel ring between the component insets and the content area.
 */
private static final Insets focusInsets = new Insets(2, 2, 2, 2);

/**
 * Last insets used for layout, compared with the current ones to decide whether the layout must be
 * recomputed.
 */
private Insets insetCache = null;
private Handler handler   = null;

private Rectangle rectContent = new Rectangle();
private Rectangle rectFocus   = new Rectangle();
private Rectangle rectLabel   = new Rectangle();
private Rectangle rectTick    = new Rectangle();
private Rectangle rectTrack   = new Rectangle();

private Tracker tracker = null;

/************************************************************************/
private TrackerUI() 
{
}

/************************************************************************/
public static TrackerUI createUI() 
{
 // Each call returns a new instance, so the cached rectangles and insets are not shared between
 // trackers.
 return new TrackerUI();

}

/************************************************************************/
public void installUI(JComponent jc) 
{
 tracker = (Tracker) jc;

 // The handler is created once and reused, so the same object is registered with the tracker and
 // its model and can later be removed from them.
 if (handler == null) handler = new Handler();
 tracker.addFocusListener(handler);
 tracker.addComponentListener(handler);
 // Listens on the model the tracker holds now; uninstallUI removes the listener from the model the
 // tracker holds at that time.
 tracker.getModel().addChangeListener(handler);

 insetCache = tracker.getInsets();
 calculateGeometry();

}

/************************************************************************/
public void uninstallUI(JComponent jc) 
{
 if (tracker != null)
 {tracker.removeFocusListener(handler);
  tracker.removeComponentListener(handler);
  tracker.getModel().removeChangeListener(handler);

 }

 // Clears every field, so this instance no longer refers to the tracker after uninstall.
 handler    = null;
 insetCache = null;

 rectFocus   = null;
 rectContent = null;
 rectLabel   = null;
 rectTick    = null;
 rectTrack   = null;

 tracker = null;

}

/************************************************************************/
public Dimension getPreferredSize(JComponent jc) 
{
 recalculateIfInsetsChanged();

 // Height 200 comes from this constructor; only the width is recomputed below.
 Dimension dim = new Dimension(iTrackWidth, 200);
 
 dim.width =  insetCache.left + insetCache.right;
 dim.width += focusInsets.left + focusInsets.right;
 // Width is the sum of insets, focus ring and the three columns; with zero insets, ticks on and
 // labels off this is 0 + 4 + 10 + 8 + 0 = 22.
 dim.width += rectTrack.width + rectTick.width + rectLabel.width;

 return dim;

}

/************************************************************************/
public Dimension getMinimumSize(JComponent jc) 
{
 recalculateIfInsetsChanged();

 // Same width as the preferred size, with a minimum height of 36.
 Dimension dim = new Dimension(iTrackWidth, 36);
 
 dim.width =  insetCache.left + insetCache.right;
 dim.width += focusInsets.left + focusInsets.right;
 dim.width += rectTrack.width + rectTick.width + rectLabel.width;

 return dim;

}

/************************************************************************/
public Dimension getMaximumSize(JComponent jc) 
{
 Dimension dim = getPreferredSize(jc);
 // Only the height is unbounded, so a layout can stretch the gauge vertically but not widen it
 // beyond the preferred width.
 dim.height = Short.MAX_VALUE;
 return dim;

}

/************************************************************************/
public void calculateGeometry() 
{
 // Order matters: each rectangle is derived from the one computed before it.
 calculateFocusRect();
 calculateContentRect();
 calculateTrackRect();
 calculateTickRect();
 calculateLabelRect();

}

/************************************************************************/
private void calculateFocusRect() 
{
 rectFocus.x = insetCache.left;
 rectFocus.y = insetCache.top;
 
 // The focus area is the whole component less its insets.
 rectFocus.width  = 
 tracker.getWidth()  - (insetCache.left + insetCache.right);
 
 rectFocus.height = 
 tracker.getHeight() - (insetCache.top + insetCache.bottom);
 
}

/************************************************************************/
private void calculateContentRect() 
{
 rectContent.x = rectFocus.x + focusInsets.left;
 rectContent.y = rectFocus.y + focusInsets.top;

 rectContent.width  = 
 rectFocus.width  - (focusInsets.left + focusInsets.right);
 
 rectContent.height = 
 rectFocus.height - (focusInsets.top + focusInsets.bottom);

}

/************************************************************************/
private void calculateTrackRect() 
{
 // Total width of the track, tick and label columns, used to center them as a group within the
 // content area.
 int iCenterSpacing = iTrackWidth;

 // (If ticks are painted, allocate space)
 if (tracker.getPaintTicks()) iCenterSpacing += iTickLength;

 // (If labels are painted, allocate space)
 if (tracker.getPaintLabels())
 iCenterSpacing += getWidthOfWidestLabel();

 // (Center the tracker in the allocated space)
 rectTrack.x = rectContent.x + 
 (rectContent.width - iCenterSpacing - 1)/2;
 
 // Vertical bounds leave iTrackBuffer pixels free at the top and the bottom of the content area.
 rectTrack.y = rectContent.y + iTrackBuffer;
 
 rectTrack.width  = iTrackWidth;
 rectTrack.height = rectContent.height - 2*iTrackBuffer;

}

/************************************************************************/
private void calculateTickRect() 
{
 rectTick.x = rectTrack.x + rectTrack.width;
 
 rectTick.width  = iTickLength;
 rectTick.y      = rectTrack.y;
 rectTick.height = rectTrack.height;

 // With ticks off the tick column has zero width and starts one pixel further left.
 if (!tracker.getPaintTicks())
 {rectTick.x     -= 1;
  rectTick.width  = 0;
  
 }
}

/************************************************************************/
private void calculateLabelRect() 
{
 if (tracker.getPaintLabels())
 {rectLabel.x     = rectTick.x + rectTick.width;
  // With labels on, the column is as wide as the widest label and as tall as the track plus both
  // buffers.
  rectLabel.width = getWidthOfWidestLabel();
  rectLabel.y     = rectTick.y  - iTrackBuffer;
  rectLabel.height = rectTick.height + 2*iTrackBuffer;
  
 }

 else 
 {rectLabel.x     = rectTick.x + rectTick.width;
  rectLabel.y     = rectTick.y;
  rectLabel.width = 0;
  rectLabel.height = rectTick.height;
  
 }
}

/************************************************************************/
private int getWidthOfWidestLabel() 
{
 // Values in the table are cast to Component; with no table the width is 0.
 Dictionary dictionary = tracker.getLabelTable();
 int iWidest = 0;

 if (dictionary != null)
 {Enumeration keys = dictionary.keys();

  while (keys.hasMoreElements())
  {Component label = (Component) dictionary.get(keys.nextElement());
   iWidest = Math.max(label.getPreferredSize().width, iWidest);

  }
 }

 return iWidest;

}

/************************************************************************/
public void paint(Graphics g, JComponent jc) 
{
 // Brings the layout up to date if the insets changed since the last calculation.
 recalculateIfInsetsChanged();
 Rectangle clip = g.getClipBounds();

 // When the track is enabled but lies outside the clip, the geometry is recomputed before the
 // intersection tests below, which then use the new rectangles.
 if (!clip.intersects(rectTrack) && tracker.getPaintTrack())
 calculateGeometry();

 if (tracker.getPaintTrack() && clip.intersects(rectTrack))
 paintTrack(g);

 if (tracker.getPaintTicks() && clip.intersects(rectTick))
 paintTicks(g);

 if (tracker.getPaintLabels() && clip.intersects(rectLabel))
 paintLabels(g);

}

/************************************************************************/
private void recalculateIfInsetsChanged() 
{
 Insets newInsets = tracker.getInsets();

 if (!newInsets.equals(insetCache)) 
 {insetCache = newInsets;
  calculateGeometry();

 }
}

/************************************************************************/
private void paintTrack(Graphics g) 
{
 // Shift everything by the track's x/y to make the math easier.
 g.translate(rectTrack.x, rectTrack.y);

 // Track bounds, relative to the translated origin
 int trackLeft   = rectTrack.width - iTrackWidth;
 // Coordinates are relative to the track's corner after the translate; since the track is always
 // iTrackWidth wide, trackLeft is 0 and trackRight is 9.
 int trackRight  = rectTrack.width - 1;
 int trackBottom = rectTrack.height - 1;

 // Draw the track
 g.setColor(shadowColor);
 g.drawRect(trackLeft, 0, trackRight - trackLeft - 1, trackBottom - 1);

 // White bottom and right edges against gray top and left edges give the track its sunken bevel.
 g.setColor(highlightColor);
 g.drawLine(trackLeft + 1, trackBottom, trackRight, trackBottom);
 g.drawLine(trackRight, 1, trackRight, trackBottom);

 g.setColor(shadowColor);
 g.drawLine(trackLeft + 1, 1, trackRight - 2, 1);
 g.drawLine(trackLeft + 1, 1, trackLeft + 1, trackBottom - 2);

 int fillLeft   = trackLeft + 1;
 int fillRight  = trackRight - 2;
 // yPositionForValue returns component coordinates, so the track's y is subtracted to match the
 // translated origin.
 int fillTop    = yPositionForValue(tracker.getValue()) - rectTrack.y;
 int fillBottom = trackBottom - 2;

 // Fill-in
 g.setColor(tracker.getBackground());
 // Fills from the value's position down to just above the bottom border, so a larger value gives a
 // taller fill.
 g.fillRect(fillLeft, fillTop, fillRight - fillLeft + 1, fillBottom - fillTop + 1);

 // Reset the g's translation.
 g.translate(-rectTrack.x, -rectTrack.y);
 
}

/************************************************************************/
private void paintTicks(Graphics g) 
{
 // Only x is translated; tick y positions come straight from yPositionForValue in component
 // coordinates.
 g.setColor(Color.black);

 // Translate the g to the left edge of the tick area.
 g.translate(rectTick.x, 0);

 // Paint the minor ticks
 int[] aiMinor = tracker.getMinorTicks();
 if (aiMinor != null)
 {for (int minor : aiMinor)
  {int iy = yPositionForValue(minor);
   // Minor ticks are drawn before major ticks, so a major tick at the same value is painted over a
   // minor one.
   paintMinorTick(g, rectTick, iy);

  }
 }

 // Paint the major ticks
 int[] aiMajor = tracker.getMajorTicks();
 if (aiMajor != null)
 {for (int major : aiMajor)
  {int iy = yPositionForValue(major);
   paintMajorTick(g, rectTick, iy);

  }
 }

 // Reset the g's translation.
 g.translate(-rectTick.x, 0);

}

/************************************************************************/
private void paintMinorTick
  (Graphics g, Rectangle tickBounds, int y) 
{
 // From the column's left edge to width/2 - 1, which is 3 pixels for an 8-pixel column.
 g.drawLine(0, y, tickBounds.width/2 - 1, y);

}

/************************************************************************/
private void paintMajorTick
  (Graphics g, Rectangle tickBounds, int y) 
{
 // Runs to width - 2, which is 6 pixels for an 8-pixel column.
 g.drawLine(0, y, tickBounds.width - 2, y);

}

/************************************************************************/
private void paintLabels(Graphics g) 
{
 Dictionary dictionary = tracker.getLabelTable();
 if (dictionary == null) return;

 Enumeration keys = dictionary.keys();
 int imin = tracker.getMinimum();
 int imax = tracker.getMaximum();

 while (keys.hasMoreElements())
 {Integer key = (Integer) keys.nextElement();
  int ival = key.intValue();
  if ((ival < imin) || (ival > imax)) continue;
  Component label = (Component) dictionary.get(key);

  // Shift the label by the x-position of the labels track rectangle.
  g.translate(rectLabel.x, 0);
  // Translation is undone after each label, so every label starts again from the column's left
  // edge.
  paintLabel(g, ival, label);
  g.translate(-rectLabel.x, 0);

 }
}

/************************************************************************/
private void paintLabel(Graphics g, int ival, Component label) 
{
 int icenter = yPositionForValue(ival);
 // Centers the label vertically on its value by moving it up half its preferred height.
 int itop    = icenter - label.getPreferredSize().height/2;

 // Shift the label by the y-position of the label.
 g.translate(0, itop);
 label.paint(g);
 g.translate(0, -itop);

}

/************************************************************************/
private int yPositionForValue
  (int value) 
{
 int min = tracker.getMinimum();
 int max = tracker.getMaximum();

 int trackLength = rectTrack.height;
 double valueRange = (double) max - (double) min;
 // Pixels per unit of value; for example a 100-pixel track with minimum 0 and maximum 50 gives
 // 2.0.
 double pixelsPerValue = trackLength/valueRange;

 int trackBottom = rectTrack.y + (rectTrack.height - 1);

 int yPosition = rectTrack.y;
 // Counts down from the top, so the maximum maps to the track's top; with the track at y 10 and
 // the example above, value 20 gives 10 + round(2.0 × 30) = 70.
 yPosition += Math.round(pixelsPerValue*((double)max - value));

 if (yPosition < rectTrack.y)     yPosition = rectTrack.y;
 // Clamps to the track; the minimum maps to 10 + 100 = 110, which becomes the bottom row, 109.
 if (yPosition > trackBottom)     yPosition = trackBottom;

 return yPosition;

}

/************************************************************************/
private class Handler implements ChangeListener, ComponentListener,
  FocusListener 
{
public void stateChanged(ChangeEvent e) 
{
 // A model change only repaints, because the layout does not depend on the value.
 tracker.repaint();
}

public void componentHidden(ComponentEvent e) {
}

public void componentMoved(ComponentEvent e) {
}

public void componentResized(ComponentEvent e) 
{
 // A resize changes the component's size, so the rectangles are recomputed before repainting.
 calculateGeometry();
 tracker.repaint();
}

public void componentShown(ComponentEvent e) {
}

public void focusGained(FocusEvent e) {
 tracker.repaint();
}

public void focusLost(FocusEvent e) {
 tracker.repaint();
}
}
} /*END*/
