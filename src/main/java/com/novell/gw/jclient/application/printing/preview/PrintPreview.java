/*
 * Shows a modal preview of a print form by drawing its pages into white off-screen images and
 * listing them, ten at a time, in a scrollable container with a scale selector and paging buttons.
 * The constructor derives a PageFormat from the print attributes and then calls buildUI, which
 * sets up the toolbar and page sizes. It then calls refreshUI, which calls the form's onPrintBegin
 * and asks it for successive pages until it stops returning PAGE_EXISTS or the ten-page window is
 * full. scalePage resizes every PagePreview from the selected percentage. Next and Previous shift
 * firstPage by ten, clear the container and run refreshUI again. The chosen scale is kept in a
 * static field, so the next preview opens at it.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/** This class is representation of Print Preview
 */
public class PrintPreview extends GWDialog
{
   private static Logger logger = Logger.getLogger(PrintPreview.class);

   /**
    * Number of pages shown per window; refreshUI stops after this many and the paging buttons move
    * firstPage by this amount.
    */
   private static final int MAX_PAGES = 10;


   private static final String[] SCALES = {"10 %", "25 %", "50 %", "100 %"};
   /**
    * Shared by every PrintPreview instance; buildUI selects it in the combo box and scalePage
    * overwrites it after each successfully parsed scale.
    */
   private static String defaultScale = SCALES[3];

   private JPanel toolBar;
   private JButton btnPrint;
   private JButton btnClose;
   private JButton btnPrevious;
   private JButton btnNext;

   private PageFormat pageFormat;
   /**
    * Page size in points, truncated to int; used as the size of each rendered page image.
    */
   private int wPage;
   private int hPage;

   /**
    * Display size at 100 %, given to each new PagePreview; scalePage computes its own sizes and
    * never changes these.
    */
   private int w;
   private int h;

   /**
    * pageIndex restarts at 0 on each refresh and ends at the first page not shown; firstPage is
    * the index of the first page in the current window.
    */
   private int pageIndex = 0;
   private int firstPage = 0;

   /**
    * One rectangle handed to every PagePreview and rewritten in place by scalePage.
    */
   private Rectangle rMargin;

   private JComboBox cbScale;
   private PreviewContainer previewContainer;

   /**
    * Ensures the paging buttons are added to the toolbar only on the first refresh;
    * isPreviewFinished records that the form reported no further page and drives the Next button.
    */
   private boolean isRefreshFirstTime = true;
   private boolean isPreviewFinished = false;
   private PrintInformation printInformation;

   public PrintPreview(JDialog parent, MVCController controller,
                             PrintInformation printInformation)
   {
      super(parent);
      // Must be set before buildUI, which looks up the print action from this controller.
      setController(new PrintPreviewActionList(this, controller));
      this.printInformation = printInformation;
      setTitle( StringResources.PRINT_PREVIEW );
      setModal(true);
      setSize(680, 600);

      pageFormat = PrintUtils.getPageFormatFromPrintAttributes(
          this.printInformation.getPrintAttributes());

      rMargin = new Rectangle();

      buildUI();

      // Registered after buildUI has selected the initial scale, so that selection does not call
      // scalePage; refreshUI applies a non-100 % scale itself.
      cbScale.addActionListener(new CbScaleAction(this));

      // Relies on btnPrevious and btnNext, which buildUI creates only when the page size is known.
      refreshUI();
   }

