/*
 * Wraps a Swing JFileChooser in a modal dialog and turns the user's choice into an array of path
 * strings. Every constructor funnels into init, which sets up the embedded chooser from its
 * arguments and the SHOW_HIDDEN_FILES option, builds the layout in jbInit and packs the dialog.
 * The chooser's approve and cancel actions go to onSelect or onCancel. These fill selectedPaths or
 * set the canceled flag, then hide the dialog. Callers show the dialog, then read getResult, which
 * may append the active filter's extension, and isCanceled.
 */
package com.novell.gw.jclient.application.controls.filechoser;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.options.ApplicationOptions;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class GWFileChooser
    extends JDialog
{
    private static Logger logger = Logger.getLogger(GWFileChooser.class);
    private JFileChooser chooser = new JFileChooser();
    private BorderLayout borderlayout = new BorderLayout();
    /**
     * Filled by onSelect and reset to null by onCancel. It stays null if the dialog is closed
     * without either action, so getResult then returns null.
     */
    private String[] selectedPaths = null;
    /**
     * Text pushed into the macOS file-name field; it is replaced by the suggested file's full path
     * when a suggestion is given.
     */
    private String fileName = " ";
    /**
     * Looked up only on macOS, by searching the chooser's component tree for its first JTextField.
     */
    private JTextComponent tfFileName;
    private boolean canceled = false;
    /**
     * When set, it supplies the initial selection, and its name is used to check the extension of
     * a single chosen file.
     */
    private File suggestedFile;
    public final int DIALOG_HEIGHT  = 500;

    public GWFileChooser(Frame frame, String title, File file, int selectionMode, int dialogType, boolean multiSelection)
    {
        this(frame, title, file, null, selectionMode, dialogType, multiSelection);
    }

    public GWFileChooser(Frame frame, String title, File file, File suggested, int selectionMode, int dialogType, boolean multiSelection)
    {
        super(frame, title, true);
        init(dialogType, file, selectionMode, multiSelection, suggested);
    }

    public GWFileChooser(Dialog dialog, String title, File file, int selectionMode, int dialogType, boolean multiSelection)
    {
        this(dialog, title, file, null, selectionMode, dialogType, multiSelection);
    }

    public GWFileChooser(Dialog dialog, String title, File file, File suggested, int selectionMode, int dialogType, boolean multiSelection)
    {
      super(dialog, title, true);
      init(dialogType,file,selectionMode,multiSelection, suggested);
    }

    /**
     * Applies the arguments to the chooser before jbInit runs, so the macOS branch of jbInit
     * already sees the fileName taken from the suggested file. Hidden files are shown only when
     * the SHOW_HIDDEN_FILES option is true. A failure inside jbInit is logged, and the dialog is
     * still sized to 500 by DIALOG_HEIGHT and packed.
     */
    private void init(int dialogType, File file, int selectionMode, boolean multiSelection, File suggested){
        chooser.setDialogType(dialogType);
        chooser.setCurrentDirectory(file);
        chooser.setFileSelectionMode(selectionMode);
        chooser.setMultiSelectionEnabled(multiSelection);
        suggestedFile = suggested;
        boolean showHidden = ApplicationOptions.getInstance().getBoolean("SHOW_HIDDEN_FILES");
        chooser.setFileHidingEnabled(!showHidden);
        if (suggestedFile != null)
            { fileName = suggestedFile.getPath();
            chooser.setSelectedFile(suggestedFile);
            }
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
          logger.debug("Error during creating ChooserDialog object");
          logger.error(e,e);
        }
        ((JComponent)getContentPane()).setPreferredSize(new Dimension(500, DIALOG_HEIGHT));
        pack();
    }


    public JFileChooser getChooser()
    {
        return chooser;
    }

    public void setFileFilter(FileFilter filefilter)
    {
        chooser.setFileFilter(filefilter);
    }


    public FileFilter getAcceptAllFileFilter()
    {
        return chooser.getAcceptAllFileFilter();
    }

    public void setAcceptAllFileFilter(boolean used)
    {
        chooser.setAcceptAllFileFilterUsed(used);
    }

    public void removeChoosableFileFilter(FileFilter filefilter)
    {
        chooser.removeChoosableFileFilter(filefilter);
    }

    public void addChoosableFileFilter(FileFilter filefilter)
    {
        chooser.addChoosableFileFilter(filefilter);
    }


    private void jbInit()
    {
        UIUtils.centerWindowOnScreen(this);

        getContentPane().setLayout(borderlayout);
        // The chooser takes the owner's locale so its built-in labels match the owner window.
        if (getParent() != null)
            chooser.setLocale(getParent().getLocale());
        // The approve-button mnemonic is set on every platform except macOS.
        if (!OS.isMacOS())
            chooser.setApproveButtonMnemonic(5);
        getContentPane().add(chooser, "Center");
        ActionListener actionlistener = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionevent)
            {
                // Any command other than ApproveSelection, including CancelSelection, is treated
                // as a cancel.
                if (actionevent.getSource() instanceof JFileChooser)
                {
                    String command = actionevent.getActionCommand();
                    JFileChooser filechooser = chooser;
                    if (command.equalsIgnoreCase("ApproveSelection"))
                    {
                        onSelect();
                        return;
                    } else
                    {
                        onCancel();
                        return;
                    }
                }
            }

        };
        chooser.addActionListener(actionlistener);
        // On macOS the file-name field is found by walking the component tree and is then given
        // fileName. This relies on the chooser UI containing a JTextField.
        if (OS.isMacOS())
        {
            lookingForFileNameField();
            if (fileName != null)
                tfFileName.setText(fileName);
        }
    }


    /**
     * In multi-selection mode every chosen file becomes its absolute path. Otherwise the single
     * file is rebuilt as parent directory plus separator plus name. When a suggestion exists, the
     * name first passes through Utils.validateExtention against the suggested file's name. For
     * example, parent /home/u and name notes give /home/u, then the separator, then notes.
     */
    void onSelect()
    {
        {
            if (chooser.isMultiSelectionEnabled())
            {
                File selectedFiles[] = chooser.getSelectedFiles();
                selectedPaths = new String[selectedFiles.length];
                for (int i = 0; i < selectedFiles.length; i++)
                {
                    File file = selectedFiles[i];
                    selectedPaths[i] = file.getAbsolutePath();
                }

            } else
            {
                File selectedFile = chooser.getSelectedFile();
                String parentPath = selectedFile.getParentFile().getAbsolutePath();
                String name = selectedFile.getName();
                if (suggestedFile != null)
                    name = Utils.validateExtention(name, suggestedFile.getName());
                String path = parentPath + Utils.FILE_SEPARATOR + name;
                selectedPaths = (new String[] {
                    path
                });
            }
            setVisible(false);
            return;
        }
    }

    /**
     * Clears any earlier result, so getResult returns null after a cancel.
     */
    void onCancel()
    {
        canceled = true;
        selectedPaths = null;
        setVisible(false);
    }

    /**
     * A path is left alone when Utils.getExtention gives it a non-empty extension that differs
     * from the whole path. Every other path gets the active filter's extension appended, but only
     * when that filter is a GWFileFilter. The array is changed in place and the same array is
     * returned, so the caller shares it with the dialog.
     */
    public String[] getResult()
    {
        if (selectedPaths != null)
        {
            for (int i = 0; i < selectedPaths.length; i++)
            {
                String path = selectedPaths[i];
                String extension = Utils.getExtention(path);
                if (extension == null)
                    extension = "";
                if (!extension.equals("") && !extension.equals(path))
                    continue;
                // no extension given: append the one of the active filter
                javax.swing.filechooser.FileFilter filefilter = chooser.getFileFilter();
                if (filefilter instanceof GWFileFilter)
                {
                    GWFileFilter gwfilefilter = (GWFileFilter)filefilter;
                    selectedPaths[i] = path + gwfilefilter.getExtension();
                }
            }

        }
        return selectedPaths;
    }

    public void setSelectedFile(File file)
    {
        chooser.setSelectedFile(file);
    }

    /**
     * Stops at the first direct child of the chooser whose subtree holds a JTextField; if none
     * does, tfFileName stays null.
     */
    private void lookingForFileNameField()
    {
        for (int i = 0; i < chooser.getComponentCount(); i++)
        {
            tfFileName = findFileNameField((JComponent)chooser.getComponent(i));
            if (tfFileName != null)
            {
                break;
            }
        }

    }

    /**
     * Depth-first search that returns the first JTextField below component. Each child is cast to
     * JComponent, so the subtree must hold only Swing components.
     */
    JTextField findFileNameField(JComponent component)
    {
        JTextField field = null;
        int count = component.getComponentCount();
        for (int j = 0; j < count; j++)
        {
            JComponent child = (JComponent)component.getComponent(j);
            if (child instanceof JTextField)
                return (JTextField)child;
            if (findFileNameField(child) != null)
                return findFileNameField(child);
        }

        return field;
    }

    JFileChooser getFileChooser()
    {
        return chooser;
    }


    /**
     * updateUI reinstalls the chooser's UI delegate after the directory change.
     */
    public void setCurrentDirectory(File file)
    {
        chooser.setCurrentDirectory(file);
        chooser.updateUI();
    }

    /**
     * True only after a cancel action; a selection leaves it false.
     */
    public boolean isCanceled()
    {
        return canceled;
    }
}
