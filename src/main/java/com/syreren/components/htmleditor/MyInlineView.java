package com.syreren.components.htmleditor;

import com.syreren.utils.OS;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.text.BreakIterator;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.GlyphView;
import javax.swing.text.Segment;
import javax.swing.text.View;
import javax.swing.text.html.InlineView;

import org.apache.log4j.Logger;

public class MyInlineView extends InlineView {
  private static Logger logger = Logger.getLogger(MyInlineView.class);
  private JEditorPane editor;
  public MyInlineView(Element elem, JEditorPane editor) {
    super(elem);
    this.editor = editor;
  }


//such as in html mail this can be separate divider char that can be broken..

  private boolean isDivider(char ch){
   // '%' and '?' count as break points just like whitespace, so long unspaced strings that contain
   // them can still wrap.
   return (ch == '%' || ch == '?');
  }

  /**
   * A runtime failure is logged and rethrown; the editor is cleared later on the event thread, not
   * during the layout pass that failed.
   */
  public int getBreakWeight(int axis,float pos,float len){
    try
    {
      return super.getBreakWeight(axis, pos, len);
    }
    catch (RuntimeException re)
    {
      logger.error(re, re);
      SwingUtilities.invokeLater(new Runnable(){
        public void run()
        {
          
          // The instanceof test already excludes null.
          if(editor != null && editor instanceof HTMLTextPane)
          {
            ((HTMLTextPane)editor).clear();
          }
        }
      });
      throw re;
    }
  }

  /**
         * Breaks the view along the X axis at the last whitespace or divider
         * char before the closest break spot for the given length.
         * Returns this view if no break spot is found or the fragment
         * would cover the whole view.
         *
         * @param axis the axis to break along
         * @param offset the start offset of the fragment
         * @param x the position the fragment starts at
         * @param len the length available for the fragment
         * @return the fragment, or this view
         */
  public View breakView(int axis, int offset, float x, float len) {
    if (axis == View.X_AXIS){

      checkPainter();
      // Two steps: first find the first break char at which the running width reaches len, then go
      // back to the last whitespace or divider before that spot.
      int breakSpot = getBreakSpot(offset, getClosestBreakSpot(offset,len));

          if( breakSpot == -1) {
              return this;
          }

          // don't create new element if
          // we won't consume any character.
          int p1 = breakSpot;
          // A fragment covering the whole view would equal this view, so no new fragment is
          // created.
          if(offset == getStartOffset() && p1 == getEndOffset()) {
              return this;
          }
          GlyphView v = (GlyphView)createFragment(offset, p1);
          v.getTabbedSpan(x, v.getTabExpander());
          return v;

    }else
      return this;
  }

  private int getClosestBreakSpot(int offset,float len)
  {
    // If no break char is reached within len, offset is returned, the range passed to getBreakSpot
    // is empty, and the result is -1.
    int breakSpot = offset;
    char[] str = getString(offset, getEndOffset()).toCharArray();
    int currentLen = 0;
    FontMetrics metrics = getFontMetrics();
    boolean isBreakChar = false;
    for(int i=0;i<str.length;i++){
      char chAtIndex = str[i];
      // isBreakChar is never reset, so once any break char has been seen, the first later char at
      // which the width reaches len ends the scan. For "ab cdef" at 10 px per char and len 45, the
      // scan ends at index 4 and returns offset+5; getBreakSpot then backs up to the space and
      // returns offset+3.
      if(Character.isWhitespace(chAtIndex) ||
        Character.isSpaceChar(chAtIndex))
        isBreakChar=true;
      else if(isDivider(chAtIndex))
          isBreakChar=true;
      
      currentLen+=metrics.charWidth(chAtIndex);
      if(currentLen>= len && isBreakChar){
        breakSpot=offset + i + 1;
        break;
      }
    }

    return breakSpot;
  }
  /**
         * Determines the best location (in the model) to break the view at:
         * right after the last whitespace or divider char between p0 and p1.
         *
         * @param p0 the location in the model
         * @param p1 the end location in the model
         * @return the best location to break the view at, or -1 if none
         */
  public int getBreakSpot(int p0, int p1){
    return getBreakSpotUseWhitespace(p0, p1);
  }

