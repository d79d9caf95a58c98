/*
 * Row panel of a path text field and a browse button that share one JFileChooser. Pressing Enter
 * in the field or moving focus away pushes its text into the chooser's selected file. The browse
 * button seeds the chooser from the text through getFile, shows the dialog, and writes an accepted
 * path back into the field. In output mode, choosing a file that already exists needs an overwrite
 * confirmation. getFile and getFileName read the field text, not the chooser.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class  FileChooserPanel extends JPanel {
	private final JFileChooser fileChooser;
	private final String prompt;
	private final boolean isInputMode;

	private final JTextField jtfFile;
	
	public FileChooserPanel(final JFileChooser fileChooser) {
		this(fileChooser, new Dimension(70, 28));
	}

	/**
	 * Directory-picking variant: it forces DIRECTORIES_ONLY on the shared chooser, fixes the
	 * prompt and input mode, starts at the chooser's current directory and sizes its "Path" button
	 * by dim, 70x28 by default.
	 */
	public FileChooserPanel(final JFileChooser fileChooser, Dimension dim) {
		this.fileChooser = fileChooser;
		this.prompt = "Select Output Path";
		this.isInputMode = true;
		this.jtfFile = createTextField(fileChooser.getCurrentDirectory());
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		add(jtfFile);
		add(Box.createHorizontalStrut(4));
		add(createBrowseButton("Path", dim));
	}

	public FileChooserPanel(final JFileChooser fileChooser, File initialFile, JLabel label, String prompt, boolean isInputMode) {
		this.fileChooser = fileChooser;
		this.prompt = prompt;
		this.isInputMode = isInputMode;

		jtfFile = createTextField(initialFile);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// A null label adds neither the label nor its spacing strut.
		if (label != null) {
			add(label);
			add(Box.createHorizontalStrut(4));
		}

		add(jtfFile);
		add(Box.createHorizontalStrut(4));
		add(createBrowseButton("...", new Dimension(20, 28)));
	}

	public FileChooserPanel(final JFileChooser fileChooser, File initialFile, String label, String prompt, boolean isInputMode) {
		this.fileChooser = fileChooser;
		this.prompt = prompt;
		this.isInputMode = isInputMode;

		jtfFile = createTextField(initialFile);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// An empty string is treated like null here, so no label or strut is added.
		if (label != null && !label.equals("")) {
			add(new JLabel(label));
			add(Box.createHorizontalStrut(4));
		}

		add(jtfFile);
		add(Box.createHorizontalStrut(4));
		add(createBrowseButton("...", new Dimension(20, 28)));
	}

	private JTextField createTextField(File initialFile) {
		final JTextField textField  = new JTextField(initialFile == null ? "" : initialFile.getAbsolutePath());
		textField.setMinimumSize(new Dimension(35, 28));
		textField.setPreferredSize(new Dimension(120, 28));
		// Height is pinned at 28 while maximum width is unbounded, so the X_AXIS BoxLayout gives
		// the field all spare horizontal space.
		textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 28));
		// Moving the caret to the end keeps the tail of a long path visible.
		textField.setCaretPosition(textField.getText().length());
		textField.setToolTipText(initialFile == null ? "" : initialFile.getAbsolutePath());
		// Enter and focus loss both copy the typed text into the tooltip and the chooser, so the
		// next dialog opens on what was typed.
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textField.setToolTipText(textField.getText());
				fileChooser.setSelectedFile(new File(textField.getText()));
			}});
		textField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				textField.setToolTipText(textField.getText());
				fileChooser.setSelectedFile(new File(textField.getText()));
			}});
		return textField;
	}
	
	private JButton createBrowseButton(String browse, Dimension dim) {
		final JButton jbBrowse = new JButton(browse);
		jbBrowse.setToolTipText("Browse filesystem");
		jbBrowse.setMinimumSize(dim);
		jbBrowse.setPreferredSize(dim);
		jbBrowse.setMaximumSize(dim);
		jbBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File file = chooseFile();
				if (file != null) {
					jtfFile.setText(file.getAbsolutePath());
					jtfFile.setCaretPosition(jtfFile.getText().length());
					jtfFile.setToolTipText(file.getAbsolutePath());
				} else {
					jtfFile.setToolTipText(null);
				}
			}
		});
		return jbBrowse;
	}

	/**
	 * Optional filter that is installed on the shared chooser only while this panel's dialog is
	 * open.
	 */
	private FileFilter fileFilter = null;

	public void setFileFilter(FileFilter fileFilter) {
		this.fileFilter = fileFilter;
	}

	/**
	 * The chooser's own filter is saved, replaced for the dialog and then restored. The selection
	 * is read before the restore and set again afterwards, so restoring the filter cannot lose
	 * what the user picked.
	 */
	private int showDialog() {
		FileFilter savedFilter = fileChooser.getFileFilter();
		if (fileFilter != null) {
			fileChooser.setFileFilter(fileFilter);
		}
		int result = fileChooser.showDialog(this, prompt);
		if (fileFilter != null) {
			File file = fileChooser.getSelectedFile();
			fileChooser.setFileFilter(savedFilter);
			fileChooser.setSelectedFile(file);
		}
		return result;
	}

	/**
	 * The dialog starts on the file named in the text field. Input mode returns any approved file.
	 * Output mode returns an approved file only if it does not exist yet or the user confirms
	 * overwriting it, and returns null otherwise.
	 */
	private File chooseFile() {
		fileChooser.setSelectedFile(getFile());
		if (isInputMode) {
			return showDialog() == JFileChooser.APPROVE_OPTION ? fileChooser.getSelectedFile() : null;
		} else {
			if (showDialog() == JFileChooser.APPROVE_OPTION) {
				if (fileChooser.getSelectedFile().exists()) {
					// OK_OPTION has the same value as YES_OPTION, so only Yes returns the file;
					// No, Cancel or closing the dialog falls through to null.
					if (JOptionPane.showConfirmDialog(this, "The selected file already exists. Overwrite it?","Overwrite?", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
						return fileChooser.getSelectedFile();
					}
				} else {
					return fileChooser.getSelectedFile();
				}
			}
		}
		return null;
	}

	public File getFile() {
		// Built from the raw text, so an empty field gives a File with an empty path rather than
		// null.
		return new File(jtfFile.getText());
	}
	
	public String getFileName() {
		return jtfFile.getText();
	}

	/**
	 * file must be non-null because its absolute path is read at once; the chooser is not updated
	 * here.
	 */
	public void setFile(File file) {
		jtfFile.setText(file.getAbsolutePath());
		jtfFile.setCaretPosition(jtfFile.getText().length());
		jtfFile.setToolTipText(file.getAbsolutePath());
	}
	
	public JTextField getTextField() {
		return jtfFile;
	}

	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		GuiUtil.setEnabled(this, isEnabled);
	}
}