   private void buildUI()
   {
      toolBar = new GWToolBarPanel();
      toolBar.setLayout( new FlowLayout( FlowLayout.LEADING ) );

      ActionList actionList = (ActionList) getController();
      // Gives the print action the same PrintInformation as the preview, so the Print button
      // prints the form being shown.
      actionList.getAction("Print prepared form").setMVCModel(printInformation);

      btnPrint = new JButton(actionList.getAction("Print prepared form"));

      btnClose = new JButton( StringResources.CLOSE );
      btnClose.addActionListener( new BtnCloseAction( this ) );

      cbScale = new OrientableComboBox( SCALES );
      cbScale.setMaximumSize(cbScale.getPreferredSize());
      cbScale.setEditable( false );
      cbScale.setSelectedItem( getDefaultScale() );

      toolBar.add( btnPrint );
      toolBar.add( btnClose );
      toolBar.add( cbScale );
      getContentPane().add( toolBar, BorderLayout.NORTH );

      previewContainer = new PreviewContainer();
      // With a zero width or height, the scroll pane, the page sizes and the paging buttons are
      // not set up.
      if ( pageFormat.getHeight() == 0 || pageFormat.getWidth() == 0 )
      {
         logger.debug("Unable to determine default page size");
         return;
      }

      wPage = (int)pageFormat.getWidth();
      hPage = (int)pageFormat.getHeight();
      // At 100 % the display size equals the page size and rMargin equals the imageable area,
      // truncated; a width of 595.3 points gives 595.
      int scale = 100;
      w = scale * wPage / 100;
      h = scale * hPage / 100;
      rMargin.x = (int) ( scale * pageFormat.getImageableX() / 100.0 );
      rMargin.y = (int) ( scale * pageFormat.getImageableY() / 100.0 );
      rMargin.width = (int) ( scale * pageFormat.getImageableWidth() / 100.0 );
      rMargin.height = (int) ( scale * pageFormat.getImageableHeight() / 100.0 );

      JScrollPane ps = new OrientableScrollPane( previewContainer );
      ps.getVerticalScrollBar().setUnitIncrement(10);
      getContentPane().add( ps, BorderLayout.CENTER );

      btnPrevious = new JButton( StringResources.PREVIOUS );
      btnPrevious.addActionListener( new BtnPreviousAction( this ) );

      btnNext = new JButton( StringResources.NEXT );
      btnNext.addActionListener( new BtnNextAction( this ) );

      // Enter triggers Print, and Escape, registered for the whole window, closes the dialog.
      getRootPane().setDefaultButton( btnPrint );

      btnClose.registerKeyboardAction( new BtnCloseAction( this ),
          KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
          JComponent.WHEN_IN_FOCUSED_WINDOW );
   }

   /**
    * Renders every page from 0, not just from firstPage, because the form is asked for successive
    * indices; only pages at or after firstPage are added. With firstPage 10, pages 0 to 19 are
    * drawn and 10 to 19 are shown.
    */
   private void refreshUI()
   {
      PagePreview pagePreview;
      pageIndex = 0;
      isPreviewFinished = false;

      // Matches PrintUtils.print, which also calls onPrintBegin before the form's print method is
      // used.
      printInformation.getPrintForm().onPrintBegin();
      try
      {
         for ( ; ; )
         {
            // Each page gets its own image, cleared to white, so pages do not draw over each
            // other.
            BufferedImage prnImage = new BufferedImage( wPage, hPage, BufferedImage.TYPE_INT_RGB );
            Graphics prnGraphics = prnImage.getGraphics();
            prnGraphics.setColor( Color.white );
            prnGraphics.fillRect( 0, 0, wPage, hPage );
            // Any result other than PAGE_EXISTS ends the loop and marks the preview as complete.
            if ( printInformation.getPrintForm().print( prnGraphics, pageFormat, pageIndex ) !=
                Printable.PAGE_EXISTS )
            {
               isPreviewFinished = true;
               break;
            }
            if ( pageIndex >= firstPage )
            {
               pagePreview = new PagePreview( w, h, rMargin, prnImage );
               previewContainer.add( pagePreview );
            }
            pageIndex++;
            // The loop ends here without asking whether another page exists, so Next stays
            // enabled. A form with exactly 10 pages at firstPage 0 stops at pageIndex 10 with Next
            // still active.
            if ( pageIndex >= firstPage + MAX_PAGES )
            {
               break;
            }
         }
      }
      catch ( PrinterException e )
      {
         // Pages drawn before the failure stay in the container, and isPreviewFinished stays
         // false.
         logger.error( e );
         logger.debug( e, e  );
      }

      // New PagePreview objects are built at 100 %, so any other selected scale has to be applied
      // again after each refresh.
      if ( !cbScale.getSelectedItem().toString().equals("100 %") )
      {
         scalePage();
      }

      previewContainer.updateUI();

      if ( isRefreshFirstTime )
      {
         isRefreshFirstTime = false;
         // The paging buttons are added only if the first window was full; a 4-page form leaves
         // pageIndex at 4 and never gets the buttons.
         if ( pageIndex >= MAX_PAGES )
         {
            addPrevNextButtons();
         }
      }

      // Previous is disabled only on the first window, so firstPage cannot be stepped below 0 from
      // the button.
      if ( firstPage == 0 )
      {
         btnPrevious.setEnabled( false );
      }
      else
      {
         btnPrevious.setEnabled( true );
      }

      if (isPreviewFinished)
      {
         btnNext.setEnabled( false );
      }
      else
      {
         btnNext.setEnabled( true );
      }

   }

