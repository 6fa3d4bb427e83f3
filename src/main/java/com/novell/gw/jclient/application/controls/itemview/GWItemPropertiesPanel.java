/*
 * Shows the header of the selected mail item as a grid of bold labels and read-only value fields:
 * sender and date, To/CC/BC recipients, appointment, task or phone details, subject and an
 * attachment dropdown. A model change goes from setMVCModel to setSelectedItem, which swaps the
 * header popup listener, fills the recipient menus and calls build. build creates the controls
 * once, then clears and refills the fields in setData, and adds a row only for values that are not
 * empty. All rows share one GridBagConstraints, whose gridy goes up by one per row. Afterwards
 * alignColons sets the label anchors, and the attachment dropdown reads attachments from
 * parentItem.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Utils;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.header.QuickViewPopupMenu;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel to show item properties.
 *
 */
public class GWItemPropertiesPanel extends JPanel implements MVCView
{
  /**
   * Wraps the controller passed to the constructor; setController accepts only this type.
   */
  private GWItemPropertiesPanelController controller;
  /**
   * The item whose header is shown; null means the empty placeholder pane is shown.
   */
  private AbstractItem selectedItem;
  /**
   * Item whose attachments drive the attachment dropdown. setSelectedItem sets it only while it is
   * null, so it keeps the first selected item until setParentItem replaces it.
   */
  private AbstractItem parentItem;
  /**
   * Attachment chosen through setMVCModel; setMVCModel resets it on every call, so it is non-null
   * only while a GWAttachment is the model.
   */
  private GWAttachment selectedAttachment;

  private JPanel pnlCenter;
  private JPanel pnlCenterContent;
  private JPanel pnlEmpty;

  private SensitiveLabel lbSubject;
  private SensitiveLabel lbFrom;
  private SensitiveLabel lbTo;
  private SensitiveLabel lbCC;
  private SensitiveLabel lbBC;
  private SensitiveLabel lbWhen;
  private SensitiveLabel lbWhere;
  private SensitiveLabel lbDateStart;

  private SensitiveLabel lbDateEnd;
  private SensitiveLabel lbPriority;
  private SensitiveLabel lbCaller;
  private SensitiveLabel lbCompany;
  private SensitiveLabel lbPhone;

  RecipientsTextField tfFrom;
  RecipientsTextField tfTo;
  RecipientsTextField tfCC;
  RecipientsTextField tfBC;
  JTextField tfSubject;
  JTextField tfDate;
  JTextField tfWhen;
  JTextField tfWhere;
  JTextField tfDateStart;
  JTextField tfDateEnd;
  JTextField tfPriority;
  JTextField tfCaller;
  JTextField tfCompany;
  JTextField tfPhone;

  private JLabel lbViewToRecipients = new JLabel();
  private JLabel lbViewCCRecipients = new JLabel();
  private JLabel lbViewBCRecipients = new JLabel();
  private RecipientsMenu recipientsMenuTo = new RecipientsMenu(this);
  private RecipientsMenu recipientsMenuCC = new RecipientsMenu(this);
  private RecipientsMenu recipientsMenuBC = new RecipientsMenu(this);

  private MouseListener headerMouseListener;

  /**
   * Header font and colour from the environment options, computed once in createControls and
   * applied to the value fields.
   */
  private Font font;
  private Color foreground;
  /**
   * Boxed so that a null value counts as not aligned; alignColons compares it with Boolean.TRUE.
   */
  private Boolean alignColons;
  /**
   * Set once createControls has built the labels and fields; later builds reuse them.
   */
  private boolean isLazyInitialized;
  /**
   * Popup listeners for the empty and the filled header; headerMouseListener holds whichever one
   * is installed.
   */
  private MouseListener emptyItemListener;
  private MouseListener nonemptyItemListener;

  private EnvelopMessageTree messageTree;
  /**
   * Clickable panel behind the attachment dropdown; null until an item with visible attachments is
   * built, and updateMessageTree does nothing until then.
   */
  private JPanel pnlTemp;

  private JLabel lbEmbeddedMail = new OrientableLabel();
  /**
   * Null is treated as not hiding system attachments.
   */
  private Boolean hideSystemAttachments;

