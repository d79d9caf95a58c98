/*
 * Lists the five data file formats, each with a display description that serves as a radio-button
 * label. Static helpers build Swing panels of those buttons, and a shared listener stores the
 * chosen format in EdgarConfig.fileFormat or EdgarConfig.processingFormat. getSelected and
 * setSelected find a button in a panel by comparing its text with a description. Parsing from text
 * uses the constant name instead and defaults to Fixed16.
 */
package com.telnerix.util;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This enum and the associated static class methods are used to
 * get and set the the file formats for the EDGAR device.
 */
public enum FileFormat
{
    	Fixed16("16-bit fixed point"),
        Fixed32("32-bit fixed point"),
        Float32("32-bit floating point"),
        MAT("Matlab MAT file"),
        ear("Edgar Archive (ear)");
		
		/**
		 * Also used as the button label, so changing a description changes both what is shown and
		 * what getSelected and setSelected match.
		 */
		private final String description;
		
		private FileFormat(String description)
		{
			this.description = description;
		}
		
		/**
		 * Compares against constant names, ignoring case, so "float32" gives Float32 and "EAR"
		 * gives ear. An unknown string or null matches nothing and gives Fixed16.
		 */
		public static FileFormat getFormat(String format)
		{
			for (FileFormat ff : values())
			{
				if (ff.toString().equalsIgnoreCase(format))
					return ff;
			}
			return Fixed16;
		}
		
		public static FileFormat getSelected(JComponent jc)
		{
			// Only direct children are examined, so buttons nested in an inner panel are not
			// found.
			for (Component c: jc.getComponents())
			{
				if (c instanceof JRadioButton)
				{
					JRadioButton jrb = (JRadioButton)c;
					if (jrb.isSelected())
					{
						// The first selected button whose label matches a description decides the
						// result. If none is selected, or a selected label matches no description,
						// the scan continues and null is returned at the end.
						if (jrb.getText().equals(Fixed16.description))
						{
							return Fixed16;
						}
						else if (jrb.getText().equals(Fixed32.description))
						{
							return Fixed32;
						}
                        else if (jrb.getText().equals(Float32.description))
                        {
                            return Float32;
                        }
                        else if (jrb.getText().equals(MAT.description))
                        {
                            return MAT;
                        }
                        else if (jrb.getText().equals(ear.description))
                        {
                            return ear;
                        }
					}
				}
			}
			return null;
		}
		
		public void setSelected(JComponent jc, boolean isSelected)
		{
			for (Component c: jc.getComponents())
			{
				if (c instanceof JRadioButton)
				{
					JRadioButton jrb = (JRadioButton)c;
					// Stops at the first button with this constant's label; a panel without such a
					// button is left unchanged.
					if (jrb.getText().equals(this.description))
					{
						jrb.setSelected(isSelected);
						return;
					}
				}
			}
		}
		
		/**
		 * Class for the JRadioButton which can be disabled
		 */
		private static class MyRadioButton extends JRadioButton
		{
			/**
			 * Fixed at construction. setEnabled can disable the button but can never enable it
			 * beyond this flag.
			 */
			private final boolean enabled;
			
			public MyRadioButton(String text, boolean enabled)
			{
				super(text, false);
				this.enabled = enabled;
			}
			
			@Override
			public void setEnabled(boolean b)
			{
				// For example, a button created with enabled false stays disabled after
				// setEnabled(true), because false & true is false.
				super.setEnabled(enabled & b);
			}
		}
		
