/*
 * The Camera Link port order, chosen from a combo box whose title shows the current order, and
 * read and written by its index.
 */
package com.telnerix.anncle;

import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.lib.gui.components.TitledComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PortOrderControl extends JPanel {
	/**
	 * The index of each entry is the value the board reads and writes as its port order, so
	 * reordering this array changes which order each number selects; for example, index 3, "BCA",
	 * is sent as 3.
	 */
	private static final String[] ORDERS = { "ABC", "ACB", "BAC", "BCA", "CAB", "CBA" };

	public PortOrderControl(final AnnotatorCL annotator) {
		final TitledComboBox jcbOrder = new TitledComboBox("Port Order", ORDERS);
		try {
			int order = annotator.getPortOrder();
			// The board's byte is read as 0 to 255, and a value of 6 or more leaves the combo
			// box's current selection in place, so the title then names that item rather than the
			// board's value.
			if(order < ORDERS.length) jcbOrder.setSelectedIndex(order);
			jcbOrder.setTitle("Port Order: " + jcbOrder.getSelectedItem());
		} catch(IOException e) {
			AnncleLogger.getLogger().log(e);
		}
		jcbOrder.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					annotator.setPortOrder((byte) jcbOrder.getSelectedIndex());
					// The title is refreshed only after the write succeeds, so a failed write
					// leaves the previous order showing in the title.
					jcbOrder.setTitle("Port Order: " + jcbOrder.getSelectedItem());
				} catch(IOException ex) {
					AnncleLogger.getLogger().log(ex);
				}
			}
		});
		add(jcbOrder);
	}
}
