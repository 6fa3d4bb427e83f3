package com.syreren.components.htmleditor;

import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;


/**
 * this class displays the dialog that allows the user to enter Link data.
 */
public class InsertLinkDialog extends BasicDialog {
  
  
  /** contain the text for the link */
  private JTextField tfLinkText;
  /** contain the link reference */
  private JTextField tfLinkHref;
  
  /**
   * Both buttons are created in field initializers, so they exist before buildUI runs; buildUI
   * passes btnOk's action to the href field.
   */
  private JButton btnOk = new OrientableButton(new BtnOKAction(this));
  
  private JButton btnCancel = new OrientableButton(new BtnCancelAction(this));
  
  /**
   * Set to true only by the OK action after its check passes, and set back to false by Cancel.
   */
  private boolean isActionCompletedSuccesevely = false;
  
  /**
   * The linkType that selects mailto mode; any other value gives the web page dialog.
   */
  public  static int MAILTO = 0;
  
  private boolean isMailto = false;
  
  
  /**
   * construct a dialog with the given frame owner and the modal setting.
   *
   * @param frame the owner of the dialog displayed.
   * @param modal indicates if the dialog will be modal or not.
   */
  public InsertLinkDialog(JFrame frame, boolean modal) {
    super(frame);
    setModal(modal);
    buildUI();
  }
  
  /**
   * constructs a dialog with the given frame owner and the modal setting.
   * the dialog is for a mailto link if the given linkType is MAILTO.
   *
   * @param frame the owner of the dialog displayed.
   * @param modal indicates if the dialog will be modal or not.
   * @param linkType the type of the link; MAILTO for a mailto link.
   */
  public InsertLinkDialog(JFrame frame, boolean modal, int linkType) {
    super(frame);
    setModal(modal);
    // isMailto must be set before buildUI, which picks the title and the second label from it.
    if (linkType == MAILTO) isMailto = true;
    buildUI();
  }
  
  /**
   * building the ui components and putting them in the display.
   */
  private void buildUI() {
    //set the caption
    if (isMailto) setTitle(StringResources.MAIL_PROPERTIES);
    else setTitle(StringResources.HYPERLINK_PROPERTIES);
    
    // the root panel of this dialog.
    getContentPane().setLayout(new BorderLayout());
    JPanel bp = new OrientablePanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();//the constraints of the components in the root panel.
    
    // One constraints object is reused for every row, so each field changed here stays in effect
    // for later rows until it is set again; labels use NONE and text fields use HORIZONTAL.
    gbc.insets = new Insets(15,10,5,15);
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx=1;
    // the label above the text for link field
    bp.add(new JLabel(StringResources.TEXT_FOR_HYPERLINK_C), gbc);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    //text field for the link text.
    tfLinkText = new OrientableTextField();
    gbc.gridy = 1;
    gbc.insets = new Insets(0,15,10,15);
    bp.add(tfLinkText, gbc);
    
    gbc.fill = GridBagConstraints.NONE;
    // the label above the location for link field
    gbc.gridy = 2;
    gbc.insets = new Insets(10,15,5,15);
    if (isMailto) bp.add(new JLabel(StringResources.EKMAIL_ADDRESS_C), gbc);
    else bp.add(new JLabel(StringResources.WEB_PAGE_LOCATION_C), gbc);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    
    //text field for the link string.
    tfLinkHref = new ActionEnablerTextField(btnOk.getAction());
    gbc.gridy = 3;
    gbc.insets = new Insets(0,15,10,15);
    bp.add(tfLinkHref, gbc);
    
    // creates the buttons panel.
    gbc.gridy = 4;
    // Changes the Insets object created for the previous row; GridBagLayout copies constraints on
    // add, so the href row keeps its right inset of 15.
    gbc.insets.right = 10;
    bp.add(buildButtonsPanel(), gbc);
    
    // 30 columns sets the href field's preferred width, but the dialog is then given a fixed
    // 400x200 size.
    tfLinkHref.setColumns(30);
    
    getContentPane().add(bp, BorderLayout.CENTER);
    setSize(400, 200);
    
  }//end of buildUI
  

