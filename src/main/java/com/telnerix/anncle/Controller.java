/*
 * Each instance is one tab panel for a connected annotator, stacking statistics, trigger,
 * annotation, port-order, breakout-box and option sections. It registers itself in a static list
 * and a shared tab pane when constructed. The static factories addCLb and addCLf open the link and
 * probe it with noop; on any failure they show an error and close what they opened. The static
 * list and tabs act as the registry for isOpen, getSelectedAnnotator, renaming and the close
 * methods. Only AnnotatorCLf links get a position readout and a selectable time mode.
 */
package com.telnerix.anncle;

import com.telnerix.anncle.clbase.AnnotatorCLb;
import com.telnerix.anncle.clbase.BreakoutBox;
import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.annotator.AnnotatorCL;
import com.telnerix.annotator.DeviceID;
import com.telnerix.annotator.flasher.AnnotatorFlasher;
import com.telnerix.annotator.flasher.FlashMaker;
import com.telnerix.lib.gui.GuiUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jd2xx.JD2XX;

@SuppressWarnings("serial")
public class Controller extends JPanel implements Closeable {
	private final AnnotatorCL annotator;
	private final ImageStatistics imageStatistics;
	/**
	 * Port name shown in the tab title and matched by isOpen.
	 */
	private final String comm;
	
	/**
	 * Holds every constructed controller until its close removes it.
	 */
	private static final ArrayList<Controller> alControllers = new ArrayList<Controller>();
	private static final XTabbedPane xtabs = new XTabbedPane();
	/**
	 * Fixed sizes of the captions, and of the value buttons and the time-mode box.
	 */
	private static final Dimension captionSize = new Dimension(65, 24);
	private static final Dimension valueSize = new Dimension(180, 24);
	
	/**
	 * Matching ignores case, so "com3" finds a tab opened on "COM3".
	 */
	public static boolean isOpen(String commName) {
		for(Controller c : alControllers)
			if(c.comm.equalsIgnoreCase(commName))
				return(true);
			
		return(false);
	}
	
	private static boolean isValidChar(int c) {
		// Code point 255 is rejected before the letter test, which would otherwise accept it.
		if(c == 255) return(false);
		
		if(Character.isLetterOrDigit(c)) return(true);
		
		final String chars = "`~!@#$%^&*()_+-=[]\\{}|;:,.<>/?";
		if(chars.indexOf(c) != -1) return(true);
		
		return(false);
	}
	
	private static boolean isValidName(String name) {
		// An empty name is invalid; any other name must consist only of letters, digits and the
		// listed punctuation.
		if(name.equals("")) return(false);
		
		for(int i = 0; i < name.length(); i++) {
			int c = name.codePointAt(i);
			if(!isValidChar(c)) return(false);
		}
		
		return(true);
	}
	
	/**
	 * Opens a base link by port name and falls back to "Annotator" when the device name is blank
	 * or has other characters. It repaints itself because, unlike addCLf, it is not called from
	 * scanHardware.
	 */
	public static void addCLb(String comm) {
		AnnotatorCLb clb = null;
		try {
			clb = new AnnotatorCLb(comm);
			clb.noop();
			String name = clb.getDeviceName().trim();
			if(!isValidName(name)) name = "Annotator";
			clb.setCommConnectionType(1);

			new Controller(name, comm, clb);
			
			Anncle.getInstance()._repaint();
		} catch(Throwable t) {
			addError(clb, comm, "Annotator");
		}
	}
	
	public static void addCLf(String name, String comm, JD2XX jd2xx) {
		AnnotatorCLf clf = null;
		try {
			// The handle arrives already open from scanHardware; on failure it is closed here
			// after addError closes the annotator.
			clf = new AnnotatorCLf(jd2xx, comm);
			clf.setCommConnectionType(0);
			clf.noop();
			new Controller(name, comm, clf);
		} catch(Throwable t) {
			addError(clf, comm, name);
			try { jd2xx.close(); } catch(IOException ioe) {}
		}
	}
	
	private static void addError(AnnotatorCL annotator, String comm, String name) {
		String msg = String.format("Could not establish comm link with %s", name);
		String title = "Error on " + comm;
		GuiUtil.showErrorMessage(Anncle.getInstance(), msg, title);
		if(annotator != null)
			try { annotator.close(); } catch(IOException e) {}
	}
	
