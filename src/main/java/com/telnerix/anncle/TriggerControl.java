/*
 * The remote start threshold in volts: the board holds it in steps, so volts = steps x upper
 * limit / number of steps, and a change is written back as the nearest step.
 */
package com.telnerix.anncle;

import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.lib.gui.components.NumberSpider;

import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class TriggerControl extends JPanel {
	public TriggerControl(final AnnotatorCL annotator) {
		final int steps = annotator.getRemoteStartThresholdNumberOfSteps();
		final double upperLimit = annotator.getRemoteStartThresholdUpperLimit();
		int threshold = 0;
		try {
			threshold = annotator.getRemoteStartThreshold();
		} catch(IOException e) {
			AnncleLogger.getLogger().log(e);
		}

		final NumberSpider spider = new NumberSpider(threshold * upperLimit / steps, 0.0, upperLimit,
				upperLimit / steps, "V", 3, false);
		spider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				try {
					long value = Math.round(spider.getValue().doubleValue() * steps / upperLimit);
					annotator.setRemoteStartThreshold((short) value);
				} catch(IOException ex) {
					AnncleLogger.getLogger().log(ex);
				}
			}
		});
		add(spider);
		setBorder(BorderFactory.createTitledBorder("Remote Start Threshold"));
	}
}