   public PreviewContainer getPreviewContainer()
   {
      return previewContainer;
   }

   /**
    * Removes a trailing "%" and spaces and parses the rest, so "25 %" becomes 25. Text that does
    * not parse leaves everything unchanged. A 595-point page at 25 % is 25 * 595 / 100 = 148
    * pixels wide, using integer division.
    */
   private void scalePage()
   {
      String str = cbScale.getSelectedItem().toString();
      if ( str.endsWith("%") )
      {
         str = str.substring( 0, str.length() - 1 );
      }
      str = str.trim();

      int scale;
      try
      {
         scale = Integer.parseInt( str );
         // Only a scale that parses is remembered for later previews.
         setDefaultScale(cbScale.getSelectedItem().toString());
      }
      catch ( NumberFormatException e )
      {
         return;
      }

      int w1 = scale * wPage / 100;
      int h1 = scale * hPage / 100;
      rMargin.x = (int) ( scale * pageFormat.getImageableX() / 100.0 );
      rMargin.y = (int) ( scale * pageFormat.getImageableY() / 100.0 );
      rMargin.width = (int) ( scale * pageFormat.getImageableWidth() / 100.0 );
      rMargin.height = (int) ( scale * pageFormat.getImageableHeight() / 100.0 );


      PagePreview pagePreview;
      Component[] components = previewContainer.getComponents();
      // Skips any child component of the container that is not a page.
      for ( int k = 0; k < components.length; k++ )
      {
         if ( !( components[k] instanceof PagePreview ) )
         {
            continue;
         }
         pagePreview = (PagePreview)components[k];
         pagePreview.setScaledSize( w1, h1, rMargin );
      }
      // Forces the container to lay out the resized pages again.
      previewContainer.doLayout();
      validate();
   }

   /**
    * Called once, from the first refresh.
    */
   private void addPrevNextButtons()
   {
      toolBar.add( btnPrevious );
      toolBar.add( btnNext );
   }


   /**
    * Used both by the Close button and by the Escape key binding.
    */
   static class BtnCloseAction extends AbstractAction
   {
      private final PrintPreview printPreview;

      BtnCloseAction(PrintPreview printPreview)
      {
         this.printPreview = printPreview;
      }

      public void actionPerformed(ActionEvent e)
      {
         printPreview.dispose();
      }
   }

   /**
    * Runs whenever the combo box selection changes.
    */
   static class CbScaleAction extends AbstractAction
   {
      private final PrintPreview printPreview;

      CbScaleAction(PrintPreview printPreview)
      {
         this.printPreview = printPreview;
      }

      public void actionPerformed(ActionEvent e)
      {
         printPreview.scalePage();
      }
   }

   static class BtnPreviousAction extends AbstractAction
   {
      private final PrintPreview printPreview;

      BtnPreviousAction(PrintPreview printPreview)
      {
         this.printPreview = printPreview;
      }
      public void actionPerformed(ActionEvent e)
      {
         // The container is cleared first because refreshUI only adds pages and never removes
         // them.
         printPreview.firstPage -= MAX_PAGES;
         printPreview.previewContainer.removeAll();
         printPreview.refreshUI();
      }
   }

   static class BtnNextAction extends AbstractAction
   {
      private final PrintPreview printPreview;

      BtnNextAction(PrintPreview printPreview)
      {
         this.printPreview = printPreview;
      }
      public void actionPerformed(ActionEvent e)
      {
         // Moves to the next window of ten; refreshUI then draws pages 0 through the end of the
         // new window.
         printPreview.firstPage += MAX_PAGES;
         printPreview.previewContainer.removeAll();
         printPreview.refreshUI();
      }
   }

   private String getDefaultScale()
   {
      return defaultScale;
   }

   /**
    * Writes the static field, which affects every later preview, not only this one.
    */
   private void setDefaultScale(String defaultScale)
   {
      PrintPreview.defaultScale = defaultScale;
   }
}
