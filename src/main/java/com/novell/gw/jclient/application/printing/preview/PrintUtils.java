/*
 * Converts between a seven-float page description and javax.print attribute sets, turns an
 * attribute set into an AWT PageFormat in points, and runs a print job. The float array holds
 * paper width, paper height, printable x, y, width and height in millimetres, followed by an
 * orientation value. getAttributeFromArray and getValuesFromPrintAttributes are its two
 * directions, and getPageFormatFromPrintAttributes feeds the preview. print resolves defaults,
 * checks a file destination with canPrintingToFile, prints, and then posts PRINTING_FINISHED.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This is common point for printing.
 */

public class PrintUtils
{
   private static Logger logger = Logger.getLogger(PrintUtils.class);

   /**
    * Margins are 25.4 mm on each side, so the printable width is 210 - 2 * 25.4 = 159.2 and the
    * height is 297 - 50.8 = 246.2; the US array follows the same rule from 215.9 by 279.4.
    */
   public static final float[] DEFAULT_PRINTING_ATTRIBUTES =
      new float[] { 210f, 297f, 25.4f, 25.4f, 159.2f, 246.2f, 1f };

   public static final float[] DEFAULT_PRINTING_ATTRIBUTES_US =
      new float[] { 215.9f, 279.4f, 25.4f, 25.4f, 165.1f, 228.6f, 1f };

   /**
    * Needs at least seven elements. Only the six geometry values are checked; the orientation is
    * always taken from the input.
    */
   public static HashPrintRequestAttributeSet getAttributeFromArray( float[] pageFormatList )
   {
      HashPrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
      double paperWidth = pageFormatList[0];
      double paperHeight = pageFormatList[1];
      double printableAreaX = pageFormatList[2];
      double printableAreaY = pageFormatList[3];
      double printableAreaWidth = pageFormatList[4];
      double printableAreaHeight = pageFormatList[5];

      // Any zero or negative paper size, or a printable area outside the paper, replaces all six
      // geometry values with a default set. For example, a width of 0 gives the defaults.
      if ( ( paperWidth <= 0 || paperHeight <= 0 ) ||
          ( printableAreaWidth > paperWidth || printableAreaHeight > paperHeight ) ||
          ( printableAreaX < 0 || printableAreaY < 0 ) ||
          ( ( printableAreaX + printableAreaWidth ) > paperWidth ) ||
          ( printableAreaY + printableAreaHeight > paperHeight ) )
      {

         float[] defaultPageFormatList;
         // The engine locale's country chooses between the US default and the other default.
         if ("US".equalsIgnoreCase(EngineCommandManager.getLocale().getCountry())) {
            defaultPageFormatList = DEFAULT_PRINTING_ATTRIBUTES_US;
         } else {
            defaultPageFormatList = DEFAULT_PRINTING_ATTRIBUTES;
         }
         paperWidth = defaultPageFormatList[0];
         paperHeight = defaultPageFormatList[1];
         printableAreaX = defaultPageFormatList[2];
         printableAreaY = defaultPageFormatList[3];
         printableAreaWidth = defaultPageFormatList[4];
         printableAreaHeight = defaultPageFormatList[5];

         logger.warn(StringResources.INVALID_PRINTING_ATTRIBUTES);
      }

      OrientationRequested orientation =  OrientationRequested.PORTRAIT;
      // The value is truncated to int, and anything other than landscape (4) or reverse landscape
      // (5) gives portrait.
      if ((int)pageFormatList[6] == OrientationRequested.LANDSCAPE.getValue())
      {
         orientation = OrientationRequested.LANDSCAPE;
      }
      else if ((int)pageFormatList[6] == OrientationRequested.REVERSE_LANDSCAPE.getValue())
      {
         orientation = OrientationRequested.REVERSE_LANDSCAPE;
      }

      attr.add( orientation );

      // If no standard media matches the size in millimetres, Letter is used, but the printable
      // area below is still the one computed from the array.
      MediaSizeName paperSize = MediaSize.findMedia( (float)paperWidth, (float)paperHeight, MediaPrintableArea.MM );
      if ( paperSize == null )
      {
         paperSize = MediaSizeName.NA_LETTER;
      }
      attr.add( paperSize );

      attr.add( new MediaPrintableArea(
          (float)printableAreaX,
          (float)printableAreaY,
          (float)printableAreaWidth,
          (float)printableAreaHeight,
          MediaPrintableArea.MM ) );
      return attr;
   }

   /**
    * Converts inches to points at 72 per inch, so 210 mm (8.27 in) becomes about 595.3 points.
    * Attributes that are absent leave the Paper defaults in place.
    */
   public static PageFormat getPageFormatFromPrintAttributes(PrintRequestAttributeSet printAttributes)
   {

      PageFormat result = new PageFormat();


      Paper paper = new Paper();

      Media m = (Media)printAttributes.get(Media.class);
      if (m instanceof MediaSizeName)
      {
         MediaSize ms =
             MediaSize.getMediaSizeForName((MediaSizeName) m);
         if (ms != null)
         {
            paper.setSize(72.0 * ms.getX(Size2DSyntax.INCH), 72.0 * ms.getY(Size2DSyntax.INCH));
         }
         else
         {
            logger.debug("Invalid MediaSizeName detected: [" + m
                + "]. Default media size will be used.");
         }

      }

      MediaPrintableArea pa = (MediaPrintableArea)printAttributes.get(MediaPrintableArea.class);
      if (pa != null)
      {
         paper.setImageableArea(72 * pa.getX(MediaPrintableArea.INCH),
             72 * pa.getY(MediaPrintableArea.INCH),
             72 * pa.getWidth(MediaPrintableArea.INCH),
             72 * pa.getHeight(MediaPrintableArea.INCH));
      }

      // Only these three orientations are mapped; any other leaves the PageFormat at its default.
      OrientationRequested orient = (OrientationRequested) printAttributes
          .get(OrientationRequested.class);
      if (orient != null)
      {
         if (orient == OrientationRequested.PORTRAIT)
         {
            result.setOrientation(PageFormat.PORTRAIT);
         }
         else if (orient == OrientationRequested.LANDSCAPE)
         {
            result.setOrientation(PageFormat.LANDSCAPE);
         }
         else if (orient == OrientationRequested.REVERSE_LANDSCAPE)
         {
            result.setOrientation(PageFormat.REVERSE_LANDSCAPE);
         }
      }


      // A landscape PageFormat reports width and height swapped, and the preview uses those values
      // for its image size.
      result.setPaper(paper);
      return result;
   }

