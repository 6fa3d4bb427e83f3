/*
 * A Swing panel of five check boxes, one per grid row, whose starting states are read once from
 * the shared printing options when the panel is built. The print manager passes this panel to the
 * print forms it builds, setting it as their model or passing it to their constructors, and the
 * `is...Selected` accessors report the current box states. The panel wraps the given parent
 * controller in a `CalendarChecksPanelController`. It keeps no model of its own: `setMVCModel`
 * ignores its argument and `getMVCModel` returns null.
 */
package com.novell.gw.jclient.application.printing.printingitem;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarChecksPanelController;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;

public class ItemChecksPanel extends OrientablePanel implements MVCView
{
  private CalendarChecksPanelController controller;

  private JCheckBox cbPageNumber;
  private JCheckBox cbFrom;
  private JCheckBox cbTo;
  private JCheckBox cbDate;
  private JCheckBox cbSubject;

  public ItemChecksPanel(MVCController controller)
  {
    // The border layout given to the superclass here is replaced by a grid-bag layout at the start
    // of `buildUI`.
    super(new BorderLayout());
    
    this.controller = new CalendarChecksPanelController(this, controller);
    
    buildUI();
  }
  
  private void buildUI()
  {
    setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    // The insets put each box 10 pixels below the one above it and 10 pixels in from the left
    // edge, with no bottom or right padding.
    constraints.insets = new Insets(10, 10, 0, 0);
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    constraints.fill = GridBagConstraints.NONE;
    // Horizontal weight with `FIRST_LINE_START` and no fill keeps each box at its natural size,
    // pinned to the left of its row.
    constraints.weightx = 1.0;

    PrintingOptions tempOptions = OptionManager.getInstance().getPrintingOptions();
    int row = 0;
    cbPageNumber = new OrientableCheckBox(StringResources.PRINT_PAGE_NUMBER_U);
    cbPageNumber.setSelected(tempOptions.isPageNumberPrinted());
    // `row` is read and then incremented, so the five boxes land in rows 0 to 4 in the order they
    // are added.
    constraints.gridy = row++;
    add(cbPageNumber, constraints);
    
    cbFrom = new OrientableCheckBox(StringResources.PRINT_FROM);
    cbFrom.setSelected(tempOptions.isFromPrinted());
    constraints.gridy = row++;
    add(cbFrom, constraints);
    
    cbTo = new OrientableCheckBox(StringResources.PRINT_TO);
    cbTo.setSelected(tempOptions.isToPrinted());
    constraints.gridy = row++;
    add(cbTo, constraints);
    
    cbDate = new OrientableCheckBox(StringResources.PRINT_DATE);
    cbDate.setSelected(tempOptions.isItemTypePrinted());
    constraints.gridy = row++;
    add(cbDate, constraints);
    
    cbSubject = new OrientableCheckBox(StringResources.PRINT_SUBJECT);
    cbSubject.setSelected(tempOptions.isSubjectPrinted());
    constraints.gridy = row++;
    // Only the last row gets vertical weight, so any spare height goes below the subject box and
    // the boxes stay packed at the top.
    constraints.weighty = 1;
    add(cbSubject, constraints);
  }
  
  public void setController(MVCController controller)
  {
    // The cast means only a `CalendarChecksPanelController` may be passed; any other controller
    // type throws `ClassCastException`.
    this.controller = (CalendarChecksPanelController)controller;
  }

  public MVCController getController()
  {
    return controller;
  }

  public void setMVCModel(Object MVCModel)
  {
  }

  public Object getMVCModel()
  {
    return null;
  }
  
  public boolean isPageNumberSelected()
  {
    return cbPageNumber.isSelected();
  }
  
  public boolean isFromSelected()
  {
    return cbFrom.isSelected();
  }

  public boolean isToSelected()
  {
    return cbTo.isSelected();
  }
  
  public boolean isDateSelected()
  {
    return cbDate.isSelected();
  }
  
  public boolean isSubjectSelected()
  {
    return cbSubject.isSelected();
  }
}