  /**
   * creates the buttons panel.
   * @return the buttons panel.
   */
  private JPanel buildButtonsPanel() {
    JPanel bp = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
    
    bp.add(btnOk);

    bp.add(btnCancel);
      
    setDefaultButton(btnOk);
    setCancelButton(btnCancel);
    
    return bp;
  }
  

  /**
   * sets the text for the link
   * @param text text for the link
   */
  public void setLinkText(String text) {
    tfLinkText.setText(text);
  }
  
  
  /**
   * returns the text for the link
   * @return the text for the link
   */
  public String getLinkText() {
    return tfLinkText.getText();
  }
  
  
  /**
   * return the link in the tfLinkHref field.
   * in mailto link, the string "mailto:" will be put before the value on the field.
   * @return the link in the tfLinkHref field.
   */
  public String getLink() {
    // In mailto mode the prefix is always added and the field text is not inspected.
    String link = "";
    if (isMailto)
      link = "mailto:" + tfLinkHref.getText();
    else {
      link = tfLinkHref.getText();
      //put the protocol if there it wasn't.
      if (link.toLowerCase().startsWith("www")) {
        link = "http://" + link;
      }
    }//not mail
    
    return link;
  }
  

  /**
   * indicates if the user push the ok button.
   *
   * @return true if the user click ok button, false otherwise.
   */
  public boolean isActionCompleteSuccessfully() {
    // True only after OK closed the dialog with a non-empty href.
    return isActionCompletedSuccesevely;
  } //end of isActionCompleteSuccessfully
  
  /**
   * @return the tfLinkHref field.
   */
  JTextField getTfLinkHref() {
    return tfLinkHref;
  }
  
  
  /**
   * the action that will be performed when the ok button is pushed.
   */
  static class BtnOKAction extends AbstractAction {
    
    
    /** the dialog that will be closed when the button is pressed. */
    private final InsertLinkDialog dialog;
    
    
    public BtnOKAction(InsertLinkDialog dialod) {
      super(StringResources.OK);
      this.dialog = dialod;
    }
    
    
    /**
     *  the action performed when the ok button is pressed.
     * if nothing is insert to the link field, a message will appear to insert something.
     * otherwise the dialog will dispose.
     */
    public void actionPerformed(ActionEvent e) {
      // An empty href keeps the dialog open and returns focus to the field; text made only of
      // spaces passes this length check.
      if (dialog.tfLinkHref.getText().length() == 0) {
        JOptionPane.showMessageDialog(dialog, StringResources.INSERT_A_WEB_PAGE_LOCATION);  //message
        dialog.tfLinkHref.grabFocus();
        return;
      } //there is a text
      
      if (dialog.tfLinkText.getText().length() == 0)
        dialog.tfLinkText.setText(dialog.tfLinkHref.getText());
      
      // The flag is set before dispose, so a modal caller sees it once the dialog closes.
      dialog.isActionCompletedSuccesevely = true;
      dialog.dispose();
    }
    
  } //end of BtnOKAction
  

  /**
   * disposes the dialog's objects when the cancel button is pushed.
   */
  static class BtnCancelAction extends AbstractAction {
   
    /** the dialog that will be closed when the button is pressed. */
    private final InsertLinkDialog dialog;
    
    
    public BtnCancelAction(InsertLinkDialog dialog) {
      super(StringResources.CANCEL);
      this.dialog = dialog;
    }
    
    
    /**
     * disposes the dialog when the button is pressed.
     * @param e the action event of the dialog.
     */
    public void actionPerformed(ActionEvent e) {
      dialog.isActionCompletedSuccesevely = false;
      dialog.dispose();
    }
    
  }
  
}//end of class InsertLinkDialog
