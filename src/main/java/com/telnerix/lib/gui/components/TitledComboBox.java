/*
 * A combo box whose cells are drawn by its own TitledComboBoxRenderer, which holds a title.
 */
package com.telnerix.lib.gui.components;

import com.telnerix.lib.gui.laf.TitledComboBoxRenderer;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class TitledComboBox extends JComboBox {

  /**
   * Kept so setTitle can change the title after construction.
   */
  private final TitledComboBoxRenderer renderer;

  public TitledComboBox(String title) {

    setRenderer(renderer = new TitledComboBoxRenderer(title));
  }

  public TitledComboBox(String title, ComboBoxModel model) {

    super(model);

    setRenderer(renderer = new TitledComboBoxRenderer(title));
  }

  public TitledComboBox(String title, Object[] items) {

    super(items);

    setRenderer(renderer = new TitledComboBoxRenderer(title));
  }

  public TitledComboBox(String title, Vector<?> items) {

    super(items);

    setRenderer(renderer = new TitledComboBoxRenderer(title));
  }

  public void setTitle(String title) {

    renderer.setTitle(title);
    // The renderer only takes effect when cells are painted, so repaint shows the new title at
    // once.
    repaint();
  }

}
