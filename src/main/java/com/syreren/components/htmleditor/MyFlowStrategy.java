package com.syreren.components.htmleditor;

import javax.swing.text.FlowView;
import javax.swing.text.View;

/**
 * The flow strategy installed by MyParagraphView.
 */
public class MyFlowStrategy extends FlowView.FlowStrategy 
{
	
	public MyFlowStrategy()
	{
	}
	
	/**
	 * Breaks the row at the best break opportunity. If no view can be broken
	 * within the desired span, the first MyInlineView that can be broken at all
	 * is broken at its first whitespace.
	 */
	@Override
	protected void adjustRow(FlowView rv, int rowIndex, int desiredSpan, int x)
	{
	    int flowAxis = rv.getFlowAxis();

	    // get the row.
	    View row = rv.getView(rowIndex);

	    int n = row.getViewCount();
	    int span = 0;
	    int bestWeight = 0;
	    int bestSpot = -1;
	    int bestSpan = 0;
	    int bestX = x;
	    
	    for (int i = 0; i < n; i++) 
	    {
	      View v = row.getView(i);
	      int w = v.getBreakWeight(flowAxis, x + span, desiredSpan - span);
	      // Using >= lets a later view with an equal weight win, which moves the break as far
	      // along the row as possible.
	      if (w >= bestWeight && w > 0)
	      {
	        bestWeight = w;
	        bestSpot = i;
	        bestSpan = desiredSpan - span;
	        bestX = x + span;
	        if (w >= View.ForcedBreakWeight)
	        {
	          break;
	        }
	      }
	      else if (bestSpot < 0 && v instanceof MyInlineView)
	      {
	        MyInlineView inline = (MyInlineView) v;
	        int inlineWeight = inline.getBreakWeight(flowAxis, x + span, 32767.0F);
	        if (inlineWeight >= bestWeight && inlineWeight > 0)
	        {
	          bestWeight = inlineWeight;
	          bestSpot = i;
	          bestX = x + span;
	          // getFirstBreak takes a model offset and gives it plus the width up to the first
	          // whitespace; with "ab cd" at 7 px per char, the span is 21.
	          bestSpan = inline.getFirstBreak(inline.getStartOffset()) - inline.getStartOffset();
	          if (inlineWeight >= View.ForcedBreakWeight)
	          {
	            break;
	          }
	        }
	      }
	      span += v.getPreferredSpan(flowAxis);
	    }
	    
	    // Break at the best found opportunity
	    if (bestSpot < 0)
	    {
	        // Nothing breakable was found, so the row is left as it is.
	        return;
	    }
	    View toBeReplaced = row.getView(bestSpot);
	    View replacement = toBeReplaced.breakView(flowAxis, toBeReplaced.getStartOffset(), bestX, bestSpan);
	    View[] replacements = new View[] {replacement};
	    View lv = getLogicalView(rv);
	    // The views from bestSpot on leave the row; any that are children of the logical view are
	    // pointed back at it so their parent is not left as the row.
	    for (int i = bestSpot; i < n; i++)
	    {
	        View v = row.getView(i);
	        if (contains(lv, v))
	        {
	            v.setParent(lv);
	        }
	        else if (v.getViewCount() > 0)
	        {
	            recursiveReparent(v, lv);
	        }
	    }
	    // Views bestSpot..n-1 are replaced by the single fragment; the remaining content flows to
	    // the next row.
	    row.replace(bestSpot, n - bestSpot, replacements);
	}
	
	private void recursiveReparent(View v, View lv)
	{
	    int n = v.getViewCount();
	    for (int i = 0; i < n; i++)
	    {
	        View child = v.getView(i);
	        if (contains(lv, child))
	        {
	            child.setParent(lv);
	        }
	        else
	        {
	            recursiveReparent(child, lv);
	        }
	    }
	}
	
	/**
	 * Compares by identity and checks only direct children.
	 */
	private boolean contains(View parent, View child)
	{
	    int n = parent.getViewCount();
	    for (int i = 0; i < n; i++)
	    {
	        if (parent.getView(i) == child)
	        {
	            return true;
	        }
	    }
	    return false;
	}
}
