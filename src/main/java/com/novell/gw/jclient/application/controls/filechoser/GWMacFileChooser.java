/*
 * Uses the native AWT FileDialog as a file chooser. It translates a JFileChooser selection mode
 * into a FileDialog mode and presets the directory and file name. After construction the dialog is
 * centered and takes its owner's locale, and both getters return the dialog itself.
 */
package com.novell.gw.jclient.application.controls.filechoser;

import com.syreren.utils.UIUtils;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class GWMacFileChooser
    extends FileDialog
{
    private static Logger logger = Logger.getLogger(GWMacFileChooser.class);
    private boolean canceled = false;

    public GWMacFileChooser(Frame frame, String title, File dir, int mode)
    {
        this(frame, title, dir, null, mode);
    }

    public GWMacFileChooser(Frame frame, String title, File dir, File file, int mode)
    {
      super(frame, title);

      // FILES_ONLY maps to LOAD and DIRECTORIES_ONLY to SAVE; any other mode keeps the FileDialog
      // default.
      if (mode == JFileChooser.FILES_ONLY)
        setMode(FileDialog.LOAD);
      else
      if (mode == JFileChooser.DIRECTORIES_ONLY)
         setMode(FileDialog.SAVE);

      if (dir != null)
        setDirectory(dir.getPath());

      if (file != null)
        setFile(file.getName());
      try
      {
        jbInit();
      }
      catch(Exception ex)
      {
          logger.debug("Error during creating ChooserDialog object");
          logger.error(ex,ex);
      }
    }



    public FileDialog getChooser()
    {
        return this;
    }

    private void jbInit()
    {
        UIUtils.centerWindowOnScreen(this);
        if (getParent() != null)
            setLocale(getParent().getLocale());
    }


    /**
     * Only the file name reaches the dialog and the directory part of file is dropped, so set the
     * directory with setCurrentDirectory.
     */
    public void setSelectedFile(File file)
    {
        setFile(file.getName());
    }

    FileDialog getFileChooser()
    {
        return this;
    }


    public void setCurrentDirectory(File file)
    {
        setDirectory(file.getPath());
    }


}
