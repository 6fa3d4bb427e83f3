package com.novell.gw.jclient.application.controls.filechoser;

import com.syreren.utils.Utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows directories and the files of one extension. GWFileChooser appends that extension to a
 * chosen name that has none.
 */
public class GWFileFilter extends FileFilter
{

    private String extension;

    private String description;

    /**
     * @param extension the extension without the dot, e.g. "txt"
     */
    public GWFileFilter(String extension, String description)
    {
        this.extension = extension;
        this.description = description;
    }

    public boolean accept(File file)
    {
        return file.isDirectory() || extension.equalsIgnoreCase(Utils.getExtention(file.getName()));
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * @return the extension with its leading dot, e.g. ".txt"
     */
    public String getExtension()
    {
        return "." + extension;
    }
}
