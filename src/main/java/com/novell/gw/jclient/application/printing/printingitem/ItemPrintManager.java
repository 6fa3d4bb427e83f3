/*
 * Drives the print dialog for one item. `setMVCModel` with an item fills a list of printable
 * objects: the item itself, then each non-system attachment, with message attachments replaced by
 * the item they enclose. Selecting an entry there refills a second list with the print forms for
 * that entry. Selecting a form shows its icon as a preview and sends `PRINTING_FORM_CHANGED` to
 * the controller. The same `ItemChecksPanel`, shown on the contents tab, is handed to every form
 * built. The constructor must build it before `setMVCModel` runs, because the form factories pass
 * it on.
 */
package com.novell.gw.jclient.application.printing.printingitem;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.printing.BasicPrintManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.printing.basicforms.HTMLAttachmentPrintForm;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.basicforms.TextPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.AppointmentForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.AttachmentPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.GWItemHTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.GWItemPropertiesHTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.MailForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.PhoneForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.ReminderNoteForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.TaskForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class ItemPrintManager extends BasicPrintManager
{
  /**
   * The logger records failures to fetch enclosed items, save attachments or read attachment text.
   */
  private static Logger logger = Logger.getLogger(ItemPrintManager.class);
  
  /**
   * The item set through `setMVCModel`; it stays null until a model of type `AbstractItem`
   * arrives.
   */
  private AbstractItem item;
  /**
   * An entry to preselect in the items list on refresh, or null to select the first entry.
   */
  private Object selectedAttachment;
	/**
	 * The checks panel shared with every print form this manager creates.
	 */
	private ItemChecksPanel itemChecksPanel;
  
  public ItemPrintManager(MVCController controller)
  {
    // Delegates with no preselected attachment.
    this(controller, null);
  }
  
  public ItemPrintManager(MVCController controller, Object selectedAttachment)
  {
    // Delegates with the properties view turned off.
    this(controller, selectedAttachment, false);
  }
  
  public ItemPrintManager(
          MVCController controller, 
          Object selectedAttachment, 
          boolean propertiesSelected)
  {
    // The controller is set before `buildUI`, because `buildContentPanel` passes `getController()`
    // into the checks panel as its parent.
    setController(new ItemPrintManagerController(this, controller));
    this.selectedAttachment = selectedAttachment;
    // With properties selected, the items list holds only the item, and its single form is the
    // properties form.
    setPropertiesSelected(propertiesSelected);
    buildUI();
  }
  
  private void buildUI()
  {
    buildSelectionPanel();
    buildContentPanel();
    
    // The listeners are attached after both panels are built; they chain so that a new item
    // selection refills the forms list, and a form selection updates the preview.
    lstPrintingItems.addListSelectionListener(new LstPrintingItemsChanged());
    lstPrintingForms.addListSelectionListener(new LstPrintingFormsChanged());
  }

  protected void buildContentPanel()
  {
	itemChecksPanel = new ItemChecksPanel(getController());
    add(StringResources.CONTENTS, itemChecksPanel);
  }
  
  private void refreshSelectionPanel()
  {
    // The items list is rebuilt from scratch from the current item on each refresh.
    vPrintingItems = getPrintItems(item);
    lstPrintingItems.setListData(vPrintingItems);
    if(selectedAttachment != null)
    { 
      // The second argument scrolls the list so the preselected entry is visible. If the entry is
      // not in the list, nothing is selected and the check below falls back to the first entry.
      lstPrintingItems.setSelectedValue(selectedAttachment, true);
    }
    if(lstPrintingItems.getSelectedIndex() == -1)
    {
      lstPrintingItems.setSelectedIndex(0);
    }
    // The forms list is filled directly for the selected entry, and its first form is chosen,
    // which for normal items is the variant without an attachment list.
    lstPrintingForms.setListData(getPrintForms(lstPrintingItems.getSelectedValue()));
    lstPrintingForms.setSelectedIndex(0);
    pnlListSelection.validate();
  }
  
  /**
   * Example: an item with a system attachment, a message attachment and a file attachment yields
   * [item, enclosed item, file attachment]. A null item yields an empty vector.
   */
  private Vector getPrintItems(AbstractItem item)
  {
    Vector result = new Vector();
    
    if(item == null)
    {
      return result;      
    }
    
    result.add(item);

    // The properties view prints only the item, so its attachments are not offered.
    if(propertiesSelected)
    {
      return result;
    }

    if(item.getAttachments() == null)
    {
      return result;
    }
    
    int count = item.getAttachments().size();
    // Attachments are read by index from the item's attachment collection; list order follows that
    // index order.
    for(int i = 0; i < count; i++)
    {
      GWAttachment attachment = (GWAttachment)item.getAttachments().getIDObjectAt(i);
      if(!attachment.isSystemAttachment())
      {
        if(attachment.isMessageAttachment())
        {
          Object enclosedItem = null;
          try
          {
            // If fetching the enclosed item fails, the error is logged and shown, and that
            // attachment is left out while the loop goes on.
            result.add(GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).getEnclosedItem(attachment));
          }
          catch(GWCommandException e)
          {
            logger.error(e, e);
            ErrorDialog.processGWException(e, this);
          }
        }
        else
        {
          result.add(attachment);
        }
      }
    }
    
    return result;
  }

  /**
   * An item gives either the single properties form or its type-based forms. An attachment gives
   * one form chosen by its file extension. Any other object, null included, gives an empty vector.
   */
  public Vector getPrintForms(Object object)
  {
    if(object instanceof AbstractItem)
    {
      if(propertiesSelected)
      {
        Vector result = new Vector();
        result.add(new GWItemPropertiesHTMLPrintForm((AbstractItem)object, 
																								 itemChecksPanel,
                                                 ControlsUtils.getUserGuid(controller)));
        return result;
      }
      
      return getGWItemPrintForms((AbstractItem)object);
    }
    else if(object instanceof GWAttachment)
    {
      Vector result = new Vector();
      GWAttachment attachment = (GWAttachment)object;
      try
      {
        // The attachment is saved to its local path only when no file is there yet, so a later
        // selection reuses the saved copy.
        File file = ControlsUtils.getAttachmentFilePath(attachment);
        if(!file.exists())
        {
          GWEngineUtils.saveAttachment(attachment, file.getAbsolutePath());
        }
        
        String extention = Utils.getExtention(attachment.getFileName());
        String userGuid = ControlsUtils.getUserGuid(controller);
        // The HTML check is made before the text check, so an extension that matched both would
        // get the HTML form.
        if(ControlsUtils.isHTML(extention))
        {
          result.add(new HTMLAttachmentPrintForm(file.toURL(), 
																								 itemChecksPanel,
                                                 userGuid));
        }
        else if(ControlsUtils.isText(extention))
        {
          // The text form gets the whole file as one string. It is read one character at a time
          // through `FileReader`, which uses the platform's default character set.
          String text = "";
          FileReader reader = null;
          try
          {
            reader = new FileReader(file);
            int c;
            while((c = reader.read()) != -1)
            {
              text += (char)c;
            }
          }
          catch(IOException e)
          {
            // On a read error the text form is still built, holding whatever characters were read
            // before the failure.
            logger.error(StringResources.ERROR_WHILE_READING_ATTACHMENT_FILE, e);
          }
          finally
          {
            if(reader != null)
            {
              try
              {
                reader.close();
              }
              catch(IOException e)
              {
                // nothing useful to do if closing fails
              }
            }
          }
          result.add(new TextPrintForm(text, 
																			 itemChecksPanel,
																			 userGuid));
        }
        else
        {
          // Files that are neither HTML nor text get a form built from the file name alone.
          result.add(new AttachmentPrintForm(attachment.getFileName(), 
          																	 getController(),
																						 itemChecksPanel));
        }
      }
      catch (GWCommandException e)
      {
        logger.error(e, e);
        // If saving the attachment fails, the error is shown and an empty vector is returned, so
        // no forms are listed.
        ErrorDialog.processGWException(e);
      }
      catch (MalformedURLException e)
      {
        logger.error(e, e);
      }
      return result;
    }
    return new Vector();
  }

  /**
   * The message text is expected to be non-null. HTML output is chosen when the item is flagged as
   * HTML or its text contains a lowercase `"<body"` tag.
   */
  private Vector getGWItemPrintForms(AbstractItem item)
  {
    Vector result = new Vector();
    
    String message = item.getMessage().getMessage();
    if(item.isHTMLMessage() || (message.indexOf("<body") >= 0))
    {
      String userGuid = ControlsUtils.getUserGuid(controller);
      result.add(new GWItemHTMLPrintForm(item, itemChecksPanel, userGuid));
      return result;
    }

    // Each supported type gets two forms: first without, then with the attachment list. Index 0,
    // which the lists select by default, is therefore the form without attachments.
    if(item instanceof AppointmentItem)
    {
      AppointmentForm appointmentForm = new AppointmentForm((AppointmentItem)item,
                                                                           GWItemForm.DONT_PRINT_ATTACHMENT_LIST,
                                                                           getController());
      appointmentForm.setMVCModel(itemChecksPanel);
      result.add(appointmentForm);
      
      appointmentForm = new AppointmentForm((AppointmentItem)item,
                                            GWItemForm.PRINT_ATTACHMENT_LIST,
                                            getController());
      appointmentForm.setMVCModel(itemChecksPanel);
      result.add(appointmentForm);
    }
    else if(item instanceof TaskItem)
    {
      TaskForm taskForm = new TaskForm((TaskItem)item, 
                                                        GWItemForm.DONT_PRINT_ATTACHMENT_LIST, 
                                                        getController());
      taskForm.setMVCModel(itemChecksPanel);
      result.add(taskForm);
    
      taskForm = new TaskForm((TaskItem)item, 
                                               GWItemForm.PRINT_ATTACHMENT_LIST, 
                                               getController());
      taskForm.setMVCModel(itemChecksPanel);
      result.add(taskForm);
    }
    else if(item instanceof ReminderNote)
    {
      ReminderNoteForm reminderForm = new ReminderNoteForm((ReminderNote)item, 
                                                                             GWItemForm.DONT_PRINT_ATTACHMENT_LIST, 
                                                                             getController());
      reminderForm.setMVCModel(itemChecksPanel);
      result.add(reminderForm);
      
      reminderForm = new ReminderNoteForm((ReminderNote)item, 
                                          GWItemForm.PRINT_ATTACHMENT_LIST, 
                                          getController());
      reminderForm.setMVCModel(itemChecksPanel);
      result.add(reminderForm);
    }
    else if(item instanceof MailItem)
    {
      MailForm mailForm = new MailForm((MailItem)item, 
                                         GWItemForm.DONT_PRINT_ATTACHMENT_LIST, 
                                         getController());
      mailForm.setMVCModel(itemChecksPanel);
      result.add(mailForm);
    
      mailForm = new MailForm((MailItem)item, 
                              GWItemForm.PRINT_ATTACHMENT_LIST, 
                              getController());
      mailForm.setMVCModel(itemChecksPanel);
      result.add(mailForm);
    }
    else if(item.isPersonal())
    {
      // The placeholder is a string, not a `PrintForm`, so selecting it sends
      // `PRINTING_FORM_CHANGED` with a null object.
      result.add(StringResources.NO_PRINT_FORMS_AVAILABLE);
    }
    else if (item instanceof PhoneItem)
    {
      PhoneForm phoneForm = new PhoneForm((PhoneItem)item,
                                                        GWItemForm.DONT_PRINT_ATTACHMENT_LIST,
                                                        getController());
      phoneForm.setMVCModel(itemChecksPanel);
      result.add(phoneForm);

      phoneForm = new PhoneForm((PhoneItem)item,
                                GWItemForm.PRINT_ATTACHMENT_LIST,
                                getController());
      phoneForm.setMVCModel(itemChecksPanel);
      result.add(phoneForm);
    }
    else
    {
      result.add(StringResources.NO_PRINT_FORMS_AVAILABLE);
    }
    
    return result;
  }
  
  /**
   * Models that are not an `AbstractItem`, null included, are ignored, and the lists keep their
   * previous contents.
   */
  public void setMVCModel(Object MVCModel)
  {
    if(MVCModel instanceof AbstractItem)
    {
      this.item = (AbstractItem)MVCModel;
      refreshSelectionPanel();
    }
  }

  class LstPrintingItemsChanged implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      // Events sent while the selection is still changing are skipped, so the forms are rebuilt
      // once per final selection. For an attachment, that rebuild may save the file.
      if(e.getValueIsAdjusting())
      {
        return;
      }
      
      Object selectedObject = lstPrintingItems.getSelectedValue();
      
      Vector printForms = getPrintForms(selectedObject);
      lstPrintingForms.setListData(printForms);
      if(printForms.size() == 0)
      {
        lbPreview.setIcon(null);
      }
      else
      {
        // Selecting the first form fires `LstPrintingFormsChanged`, which sets the preview and
        // notifies the controller.
        lstPrintingForms.setSelectedIndex(0);
      }
    }
  }
  
  class LstPrintingFormsChanged implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e)
    {
      // This test runs before the adjusting check, so a null selection or the placeholder string
      // notifies the controller with no form even while the selection is still changing.
      if(!(lstPrintingForms.getSelectedValue() instanceof PrintForm))
      {
        Command command = new Command(Commands.PRINTING_FORM_CHANGED, null);
        getController().processCommand(command);
        return;
      }

      if(e.getValueIsAdjusting())
      {
        return;
      }
      
      // `selectedForm` is kept in the shared manager state so other code can read the chosen form.
      selectedForm = (PrintForm)lstPrintingForms.getSelectedValue();
      Command command = new Command(Commands.PRINTING_FORM_CHANGED);
      if(selectedForm != null) 
      {
        // The form's icon is the preview, and the form itself travels with the command to the
        // controller.
        lbPreview.setIcon(selectedForm.getIcon());
        command.setCommandObject(selectedForm);
      }
      else
      {
        lbPreview.setIcon(null);
      }
      
      getController().processCommand(command);

    }
  }
}