        /**
         * Returns the controls for setting the acquisition format.
         */
		public static JPanel getControlsForAcq(boolean enableFixed16, boolean enableFixed32, boolean enableFloat32, boolean enableMat,
                                               boolean enableEar)
		{
			final JRadioButton jrbFixed16 = new MyRadioButton(Fixed16.description, enableFixed16);
			final JRadioButton jrbFixed32 = new MyRadioButton(Fixed32.description, enableFixed32);
            final JRadioButton jrbFloat32 = new MyRadioButton(Float32.description, enableFloat32);
            final JRadioButton jrbMat     = new MyRadioButton(MAT.description, enableMat);
            final JRadioButton jrbEar     = new MyRadioButton(ear.description, enableEar);


			
			// Buttons start out enabled, so these calls are what actually disable the ones whose
			// flag is false.
			jrbFixed16.setEnabled(enableFixed16);
			jrbFixed32.setEnabled(enableFixed32);
            jrbFloat32.setEnabled(enableFloat32);
            jrbMat.setEnabled(enableMat);
            jrbEar.setEnabled(enableEar);

			GuiUtil.groupButtons(jrbFixed16, jrbFixed32, jrbFloat32, jrbMat, jrbEar);

			ActionListener jrbAL = new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
                    // Checks the buttons in a fixed order and records the first selected one. If
                    // none is selected, EdgarConfig.fileFormat keeps its previous value.
                    if (jrbFixed16.isSelected())
                    {
                        EdgarConfig.fileFormat = FileFormat.Fixed16;
                    }
					else if (jrbFixed32.isSelected())
					{
						EdgarConfig.fileFormat = FileFormat.Fixed32;
					}
                    else if (jrbFloat32.isSelected())
                    {
                        EdgarConfig.fileFormat = FileFormat.Float32;
                    }
                    else if (jrbMat.isSelected())
                    {
                        EdgarConfig.fileFormat = FileFormat.MAT;
                    }
                    else if (jrbEar.isSelected())
                    {
                        EdgarConfig.fileFormat = FileFormat.ear;
                    }
				}
			};
            GuiUtil.addActionListener(jrbAL, jrbFixed16, jrbFixed32, jrbFloat32, jrbMat, jrbEar);
			JPanel jp = new JPanel();
			// With three rows fixed, GridLayout computes two columns for five buttons. The buttons
			// fill the grid row by row, and the sixth cell stays empty.
			jp.setLayout(new GridLayout(3,2));
			jp.add(jrbFixed16);
			jp.add(jrbFixed32);
            jp.add(jrbFloat32);
            jp.add(jrbMat);
            jp.add(jrbEar);
			
			// No button starts selected; callers can preselect one with setSelected on the
			// returned panel.
			return jp;
		}

        /**
         * Returns the controls for setting the data processing format.
         */
        public static JPanel getControlsForProc(boolean enableFixed16, boolean enableFixed32, boolean enableFloat32,
                                                boolean enableMat, boolean enableEar)
        {
            // Builds the same five-button panel as getControlsForAcq, but its listener writes
            // EdgarConfig.processingFormat, so the two settings can differ.
            final JRadioButton jrbFixed16 = new MyRadioButton(Fixed16.description, enableFixed16);
            final JRadioButton jrbFixed32 = new MyRadioButton(Fixed32.description, enableFixed32);
            final JRadioButton jrbFloat32 = new MyRadioButton(Float32.description, enableFloat32);
            final JRadioButton jrbMat     = new MyRadioButton(MAT.description, enableMat);
            final JRadioButton jrbEar     = new MyRadioButton(ear.description, enableEar);

            jrbFixed16.setEnabled(enableFixed16);
            jrbFixed32.setEnabled(enableFixed32);
            jrbFloat32.setEnabled(enableFloat32);
            jrbMat.setEnabled(enableMat);
            jrbEar.setEnabled(enableEar);

            GuiUtil.groupButtons(jrbFixed16, jrbFixed32, jrbFloat32, jrbMat, jrbEar);

            ActionListener jrbAL = new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Same ordered check; when no button is selected, the processing format keeps
                    // its previous value.
                    if (jrbFixed16.isSelected())
                    {
                        EdgarConfig.processingFormat = FileFormat.Fixed16;
                    }
                    else if (jrbFixed32.isSelected())
                    {
                        EdgarConfig.processingFormat = FileFormat.Fixed32;
                    }
                    else if (jrbFloat32.isSelected())
                    {
                        EdgarConfig.processingFormat = FileFormat.Float32;
                    }
                    else if (jrbMat.isSelected())
                    {
                        EdgarConfig.processingFormat = FileFormat.MAT;
                    }
                    else if (jrbEar.isSelected())
                    {
                        EdgarConfig.processingFormat = FileFormat.ear;
                    }
                }
            };
            GuiUtil.addActionListener(jrbAL, jrbFixed16, jrbFixed32, jrbFloat32, jrbMat, jrbEar);
            JPanel jp = new JPanel();
            // The same three-row, two-column grid as the acquisition panel.
            jp.setLayout(new GridLayout(3,2));
            jp.add(jrbFixed16);
            jp.add(jrbFixed32);
            jp.add(jrbFloat32);
            jp.add(jrbMat);
            jp.add(jrbEar);

            return jp;
        }
}
