package com.novell.gw.jclient.application.printing.preview;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ParagraphView;
import javax.swing.text.View;

/**
 * Splits the views of a text into pages: the text is laid out to the page width, and each page
 * ends after the last line that fits in it, so no line is cut (a line higher than a page is).
 * The first page has the height given here, the later ones the height given to paintPage.
 */
public class RtfPreview
{

   private final Document document;
   private final View rootView;
   private final int pageWidth;
   private final int firstPageHeight;
   private int textHeight;
   /** The top and bottom of every line, ordered by top. */
   private final List lines = new ArrayList();
   /** Where each page found so far starts. */
   private final List pageStarts = new ArrayList();

   public RtfPreview(Element root, View rootView, int pageWidth, int pageHeight)
   {
      this.document = root.getDocument();
      this.rootView = rootView;
      this.pageWidth = pageWidth;
      this.firstPageHeight = pageHeight;
      readLock();
      try
      {
         rootView.setSize(pageWidth, Integer.MAX_VALUE);
         textHeight = (int) Math.ceil(rootView.getPreferredSpan(View.Y_AXIS));
         rootView.setSize(pageWidth, textHeight);
         collectLines(rootView, new Rectangle(0, 0, pageWidth, textHeight));
      }
      finally
      {
         readUnlock();
      }
      Collections.sort(lines, new Comparator()
      {
         public int compare(Object o1, Object o2)
         {
            return ((int[]) o1)[0] - ((int[]) o2)[0];
         }
      });
      pageStarts.add(new Integer(0));
   }

   private void collectLines(View view, Shape allocation)
   {
      int count = view.getViewCount();
      for (int i = 0; i < count; i++)
      {
         Shape childAllocation = view.getChildAllocation(i, allocation);
         if (childAllocation == null)
            continue;
         if (view instanceof ParagraphView || view.getView(i).getViewCount() == 0)
         {
            Rectangle r = childAllocation.getBounds();
            lines.add(new int[] { r.y, r.y + r.height });
         }
         else
         {
            collectLines(view.getView(i), childAllocation);
         }
      }
   }

   /**
    * The end of the page starting at start: the bottom of the last line that fits, or start
    * when no text is left.
    */
   private int pageEnd(int start, int height)
   {
      int end = start;
      for (int i = 0; i < lines.size(); i++)
      {
         int[] line = (int[]) lines.get(i);
         if (line[1] <= start)
            continue;
         if (line[1] > start + height)
            return end > start ? end : start + height;
         end = Math.max(end, line[1]);
      }
      return end;
   }

   /**
    * Paints the page at the origin of g, clipped to its lines. Page 0 always exists; a later
    * page exists while text is left for it.
    */
   public boolean paintPage(Graphics g, int height, int pageIndex)
   {
      while (pageStarts.size() <= pageIndex)
      {
         int last = pageStarts.size() - 1;
         int start = ((Integer) pageStarts.get(last)).intValue();
         int end = pageEnd(start, last == 0 ? firstPageHeight : height);
         if (end <= start)
            return false;
         pageStarts.add(new Integer(end));
      }
      int start = ((Integer) pageStarts.get(pageIndex)).intValue();
      int end = pageEnd(start, pageIndex == 0 ? firstPageHeight : height);
      if (end <= start && pageIndex > 0)
         return false;

      Graphics pageGraphics = g.create();
      try
      {
         pageGraphics.clipRect(0, 0, pageWidth, end - start);
         pageGraphics.translate(0, -start);
         readLock();
         try
         {
            rootView.paint(pageGraphics, new Rectangle(0, 0, pageWidth, textHeight));
         }
         finally
         {
            readUnlock();
         }
      }
      finally
      {
         pageGraphics.dispose();
      }
      return true;
   }

   private void readLock()
   {
      if (document instanceof AbstractDocument)
         ((AbstractDocument) document).readLock();
   }

   private void readUnlock()
   {
      if (document instanceof AbstractDocument)
         ((AbstractDocument) document).readUnlock();
   }
}
