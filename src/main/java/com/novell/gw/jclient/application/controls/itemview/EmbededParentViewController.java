/*
 * The controller for the embedded-item header, keeping it in step with header option changes.
 * initListeners registers three listeners, for background colour, text colour and text size
 * events. Each listener casts the event data and passes it to the matching setter on the view.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.awt.Color;

import org.apache.log4j.Logger;

class EmbededParentViewController extends MVCController
{
   private Logger logger = Logger.getLogger(EmbededParentViewController.class );

   public EmbededParentViewController(MVCView mvcView, MVCController controller)
   {
      super(mvcView,controller);
   }

   protected void initListeners()
   {
      // Listeners are attached at the frame level resolved from this controller's level, rather
      // than at this controller's own level.
      Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());
      addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.EMB_HEADER_COLOR_CHANGED, new EMB_HEADER_COLOR_CHANGED_listener() ));
      addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.EMB_HEADER_TEXT_COLOR_CHANGED, new EMB_HEADER_TEXT_COLOR_CHANGED_listener() ));
      addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.EMB_HEADER_TEXT_SIZE_CHANGED, new EMB_HEADER_TEXT_SIZE_CHANGED_listener() ));
   }

   private EmbededParentView getEmbeddedView()
   {
      // The view passed to the constructor must be an EmbededParentView, or this cast fails.
      return (EmbededParentView) getMVCView();
   }

   private class EMB_HEADER_COLOR_CHANGED_listener extends AppEventListener
   {
      public void handle(final AppEvent e)
      {
         // The event data must be a Color; anything else fails the cast.
         getEmbeddedView().setBackground((Color)e.getData());
      }
   }
   private class EMB_HEADER_TEXT_COLOR_CHANGED_listener extends AppEventListener
   {
      public void handle(final AppEvent e)
      {
         getEmbeddedView().setForeground((Color)e.getData());
      }
   }
   private class EMB_HEADER_TEXT_SIZE_CHANGED_listener extends AppEventListener
   {
      public void handle(final AppEvent e)
      {
         try
         {
            // The size arrives as a String. If it is not a number, the error is logged and the
            // current size stays, unlike build, which falls back to 12.
            getEmbeddedView().setFontSize(Float.parseFloat((String)e.getData()));
         }
         catch (NumberFormatException e2)
         {
            logger.error(e2, e2);
         }
      }
   }
}
