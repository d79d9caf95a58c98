/*
 * Renders combo box entries so that the closed box always shows a fixed title in selection colors
 * instead of the chosen item. Entries in the open list show their own text in normal or selected
 * colors. The title can be replaced through its setter.
 */
package com.telnerix.lib.gui.laf;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/***************************************************************************/
public class TitledComboBoxRenderer extends BasicComboBoxRenderer

{
/**
 * Text shown in the closed box; Swing renders the box's current display with index -1.
 */
private String title;

/*************************************************************************/
public TitledComboBoxRenderer(String title)
{this.title = title;
 // Centers text both in the title display and in the list cells, since the same renderer serves
 // both.
 setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

 }

/*************************************************************************/
public Component getListCellRendererComponent(JList jl, Object value,
                                              int iIndex, boolean isSelected, boolean cellHasFocus)
{if (iIndex == -1)
 {setBackground(jl.getSelectionBackground());
  setForeground(jl.getSelectionForeground());
  setText(title);

 }

 else if (isSelected)
 {setBackground(jl.getSelectionBackground());
  setForeground(jl.getSelectionForeground());
  // A null entry shows as empty text rather than the word null.
  setText((value == null) ? "" : value.toString());

 }

 else
 {setBackground(jl.getBackground());
  setForeground(jl.getForeground());
  setText((value == null) ? "" : value.toString());

 }

 // The font is read from the list on every call, so a change to the list's font reaches both the
 // title and the items.
 setFont(jl.getFont());

 return this;

}

/*************************************************************************/
public void setTitle(String title)
{this.title = title;

}
} /*END*/
