/*
 * The annotation fields: one check box per bit of the board's annotation mode, each click writing
 * the mode back. The digital field's check box enables the digital mask panel, which is shown
 * below. A full board also annotates GPS fields, kept in its second annotation mode.
 */
package com.telnerix.anncle;

import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.components.ComponentEnablingCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class AnnotationControl extends JPanel {
	private static final String[] FIELDS = { "Time", "Date", "Frame Count", "Digital" };
	private static final int DIGITAL = 3;
	private static final String[] GPS_FIELDS = { "Latitude", "Longitude", "Altitude" };

	public AnnotationControl(final AnnotatorCL annotator, DigitalAnnotationControl digitalAnnotationControl) {
		int mode = 0;
		try {
			mode = annotator.getAnnotationMode();
		} catch(IOException e) {
			AnncleLogger.getLogger().log(e);
		}

		final JCheckBox[] fields = new JCheckBox[FIELDS.length];
		for(int i = 0; i < fields.length; i++) {
			boolean selected = (mode & (1 << i)) != 0;
			fields[i] = (i == DIGITAL)
				? new ComponentEnablingCheckBox(FIELDS[i], selected, digitalAnnotationControl)
				: new JCheckBox(FIELDS[i], selected);
		}
		digitalAnnotationControl.setEnabled(fields[DIGITAL].isSelected());
		GuiUtil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					annotator.setAnnotationMode((short) toMode(fields));
				} catch(IOException ex) {
					AnncleLogger.getLogger().log(ex);
				}
			}}, fields);

		JPanel jpFields = new JPanel();
		for(JCheckBox field : fields) jpFields.add(field);

		JPanel jpGps = null;
		if(annotator instanceof AnnotatorCLf) {
			final AnnotatorCLf acf = (AnnotatorCLf) annotator;
			int mode2 = 0;
			try {
				mode2 = acf.getAnnotationMode2();
			} catch(IOException e) {
				AnncleLogger.getLogger().log(e);
			}
			final JCheckBox[] gpsFields = new JCheckBox[GPS_FIELDS.length];
			jpGps = new JPanel();
			for(int i = 0; i < gpsFields.length; i++) {
				gpsFields[i] = new JCheckBox(GPS_FIELDS[i], (mode2 & (1 << i)) != 0);
				jpGps.add(gpsFields[i]);
			}
			GuiUtil.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						acf.setAnnotationMode2((short) toMode(gpsFields));
					} catch(IOException ex) {
						AnncleLogger.getLogger().log(ex);
					}
				}}, gpsFields);
		}

		add(GuiUtil.boxy(jpFields, jpGps, digitalAnnotationControl));
		setBorder(BorderFactory.createTitledBorder("Annotation"));
	}

	/**
	 * The mask of the selected check boxes, bit i for box i.
	 */
	static int toMode(JCheckBox[] fields) {
		int mode = 0;
		for(int i = 0; i < fields.length; i++)
			if(fields[i].isSelected()) mode |= 1 << i;
		return(mode);
	}
}