  public GWItemPropertiesPanel(MVCController controller)
  {
    // Builds the wrapping controller first, because the popup menus below take their action list
    // from it.
    super(new BorderLayout());
    this.controller = new GWItemPropertiesPanelController(this, controller);
    alignColons = OptionManager.getInstance().getEnvironmentOptions().isHeaderAligned();
    emptyItemListener = AbstractActionsPopupMenu.createMenuMouseListener(new HeaderPopupMenu(getController().getActionList()));
    nonemptyItemListener = AbstractActionsPopupMenu.createMenuMouseListener(new QuickViewPopupMenu(getController().getActionList()));
    // Starts in the empty state: installs emptyItemListener and shows the placeholder pane.
    setSelectedItem(null);
  }

  /**
   * Applies the derived header font and colour to each field given.
   */
  private void initComponent(JTextField[] components)
  {
    for (int i = 0; i < components.length; i++)
    {
      final JTextField c = components[i];
      c.setForeground(foreground);
      c.setFont(font);
    }
  }

  /**
   * Resets the plain text fields before setData, so a value left from an earlier item of another
   * kind (for example an appointment's Where) does not produce a row for the new item. Recipient
   * fields are left out because setData always refills them.
   */
  private void clearFields()
  {
    clear(tfWhere);
    clear(tfWhen);
    clear(tfDateStart);
    clear(tfDateEnd);
    clear(tfPriority);
    clear(tfCaller);
    clear(tfCompany);
    clear(tfPhone);
    clear(tfSubject);
    clear(tfDate);
  }

  private void clear(JTextField c)
  {
    if (c != null)
      c.setText(null);
  }

  /**
   * Rebuilds the whole header from scratch. The fields must be filled before any row is laid out,
   * because each row is added only when its field text is non-empty.
   */
  private void build()
  {
    removeAll();
    createControls();
    clearFields();
    setData();

    pnlCenterContent = new OrientablePanel(new GridBagLayout());
    pnlCenter = new HeaderPanel(pnlCenterContent, controller);

    add(pnlCenter, BorderLayout.CENTER);

    setBoldFont(lbFrom);
    GridBagConstraints c = new GridBagConstraints();

    // The From row always comes first at gridy 0 and sets the insets (0,5,5,5) that later rows
    // reuse.
    buildFrom(c);

    buildAddresses(c);

    if (!isEmptyString(tfWhen.getText()))
      buildRow(lbWhen, tfWhen, c);
    if (!isEmptyString(tfWhere.getText()))
      buildRow(lbWhere, tfWhere, c);

    buildCaller(c);

    buildPhone(c);

    // Start date, due date and priority share one row, which appears only when the start date is
    // set; setData sets it only for task items.
    if (!isEmptyString(tfDateStart.getText()))
    {
      HeaderPanel p = HeaderPanel.createInstanceWithBoxLayout(new JPanel(), getController());
      p.setBorder(null);
      p.add(tfDateStart);
      p.getInnerComponent().add(Box.createRigidArea(new Dimension(5, 0)));
      setBoldFont(lbDateEnd);
      p.add(lbDateEnd);
      p.getInnerComponent().add(Box.createRigidArea(new Dimension(5, 0)));
      p.add(tfDateEnd);
      p.getInnerComponent().add(Box.createRigidArea(new Dimension(5, 0)));
      setBoldFont(lbPriority);
      p.add(lbPriority);
      p.getInnerComponent().add(Box.createRigidArea(new Dimension(5, 0)));
      p.add(tfPriority);
      p.getInnerComponent().add(Box.createHorizontalGlue());
      buildRow(lbDateStart, p, c);
    }

    if (!isEmptyString(tfSubject.getText()))
      buildRow(lbSubject, tfSubject, c);

    // Read again on every build, so it replaces any value given earlier through
    // setHideSystemAttachments.
    hideSystemAttachments = OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();
    if (hasAttachments())
    {
      lbEmbeddedMail.setHorizontalAlignment(SwingConstants.LEADING);

      pnlTemp = new HeaderPanel(new OrientablePanel(new BorderLayout()), controller);

      lbEmbeddedMail.setText(selectedItem.getSubject());
      lbEmbeddedMail.setIcon(ImageResources.ICON_ATTACHMENT);

      pnlTemp.add(lbEmbeddedMail, BorderLayout.CENTER);
      pnlTemp.add(new OrientableLabel(ImageResources.ICON_DOWN_ARROW), BorderLayout.AFTER_LINE_ENDS);

      // The tree marks the selected attachment if there is one, otherwise the item itself.
      IdentifiedObject selObj = selectedAttachment == null ? selectedItem : selectedAttachment;
      getEnvelopMessageTree().rebuild(parentItem, selObj, !isAttachmentViewVisible());
      JComponent jc = new ComponentWithMenu(pnlTemp, messageTree);
      jc.setMaximumSize(jc.getPreferredSize());
      c.anchor = GridBagConstraints.LINE_END;
      // Steps gridy back so the dropdown sits at the end of the last row already added, instead of
      // on a new row.
      c.gridy--;
      c.gridx = GridBagConstraints.RELATIVE;
      c.weightx = 0;
      c.fill = GridBagConstraints.NONE;
      pnlCenter.add(jc, c);

      // With the attachment list view open and no embedded messages, the dropdown would only
      // repeat that list, so it is hidden.
      if (!hasEnvelopeMessages() && isAttachmentViewVisible())
      {
        pnlTemp.setVisible(false);
      }
    }
    c.gridy++;

    // Label anchors can only be set after all rows exist in the layout.
    alignColons();
  }