  /**
   * uses the java.text.BreakIterator to try to find a break spot.
   */
  private int getBreakSpotUseBreakIterator(int p0, int p1)
  {
      Element parent = getElement().getParentElement();
      int startOffset = p0;
      int endOffset = p1;
      if(parent != null)
      {
        startOffset = parent.getStartOffset();
        endOffset = parent.getEndOffset();
      }

      Container c = getContainer();

      BreakIterator wb = null;
      if( c != null ) 
      {
          wb = BreakIterator.getWordInstance(c.getLocale());
      } else 
      {
          wb = BreakIterator.getWordInstance();
      }

      Segment s = getText(startOffset,  endOffset);
      s.first();

      wb.setText(s);
      int pos;
      if (p1 == endOffset)
      {
        pos = wb.last();
      }
      else if (p1 + 1 == endOffset)
      {
        pos = wb.next(s.offset + s.count - 2);
        if (pos >= s.count + s.offset)
        {
          pos = wb.preceding(s.offset + s.count - 1);
        }
      }
      else
      {
        pos = wb.preceding(p1 - startOffset + s.offset + 1);
      }
      
      int retVal = -1;
      if (pos != BreakIterator.DONE)
      {
        int spot = pos - s.offset + startOffset;
        if (spot > p0)
        {
          if (p0 == startOffset && spot == p0)
          {
            retVal = -1;
          }
          else if (spot <= p1)
          {
            retVal = spot;
          }
        }
      }
      
      return retVal;
  
  }
  
  private int getBreakSpotUseWhitespace(int p0, int p1){
Segment segment = getText(p0, p1);

      // Scans backwards from p1-1 and returns the position just after the char found; for p0=10
      // with a space at segment index 2, the result is 13.
      for(char last = segment.last(); last != Segment.DONE; last = segment.previous())
      {
          if(Character.isWhitespace(last) ||
              Character.isSpaceChar(last))
          {
            return (segment.getIndex() - segment.getBeginIndex()) + p0 + 1;
          } 
          else if(isDivider(last)){
            return (segment.getIndex() - segment.getBeginIndex()) + p0 + 1;
          }
      }

      
      // No whitespace or divider between p0 and p1.
      return -1;



  }
  private String getString(int start,int end){
    Segment segment = new Segment();
    try{
      // A BadLocationException leaves the segment empty, so an empty string is returned.
      getDocument().getText(start, end - start, segment);
    }catch(BadLocationException ble){
    }
    return segment.toString();
  }
  /**
   * Returns pos plus the pixel widths of the chars up to the first whitespace, which counts as one
   * ' '; with no whitespace, the width of all the remaining text is added.
   */
  public int getFirstBreak(int pos){
    int currentLocation = pos;
    String str = getString(pos, getEndOffset());
    char[] charArray = str.toCharArray();
    FontMetrics metrics = getFontMetrics();
    for(int i=0;i<charArray.length ;i++){
      char ch=charArray[i];
      if(Character.isWhitespace(ch) || Character.isSpaceChar(ch)){
        currentLocation+=metrics.charWidth(' ') ;
        break;
      }else{
       currentLocation+=metrics.charWidth(ch);
      }
    }

    return currentLocation;

  }
  public Font getFont() {
    Font font = super.getFont();
    // On Linux and Windows, fonts that are not CustomFont are rebuilt from name, style and size
    // only, which drops any other attributes the original font carried.
    if (!(font instanceof CustomFont) && (OS.isLinuxOS() || OS.isWinOS()) && font != null)
    {
      font = new Font(font.getFontName(), font.getStyle(), font.getSize());
    }
    return font;
  }

  
}//end of class
