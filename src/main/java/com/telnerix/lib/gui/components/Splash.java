/*
 * Shows an undecorated, always-on-top dialog of 500 by 322 pixels centered on screen. An image
 * sits behind white and light-gray labels for a changeable message, a version, a license key and a
 * licensee name, each placed at fixed pixel bounds.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.WindowBounds;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Splash extends JDialog {

  private final JLabel jlMessage;

  public Splash(Image image, String message, String version, String nameInfo,
                String keyInfo) {

    // A null name or key is shown as N/A rather than as an empty label.
    if (nameInfo == null) {
      nameInfo = "N/A";
    }
    if (keyInfo == null) {
      keyInfo = "N/A";
    }

    JLabel jlBackgroundImage = new JLabel(new ImageIcon(image));

    jlBackgroundImage.setBounds(0, 0, 500, 322);
    getContentPane().add(jlBackgroundImage);
    jlMessage = new JLabel(message, SwingConstants.CENTER);
    jlMessage.setBounds(20, 227, 460, 30);
    jlMessage.setForeground(Color.WHITE);
    getContentPane().add(jlMessage);

    JLabel jlVersion = new JLabel("Version: " + version);

    jlVersion.setBounds(20, 70, 200, 15);
    jlVersion.setForeground(Color.WHITE);
    getContentPane().add(jlVersion);

    JLabel jlLicenseKey = new JLabel("License key:");

    jlLicenseKey.setBounds(20, 135, 200, 15);
    jlLicenseKey.setForeground(Color.WHITE);
    getContentPane().add(jlLicenseKey);

    JLabel jlKeyInfo = new JLabel(keyInfo);

    jlKeyInfo.setBounds(20, 150, 200, 15);
    jlKeyInfo.setForeground(Color.LIGHT_GRAY);
    getContentPane().add(jlKeyInfo);

    JLabel jlLicensedTo = new JLabel("Licensed to:");

    jlLicensedTo.setBounds(20, 175, 200, 15);
    jlLicensedTo.setForeground(Color.WHITE);
    getContentPane().add(jlLicensedTo);

    JLabel jlNameInfo = new JLabel(nameInfo);

    jlNameInfo.setBounds(20, 190, 200, 15);
    jlNameInfo.setForeground(Color.LIGHT_GRAY);
    getContentPane().add(jlNameInfo);

    JLabel jlSpacer = new JLabel();

    // With the content pane's default BorderLayout, each plain add takes the center slot from the
    // one before, so only this empty label is laid out and the labels above keep their fixed
    // bounds.
    getContentPane().add(jlSpacer);
    // A lower index paints on top; after these moves the order is name, version, licensed-to, key,
    // license-key caption, message, background, spacer, so the background at index 6 lies under
    // every label.
    getContentPane().setComponentZOrder(jlBackgroundImage, 5);
    getContentPane().setComponentZOrder(jlMessage, 4);
    getContentPane().setComponentZOrder(jlLicenseKey, 3);
    getContentPane().setComponentZOrder(jlKeyInfo, 2);
    getContentPane().setComponentZOrder(jlLicensedTo, 1);
    getContentPane().setComponentZOrder(jlNameInfo, 0);

    setUndecorated(true);
    setAlwaysOnTop(true);
    WindowBounds.setBoundsScreenCenter(this, 500, 322);
  }

  public void setMessage(String message) {

    jlMessage.setText(message);
  }

}