  /**
   * Copy-type masks 1, 2 and 4 pick the To, CC and BC recipients for the three popup menus.
   */
  private void setRecipients()
  {
    recipientsMenuTo.setRecipients(getRecipients(selectedItem.getRecipientsList(), 1));
    recipientsMenuCC.setRecipients(getRecipients(selectedItem.getRecipientsList(), 2));
    recipientsMenuBC.setRecipients(getRecipients(selectedItem.getRecipientsList(), 4));
  }

  /**
   * Keeps each recipient whose copy-type bits include every bit of the mask. For example, a
   * recipient with copy type 3 passes for mask 1 (3 & 1 = 1) and for mask 2, but not for mask 4 (3
   * & 4 = 0).
   */
  private static List getRecipients(List recipients, int copyType)
  {
    List result = new ArrayList();
    for (int i = 0; i < recipients.size(); i++)
    {
      Recipient r = (Recipient) recipients.get(i);
      if ((r.getCopyType() & copyType) == copyType)
        result.add(r);
    }
    return result;
  }

  /**
   * Created on first use and then reused, so the same tree is rebuilt for each item.
   */
  private EnvelopMessageTree getEnvelopMessageTree()
  {
    if (messageTree == null)
      messageTree = new EnvelopMessageTree(controller);
    return messageTree;
  }

