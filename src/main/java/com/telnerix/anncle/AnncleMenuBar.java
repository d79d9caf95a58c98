/*
 * The window's menu bar: opening a base board on a serial port, rescanning USB, renaming the
 * current tab, the full board's GPS configuration and LCD switch, and exit.
 */
package com.telnerix.anncle;

import com.telnerix.anncle.clfull.AnnotatorCLf;
import com.telnerix.lib.gui.GuiUtil;
import com.telnerix.lib.gui.components.IntransientFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class AnncleMenuBar extends JMenuBar {
	public AnncleMenuBar() {
		JMenu file = new JMenu("File");
		file.add(item("Open Serial Annotator...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openSerial();
			}}));
		file.add(item("Rescan USB", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Anncle.getInstance().scanHardware();
			}}));
		file.addSeparator();
		file.add(item("Exit", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes every link and exits, as closing the window does.
				IntransientFrame.getShutdownHook().run();
			}}));
		add(file);

		JMenu annotator = new JMenu("Annotator");
		annotator.add(item("Rename Current Tab...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller.renameCurrent();
			}}));
		annotator.add(item("Configure GPS", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AnnotatorCLf full = selectedFull();
				if(full == null) return;
				try { full.configureGPS();
				} catch(Exception ex) { AnncleLogger.getLogger().log(ex); }
			}}));
		annotator.add(item("Disable LCD", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AnnotatorCLf full = selectedFull();
				if(full == null) return;
				try { full.disableLCD();
				} catch(Exception ex) { AnncleLogger.getLogger().log(ex); }
			}}));
		add(annotator);
	}

	private static JMenuItem item(String text, ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(listener);
		return(item);
	}

	/**
	 * The selected tab's board when it is a full one, else null.
	 */
	private static AnnotatorCLf selectedFull() {
		Object annotator = Controller.getSelectedAnnotator();
		return(annotator instanceof AnnotatorCLf ? (AnnotatorCLf) annotator : null);
	}

	/**
	 * Asks for the port name and opens a base board there, unless a tab already has that port.
	 */
	private static void openSerial() {
		Object value = JOptionPane.showInputDialog(Anncle.getInstance(),
				"Serial port name (e.g. COM3 or /dev/ttyUSB0)", "Open Serial Annotator",
				JOptionPane.QUESTION_MESSAGE, null, null, "");
		if(value == null || value.toString().trim().equals("")) return;

		String comm = value.toString().trim();
		if(Controller.isOpen(comm)) {
			GuiUtil.showErrorMessage(Anncle.getInstance(),
					String.format("%s is already open", comm), "Open Serial Annotator");
			return;
		}
		Controller.addCLb(comm);
	}
}
