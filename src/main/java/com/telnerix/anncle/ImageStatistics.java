/*
 * Shows the board's live image statistics, pixels per line, lines per frame and frame count, as
 * the annotator's polling thread reads them; close stops the polling.
 */
package com.telnerix.anncle;

import com.telnerix.annotator.AnnotatorCL;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class ImageStatistics extends JPanel {
	private final AnnotatorCL annotator;
	private final JLabel[] values = { new JLabel("-"), new JLabel("-"), new JLabel("-") };

	public ImageStatistics(AnnotatorCL annotator) {
		super(new GridLayout(3, 2, 8, 0));
		this.annotator = annotator;
		String[] captions = { "Pixels per Line", "Lines per Frame", "Frame Count" };
		for(int i = 0; i < values.length; i++) {
			add(new JLabel(captions[i], JLabel.RIGHT));
			add(values[i]);
		}
		setBorder(BorderFactory.createTitledBorder("Image Statistics"));

		annotator.startImageStatistics(reading -> SwingUtilities.invokeLater(() -> {
			for(int i = 0; i < values.length; i++)
				values[i].setText(Integer.toString(reading[i]));
		}));
	}

	public void close() {
		annotator.stopImageStatistics();
	}
}