  /**
   * True as soon as one attachment of parentItem would be shown, meaning it is not a system
   * attachment while those are hidden; false for an empty list.
   */
  private boolean hasAttachments()
  {
    boolean result = false;
    for (int i = 0; i < parentItem.getAttachments().size(); i++)
    {
      GWAttachment a = (GWAttachment) parentItem.getAttachments().getIDObjectAt(i);
      if (!(a.isSystemAttachment() && Boolean.TRUE.equals(hideSystemAttachments)))
      {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * True if any attachment of parentItem is an embedded message, whatever the hide setting.
   */
  private boolean hasEnvelopeMessages()
  {
    boolean result = false;
    for (int i = 0; i < parentItem.getAttachments().size(); i++)
    {
      GWAttachment a = (GWAttachment) parentItem.getAttachments().getIDObjectAt(i);
      if (a.isMessageAttachment())
      {
        result = true;
        break;
      }
    }
    return result;
  }

  private void buildFrom(GridBagConstraints c)
  {
    JPanel pnlFrom;
    // Task items put the "Complete" action's checkbox between sender and date. Its height is set
    // to the date field's so the row stays even.
    if (selectedItem instanceof TaskItem)
    {
      AbstractButton chkComplete = ((ActionComplete) controller.getActionList().getAction("Complete")).getCheckBox();
      pnlFrom = new HeaderPanel(new OrientablePanel(new GridBagLayout()), getController());
      GridBagConstraints c1 = new GridBagConstraints();
      c1.anchor = GridBagConstraints.LINE_START;
      c1.fill = GridBagConstraints.HORIZONTAL;
      c1.gridy = 0;
      c1.weightx = 1;
      pnlFrom.add(tfFrom, c1);
      c1.fill = GridBagConstraints.NONE;
      c1.insets.left = 5;
      c1.weightx = 0;
      chkComplete.setPreferredSize(new Dimension(chkComplete.getPreferredSize().width, tfDate.getPreferredSize().height));
      pnlFrom.add(chkComplete, c1);
      c1.insets.left = 0;
      pnlFrom.add(tfDate, c1);
    }
    else
    {
      // For other items the sender is placed at the leading edge and the date at the trailing edge
      // of the row.
      pnlFrom = new HeaderPanel(new OrientablePanel(new BorderLayout()), getController());
      pnlFrom.add(tfFrom, BorderLayout.BEFORE_LINE_BEGINS);
      pnlFrom.add(tfDate, BorderLayout.AFTER_LINE_ENDS);
    }

    c.anchor = GridBagConstraints.LINE_START;
    c.insets = new Insets(0, 5, 5, 5);
    c.fill = GridBagConstraints.NONE;
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = 0;
    c.weightx = 0;
    pnlCenter.add(lbFrom, c);
    c.fill = GridBagConstraints.HORIZONTAL;
    // The value panel fills the rest of the row; gridwidth is set back to 1 after the row so the
    // next row starts with single cells.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 1;
    pnlCenter.add(pnlFrom, c);
    c.gridy++;
    c.gridwidth = 1;
  }

  /**
   * Each recipient row appears only when its field has text. The To row places its label with a
   * relative column, while CC and BC go through buildRecipients with fixed columns 0 and 1.
   */
  private void buildAddresses(GridBagConstraints c)
  {
    if (!isEmptyString(tfTo.getText()))
    {
      c.anchor = GridBagConstraints.LINE_START;
      c.fill = GridBagConstraints.NONE;
      c.gridx = GridBagConstraints.RELATIVE;
      c.weightx = 0;
      pnlCenter.add(lbTo, c);

      // Attaches the To recipients popup to the label shown next to the field.
      ComponentWithMenu.initComponent(lbViewToRecipients, recipientsMenuTo);
      RecipientsPanel pnlTo = new RecipientsPanel(tfTo, lbViewToRecipients);

      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1;
      c.gridwidth = GridBagConstraints.REMAINDER;
      pnlCenter.add(new HeaderPanel(pnlTo, controller), c);
      c.gridwidth = 1;
      c.gridy++;
    }

    if (!isEmptyString(tfCC.getText()))
      buildRecipients(lbCC, tfCC, lbViewCCRecipients, c, recipientsMenuCC);

    if (!isEmptyString(tfBC.getText()))
      buildRecipients(lbBC, tfBC, lbViewBCRecipients, c, recipientsMenuBC);
  }

  /**
   * Puts the label in column 0 and the recipients panel from column 1 to the end of the row, then
   * moves to the next row.
   */
  private void buildRecipients(JLabel lb, RecipientsTextField tfRecipients, JLabel lbView, GridBagConstraints c, JPopupMenu recipientsMenu)
  {
    c.anchor = GridBagConstraints.LINE_START;
    c.fill = GridBagConstraints.NONE;
    c.gridx = 0;
    c.weightx = 0;
    pnlCenter.add(lb, c);

    ComponentWithMenu.initComponent(lbView, recipientsMenu);
    RecipientsPanel pnlCC = new RecipientsPanel(tfRecipients, lbView);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx++;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 0;
    pnlCenter.add(new HeaderPanel(pnlCC, controller), c);
    c.gridwidth = 1;
    c.gridy++;
  }

  /**
   * The caller label leads the row when a caller is set, and the company label and field follow on
   * the same row if present. With only a company, the company label leads instead. With neither,
   * no row is added.
   */
  private void buildCaller(GridBagConstraints c)
  {
    boolean callerEmpty = isEmptyString(tfCaller.getText());
    boolean companyEmpty = isEmptyString(tfCompany.getText());
    if (!callerEmpty || !companyEmpty)
    {
      JPanel container = new OrientablePanel();
      HeaderPanel pnlCaller = HeaderPanel.createInstanceWithBoxLayout(container, getController());

      // The container gets a GridBagLayout so the constraints below set the spacing: 10 pixels
      // after the company label and 5 after each other part.
      container.setLayout(new GridBagLayout());
      GridBagConstraints cc = new GridBagConstraints();
      cc.anchor = GridBagConstraints.LINE_START;
      cc.fill = GridBagConstraints.NONE;
      cc.gridy = 0;
      cc.insets.right = 5;

      if (!callerEmpty)
      {
        pnlCaller.add(tfCaller, cc);
        if (!companyEmpty)
        {
          setBoldFont(lbCompany);
          cc.insets.right = 10;
          pnlCaller.add(lbCompany, cc);
          cc.insets.right = 5;
          cc.weightx = 1;
          pnlCaller.add(tfCompany, cc);
        }
        buildRow(lbCaller, pnlCaller, c);
      }
      else
      {
        pnlCaller.add(tfCompany, cc);
        buildRow(lbCompany, pnlCaller, c);
      }
    }
  }

  /**
   * A row is added on every call. Without a phone number the label cell is left out. For phone
   * items the wide subject follows the number and takes the spare width.
   */
  private void buildPhone(GridBagConstraints c)
  {
    boolean phoneEmpty = isEmptyString(tfPhone.getText());
    HeaderPanel p = HeaderPanel.createOGBPanel(getController());

    GridBagConstraints cc = new GridBagConstraints();
    cc.anchor = GridBagConstraints.LINE_START;
    cc.fill = GridBagConstraints.NONE;
    cc.insets.right = 14;
    
    if (!phoneEmpty)
      p.add(tfPhone, cc);
     
    cc.weightx = 1;

    if (selectedItem instanceof PhoneItem)
      p.add(new JLabel(((PhoneItem) selectedItem).getWideSubject()), cc);

    buildRow(phoneEmpty ? null : lbPhone, p, c);
  }

  /**
   * Adds one label/value row: the label in column 0 (skipped when null) and the value, capped at
   * its preferred size, in a flow panel in column 1. Left insets are set to 0 for the value cell
   * and restored to 5 afterwards, because the caller's constraints object is reused.
   */
  private void buildRow(JComponent lb, JComponent v, GridBagConstraints c)
  {
    if (lb != null)
      setBoldFont(lb);

    v.setMaximumSize(v.getPreferredSize());

    c.anchor = GridBagConstraints.LINE_START;
    c.fill = GridBagConstraints.NONE;
    c.gridx = 0;
    c.weightx = 0;
    if (lb != null)
      pnlCenter.add(lb, c);

    OrientablePanel op = new OrientablePanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
    JPanel pnlSubject = new HeaderPanel(op, getController());
    pnlSubject.add(v);

    c.anchor = GridBagConstraints.LINE_START;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridx = 1;
    c.gridwidth = 1;
    c.weightx = 1;
    c.insets.left = 0;
    pnlCenter.add(pnlSubject, c);
    c.insets.left = 5; //restore insets
    c.gridwidth = 1; //restore gridwidth

    c.gridy++;
  }

  public AbstractItem getSelectedItem()
  {
    return selectedItem;
  }

  /**
   * The listener is swapped only when it changes, so it is never added twice. On a non-null item,
   * build runs after the recipient menus are filled and before updateUI repaints.
   */
  private void setSelectedItem(AbstractItem o)
  {
    selectedItem = o;
    if (selectedItem == null)
    {
      if (headerMouseListener != emptyItemListener)
      {
        removeMouseListener(headerMouseListener);
        headerMouseListener = emptyItemListener;
        addMouseListener(headerMouseListener);
      }
      clearPane();
      recipientsMenuCC.clearRecipients();
      recipientsMenuTo.clearRecipients();
      recipientsMenuBC.clearRecipients();
    }
    else
    {
      if (headerMouseListener != nonemptyItemListener)
      {
        removeMouseListener(headerMouseListener);
        headerMouseListener = nonemptyItemListener;
        addMouseListener(headerMouseListener);
      }
      // Only the first item becomes the parent; later items keep the earlier parent until
      // setParentItem changes it.
      if (parentItem == null)
        setParentItem(o);
      setRecipients();
      build();
      updateUI();
    }
  }

  /**
   * Any other controller type throws IllegalArgumentException.
   */
  public void setController(MVCController controller)
  {
    if (!(controller instanceof GWItemPropertiesPanelController))
      throw new IllegalArgumentException();
    this.controller = (GWItemPropertiesPanelController) controller;
  }

  public MVCController getController()
  {
    return controller;
  }

  /**
   * A GWAttachment shows its owning item and is remembered as the selection in the attachment
   * tree. Other model types leave the view as it was, apart from clearing selectedAttachment.
   */
  public void setMVCModel(Object model)
  {
    selectedAttachment = null;
    if (model == null)
      setSelectedItem(null);
    else if (model instanceof AbstractItem)
      setSelectedItem((AbstractItem) model);
    else if (model instanceof GWAttachment)
    {
      selectedAttachment = (GWAttachment) model;
      setSelectedItem(((GWAttachment) model).getGwItem());
    }
  }

  /**
   * Returns the item, not the attachment, even when a GWAttachment was set.
   */
  public Object getMVCModel()
  {
    return getSelectedItem();
  }

  /**
   * Runs only on the first build. A build always has a non-null item, so the labels get the
   * listener installed at that point, nonemptyItemListener.
   */
  private void createControls()
  {
    if (!isLazyInitialized)
    {
      lbFrom = new SensitiveLabel(StringResources.FROM_C, headerMouseListener);
      lbTo = new SensitiveLabel(StringResources.TO_C, headerMouseListener);
      lbCC = new SensitiveLabel(StringResources.CC_C, headerMouseListener);
      lbBC = new SensitiveLabel(StringResources.BC_C, headerMouseListener);
      lbWhen = new SensitiveLabel(StringResources.WHEN_C, headerMouseListener);
      lbWhere = new SensitiveLabel(StringResources.WHERE_C, headerMouseListener);
      lbSubject = new SensitiveLabel(StringResources.SUBJECT_C, headerMouseListener);
      lbDateStart = new SensitiveLabel(StringResources.STARTS_C, headerMouseListener);
      lbDateEnd = new SensitiveLabel(StringResources.DUE_ON_C, headerMouseListener);
      lbPriority = new SensitiveLabel(StringResources.PRIORITY_C, headerMouseListener);
      lbCaller = new SensitiveLabel(StringResources.CALLER_C, headerMouseListener);
      lbCompany = new SensitiveLabel(StringResources.COMPANY_C, headerMouseListener);
      lbPhone = new SensitiveLabel(StringResources.PHONE_C, headerMouseListener);

      tfSubject = new UneditableTextField(lbSubject);
      tfDate = new UneditableTextField(null);
      // The date field always uses left-to-right text. In left-to-right layouts it is
      // right-aligned; otherwise it is forced to left-to-right and left-aligned.
      if (tfDate.getComponentOrientation().isLeftToRight())
        tfDate.setHorizontalAlignment(JTextField.RIGHT);
      else
      {
        tfDate.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tfDate.setHorizontalAlignment(JTextField.LEFT);
      }

      List fromRecipients = new ArrayList();
      fromRecipients.add(selectedItem.getSender().getRecipient());

      tfFrom = new RecipientsTextField(fromRecipients, lbFrom);
      tfTo = new RecipientsTextField(selectedItem.getToRecipients(), lbTo);
      tfCC = new RecipientsTextField(selectedItem.getCcRecipients(), lbCC);
      tfBC = new RecipientsTextField(selectedItem.getBcRecipients(), lbBC);

      tfWhere = new UneditableTextField(lbWhere);
      tfWhen = new UneditableTextField(lbWhen);
      tfDateStart = new UneditableTextField(lbDateStart);
      tfDateEnd = new UneditableTextField(lbDateEnd);
      tfPriority = new UneditableTextField(lbPriority);
      tfCaller = new UneditableTextField(lbCaller);
      tfCompany = new UneditableTextField(lbCompany);
      tfPhone = new UneditableTextField(lbPhone);

      EnvironmentOptions o = OptionManager.getInstance().getEnvironmentOptions();
      String textSize = o.getHeaderTextSize();
      font = tfFrom.getFont();
      // The header text size option is parsed as a float; a value that is not a number makes
      // Float.valueOf throw NumberFormatException.
      font = Utils.deriveFontForSize(font, Float.valueOf(textSize));

      foreground = o.getHeaderTextColor();


      initComponent(new JTextField[]{ tfFrom, tfTo, tfCC, tfBC, tfWhen, tfWhere, tfSubject,
        tfDateStart, tfDateEnd, tfPriority, tfCaller, tfCompany, tfPhone
      });

      isLazyInitialized = true;
    }
  }

  /**
   * Fills every field from selectedItem. Only the fields of the item's own kind (appointment, task
   * or phone) get detail values; the others keep the empty text left by clearFields.
   */
  private void setData()
  {
    tfSubject.setText(selectedItem.getSubject());
    tfDate.setText(GWCalendarUtils.getDateTimeFormat().format(selectedItem.getDate()));
    List recs = new ArrayList();
    recs.add(selectedItem.getSender().getRecipient());
    tfFrom.setRecipients(recs);
    tfTo.setRecipients(selectedItem.getToRecipients());
    tfCC.setRecipients(selectedItem.getCcRecipients());
    tfBC.setRecipients(selectedItem.getBcRecipients());
    if (selectedItem instanceof AppointmentItem)
    {
      tfWhere.setText(((AppointmentItem) selectedItem).getLocation());
      // The When text is the start date with weekday, a space, then the duration text.
      tfWhen.setText(new StringBuffer()
        .append(GWCalendarUtils.getDateTimeFormatWithDayOfWeek().format(((AppointmentItem) selectedItem).getStartDate()))
        .append(" ")
        .append(GWCalendarUtils.getDurationText(((AppointmentItem) selectedItem).getDuration()))
        .toString());
    }
    else if (selectedItem instanceof TaskItem)
    {
      // The assigned date is a long, so it is wrapped in a Date before formatting.
      long dateTaskAssigned = ((TaskItem) selectedItem).getDateTaskAssigned();
      tfDateStart.setText(GWCalendarUtils.getDateFormat().format(new Date(dateTaskAssigned)));
      tfDateEnd.setText(GWCalendarUtils.getDateFormat().format(((TaskItem) selectedItem).getEndDate()));
      tfPriority.setText(((TaskItem) selectedItem).getTaskPriority());
    }
    else if (selectedItem instanceof PhoneItem)
    {
      tfCaller.setText(((PhoneItem) selectedItem).getCaller());
      tfCompany.setText(((PhoneItem) selectedItem).getCompany());
      tfPhone.setText(((PhoneItem) selectedItem).getPhone());
      // Phone items show no Subject row; buildPhone shows their wide subject next to the number.
      tfSubject.setText(null);
    }

    // Moves each caret to the start so every field shows the beginning of its text after setText.
    tfDateEnd.setCaretPosition(0);
    tfDateStart.setCaretPosition(0);
    tfPhone.setCaretPosition(0);
    tfWhen.setCaretPosition(0);
    tfDate.setCaretPosition(0);
    tfCaller.setCaretPosition(0);
    tfCompany.setCaretPosition(0);
    tfWhere.setCaretPosition(0);
    tfSubject.setCaretPosition(0);
    tfTo.setCaretPosition(0);
    tfCC.setCaretPosition(0);
    tfBC.setCaretPosition(0);
    tfFrom.setCaretPosition(0);
  }

  /**
   * The placeholder is created once and reused, with a fixed preferred size of 100 by 24.
   */
  private void clearPane()
  {
    removeAll();
    if (pnlEmpty == null)
    {
      pnlEmpty = new HeaderPanel(new JPanel(), controller);
      pnlEmpty.setPreferredSize(new Dimension(100, 24));
    }
    add(pnlEmpty, BorderLayout.CENTER);
  }

  private static boolean isEmptyString(String s)
  {
    return s == null || s.length() == 0;
  }

  private void setBoldFont(JComponent c)
  {
    Font f = c.getFont();
    f = Utils.deriveFont(f, Font.BOLD);
    c.setFont(f);
  }

  /**
   * Stores the option and applies it to the current layout at once.
   */
  public void setAlignColons(boolean align)
  {
    alignColons = Boolean.valueOf(align);
    alignColons();
  }

  private void alignColons()
  {
    // Labels are anchored to the trailing edge only when the option is on and an item is shown;
    // otherwise to the leading edge.
    final int alignment = Boolean.TRUE.equals(alignColons) && selectedItem != null ? SwingConstants.TRAILING : SwingConstants.LEADING;
    // Applies the anchors now, then again on the Swing event thread after events already queued,
    // such as the updateUI in setSelectedItem.
    setColonsAligment(alignment);
    synchronized (this)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          setColonsAligment(alignment);
        }
      });
    }
  }

  /**
   * Does nothing before the first build. SwingConstants.LEADING becomes LINE_START and TRAILING
   * becomes LINE_END; any other value throws IllegalArgumentException.
   */
  private void setColonsAligment(int alignment)
  {
    if (pnlCenterContent == null || pnlCenterContent.getLayout() == null)
      return;

    GridBagLayout layout = (GridBagLayout) pnlCenterContent.getLayout();

    int aligmentPolicy;

    switch (alignment)
    {
      case SwingConstants.LEADING:
        aligmentPolicy = GridBagConstraints.LINE_START;
        break;
      case SwingConstants.TRAILING:
        aligmentPolicy = GridBagConstraints.LINE_END;
        break;
      default:
        throw new IllegalArgumentException("Wrong alignment constant");
    }

    Component[] affectedComponents = new Component[]{
      lbFrom, lbTo, lbWhen, lbWhere, lbCaller, lbPhone, lbSubject, lbDateStart, lbCC, lbBC};

    for (int i = 0; i < affectedComponents.length; i++)
    {
      Component aComponent = affectedComponents[i];
      // GridBagLayout.getConstraints returns a copy, so the changed anchor only takes effect
      // through setConstraints.
      GridBagConstraints gbc = layout.getConstraints(aComponent);
      gbc.anchor = aligmentPolicy;
      layout.setConstraints(aComponent, gbc);
    }

    // Lays out the panel right away rather than waiting for a later validation pass.
    layout.layoutContainer(pnlCenterContent);
    validate();
  }

  public void setEmbededMailButtonText(String text)
  {
    lbEmbeddedMail.setText(text);
  }

  public AbstractItem getParentItem()
  {
    return parentItem;
  }

  public void setParentItem(AbstractItem parentItem)
  {
    this.parentItem = parentItem;
  }

  /**
   * Reads the attachment list visibility from the application options; it is false when the option
   * is not set.
   */
  private boolean isAttachmentViewVisible()
  {
    return ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", false);
  }

  public void updateMessageTree()
  {
    if (pnlTemp != null && selectedItem != null)
    {
      // Because && binds tighter than ||, the dropdown shows when attachments exist and the list
      // view is closed, or whenever embedded messages exist.
      boolean b = !isAttachmentViewVisible() && hasAttachments() || hasEnvelopeMessages();
      if (b)
      {
        // Shows the selected attachment's name only while the list view is closed; otherwise it
        // shows the item subject.
        if (!isAttachmentViewVisible() && selectedAttachment != null)
        {
          setEmbededMailButtonText(selectedAttachment.getName());
        }
        else
        {
          setEmbededMailButtonText(selectedItem.getSubject());
        }
      }
      pnlTemp.setVisible(b);
      updateUI();
      getEnvelopMessageTree().rebuild(true);
    }
  }

  /**
   * Forwards the setting to the tree and refreshes the dropdown; the next build reads the option
   * again.
   */
  public void setHideSystemAttachments(Boolean hideSystemAttachments)
  {
    this.hideSystemAttachments = hideSystemAttachments;
    getEnvelopMessageTree().setHideSystemAttachments(this.hideSystemAttachments);
    updateMessageTree();
  }
}
