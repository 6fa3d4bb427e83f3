/*
 * Shows a Save dialog that writes a mail item and its attachments to files in a chosen folder. The
 * item (unless it is a DocumentItem) and each attachment become ListItem rows in one list.
 * Selection changes and the extension combo box rebuild the suggested file name. Save walks the
 * selected rows and writes each through GWItemSerializer, GWCommandManager or MessageUtils. It
 * records a saved flag on each row and then moves the selection to the next unsaved row. On older
 * JDKs the dialog runs non-modal and disables its owner, and hide or dispose enables the owner
 * again.
 */
package com.novell.gw.jclient.application.dialogs.saveasdialog;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.store.GWItemSerializer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class SaveAsDialog extends GWDialog
{
    /**
     * Shared by all instances; used only to log command failures while fetching an embedded item.
     */
    private static Logger logger = Logger.getLogger(SaveAsDialog.class);
    
    private JTextField tfSaveAs;
    private FileChooserPanel fileChooserPanel;
    /**
     * Start folder for the folder field and the browse choosers; the browse action replaces it
     * once the user picks a folder that exists.
     */
    private String currentDir = Utils.USER_HOME;
    /**
     * Item whose rows fill the list; set once by setItem before the dialog is shown.
     */
    private AbstractItem item;
    private JList itemsList;
    private JComboBox cmbMailExtension;
    private JCheckBox cbReportConflict;
    /**
     * True when the item is a DocumentItem; then the list holds only attachments, the name field
     * stays read-only and the mail extension is left alone.
     */
    private boolean isDocument;
    /**
     * Taken from the owner frame and passed to GWCommandManager.getInstance when an embedded
     * message is opened for saving.
     */
    private String userGuid;

    private SaveAsDialog(ApplicationFrame owner)
    {
        super(owner);
        // On these JDKs the dialog is made non-modal and the owner is disabled by hand; hide and
        // dispose undo this.
        if(!UIUtils.isJDKMoreThan5())
        {
            setModal(false);
            owner.setEnabled(false);
        }
        userGuid = owner.getUserGuid();
        // Must run before setItem, which uses the list, field and combo box that buildUI creates.
        buildUI();
    }   
    
    private void buildUI()
    {
        setTitle(StringResources.SAVE);
        JComponent contentPane = (JComponent) getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));  
               
        contentPane.add(buildMainPanel(), BorderLayout.CENTER);
        contentPane.add(buildButtonsPanel(), BorderLayout.LINE_END);           
    }
    
    /**
     * Builds the dialog, loads the item and applies any preselected rows before packing, so the
     * size and the suggested name match that selection. Indices in selectedAttachments are list
     * rows, and row 0 is the item itself unless it is a document.
     */
    public static void showSaveAsDialog(AbstractItem item, ApplicationFrame parentFrame, int[] selectedAttachments)
    {
        SaveAsDialog dialog = new SaveAsDialog(parentFrame);
        
        dialog.setItem(item);
        if(selectedAttachments != null)
        {
            // Runs after setItem has added the selection listener, so this selection also
            // refreshes the name field and the combo box.
            dialog.selectAttachments(selectedAttachments);
        }
        
        dialog.pack();
        UIUtils.centerWindow(dialog, parentFrame);
        dialog.setVisible(true);
    }
    
    private void selectAttachments(int[] selectedAttachments)
    {
        // Indices past the end of the list model are ignored by JList.
        itemsList.setSelectedIndices(selectedAttachments);
    }
    
    /**
     * Fills the list, selects row 0 and sets the first suggested name and extension. The listener
     * is added last, so the initial selection made by setModelToList does not fire it; its
     * lastSelectedIndex of 0 matches that selection.
     */
    private void setItem(AbstractItem item)
    { 
        this.item = item;
        fileChooserPanel.setText(currentDir); 
        
        setModelToList();
        
        setSaveAsText();
        setSaveAsExtension();
        
        itemsList.addListSelectionListener(new ItemsListSelectionListener());
    }
    
    private void setModelToList()
    {
        Vector itemVector = new Vector();
        isDocument = item instanceof DocumentItem;
        // A normal item occupies row 0 and its attachments follow from row 1. A document item has
        // no row of its own, so its row indices equal attachment indices.
        if(!isDocument)
        {
            itemVector.add(new ListItem(item));
        }
        else
        {
            // A document is saved in its own form, so the mail format choice does not apply.
            cmbMailExtension.setEnabled(false);
        }
        for(int a = 0; a < item.getAttachments().size(); a++)
        {
            GWAttachment attachment = (GWAttachment)item.getAttachments().getIDObjectAt(a);
            itemVector.add(new ListItem(attachment));
        }
        itemsList.setListData(itemVector);
        itemsList.setSelectedIndex(0);        
    }
    
    private void setSaveAsText()
    {
        // With an empty selection the current text is left unchanged.
        int itemsSelectedNum = itemsList.getSelectedValues().length;
        if(itemsSelectedNum <= 0)
            return;
        
        // Multiple selected values come back in ascending index order, so this is the highest
        // selected row.
        Object lastSelectedObject = ((ListItem)itemsList.getSelectedValues()[itemsSelectedNum - 1]).getObject();
        if(lastSelectedObject instanceof AbstractItem)
        {
            tfSaveAs.setText(getFileNameFromSubject(((AbstractItem)lastSelectedObject).getSubject()));
        }
        else if(lastSelectedObject instanceof GWAttachment)
        {
            tfSaveAs.setText(getFileNameFromSubject(((GWAttachment)lastSelectedObject).getName()));
        }
        // A custom name is allowed only for a single selected row of a non-document item.
        // Otherwise the save methods build each file name from its row's subject or file name.
        tfSaveAs.setEditable(itemsSelectedNum == 1 && !isDocument);
    }
    
    /**
     * Strips, in array order, each known serializer extension that ends the name, then
     * curMailExtension. Example: "memo.doc" with curMailExtension "doc" gives lastIndexOf 5, minus
     * 1 for the dot, and substring(0, 4) leaves "memo". A name with no matching suffix is returned
     * unchanged.
     */
    private String removeAttachmentExtension(String fileName, String curMailExtension)
    {
        String ret = fileName;
        for(int a = 0; a < GWItemSerializer.getPosibleFileExtensions().length; a++)
        {
            if(ret.endsWith("." + GWItemSerializer.getPosibleFileExtensions()[a]))
            {
                ret = ret.substring(0, ret.lastIndexOf(GWItemSerializer.getPosibleFileExtensions()[a]) - 1);
            }
        }
        if(curMailExtension != null && ret.endsWith("." + curMailExtension))
        {
            ret = ret.substring(0, ret.lastIndexOf(curMailExtension) - 1);
        }
        return ret;
    }
    
    private void setSaveAsExtension()
    {
        String currentText = tfSaveAs.getText();
        // The single-row-0 case is the item itself, or the first attachment when the item is a
        // document.
        if(itemsList.getSelectedIndices().length == 1 && itemsList.getSelectedIndex() == 0)
        {
            // Leaves the text alone when it already ends with the chosen extension, so a repeated
            // combo event does not append it twice.
            if(currentText.endsWith(cmbMailExtension.getSelectedItem().toString()) || isDocument)
            {
                return;
            }
            // Removes any known extension before the chosen one is appended, so switching formats
            // replaces the suffix instead of stacking it.
            String newText = removeAttachmentExtension(currentText, null);
            newText = newText + "." + cmbMailExtension.getSelectedItem();
            
            tfSaveAs.setText(newText);
        }
        else
        {
            int itemsSelectedNum = itemsList.getSelectedValues().length;
            if(itemsSelectedNum <= 0)
                return;
            
            Object lastSelectedObject = ((ListItem)itemsList.getSelectedValues()[itemsSelectedNum - 1]).getObject();
            if(lastSelectedObject instanceof GWAttachment)
            {
                // Only an attached message can be saved in a mail format, so only this case turns
                // the combo box back on and rewrites the suffix. A plain attachment keeps its own
                // name.
                if(((GWAttachment)lastSelectedObject).isMessageAttachment())
                {
                    cmbMailExtension.setEnabled(true);
                    // "doc" is also stripped, so a name ending in ".doc" loses it before the
                    // chosen extension is added.
                    String newText = removeAttachmentExtension(currentText, "doc");
                    newText = newText + "." + cmbMailExtension.getSelectedItem();
                    tfSaveAs.setText(newText);
                }
            }
        }
    }
    
    private JComponent buildButtonsPanel()
    {        
        JButton btnSave = new JButton(new BtnSaveAction(this));
        JButton btnClose = new JButton(new BtnCloseAction(this));
        // Enter triggers Save, and the cancel key triggers Close, which disposes the dialog.
        setDefaultButton(btnSave);
        setCancelButton(btnClose);
        
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 10, 0, 0);
        
        panel.add(btnSave, constraints);
        constraints.gridy = 1;
        constraints.insets = new Insets(10, 10, 0, 0);
        panel.add(btnClose, constraints);
        
        // The empty label takes all extra height with weighty 1.0, which keeps both buttons at the
        // top of the column.
        constraints.gridy = 2;
        constraints.weighty = 1.0;
        panel.add(new JLabel(), constraints);
        
        return panel;
    }
    
    private JPanel buildMainPanel()
    {
        JPanel panel = new OrientablePanel(new BorderLayout(0, 5));
        panel.add(new OrientableLabel(StringResources.ITEMS_TO_SAVE_C), BorderLayout.NORTH);
        
        // Anonymous subclass with no overrides; it behaves as a plain OrientableList.
        itemsList = new OrientableList()
        {
        };
        itemsList.setCellRenderer(new ListRenderer(this));
        
        panel.add(new OrientableScrollPane(itemsList), BorderLayout.CENTER);              
        
        panel.add(buildSaveAsPanel(), BorderLayout.SOUTH);
        
        return panel;
    }
    
    private JPanel buildSaveAsPanel()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        
        cbReportConflict = new OrientableCheckBox(StringResources.REPORT_FILENAME_CONFLICTS);
        cbReportConflict.setSelected(true);
        
        // Holds only one choice, so the combo box shows the save target without offering another.
        String[] saveTypeOptions = new String[]{StringResources.SAVE_TO_DISK};
        OrientableComboBox cmbSaveToTypeTmp = new OrientableComboBox(saveTypeOptions);
        
        cmbMailExtension = new OrientableComboBox(GWItemSerializer.getPosibleFileExtensions());
        // Any change of format rewrites the suffix of the suggested name through
        // setSaveAsExtension.
        cmbMailExtension.addActionListener(new CmbMailExtensionListenert(this));
        
        tfSaveAs = new OrientableTextField();
        
        fileChooserPanel = new FileChooserPanel(StringResources.CURRENT_DIRECTORY_C, "", 1);
        
        Insets leftInsets = new Insets(10, 0, 0, 0);
        Insets rightInsets = new Insets(0, 0, 0, 0);
        
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.NONE;
        // Every control goes into column 0, and the default relative gridy stacks each one below
        // the previous. Each label therefore sits above its control, and the two inset values
        // separate the groups.
        constraints.gridx = 0;
        constraints.insets = leftInsets;
        constraints.weightx = 1.0;
        
        panel.add(cbReportConflict, constraints);
        panel.add(cmbSaveToTypeTmp, constraints);       
        
        constraints.fill = GridBagConstraints.NONE;
        panel.add(new JLabel(StringResources.SAVE_MAIL_AS_C), constraints);
        
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = rightInsets;
        panel.add(cmbMailExtension, constraints);
        
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = leftInsets;
        panel.add(new JLabel(StringResources.SAVE_FILE_AS_C), constraints);
        
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = rightInsets;
        panel.add(tfSaveAs, constraints);
        // Fixes the preferred width at 200 pixels and keeps the field's own height.
        tfSaveAs.setPreferredSize(new Dimension(200, tfSaveAs.getPreferredSize().height));
        
        constraints.gridwidth = 1;
        constraints.insets = leftInsets;
        panel.add(fileChooserPanel, constraints);
        
        return panel;
    }
    
    /**
     * True only for an attachment that holds a message. Such an attachment is saved as a mail
     * item, not as raw attachment data.
     */
    private boolean isEmbeddedItem(Object object)
    {
        if(object instanceof GWAttachment)
        {
            return ((GWAttachment)object).isMessageAttachment();
        }
        return false;
    }
    
    private void saveSelectedItems()
    {
        boolean saved = false;
        int itemsSelectedNum = itemsList.getSelectedValues().length;
        // Rows are saved in ascending index order. An overwrite prompt may appear for each file.
        for(int a = 0; a < itemsSelectedNum; a++)
        {
            ListItem listItem = (ListItem)itemsList.getSelectedValues()[a];
            Object object = listItem.getObject();
            boolean isEmbeddedItem = isEmbeddedItem(object);
            if(object instanceof AbstractItem || isEmbeddedItem)
            {
                if(isEmbeddedItem)
                {
                    GWAttachment attachment = (GWAttachment) object;
                    try
                    {
                        // An attached message is first fetched as an item and then saved like a
                        // top-level item, in the chosen mail format.
                        AbstractItem enclosedItem = GWCommandManager.getInstance(userGuid).getEnclosedItem(attachment);
                        listItem.setSaved(saveGWItem(enclosedItem));
                    }
                    catch (GWCommandException e)
                    {
                        logger.error(e, e);
                        // On failure the row keeps its earlier saved flag and the loop goes on
                        // with the next selected row.
                        ErrorDialog.processGWException(e);
                    }
                }
                else
                {
                    AbstractItem abstractItem = (AbstractItem)object;
                    listItem.setSaved(saveGWItem(abstractItem));
                }
            }
            else if(object instanceof GWAttachment)
            { 
                GWAttachment attachment = (GWAttachment)object;
                listItem.setSaved(saveAttachment(attachment));
            }
            // The flag is reassigned on every attempt, so a row saved earlier shows as unsaved
            // again if the user now refuses to overwrite.
            saved |= listItem.isSaved();
        }
        
        if(saved)
        {
            // The selection is moved only when at least one row was written; otherwise the user's
            // selection stays for a retry.
            setListSelection();
            
            // Repaints the rows so the renderer shows the new saved markers.
            itemsList.updateUI();
        }
    }
    
    private void setListSelection()
    {
        if(itemsList.getSelectedIndices().length == 0)
            return;
        
        // Indices are ascending, so this is the highest selected row. Example: rows 0 to 3, rows 1
        // and 2 saved, row 3 unsaved, so the search from 3 selects row 3. If all rows are saved,
        // row 2 is selected again.
        int lastSelectedIndex = itemsList.getSelectedIndices()[itemsList.getSelectedValues().length - 1];
        
        itemsList.clearSelection();
        boolean setNewSelection = setSelectionToNextUnsaved(lastSelectedIndex + 1);
        if(!setNewSelection)
        {
            // Wraps around to the top when no unsaved row follows the last selected one.
            setNewSelection = setSelectionToNextUnsaved(0);
        }
        if(!setNewSelection)
        {
            itemsList.setSelectedIndex(lastSelectedIndex);
        } 

    }
    
    /**
     * Selects and scrolls to the first unsaved row at or after startSearchPosition. Returns false
     * when none exists, including when the start is past the end.
     */
    private boolean setSelectionToNextUnsaved(int startSearchPosition)
    {
        boolean found = false;
        for(int a = startSearchPosition; a < itemsList.getModel().getSize(); a++)
        {
            ListItem curItem = (ListItem)itemsList.getModel().getElementAt(a);
            if(!curItem.isSaved())
            {
                itemsList.setSelectedIndex(a);
                itemsList.ensureIndexIsVisible(a);
                found = true;
                break;
            }
        }
        return found;
    }
    
    private boolean saveGWItem(AbstractItem gwitem)
    {
        // The folder comes from the panel's text, not from currentDir, so a path typed into the
        // panel is also used.
        String directory = fileChooserPanel.getText() + Utils.FILE_SEPARATOR;
        String fileName;
        if(tfSaveAs.isEditable())
        {
            fileName = directory + tfSaveAs.getText();
        }
        else
        {
            // With several rows selected, each item is named from its own subject plus the chosen
            // extension.
            fileName = directory + getFileNameFromSubject(gwitem.getSubject()) + "." + cmbMailExtension.getSelectedItem();
        }
        
        if(!canSaveToFile(fileName))
            return false;
        
        try
        {
            // The chosen extension selects the serializer format.
            GWItemSerializer.saveAs(fileName, cmbMailExtension.getSelectedItem().toString(), gwitem, false, false);
            return true;
        }
        catch (GWException e)
        {
            // A GWException from the serializer is shown as an unknown extension message, and the
            // row stays unsaved.
            JOptionPane.showMessageDialog(this, StringResources.UNKNOWN_FILE_EXTENSION);
            return false;
        }
    }
    
    private boolean saveAttachment(GWAttachment attachment)
    {
        String curDir = fileChooserPanel.getText() + Utils.FILE_SEPARATOR;
        String fileName;
        if(tfSaveAs.isEditable())
        {
            fileName = curDir + tfSaveAs.getText();
        }
        else
        {
            // The attachment's file name gets the same character replacement as a subject, with no
            // extension added.
            fileName = curDir + getFileNameFromSubject(attachment.getFileName());
        }
        
        if(!canSaveToFile(fileName))
            return false;
        
        // True is returned without any check of a result from MessageUtils.saveAttachment.
        MessageUtils.saveAttachment(attachment, fileName);
        return true;
    }
    
    private boolean canSaveToFile(String fileName)
    {
        File file = new File(fileName);
        if(cbReportConflict.isSelected() && file.exists())
        {
            // The prompt is shown only when the checkbox is ticked and the file exists. Only Yes
            // overwrites the file; No or closing the prompt keeps it.
            return (JOptionPane.showConfirmDialog(this, 
                        StringResources.formatString(StringResources.FILE_ALREADY_EXISTS_OVERWRITE_Q, new String[]{file.getPath()}),
                        StringResources.SAVE + " " + file.getName(),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE
                ) == JOptionPane.YES_OPTION);
        }
        // With the checkbox cleared, or no file at the path, an existing file is overwritten
        // without asking.
        return true;
    }
    
    
    /**
     * Replaces each '/', '\' and '*' with '_', so "a/b\c*d" becomes "a_b_c_d". The argument must
     * be non-null, or replaceAll throws NullPointerException.
     */
    private String getFileNameFromSubject(String strSubject)
    {
        String result;
        result = strSubject.replaceAll("/", "_");
        result = result.replaceAll("\\\\", "_");
        result = result.replaceAll("\\*", "_");
        return result;
    }
    
    /**
     * hide and dispose can each close the dialog, so both enable again the owner that the
     * constructor disabled on older JDKs.
     */
    public void hide()
    {
        if(!UIUtils.isJDKMoreThan5())
            getParent().setEnabled(true);
        super.hide();
    }
    
    public void dispose()
    {
        if(!UIUtils.isJDKMoreThan5())
            getParent().setEnabled(true);
        super.dispose();
    }
    
    /**
     * Saves the selected rows and leaves the dialog open, so more rows can be saved.
     */
    static class BtnSaveAction extends AbstractAction
    {
        private final SaveAsDialog dialog;
        
        public BtnSaveAction(SaveAsDialog dialog)
        {
            super(StringResources.SAVE);
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            dialog.saveSelectedItems();
        }
    }
    
    /**
     * Lets the user pick a folder, native on macOS and with GWFileChooser elsewhere. A choice that
     * exists becomes currentDir and the folder field text.
     */
    static class BtnBrowseAction extends AbstractAction
    {
        private final SaveAsDialog dialog;
        
        public BtnBrowseAction(SaveAsDialog dialog)
        {
            super(StringResources.BROWSE);
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            if(OS.isMacOS())
            {
                // This system property makes the AWT FileDialog choose folders. It is reset to
                // "false" on both return paths so other file dialogs pick files again.
                System.setProperty("apple.awt.fileDialogForDirectories", "true");
                Frame parentFrame = ControlsUtils.getFrameForComponent(dialog);
                if(parentFrame == null)
                {
                    System.setProperty("apple.awt.fileDialogForDirectories", "false");
                    return;
                }
                
                GWMacFileChooser file = new GWMacFileChooser(parentFrame, StringResources.BROWSE_FOR_FOLDER, new File(dialog.currentDir), FileDialog.LOAD);
                
                UIUtils.centerWindow(file, dialog);
                file.setVisible(true);
                // In folder mode the chosen folder comes back as the file part, and its parent as
                // the directory part; joining them gives the full path.
                String dir = file.getFile();
                String path = file.getDirectory();
                if(dir != null)
                {
                    dialog.currentDir = path + dir;
                    File f = new File(dialog.currentDir);
                    // The field is updated only for a path that exists, but currentDir keeps the
                    // joined path either way.
                    if(f.exists())
                        dialog.fileChooserPanel.setText(dialog.currentDir);   
                }
                System.setProperty("apple.awt.fileDialogForDirectories", "false");
            }
            else
            {
                GWFileChooser fileChooser = new GWFileChooser(dialog, StringResources.BROWSE_FOR_FOLDER, new File(dialog.currentDir), JFileChooser.DIRECTORIES_ONLY, 0, false);
                        
                UIUtils.centerWindow(fileChooser, dialog);
                fileChooser.getChooser().setApproveButtonText(StringResources.OK);
                fileChooser.setVisible(true);
               
                String[] result = fileChooser.getResult();
                // Only the first result entry is used, and only when that folder exists.
                if(result != null && new File(result[0]).exists())
                {
                    dialog.currentDir = result[0];
                    dialog.fileChooserPanel.setText(dialog.currentDir);   
                }
            }
        }
    }
    
    static class BtnCloseAction extends AbstractAction
    {
        private final SaveAsDialog dialog;
        
        public BtnCloseAction(SaveAsDialog dialog)
        {
            super(StringResources.CLOSE);
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            dialog.dispose();
        }
    }
    
    /**
     * Fired whenever the mail extension combo box changes, and re-applies the chosen extension to
     * the suggested name.
     */
    static class CmbMailExtensionListenert extends AbstractAction
    {
        private final SaveAsDialog dialog;
        
        CmbMailExtensionListenert(SaveAsDialog dialog)
        {
            this.dialog = dialog;
        }
        public void actionPerformed(ActionEvent e)
        {
            dialog.setSaveAsExtension();
        }
    }
    
    /**
     * Enables the combo box only when row 0 is in the selection, and refreshes the name and
     * extension only when the selection differs from the single row last seen. Reselecting the
     * same row therefore keeps a name the user typed. lastSelectedIndex tracks the lowest selected
     * row and starts at 0, the row setModelToList selects.
     */
    class ItemsListSelectionListener implements ListSelectionListener
    {
        int lastSelectedIndex = 0;
        public void valueChanged(ListSelectionEvent e)
        {            
            if(itemsList.getSelectedIndices().length == 0)
                return;
                
            if(itemsList.getSelectedIndices()[0] == 0)
            {
                cmbMailExtension.setEnabled(true);
            }
            else
            {
                cmbMailExtension.setEnabled(false);
            }
            if(!(itemsList.getSelectedIndices().length == 1 && itemsList.getSelectedIndices()[0] == lastSelectedIndex))
            {
                setSaveAsText();
                setSaveAsExtension();
            }
            
            lastSelectedIndex = itemsList.getSelectedIndices()[0];
        }
        
    }
    
    /**
     * One panel is reused for every cell, so each call must reset the colors, the text and the
     * indentation gap.
     */
    private static class ListRenderer extends OrientablePanel implements ListCellRenderer
    {
        private int attachmentMargin;
        private JLabel label;
        
        private final SaveAsDialog dialog;
        
        public ListRenderer(SaveAsDialog dialog)
        {
            super(new FlowLayout(FlowLayout.LEADING, 0, 0));
            
            this.dialog = dialog;
            
            // A gap of 20 pixels indents attachment rows under the item row.
            attachmentMargin = 20;
            label = new JLabel("", JLabel.LEADING);
            add(label);
            // Fixes the label width at 200 pixels, with the height of a one-space label.
            label.setPreferredSize(new Dimension(200, new JLabel(" ").getPreferredSize().height));
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            
            if(isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            
            String name = null;
            Object item = ((ListItem)value).getObject();
            if(item instanceof GWAttachment)
            {
                GWAttachment attachment = (GWAttachment)item;
                name = attachment.getName();
                // The "+" marker and the indent are added only when an item row exists above; it
                // sits on the leading side for the current orientation.
                if(!dialog.isDocument)
                {
                    if(getComponentOrientation().isLeftToRight())
                        name = "+ " + name;
                    else
                        name = name + " +";
                    ((FlowLayout)getLayout()).setHgap(attachmentMargin);
                }
            }
            else if(item instanceof AbstractItem)
            {
                AbstractItem gwItem = (AbstractItem)item;
                name = gwItem.getSubject();
                ((FlowLayout)getLayout()).setHgap(0);
            }
            
            // Saved rows get the saved marker on the trailing side for the current orientation.
            if(((ListItem)value).isSaved())
            {
                if(getComponentOrientation().isLeftToRight())
                    name = name + " " + StringResources.D_SAVED;
                else
                    name = StringResources.D_SAVED + " " + name;
            }
            
            
            label.setText(name);
            label.setEnabled(list.isEnabled());
            
            return this;
        }
    }
    
    /**
     * One list row: the item or attachment it stands for, and whether the last save attempt for it
     * succeeded.
     */
    class ListItem
    {
        private boolean isSaved = false;
        private Object object;
        
        public ListItem(Object object)
        {
            this.object = object;
        }
        
        public boolean isSaved()
        {
            return isSaved;
        }
        
        public void setSaved(boolean isSaved)
        {
            this.isSaved = isSaved;
        }
        
        public Object getObject()
        {
            return object;
        }
    }
}