   /**
    * Returns false only for a file Destination whose parent directory is not writable; other
    * destinations, or no destination, give true.
    */
   public static boolean canPrintingToFile(PrintRequestAttributeSet prset)
   {
      Attribute[] attrs = prset.toArray();
      int len = attrs.length;
      for (int i = 0; i < len; i++)
      {
         if (attrs[i] instanceof Destination)
         {
            Destination dest = (Destination)attrs[i];
            if (dest.getURI().getScheme().equals("file"))
            {
               File file = new File(dest.getURI().getPath());

               if (!file.getParentFile().canWrite())
               {
                  return false;
               }
            }
         }
      }
      return true;
   }

   /**
    * Does the reverse of getAttributeFromArray. Any attribute that is missing leaves its entries
    * at 0, and a 0 paper size is then replaced by the defaults when the array is converted back.
    */
   public static float[] getValuesFromPrintAttributes(HashPrintRequestAttributeSet prset)
   {
      float[] n = new float[7];
      Attribute[] attrs = prset.toArray();
      int len = attrs.length;
      for (int i = 0; i < len; i++)
      {
         if (attrs[i] instanceof MediaSizeName)
         {
            MediaSizeName ms = (MediaSizeName)attrs[i];
            if (ms != null)
            {
               MediaSize msize = MediaSize.getMediaSizeForName(ms);
               if (msize != null)
               {
                  n[0] = msize.getX(MediaPrintableArea.MM);
                  n[1] = msize.getY(MediaPrintableArea.MM);
               }
            }
         }

         else if (attrs[i] instanceof MediaPrintableArea)
         {
            MediaPrintableArea ma = (MediaPrintableArea)attrs[i];
            n[2] = ma.getX(MediaPrintableArea.MM);
            n[3] = ma.getY(MediaPrintableArea.MM);
            n[4] = ma.getWidth(MediaPrintableArea.MM);
            n[5] = ma.getHeight(MediaPrintableArea.MM);
         }

         else if (attrs[i] instanceof OrientationRequested)
         {
            OrientationRequested or = (OrientationRequested)attrs[i];
            n[6] = or.getValue();
         }

      }
      return n;
   }

   /**
    * Falls back to a default PrinterJob and to the option manager's attribute set when these are
    * not supplied, then refuses to print if the file destination is not writable.
    */
   public static void print(PrintInformation printInformation, ActionList actionList)
   {
      try
      {
         PrintForm printableObject = printInformation.getPrintForm();
         if (printableObject == null)
         {
            logger.debug("Print form is not set");
            return;
         }

         PrinterJob printJob = printInformation.getPrinterJob();
         if (printJob == null)
         {
            logger.debug("Print job is not set. Creating default print job.");
            printJob = PrinterJob.getPrinterJob();
         }

         PrintRequestAttributeSet printAttrs = printInformation.getPrintAttributes();
         if (printAttrs == null)
         {
            printAttrs = OptionManager.getInstance().getPrintingOptions()
                .getPrintAttributeSet();
         }

         if (!PrintUtils.canPrintingToFile(printAttrs))
         {
            JOptionPane.showMessageDialog(actionList.getOwnerComponent(),
                StringResources.YOU_HAVE_NO_RIGHT);
            return;
         }

         // On macOS the system dialog is shown and the job prints with the dialog's settings, not
         // with printAttrs; cancelling returns without posting PRINTING_FINISHED.
         if (OS.isMacOS())
         {
            if (printJob.printDialog())
            {
               printableObject.onPrintBegin();
               printJob.setPrintable(printableObject);
               printJob.print();
            }
            else
            {
               return;
            }
         }
         else
         {
            // Elsewhere, printing goes straight to the job's service with printAttrs and no
            // dialog, so a missing service is reported like any printer failure.
            if (printJob.getPrintService() == null)
            {
               throw new PrinterException(StringResources.PRINTER_IS_NOT_CONFIGURED);
            }

            printableObject.onPrintBegin();
            printJob.setPrintable(printableObject);
            printJob.print(printAttrs);
         }

         // After a successful print, an item being printed is marked open.
         Object object = printInformation.getPrintObject();
         if (object instanceof AbstractItem)
         {
            ((AbstractItem)object).markOpen();
         }

         // Sent only after printing succeeds; the preview's action list closes the dialog on this
         // command.
         actionList.processCommand(new Command(Commands.PRINTING_FINISHED, object));
      }
      catch ( PrinterException e )
      {
         logger.debug("printer exception! ");
         // Covers both a failed print and a printer that is not configured.
         JOptionPane.showMessageDialog( actionList.getOwnerComponent(),
             StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI );
      }
      catch ( EngineException e )
      {
         // Engine errors are only logged; the user sees no message.
         logger.error(e);
      }
   }
}