	public static JComponent getTabs() {
		// With no tabs, returns a new panel holding a red notice instead of the empty tab pane.
		if(xtabs.getTabCount() >= 1) return(xtabs);
		
		JLabel label = new JLabel("<html><font color=red>No Annotator hardware detected</html>");
		JPanel mainPanel = new JPanel();
		mainPanel.add(label);
		return(mainPanel);
	}
	
	public static AnnotatorCL getSelectedAnnotator() {
		// Returns null when no tab is selected; the cast holds because only the constructor adds
		// tabs, and it adds itself.
		if(xtabs.getSelectedIndex() == -1) return(null);
		
		Controller controller = (Controller) xtabs.getSelectedComponent();
		return(controller.annotator);
	}
	
	public static void renameCurrent() {
		if(xtabs.getSelectedIndex() == -1) return;

		Controller controller = (Controller) xtabs.getSelectedComponent();
		AnnotatorCL annotator = controller.annotator;

		if(annotator instanceof AnnotatorCLb)
			renameBase(controller);
		else if(annotator instanceof AnnotatorCLf)
			renameFull(controller, (AnnotatorCLf) annotator);
	}
	
	private static void renameBase(Controller controller) {
		// The old name is read from the tab title "name:comm", whose getTitleAt leaves out the
		// ":comm", so the dialog is pre-filled with text such as "Annotator".
		int selectedIndex = xtabs.getSelectedIndex();
		String oldName = xtabs.getTitleAt(selectedIndex);
		
		Object value = getNewName(controller, oldName);
		// Cancelling the dialog returns null and leaves both the device and the title unchanged.
		if(value == null)
			return;
		
		String name = value.toString();
		try {
			controller.annotator.setDeviceName(name);
		} catch (IOException e) {
			// If the write fails, the error is logged and the tab keeps the old name.
			AnncleLogger.getLogger().log(e);
			name = oldName;
		}
		
		String title = String.format("%s:%s", name, controller.comm);
		xtabs.setTitleAt(selectedIndex, title);
	}

	private static void renameFull(Controller controller, AnnotatorCLf full) {
		// A full device keeps its description in EEPROM. After programming, scanHardware rebuilds
		// the full-type tabs so the new description becomes the title.
		try {
			JD2XX.ProgramData pd = full.eeRead();
			Object value = getNewName(controller, pd.description);
			if(value == null) return;
			pd.description = value.toString();
			full.eeProgram(pd);
			
			Anncle.getInstance().scanHardware();
		} catch(Throwable t) {
			AnncleLogger.getLogger().log(t);
		}
	}

	/**
	 * Returns the entered text, or null on cancel; both device types get the same warning.
	 */
	private static Object getNewName(Component parentComponent, String oldName) {
		String msg = "<html><font color=red>This will change the Annotator description<br>" +
				"stored in on-board flash.";
		String title = "Rename Current Tab";
		
		return(JOptionPane.showInputDialog(parentComponent,
				msg, title,
				JOptionPane.QUESTION_MESSAGE, null, null, oldName));
	}
	
	/**
	 * Closes the statistics panel, then the link, logging any error from the link. It leaves the
	 * tab in place, and only closeAll and removeCLf remove tabs. Closing the last controller
	 * repaints the frame so the no-hardware notice shows.
	 */
	public void close() {
		if(imageStatistics != null)
			imageStatistics.close();
		try {
			if(annotator != null)
				annotator.close();
		} catch(Throwable t) {
			AnncleLogger.getLogger().log(t);
		}
		
		alControllers.remove(this);

		if(alControllers.size() == 0)
			Anncle.getInstance()._repaint();
	}
	
	public static void closeAll() {
		// Loops over an array copy so the loop is unaffected if removing a tab changes
		// alControllers.
		for(Controller controller : alControllers.toArray(new Controller[0]))
			xtabs.remove(controller);
	}
	
	public static void removeCLf() {
		for(Controller controller : alControllers.toArray(new Controller[0]))
			if(controller.annotator instanceof AnnotatorCLf)
				xtabs.remove(controller);
	}
	
