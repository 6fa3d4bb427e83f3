/*
 * Modal dialog that asks the user for a directory path and returns it, or null on cancel. The
 * constructor wraps a FileChooserPanel limited to directories, and build() places it above a
 * trailing-aligned OK/Cancel row. getPath() opens the dialog and reads the result once it closes.
 * Because the dialog is modal, setVisible(true) blocks until one of the two actions hides it.
 * Cancel records the outcome in wasCancelled before hiding. OK only hides, so the panel's current
 * text is taken as the answer.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class DirPathDialog extends BasicDialog
{
   private JButton btnOK;
   private JButton btnCancel;
   private FileChooserPanel fileChooserPanel;
   /**
    * Stays false unless CancelAction runs, so getPath treats any other way of hiding the dialog as
    * acceptance and returns the field text.
    */
   boolean wasCancelled;

   public DirPathDialog(  final String strPath, final String strDlgTitle, final String strLabel )
   {
      setTitle( strDlgTitle );
      this.fileChooserPanel =
         new FileChooserPanel(strLabel, strPath, JFileChooser.DIRECTORIES_ONLY);
      // Must follow the panel's creation, because build() adds fileChooserPanel to the content
      // pane.
      build();
   }

   private void build()
   {
      this.getContentPane().setLayout( new GridBagLayout() );
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      c.insets = new Insets(5,5,5,5);
      c.fill = GridBagConstraints.HORIZONTAL;
      c.gridwidth = GridBagConstraints.REMAINDER;
      // Replaces the insets set above, so the path row gets no vertical padding and 5 pixels on
      // each side.
      c.insets = new Insets(0,5,0,5);
      c.weightx = 1.0;
      getContentPane().add(this.fileChooserPanel, c);
      c.gridx = GridBagConstraints.RELATIVE;
      // The buttons go on row 1, directly below the full-width path panel on row 0.
      c.gridy = 1;
      c.gridwidth = 1;
      c.insets = new Insets(5,5,5,20);
      getContentPane().add(createButtonsPane(), c );
      // Modality is what makes setVisible(true) in getPath wait for the user.
      setModal( true );
      this.pack();
   } 

   private JPanel createButtonsPane(  )
   {
      btnOK = new JButton( new OKAction(StringResources.OK) );
      btnCancel = new JButton( new CancelAction(StringResources.CANCEL) );
      setDefaultButton( btnOK );
      setCancelButton( btnCancel );

      JPanel pnlButtons = new OrientablePanel( new FlowLayout(FlowLayout.TRAILING, 5, 5 ) );
      pnlButtons.add( btnOK );
      pnlButtons.add( btnCancel );
      return pnlButtons;
   }   

   /**
    * Display a dialog allowing selection of a directory and return that directory or
    *  null if the user cancelled.
    * 
    * @param strback the initial path, or null for an empty one
    * @param strDlgTitle the dialog title
    * @param strLabel the label of the path field
    * @return the selected path, or null if the user cancelled
    */
   public static String getPath( String strback, final String strDlgTitle, final String strLabel  )
   {
      String strPath = strback;
      // A null starting path becomes an empty string, so the panel always receives a non-null
      // initial text.
      if(strPath == null) strPath = "";
      DirPathDialog pathDlg = new DirPathDialog( strPath, strDlgTitle, strLabel );
      UIUtils.centerWindowOnScreen( pathDlg );
      pathDlg.pack();
      // Blocks here until OKAction or CancelAction hides the dialog.
      pathDlg.setVisible(true);
      if (pathDlg.wasCancelled)
         strPath = null;
      else
         strPath = pathDlg.fileChooserPanel.getText();
      return strPath;
   }

   //++++++++++++++++ inner classes ++++++++++++++++++++++++++++++
   private class OKAction extends AbstractAction
   {
      OKAction( String label )
      {
         super( label );
      }

      public void actionPerformed( ActionEvent event )
      {
         // Hiding ends the blocking setVisible call in getPath with wasCancelled still false, so
         // the entered path is returned.
         setVisible( false );
      }
   } 

   private class CancelAction extends AbstractAction
   {
      CancelAction( String label )
      {
         super( label );
      }

      public void actionPerformed( ActionEvent event )
      {
         // The flag is set before hiding so it is already true when getPath resumes and checks it.
         wasCancelled = true;
         setVisible( false );
      }
   } 
}
