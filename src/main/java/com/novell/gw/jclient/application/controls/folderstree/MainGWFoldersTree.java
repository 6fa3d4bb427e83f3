/*
 * Main folder tree. Selecting a folder sends controller commands to focus and open it, runs its
 * rules and picks its first item, with selection changes delayed by a one-shot timer. A selection
 * change restarts TreeRefreshTimer; when the timer fires, TimerAction calls selectNode, which
 * sends FOLDER_SELECTED and OPEN_FOLDER only if the folder differs from lastSelectedFolder. A
 * plain click skips the delay through flash. selectNode and refreshTree detach the selection
 * listener while they set the selection themselves. Expansion state is saved on each expand or
 * collapse and restored after construction and after each refresh.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.commands.Attributes;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.folderstree.dnd.FoldersTreeDropTargetListener;
import com.novell.gw.jclient.application.controls.folderstree.dnd.MainGWFoldersTreeDragGestureListener;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class MainGWFoldersTree extends GWFoldersTree {
   /**
    * Delay in milliseconds between the last selection change and opening the folder.
    */
   private static int TIMER_DELAY = 400; //0.4 secs

	private static Logger logger = Logger.getLogger(MainGWFoldersTree.class);

   protected TreeRefreshTimer timer;

   /**
    * Folder under the pointer during a drag, set by repaintDragFolder; null when that row's user
    * object is not an AbstractFolder.
    */
   private AbstractFolder dragTargetFolder;

   /**
    * Folder last right-clicked, set before the folder context menu is shown.
    */
   private AbstractFolder popupFolder;

   /**
    * Folder most recently opened by selectNode; compared there to skip reopening the same folder,
    * and cleared on a forced refresh.
    */
   public AbstractFolder lastSelectedFolder;

   private GWFoldersTreeSelectionListener selectionListener;

   protected GWFolderTreeExpansionListener expansionListener = new GWFolderTreeExpansionListener();
   
   public MainGWFoldersTree( MVCController controller, String id ) {
      super( controller, id);

      timer = new TreeRefreshTimer(this, TIMER_DELAY, new TimerAction());

      setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
         new FoldersTreeDropTargetListener(this)));

      DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
         this, DnDConstants.ACTION_MOVE, new MainGWFoldersTreeDragGestureListener(this));

      scrollsOnExpand = true;
      
      setCellRenderer(new MainGWFoldersTreeRenderer(this));

      selectionListener = new GWFoldersTreeSelectionListener();

      this.addMouseListener(new MainGWFoldersTreeMouseListener());

      // Expansion is restored before the expansion listener is added, so the restored expansions
      // are not saved again step by step.
      GWFoldersTreeSerializer.restore(this);
      this.addTreeExpansionListener(expansionListener);   

      this.addFocusListener( new ScrollPaneBorderHighlightFocusListener( this ) );
      this.addFocusListener( new MainTreeFocusListener( this ) );
   }

   private static class MainTreeFocusListener extends FocusAdapter {
   
     private final MainGWFoldersTree tree;
     
     private MainTreeFocusListener( MainGWFoldersTree tree ) {
        this.tree = tree;
     }
         
     public void focusLost( FocusEvent e ) {
        tree.drawItFocused( false );
     }

     /**
      * Announces the selected folder again with FOCUSED true and draws the tree focused; does
      * nothing when there is no selection.
      */
     public void focusGained(FocusEvent e) {
   		TreePath path = tree.getSelectionPath();
		   if (path == null) return;
		
		   Object obj = path.getLastPathComponent();
		
		   if (obj instanceof DefaultMutableTreeNode) {		       
		      AbstractFolder folder = (AbstractFolder)((DefaultMutableTreeNode)obj).getUserObject();
            Command command = new Command(Commands.FOLDER_SELECTED, folder);
            command.setAttribute(Attributes.FOCUSED, Boolean.TRUE);
            tree.getController().processCommand(command);
            
            tree.drawItFocused( true );
         }   
   	}
   
   }

   /**
    * Uses the custom UI key only under the Metal or Windows look and feel; any other look and feel
    * gets the standard tree UI.
    */
   public String getUIClassID() {
      if( PLAFChanger.isMetalLAF() || PLAFChanger.isWindowsLAF() )   
         return "FoldersTreeUI";
      else
         return "TreeUI";   
   }      

   /**
    * Returns null when the node holds something other than a folder; the path itself must not be
    * null.
    */
   public static AbstractFolder getFolderForPath(TreePath path) {
       DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

       if (node.getUserObject() instanceof AbstractFolder) {
           return (AbstractFolder)node.getUserObject();
       } else {
           return null;
       }
   }

   public void repaintDragFolder(Point pt) {
      super.repaintDragFolder( pt );
      // Runs after super has updated lastSelectedRow, so the drag target is the folder on the row
      // now highlighted.
      setDragTargetFolder(getFolderForPath(getPathForRow(lastSelectedRow)));
   }

   /**
    * Selects and scrolls to the mailbox node (the root when there is no mailbox), with a forced
    * refresh, then selects the mailbox's first item.
    */
   public void selectMailBox() {
      DefaultMutableTreeNode node = getMailBoxNode();
      selectNode( node, true );
      scrollRowToVisible( getSelectionRows()[ 0 ] );
      scrollRectToVisible( getPathBounds( getSelectionPath() ) );

      ApplicationFrame frame = (ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this);
      AbstractFolder mailbox = FoldersCache.getMailboxFolder(frame.getUserGuid());
      selectDefaultItem( mailbox );
   }

   /**
    * Both listeners are detached so the rebuild and the restore neither start the timer nor save
    * expansion state.
    */
   public void refreshTree(boolean force) {
      AbstractFolder selectedFolder = getSelectedFolder();

      removeTreeSelectionListener(selectionListener);
      removeTreeExpansionListener(expansionListener);

      super.refreshTree(force);

      GWFoldersTreeSerializer.restore(this);

      // Clearing lastSelectedFolder makes selectNode treat the folder as new, so OPEN_FOLDER is
      // sent again even when it is the same folder.
      if (force) {
         lastSelectedFolder = null;
      }

      if (selectedFolder != null) {
         String userGuid = ControlsUtils.getUserGuid(controller);
			// Folders other than query folders are looked up again in the current data store so
			// that the node search matches the rebuilt objects; query folders are used as they
			// are.
			if(!(selectedFolder instanceof QueryFolder))
			{
				selectedFolder = EngineCommandManager.getInstance(userGuid).findFolderInCurrentDataStore(selectedFolder);
			}
         // When the folder is not found, getFolderNode falls back to the mailbox node.
         selectNode(getFolderNode(selectedFolder), force);
      } else {
         selectMailBox();
      }

      // selectNode may already have added the listener back, so it is added only when missing and
      // is never registered twice.
      List list = Arrays.asList( getTreeSelectionListeners() );
      if( !list.contains( selectionListener ) ) 
	      addTreeSelectionListener(selectionListener);
	      
      addTreeExpansionListener(expansionListener);
   }

    /**
     * Returns null when nothing is selected.
     */
    public AbstractFolder getSelectedFolder() {
       AbstractFolder folder = null;

       TreePath path = getSelectionPath();
       if (path != null) {
           DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
           folder = (AbstractFolder)node.getUserObject();
       }

       return folder;
    }

    /**
     * Selects without forcing a refresh.
     */
    public void selectFolder(AbstractFolder folder ) {
       DefaultMutableTreeNode node = getFolderNode(folder);

       if (node != null) {
          selectNode(node, false);
       }
    }

    private void selectNode(DefaultMutableTreeNode node, boolean forceRefresh) {
        //we must remove the selection listener to avoid double selection of default item
        //we always process default item manually
        removeTreeSelectionListener(selectionListener);

        // Reselecting the same folder only changes the tree's selection and sends no commands.
        AbstractFolder folder = (AbstractFolder) node.getUserObject();
        setSelectionPath(new TreePath(node.getPath()));

        if( !folder.equals(lastSelectedFolder) ) {
           // Rules run with false on the folder being left, then with true on the newly selected
           // one; the order depends on lastSelectedFolder being reassigned in between.
           executeRule( false );

           lastSelectedFolder = (AbstractFolder) node.getUserObject();
			executeRule( true );
           Command focusCommand = new Command(Commands.FOLDER_SELECTED, lastSelectedFolder);
           // FOCUSED tells the controller whether the tree owns focus at this moment.
           focusCommand.setAttribute( Attributes.FOCUSED, isFocusOwner() );
           getController().processCommand(focusCommand);

           Command command = new Command(Commands.OPEN_FOLDER, lastSelectedFolder);
           command.setAttribute( Attributes.FORCE_REFRESH, forceRefresh );
           getController().processCommand(command);
        }

        List list = Arrays.asList( getTreeSelectionListeners() );
        if( !list.contains( selectionListener ) ) {
           addTreeSelectionListener( selectionListener );
        }
    }

	/**
	 * Does nothing before any folder has been selected; engine errors are logged and not passed
	 * on.
	 */
	private void executeRule(boolean pre){
		try {
		if( lastSelectedFolder != null )
			lastSelectedFolder.getNativeFolder().executeRules( pre );
		} catch( EngineException exc ) {			    		
			logger.error(exc);
		}	
	}

    /**
     * Returns the root node when there is no mailbox node, so callers always get a node to select.
     */
    private DefaultMutableTreeNode getMailBoxNode(){
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)getModel().getRoot(); 
        DefaultMutableTreeNode mailboxNode = GWFoldersTreeModelUtils.getMailboxTreeNode( rootNode );
	    if( mailboxNode == null ){	  	  	 
			logger.debug( "MAILBOX IS UNAVALIABLE FOR SYSTEM" );
			//choose any node in order to avoid nullpointer exceptions
			DefaultMutableTreeNode defaultNode = (DefaultMutableTreeNode)getModel().getRoot();
			return defaultNode;
	    }
	    return mailboxNode;    
    }

    private DefaultMutableTreeNode getFolderNode(AbstractFolder folder) {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)getModel().getRoot();
        DefaultMutableTreeNode folderNode = GWFoldersTreeModelUtils.getFolderTreeNode(rootNode, folder);

        if (folderNode == null) {
           folderNode = getMailBoxNode();
        }

        return folderNode;
    }

    public AbstractFolder getPopupFolder() {
        return popupFolder;
    }

    public void setPopupFolder(AbstractFolder popupFolder) {
        this.popupFolder = popupFolder;
    }

    public AbstractFolder getDragTargetFolder() {
        return dragTargetFolder;
    }

    public void setDragTargetFolder(AbstractFolder dragTargetFolder) {
        this.dragTargetFolder = dragTargetFolder;
    }

    /**
     * Sends SELECT_TABLEITEM for the folder's first item; sends nothing when the folder has no
     * item.
     */
    private void selectDefaultItem( AbstractFolder folder ) {
      String userGuid = ControlsUtils.getUserGuid(controller);
      TableItem firstItem = GWCommandManager.getInstance(userGuid).getFirstItem( folder );
      if (firstItem != null) {
         Command command = new Command(Commands.SELECT_TABLEITEM, firstItem);
         getController().processCommand(command );
      }
   } 

    private class GWFoldersTreeSelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent e) {
            // Each change resets the 400 ms countdown, so quick successive selections open only
            // the last folder.
            timer.restart();
        }
    }

   public class GWFolderTreeExpansionListener implements TreeExpansionListener {
      public void treeExpanded(TreeExpansionEvent event) {
         doSave();
      }

      public void treeCollapsed(TreeExpansionEvent event) {
         doSave();
      }

      private void doSave() {
         GWFoldersTreeSerializer.save(MainGWFoldersTree.this);
      }
    }

   private class TimerAction implements ActionListener {

      public void actionPerformed( ActionEvent e) {
         MainGWFoldersTree tree = MainGWFoldersTree.this;

      	// Starts true so that a path whose last component is not a DefaultMutableTreeNode selects
      	// no item.
      	boolean sameFolder = true;
      	TreePath path = tree.getSelectionPath();
         if (path == null) {            
            return;
         }

	      Object obj = path.getLastPathComponent();

         if (obj instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
		      // Compared before selectNode, because selectNode replaces lastSelectedFolder.
		      sameFolder = node.getUserObject().equals(MainGWFoldersTree.this.lastSelectedFolder);
            tree.selectNode(node, true);
         }

         // The first item is chosen only when the selection moved to another folder.
         if (!sameFolder) {
            MainGWFoldersTree.this.selectDefaultItem( MainGWFoldersTree.this.lastSelectedFolder );
         }
      }
   }

   /**
    * The timer's only purpose is to create a delay when a user clicks on a folder quickly several times.
    * This is necessary to be able to go the particular folder, otherwise while quick clicking we would have gone
    * through all the folders from the first one to the last one (or a few) of those really quickly thus not being
    * able to finally select the one we would eventually want to.
    */
    private static class TreeRefreshTimer extends Timer {
      private final MainGWFoldersTree tree;

      public TreeRefreshTimer(MainGWFoldersTree tree,  int delay, TimerAction action) {
         super(delay, action);

         this.tree = tree;

         // Fires once per start; it does not repeat.
         setRepeats(false);
      }

      /**
       * Stops any pending delayed fire and runs the action at once, so a clicked folder opens
       * without waiting.
       */
      public void flash() {
         //to avoid processing selection from timer
         stop();
         fireActionPerformed(new ActionEvent(this, 0, null, System.currentTimeMillis(), 0));
      }

      /**
       * Timer.restart calls start, so command NO_ITEMS_SELECTED is sent on every selection change before the
       * delay begins.
       */
      public void start() {
         Command command =  new Command(Commands.NO_ITEMS_SELECTED);
         
         tree.getController().processCommand(command);

         super.start();
      }

   }

   private class MainGWFoldersTreeMouseListener implements MouseListener {
      public void mousePressed(MouseEvent e) {         
         // Any press takes keyboard focus for the tree if it does not have it.
         if( !isFocusOwner() ) {
            requestFocus();
         }            
         // Both press and release check for the popup trigger, because the trigger event differs
         // between platforms.
         doPopup(e);
      }

      public void mouseClicked(MouseEvent e) {
         // A click that is not a popup trigger fires the selection timer at once through flash.
         if (!e.isPopupTrigger()) {
            timer.flash();
         }
      }

      public void mouseReleased(MouseEvent e) {
         doPopup(e);
      }

      public void mouseEntered(MouseEvent e) {}
      public void mouseExited(MouseEvent e) {}

      private void doPopup(MouseEvent e) {
         if (e.isPopupTrigger()) {
            // Row is -1 when the pointer is not over a row, and then no menu is shown.
            int row = getRowForLocation(e.getX(), e.getY());
            if (row >= 0) {
               TreePath path = getPathForRow(row);

               if (path != null) {
                  popupFolder = (AbstractFolder) ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();

                  ActionList actionList = getController().getActionList();
                  // The menu is built only when the controller's action list is an
                  // ApplicationFrameActionList.
                  if ( actionList instanceof ApplicationFrameActionList) {
                     FolderPopupMenu.createFolderPopupMenu(popupFolder, (ApplicationFrameActionList) actionList)
                        .show(e.getComponent(), e.getX(), e.getY());
                     
                     repaint();
                  }
               }
            }
         }
      }
   }
}
