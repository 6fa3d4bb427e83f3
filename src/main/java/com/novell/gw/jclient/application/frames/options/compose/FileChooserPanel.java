package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * <code>FileChooserPanel</code> is the panel with textField (for path),
 * button & if necessary label. There is a filter to accept only some types of
 * files (only for views)
 * 
 *  
 */
public class FileChooserPanel
		extends OrientablePanel {
	/**
	 * Label in the form of HTML (if isTextScalable) or JMnemonicLabel
	 */
	private JLabel label;

	/**
	 * Button on which user clicks
	 */
	private JButton button;

	/**
	 * Text
	 */
	private JTextField textField;

	/**
	 * Text of the button; if null, a folder icon is shown
	 */
	private String buttonText;

	/**
	 * Space between components in the panel
	 */
	private int verticalGap = 0;

  /**
   * Null until setChangesListener is called. Edits made before that are not reported.
   */
  private ChangesListener changesListener;
  
  /**
   * Filter for file fields
   */
  private FileFilter fileFilter;
  
  /**
   * Set only on macOS. fileFilter is set only on other systems, since setFilter fills one or the
   * other.
   */
  private FilenameFilter filenameFilter;
  
	/**
	 * this flag shows is it necessary to use HTML-label
	 */
	private boolean isTextScalable;

	/**
	 * 
	 * Default space between <code>label</code> and <code>textField</code>
	 * <br>
	 * <b>Note </b> to use signs < > & etc. must to use it like &amp;&lt;&gt;&amp;
	 * etc (ampersand isn't needed) because of using HTML
	 * 
	 * @param labelText
	 *           text in the label
	 * @param text
	 *           text in the text field
	 */
	public FileChooserPanel(String labelText, String text, int dialogMode) {
		// Uses the default gap of 5 and a plain, non-HTML label.
		this(labelText, text, null, dialogMode, 5, false);
	}

	/**
	 * <code>FileChooserPanel</code> constructor with default space between
	 * <code>label</code> and <code>textField</code> <br>
	 * <b>Note </b> to use signs < > & etc. must to use it like &amp;&lt;&gt;&amp;
	 * etc (ampersand isn't needed) because of using HTML
	 * 
	 * @param labelText
	 *           text in the label
	 * @param text
	 *           text in the text field
	 */
	public FileChooserPanel(String labelText, String text, int dialogMode, boolean isTextScalable) {
		this(labelText, text, null, dialogMode, 5, isTextScalable);
	}
	
	public FileChooserPanel(String labelText, String text, int dialogMode, int space, boolean isTextScalable) {
		this(labelText, text, null, dialogMode, space, isTextScalable);
	}

	/**
	 * <code>FileChooserPanel</code> constructor used when the
	 * space between label and other components must be specified <br>
	 * <b>Note </b> to use signs < > & etc. must to use it like &amp;&lt;&gt;&amp;
	 * etc (ampersand isn't needed) because of using HTML
	 * 
	 * @param labelText
	 *           text in the label
	 * @param text
	 *           text in the text field
	 * @param buttonText
	 *           text of the button that is on the right side
	 * @param space
	 *           vertical space between label and other components (negative
	 *           values give a space of 10)
	 */
	public FileChooserPanel(String labelText, String text, String buttonText, int dialogMode, int space, boolean isTextScalable) {
		this.isTextScalable = isTextScalable;
		// A dialogMode other than 0 or 1 makes ChooseFileAction throw NullPointerException, so the
		// panel is never built.
		this.button = new ToolBarButton(new ChooseFileAction(this, dialogMode));
		
		this.button.setMargin(new Insets(1, 0, 1, 0));

		this.buttonText = buttonText;
		// The initial text goes in before the document listener is added below, so it does not
		// count as a change.
		textField = new OrientableTextField(text);

		textField.setColumns(30);

    // add listener to indicate if there are some changes that could be saved
    textField.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent evt) {  
        setValueChanged();
      }

      public void removeUpdate(DocumentEvent evt) {  
        setValueChanged();
      }

      // Attribute-only changes are ignored. Only inserts and removals mark the value changed.
      public void changedUpdate(DocumentEvent evt) {  
      }
    });
		
		if(this.isTextScalable) {
			// The alignment is fixed from the orientation at construction. labelText goes into the
			// HTML unescaped.
			String align = "align=" + (getComponentOrientation().isLeftToRight() ? "left" : "right");
			label = new JMnemonicLabel("<html><p " + align + ">" + labelText + "</p></html>", textField);
			label.setComponentOrientation(getComponentOrientation());
		}
		else {
			label = new JMnemonicLabel(labelText, textField);
			label.setComponentOrientation(getComponentOrientation());
		}

		// Any negative space becomes 10, so -1 gives a gap of 10, while 0 stays 0.
		verticalGap = space < 0 ? 10 : space;
		buildUI();
		setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
	}

	private void setValueChanged() {
		if (changesListener != null) {
			changesListener.setValueChanged();
		}
	}

	/**
	 * Row 0 holds the label across both columns. Row 1 holds the stretching text field and the
	 * fixed-width toolbar with the button.
	 */
	protected void buildUI() {
		createButton();

		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		add(label, gridBagConstraints);

		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		// The same constraints object is reused. This top inset also applies to the toolbar cell,
		// while the left inset of 2 applies only to the toolbar.
		gridBagConstraints.insets.top = verticalGap;
		gridBagConstraints.weightx = 1;
		add(textField, gridBagConstraints);

		gridBagConstraints.fill = GridBagConstraints.NONE;
		// gridy is still 1 from the text field step.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.insets.left = 2;
		gridBagConstraints.weightx = 0;
		GWToolBar toolbar = new GWToolBar();
		toolbar.add(button);
		toolbar.setBorder(null);
		add(toolbar, gridBagConstraints);
	}

	/**
	 * Creates image and text on the button.
	 *  
	 */
	private void createButton() {
		if (buttonText == null) {
			// Without the folder icon resource, the button shows "..." instead.
			if (ImageResources.ICON_FOLDER == null) // if the icon is absent, show dots
				button.setText("...");
			else {
				button.setIcon(ImageResources.ICON_FOLDER);
				button.setBorder(null);
			}
		}
		else
			button.setText(buttonText);
		// The fixed 19x19 size also applies when buttonText is given, so the button is not sized
		// to its text.
		button.setPreferredSize(new Dimension(19, 19));
	}

  /**
   * Sets the <code>ChangesListener</code>
   * 
   * @param changesListener
   */
  public void setChangesListener(ChangesListener changesListener) {
    this.changesListener = changesListener;
  }

	/**
	 * Get text from the text component
	 * 
	 * @return text from the text component or empty if null <code>String</code>
	 */
	public String getText() {
		String tmp = textField.getText();
		if (tmp == null)
			tmp = "";
		return tmp;
	}
	
  /**
   * Sets text to the text component
   *   
   * @param text
   */
  public void setText(String text) {
    // Replacing the text fires removeUpdate and insertUpdate. Loading a value therefore marks it
    // changed once a ChangesListener is set.
    textField.setText(text);
  }

	/**
	 * Sets enable or disable whole panel. And so for components inside of it
	 */
	public void setEnabled(boolean enabled) {
		// Swing does not pass enabled state down to children, so the label, button and field are
		// set one by one.
		super.setEnabled(enabled);
		label.setEnabled(enabled);
		button.setEnabled(enabled);
		textField.setEnabled(enabled);
	}
	
  /**
   * Adds a file filter to this chooser. Actually that's custom
   * file filtering components working with <code>javax.swing.filechooser.FileFilter</code>
   * for window & linux and <code>java.io.FilenameFilter</code> for macs.
   * 
   * @param description
   *          that will appear in files
   * @param extentions
   *          accepted extensions
   */
  public void setFilter(String description, String[] extentions) {
    // With null extensions the call returns early, and any filter set before stays in place.
    if (extentions == null)
      return;

    // macOS keeps a FilenameFilter for the native dialog, and other systems use a Swing
    // FileFilter.
    if (OS.isMacOS()) {
      OwnFilenameFilter filenameFilter;

      filenameFilter = new OwnFilenameFilter(description);

      for (int i = 0; i < extentions.length; i++) {
        filenameFilter.addExtension(extentions[i]);
      }
      this.filenameFilter = filenameFilter;
    }
    else {
      OwnFilter filter = new OwnFilter(this, description);

      for (int i = 0; i < extentions.length; i++) {
        filter.addExtension(extentions[i]);
      }
      fileFilter = filter;
    }
  }
  
  
  private class OwnFilenameFilter implements FilenameFilter {

    private String description;
    private java.util.List extensions = new ArrayList();

    /**
     * Creates file chooser filter capable of filtering files with some extentions.
     * @param description filter description
     */
    public OwnFilenameFilter(String description) {
      this.description = description;
    }

    /**
     * Accept files with specified extention.
     * @param dir directory of the file
     * @param name file name
     * @return true if file with specified name should be accepted
     */
    public boolean accept( File dir, String name) {
      String extention = Utils.getExtention( name);
      
      // Membership uses List.contains, so the extension must equal an added one exactly.
      return extensions.contains( extention);
    }

    /**
     * Add supported extension (supported without <code>*.</code>)
     * @param extension the extension to use
     */
    public void addExtension(String extension) {
      extensions.add(extension);
    }

    /**
     * Get supported extensions count.
     * @return supported extensions count
     */
    public int getExtCount() {
      return extensions.size();
    }

    /**
     * Get filter description.
     * @return filter description
     */
    public String getDescription() {
      return description;
    }

  }

  /**
   * Extends the <code>FileFilter</code> class
   */
  private static class OwnFilter extends FileFilter {

    private String description;
    private java.util.List extensions;
    
    public OwnFilter(FileChooserPanel fileChooserPanel, String description) {
      super();
      extensions = new ArrayList();
      this.description = description;
    }
    /**
     * Accept files with specified extention.
     * @param file account file
     * @return true if file with specified extention should be accepted
     */
    public boolean accept(File file) {
      
      return extensions.contains( Utils.getExtention(file.getName()));
    }
    /**
     * Add supported extension (supported without <code>*.</code>)
     * @param extension the extension to use
     */
    public void addExtension(String extension) {
      extensions.add(extension);
    }
    /**
     * Get supported extensions count.
     * @return supported extensions count
     */
    public int getExtCount() {
      return extensions.size();
    }
    /**
     * Get filter description.
     * @return filter description
     */
    public String getDescription() {
      return description;
    }
  }

  // dialog mode 0 selects files, 1 selects directories
  private class ChooseFileAction extends AbstractAction {
    private int dialogMode;
    
    /** Creates a new instance of ChooseFileAction */
    public ChooseFileAction(FileChooserPanel fileChooserPanel, int dialogMode) {
      super();
      
      // Only 0 (files) and 1 (directories) are accepted.
      if(dialogMode == 0 || dialogMode == 1)
        this.dialogMode = dialogMode;
      else
        throw new NullPointerException();  
    }
    
    /**
     * Shows dialog for choosing some directory or file. Very simple
     * @param event
     */
    public void actionPerformed( ActionEvent event) {
      File file;
      String chooserTitle = "";
      GWMacFileChooser macFileChooser;
      

      // The current text is the starting point. The chooser opens in the folder that
      // Utils.getExistingParentFile returns for it.
      file = new File( textField.getText());
      File chooserCurrentFolder = Utils.getExistingParentFile( file);
    
      if (OS.isMacOS()) {
        
        if ( dialogMode == 0){
          chooserTitle = StringResources.SELECT_FILE;
        }
        else if (dialogMode == 1) {
          chooserTitle = StringResources.SELECT_DIRECTORY;
          // This system property is global. It is set only for directory mode and set back to
          // "false" after the dialog returns.
          System.setProperty("apple.awt.fileDialogForDirectories", "true");
        }
        
        Frame dialogFrame;
        
        dialogFrame = ControlsUtils.getFrameForComponent(FileChooserPanel.this);
        
        // this may be null
        if(dialogFrame == null) {
          if (dialogMode == 1) {
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
          }
        	return;
        }
          
        macFileChooser = new GWMacFileChooser( dialogFrame, chooserTitle, chooserCurrentFolder, 0);
        
        //..if filter is set
        if ( filenameFilter != null) {
        	macFileChooser.setFilenameFilter( filenameFilter);
        }
        // A file is preselected only in file mode and only when the path exists.
        if ( this.dialogMode == 0 && file.exists()) {
        	  // if directory is selected we need not to select file
        		macFileChooser.setSelectedFile( file);
        }
        UIUtils.centerWindow(macFileChooser, button);
        macFileChooser.setVisible( true);

        //..gets results
        String resultFile = macFileChooser.getFile();
        // The results are read right after setVisible returns, which relies on the dialog being
        // modal.
        String resultFileDir = macFileChooser.getDirectory();

        // A null file means the dialog was cancelled, and the field stays unchanged.
        if (  resultFile != null) {
        	// create full file/directory path
        	boolean ok = false;
        	
        	if ( this.dialogMode == 0) {
        		ok = true;           // just file must be selected
        	}
        	else if ( this.dialogMode == 1) {
        	// check whether the selected file is a direcotry or not
         		File selectedFile = new File( resultFileDir + resultFile);
          		ok = selectedFile.isDirectory();  //.. directory must be selected
        	}
    		if (ok) {
        		// setText already fires the document listener. The explicit call sends one more
        		// notification.
        		textField.setText( resultFileDir+resultFile);
        		setValueChanged();
        	}
        }
        if (dialogMode == 1) {
          System.setProperty("apple.awt.fileDialogForDirectories", "false");
        }
      }
      else {
        
        if ( dialogMode == 0){
          chooserTitle = StringResources.SELECT_FILE;
        }
        else if (dialogMode == 1) {
          chooserTitle = StringResources.SELECT_DIRECTORY;
        }
        
        GWFileChooser gwFileChooser;
        
        //..to get Frame
        Window parentWindow;
        
        parentWindow = ControlsUtils.getWindowForComponent(FileChooserPanel.this);
        
        // Any parent that is not a Frame is cast to Dialog.
        if(parentWindow instanceof Frame)
        	gwFileChooser = new GWFileChooser( (Frame) parentWindow, chooserTitle, chooserCurrentFolder, dialogMode, 0, false);
        else
        	gwFileChooser = new GWFileChooser( (Dialog) parentWindow, chooserTitle, chooserCurrentFolder, dialogMode, 0, false);
        if ( fileFilter != null) {
          gwFileChooser.setFileFilter( fileFilter);
          // With a filter set, the accept-all choice is removed, so only matching entries are
          // offered.
          gwFileChooser.setAcceptAllFileFilter( false);
        }
        if ( dialogMode == 0 && file.exists()) {
          gwFileChooser.setSelectedFile(file);
        }	
        UIUtils.centerWindow(gwFileChooser, button);
        gwFileChooser.pack();
        gwFileChooser.setVisible( true);
        // A null result means cancel. Only the first entry is used.
        String[] res = gwFileChooser.getResult();
        if ( res != null) { 
          boolean ok = false;
          File selectedFile = new File( res[0]);

					if (dialogMode == 0) {
						if (OS.isMacOS()) {
							ok = true;           // just file must be selected
						} else {
							// File mode accepts only an existing regular file, so a typed name
							// that does not exist is dropped.
							ok = selectedFile.isFile();
					  }
        	}
        	else if ( dialogMode == 1) {
        		ok = selectedFile.isDirectory();  //.. directory must be selected
        	}
        	if (ok) {
        		textField.setText( res[0]);
						setValueChanged();
        	}
        }
      }
    }
  }
  
	public void setDisplayedMnemonic(int key) {
		// Mnemonics are never shown on macOS.
		if (!OS.isMacOS()) {
			label.setDisplayedMnemonic(key);
		}
	}
	  
	public void setDisplayedMnemonic(char aChar) {
		if (!OS.isMacOS()) {
			label.setDisplayedMnemonic(aChar);
		}
	}
	  
	public void setDisplayedMnemonicIndex(int index) {
		if (!OS.isMacOS()) {
			label.setDisplayedMnemonicIndex(index);
		}
	}
}
