/*
 * Provides the actions for the preview dialog, a single ActionPrintForm behind its Print button.
 * It also registers a frame-level listener that closes the dialog when the PRINTING_FINISHED
 * command arrives, which PrintUtils.print sends after a successful print.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.printing.ActionPrintForm;

import org.apache.log4j.Logger;

/** This class holds AppActions for which are controls in form
 */
public class PrintPreviewActionList extends ActionList
{
   private static Logger logger = Logger.getLogger(PrintPreviewActionList.class);

   public PrintPreviewActionList( MVCView view, MVCController controller)
   {
      super(view, controller);
      createActions();
   }

   private void createActions()
   {
      addAction( new ActionPrintForm( this ) );
   }

   /**
    * Listens at the frame level of this list's level, so a PRINTING_FINISHED command sent there
    * closes the preview.
    */
   protected void initListeners()
   {
      Level level = LevelManager.getInstance().getFrameLevel(getLevel());

      AppEventListener listener;

      listener = new PRINTING_FINISHED_listener();
      addListenerDescriptor(
          new AppEventListenerDescriptor(level, Commands.PRINTING_FINISHED, listener) );
   }

   private class PRINTING_FINISHED_listener extends AppEventListener
   {
      public void handle(AppEvent event)
      {
         // Closes the preview once printing has completed.
         PrintPreview printPreview = (PrintPreview)getOwnerComponent();
         printPreview.dispose();
      }
   }
}
