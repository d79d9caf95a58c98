/*
 * Collects fixed colours, component sizes and fonts shared by the user interface. Fields of an
 * interface are implicitly public, static and final, so any class can use them as
 * EdgarConstants.fontP12, or use them unqualified by implementing the interface.
 */
package com.telnerix.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * This interface declares constant EDGAR values that are fixed values and do not need to be
 * changed by our users.
 */
public interface EdgarConstants
{
	/**
	 * Colours are given as red, green and blue components from 0 to 255. Here 0x80 is 128 and 0xC8
	 * is 200, giving a mid-intensity green and a slightly darkened red. 0xF7, 0xF3 and 0xEF give a
	 * near white.
	 */
	public static final Color  colorGreen = new Color(0x00, 0x80, 0x00);
    public static final Color  colorOffWhite = new Color(0xF7, 0xF3, 0xEF);
    public static final Color  colorRed = new Color(0xC8, 0x00, 0x00);

    /**
     * Dimension takes width then height in pixels, so dim100x12 is 100 wide and 12 high.
     */
    public static final Dimension dim100x12 = new Dimension(100, 12);
    public static final Dimension dim60x16 = new Dimension(60, 16);
    public static final Dimension dim85x16 = new Dimension(85, 16);
    public static final Dimension dim42x20 = new Dimension(42, 20);
    public static final Dimension dim55x20 = new Dimension(55, 20);
    public static final Dimension dim60x20 = new Dimension(60, 20);
    public static final Dimension dim70x20 = new Dimension(70, 20);
    public static final Dimension dim80x20 = new Dimension(80, 20);
    public static final Dimension dim85x20 = new Dimension(85, 20);
    public static final Dimension dim95x20 = new Dimension(95, 20);
    public static final Dimension dim120x20 = new Dimension(120, 20);
    public static final Dimension dim130x20 = new Dimension(130, 20);
    public static final Dimension dim200x20 = new Dimension(200, 20);
    public static final Dimension dim25x24 = new Dimension(25, 24);
    public static final Dimension dim30x24 = new Dimension(30, 24);
    public static final Dimension dim50x24 = new Dimension(50, 24);
    public static final Dimension dim55x24 = new Dimension(55, 24);
    public static final Dimension dim60x24 = new Dimension(60, 24);
    public static final Dimension dim65x24 = new Dimension(65, 24);
    public static final Dimension dim75x24 = new Dimension(75, 24);
    public static final Dimension dim90x24 = new Dimension(90, 24);
    public static final Dimension dim100x24 = new Dimension(100, 24);
    public static final Dimension dim120x24 = new Dimension(120, 24);
    public static final Dimension dim140x24 = new Dimension(140, 24);
    public static final Dimension dim200x64 = new Dimension(200, 24);
    public static final Dimension dim350x24 = new Dimension(350, 24);
    public static final Dimension dim110x26 = new Dimension(110, 26);
    public static final Dimension dim28x28 = new Dimension(28, 28);
    public static final Dimension dim50x28 = new Dimension(50, 28);
    public static final Dimension dim60x28 = new Dimension(60, 28);
    public static final Dimension dim75x28 = new Dimension(75, 28);
    public static final Dimension dim100x28 = new Dimension(100, 28);
    public static final Dimension dim120x28 = new Dimension(120, 28);
    public static final Dimension dim160x28 = new Dimension(160, 28);
    public static final Dimension dim160x48 = new Dimension(160, 48);

    /**
     * Taller sizes, from 48 up to 125 pixels high, follow the single-row heights of 12 to 28
     * above.
     */
    public static final Dimension dim280x48 = new Dimension(280, 48);
    public static final Dimension dim65x56 = new Dimension(65, 56);
    public static final Dimension dim100x56 = new Dimension(100, 56);
    public static final Dimension dim120x56 = new Dimension(120, 56);
    public static final Dimension dim225x125 = new Dimension(225, 125);

    /**
     * "dialog" and "monospaced" are Java logical font names that are mapped to platform fonts at
     * run time; the last argument is the point size.
     */
    public static final Font fontP12 = new Font("dialog", Font.PLAIN, 12);
    public static final Font fontP14 = new Font("dialog", Font.PLAIN, 14);
    public static final Font fontP22 = new Font("dialog", Font.PLAIN, 22);
    public static final Font fontP32 = new Font("dialog", Font.PLAIN, 32);
    public static final Font fontP64 = new Font("dialog", Font.PLAIN, 64);
    /**
     * The same logical font and size as fontP22, but italic.
     */
    public static final Font fontI22 = new Font("dialog", Font.ITALIC, 22);
    /**
     * Fixed-width, so characters line up in columns.
     */
    public static final Font fontP12_mono = new Font("monospaced", Font.PLAIN, 12);
}
