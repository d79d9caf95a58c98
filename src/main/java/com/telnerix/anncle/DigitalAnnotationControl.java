/*
 * The digital annotation mask: one check box per digital input bit, read from the board as a mask
 * and written back at each click.
 */
package com.telnerix.anncle;

import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.lib.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class DigitalAnnotationControl extends JPanel {
	private final JCheckBox[] bits = new JCheckBox[8];

	public DigitalAnnotationControl(final AnnotatorCL annotator) {
		int mask = 0;
		try {
			mask = annotator.getDigitalAnnotationMask();
		} catch(IOException e) {
			AnncleLogger.getLogger().log(e);
		}
		for(int i = 0; i < bits.length; i++) {
			bits[i] = new JCheckBox(Integer.toString(i), (mask & (1 << i)) != 0);
			add(bits[i]);
		}
		GuiUtil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					annotator.setDigitalAnnotationMask((byte) AnnotationControl.toMode(bits));
				} catch(IOException ex) {
					AnncleLogger.getLogger().log(ex);
				}
			}}, bits);
		setBorder(BorderFactory.createTitledBorder("Digital Annotation"));
	}

	/**
	 * Enables the bit check boxes with the panel, so the mask is set only while the digital field
	 * is annotated.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		for(JCheckBox bit : bits)
			bit.setEnabled(isEnabled);
	}
}
