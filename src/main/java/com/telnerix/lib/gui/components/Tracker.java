/*
 * A component whose integer value lives in a DefaultBoundedRangeModel with zero extent and is
 * drawn by a TrackerUI. Changes to the model are passed on to ChangeListeners registered on the
 * component itself. The tick arrays, label table and paint flags are plain stored settings, and
 * setting them triggers no repaint.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.laf.TrackerUI;

import java.util.Dictionary;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Tracker extends JComponent {

	private static final String uiClassID = "TrackerUI";

	private boolean paintTicks = false;
	private boolean paintTrack = true;
	private boolean paintLabels = false;

	private BoundedRangeModel trackerModel = null;
	private Dictionary labelTable = null;

	private TrackerUI ui = null;

  private transient ChangeEvent changeEvent = null;

	public Tracker(final int imin, final int imax, final int ival) {

    super();
		// DefaultBoundedRangeModel takes value, extent, minimum and maximum, and throws
		// IllegalArgumentException unless imin <= ival <= imax, so Tracker(0, 100, 150) fails.
		trackerModel = new DefaultBoundedRangeModel(ival, 0, imin, imax);
    trackerModel.addChangeListener(new ModelListener());
    updateUI();
  }

	public void updateUI() {

		// The delegate is also kept in ui so calculateGeometry can call it directly.
		ui = TrackerUI.createUI();
    setUI(ui);
  }

	public void calculateGeometry() {

		if (null != ui) {
			ui.calculateGeometry();
		}
	}

	public String getUIClassID() {

    return uiClassID;
  }

  // -------------------------------------------------------------------------------------------------------------------

  private class ModelListener implements ChangeListener {

    public void stateChanged(ChangeEvent e) {

    Tracker.this.fireStateChanged();
    }
  }

  private void fireStateChanged() {

    Object[] listeners = null;
    int i = 0;

    listeners = listenerList.getListenerList();
    // The listener list stores class and listener in pairs, so stepping by two from the end visits
    // each listener from last added to first; one ChangeEvent is created lazily and reused for
    // every later notification.
    for (i = listeners.length - 2; i >= 0; i-=2) {
      if (listeners[i] == ChangeListener.class) {
        if (null == changeEvent) {
          changeEvent = new ChangeEvent(this);
        }
        ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
      }
    }
  }

  // -------------------------------------------------------------------------------------------------------------------

	public BoundedRangeModel getModel() { return trackerModel; }

	public int getValue() { return getModel().getValue(); }

  public void setValue(int iNewVal) {

    BoundedRangeModel boundedModel = getModel();
    int iOldVal = boundedModel.getValue();
    
    // Skips the model call when the value is unchanged; other values go to the model, which clamps
    // them into minimum..maximum, so 150 on a 0..100 tracker becomes 100.
    if (iOldVal == iNewVal) { return; }
    boundedModel.setValue(iNewVal);
  }

  public int getMinimum() { return getModel().getMinimum(); }

	public int getMaximum() { return getModel().getMaximum(); }

	// --- Ticks -----------------------------------------------------------------------------------------------------

  public void setLabelTable(Dictionary dict) {

    labelTable = dict;
  }

	public Dictionary getLabelTable() {

    return labelTable;
  }

  /**
   * Minor and major tick positions are stored as given, null included, without copying and without
   * checking them against the range.
   */
  private int[] aiMinor = null;

  public void setMinorTicks(int[] a){

    aiMinor = a;
  }

	public int[] getMinorTicks() { return aiMinor; }

  private int[] aiMajor = null;

  public void setMajorTicks(int[] a){

    aiMajor = a;
  }

	public int[] getMajorTicks() { return aiMajor; }

  /**
   * The flag setters below only store the value.
   */
  public boolean getPaintTicks() { return paintTicks; }

	public void setPaintTicks(boolean b) { paintTicks=b; }

  public boolean getPaintTrack() { return paintTrack; }

	public void setPaintTrack(boolean b) { paintTrack=b; }

  public boolean getPaintLabels() { return paintLabels; }

	public void setPaintLabels(boolean b) { paintLabels=b; }

	protected String paramString() {

    String paintTicksString = (paintTicks ? "true" : "false");
    String paintTrackString = (paintTrack ? "true" : "false");
    String paintLabelsString = (paintLabels ? "true" : "false");

		// Adds the three paint flags to JComponent's parameter string for debugging output.
		return super.paramString() +
	 			",paintLabels=" + paintLabelsString +
    		",paintTicks=" + paintTicksString +
    		",paintTrack=" + paintTrackString;
  }
}