	/**
	 * Adds itself to alControllers before building its sections and adds its tab last, titled like
	 * "Annotator:COM3".
	 */
	private Controller(String name, String comm, AnnotatorCL annotator) {
		super();
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		this.comm = comm;
		this.annotator = annotator;
		imageStatistics = new ImageStatistics(annotator);
		alControllers.add(this);
		
		DigitalAnnotationControl digitalAnnotationControl =
			new DigitalAnnotationControl(annotator);
		
		add(imageStatistics);
		add(new TriggerControl(annotator));
		add(new AnnotationControl(annotator, digitalAnnotationControl));
		add(new PortOrderControl(annotator));
		// Each link type gets its own breakout-box class.
		if(annotator instanceof AnnotatorCLb)
			add(new BreakoutBox((AnnotatorCLb) annotator));
		else if(annotator instanceof AnnotatorCLf)
			add(new com.telnerix.anncle.clfull.BreakoutBox((AnnotatorCLf) annotator));
		
		add(options());
		
		String title = String.format("%s:%s", name, comm);
		xtabs.addTab(title, this);
	}
	
	private JComponent options() {
		JButton saveBtn = new JButton("Save State");
		saveBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try { annotator.saveOptions();
				} catch (IOException ex) { AnncleLogger.getLogger().log(ex); }
			}
		});
		
		JButton blinkBtn = new JButton("Blink LEDs");
		blinkBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Blinking runs on its own thread so the event thread is free while the device
				// responds.
				Runnable runnable = new Runnable() {
					public void run() {
						try { annotator.blinkLeds();
						} catch(IOException ex) { AnncleLogger.getLogger().log(ex); }
					}
				};
				(new Thread(runnable, "BlinkLEDs")).start();
			}
		});

		JButton buttonFlash = new JButton(annotator.getVersion());
		buttonFlash.setMargin(new Insets(1, 2, 1, 2));
		GuiUtil.setSize(valueSize, buttonFlash);
		buttonFlash.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A Ctrl+Shift click opens FlashMaker for any device. A plain click starts
				// flashing only on full devices and does nothing on base ones.
				if(Anncle.isServiceMode(e.getModifiers())) {
					new FlashMaker();
				} else if(annotator instanceof AnnotatorCLf) {
					AnnotatorFlasher.start((AnnotatorCLf) annotator);
				}
			}
		});

		Box box1 = GuiUtil.boxx(new Component[] {
			new JPanel(), saveBtn, Box.createHorizontalStrut(20), blinkBtn, new JPanel()
		});
		
		Box box2 = GuiUtil.boxx(new Component[] {
			new JPanel(), getCaption("Firmware"), Box.createHorizontalStrut(4), buttonFlash, new JPanel()
		});
		
		Box options = GuiUtil.boxy(new Component[] {
			timeMode(), 
			Box.createVerticalStrut(4),
			latLongAlt(), 
			box2,
			Box.createVerticalStrut(8),
			box1,
		});
		options.setBorder(BorderFactory.createTitledBorder("Annotator"));
		return(options);
	}
	
	private JComponent timeMode() {
		JLabel label = getCaption("Time Mode");
		
		JRadioButton jrbGPS = new JRadioButton("GPS");
		JRadioButton jrbIRIGB = new JRadioButton("IRIGB");
		GuiUtil.groupButtons(new AbstractButton[] {jrbGPS, jrbIRIGB});

		Box box = GuiUtil.boxx(new Component[] {
			Box.createHorizontalStrut(15), jrbGPS, Box.createHorizontalStrut(8), jrbIRIGB
		});
		GuiUtil.setSize(valueSize, box);
		
		Box timeModeBox = GuiUtil.boxx(new Component[] {
			label, box
		});
		
		// The buttons are locked to IRIGB for base devices, for full devices reporting
		// ANNOTATOR_CL_FULL, and when reading the ID or mode fails.
		if(!(annotator instanceof AnnotatorCLf)) {
			jrbGPS.setEnabled(false);
			jrbIRIGB.setSelected(true);
			jrbIRIGB.setEnabled(false);
			return(timeModeBox);
		}
		
		try {
			final AnnotatorCLf acf = (AnnotatorCLf) annotator;
			
			if(acf.getDeviceID().equals(DeviceID.ANNOTATOR_CL_FULL)) {
				jrbGPS.setEnabled(false);
				jrbIRIGB.setSelected(true);
				jrbIRIGB.setEnabled(false);
				return(timeModeBox);
			}
			
			// Mode 0 selects GPS and any other value selects IRIGB; the listener writes back 0 or
			// 1 the same way.
			if(acf.getTimeMode() == 0)
				jrbGPS.setSelected(true);
			else
				jrbIRIGB.setSelected(true);
			
			GuiUtil.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						acf.setTimeMode((byte) (jrbGPS.isSelected()? 0 : 1));
					} catch(IOException ex) {
						AnncleLogger.getLogger().log(ex);
					}
				}}, new AbstractButton[] {jrbGPS, jrbIRIGB});
		} catch(IOException ioe) {
			jrbGPS.setEnabled(false);
			jrbIRIGB.setSelected(true);
			jrbIRIGB.setEnabled(false);
		}
		return(timeModeBox);
	}
	
	private JComponent latLongAlt() {
		// Returns null for base devices and on any error, and boxy receives that null as is.
		if(!(annotator instanceof AnnotatorCLf)) return(null);
		
		try {
			JLabel jlLatitude = getCaption("Latitude");
			JLabel jlLongitude = getCaption("Longitude");
			JLabel jlAltitude = getCaption("Altitude");
			
			String[] sa = getLatLong();
			final JButton jbLatitude = getValueButton(sa[0]);
			final JButton jbLongitude = getValueButton(sa[1]);

			// Clicking either coordinate button reads both values from the device again.
			GuiUtil.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String[] sa = getLatLong();
					// A position without four fields leaves the shown values as they are.
					if(sa == null) return;
					jbLatitude.setText(sa[0]);
					jbLongitude.setText(sa[1]);
				}}, new AbstractButton[] {jbLatitude, jbLongitude});
			
			final JButton jbAltitude = getValueButton(getAltitude());
			jbAltitude.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jbAltitude.setText(getAltitude());
				}});

			Box box1 = GuiUtil.boxx(new Component[] {
				new JPanel(),
				jlLatitude,
				Box.createHorizontalStrut(4),
				jbLatitude,
				new JPanel()
			});
			
			Box box2 = GuiUtil.boxx(new Component[] {
				new JPanel(),
				jlLongitude,
				Box.createHorizontalStrut(4),
				jbLongitude,
				new JPanel()
			});
			
			Box box3 = GuiUtil.boxx(new Component[] {
				new JPanel(),
				jlAltitude,
				Box.createHorizontalStrut(4),
				jbAltitude,
				new JPanel()
			});
			
			return(GuiUtil.boxy(new Component[] {box1, box2, box3}));
		} catch(Throwable t) {
			t.printStackTrace();
			return(null);
		}
	}
	
	/**
	 * Expects four comma-separated fields: a latitude, a suffix, a longitude and a suffix, with
	 * each suffix appended as given. Latitude is ddmm plus a fraction of a minute, e.g.
	 * "4530.5000" gives 45° 30' 30.0" (0.5 × 60). Longitude has three degree digits parsed to int,
	 * so "07315.2500" gives 73° 15' 15.0". An I/O failure yields two "Error" strings, and a
	 * different field count returns null.
	 */
	private String[] getLatLong() {
		String[] retSA = null;
		String s;
		try {
			s = ((AnnotatorCLf) annotator).getLatLong();
		} catch(IOException ioe) {
			retSA = new String[] {"Error", "Error"};
			return(retSA);
		}
		
		String[] sa = s.split(",");
		if(sa.length != 4) {
			return(retSA);
		} else {
			String deg = sa[0].substring(0, 2);
			String min = sa[0].substring(2, 4);
			double sec = Double.parseDouble(sa[0].substring(4));
			s = String.format("%s\u00b0 %s' %1.1f\" %s", deg, min, sec * 60, sa[1]);
			retSA = new String[2];
			retSA[0] = s;
			
			deg = sa[2].substring(0, 3);
			min = sa[2].substring(3, 5);
			sec = Double.parseDouble(sa[2].substring(5));
			s = String.format("%1d\u00b0 %s' %1.1f\" %s",
					Integer.parseInt(deg), min, sec * 60, sa[3]);

			retSA[1] = s;
			
			return(retSA);
		}
	}
	
	/**
	 * Returns the altitude in lower case, or "Error" if the read fails.
	 */
	private String getAltitude() {
		try {
			return(((AnnotatorCLf) annotator).getAltitude().toLowerCase());
		} catch(IOException ioe) {
			return("Error");
		}
	}
	
	/**
	 * Captions are right-aligned at the fixed captionSize so the values line up.
	 */
	private JLabel getCaption(String txt) {
		JLabel label = new JLabel(txt);
		label.setHorizontalAlignment(JLabel.RIGHT);
		GuiUtil.setSize(captionSize, label);
		return(label);
	}
	
	/**
	 * Values are shown as buttons so a click can refresh them.
	 */
	private JButton getValueButton(String txt) {
		JButton button = new JButton(txt);
		GuiUtil.setSize(valueSize, button);
		return(button);
	}
}
