/*
 * Fills the inherited menus for a window showing an opened item. File gains save, print,
 * properties and close entries. Actions is rebuilt by the shared helper and then led by next and
 * previous navigation. View is cleared and rebuilt with toolbar, text format, attachment and zoom
 * entries, and Edit gets find and font entries. The add override gives each GWMenu added through
 * it heavyweight popups when the external HTML viewer flag is set.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.GWClient;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameOpenMenuBar extends ApplicationFrameMenuBar {

  private static Logger logger = Logger.getLogger(FrameOpenMenuBar.class);

  public FrameOpenMenuBar(ApplicationFrameActionList actionList) {
    super(actionList);
    build();
  }

  /**
   * Each builder touches only its own menu, so building Actions before View and Edit affects no
   * single menu's order.
   */
  private void build() {
    buildFile();
    buildActions();
    buildView();
    buildEdit();
  }

  private void buildEdit() {
    JMenuItem item;

    menuEdit.addSeparator();

    item = appActionList.getAction("find text").getMenuItem();
    menuEdit.add(item);
    item = appActionList.getAction("find next").getMenuItem();
    menuEdit.add(item);
    item = appActionList.getAction("find previous").getMenuItem();
    menuEdit.add(item);

    menuEdit.addSeparator();

    item = appActionList.getAction("font").getMenuItem();
    menuEdit.add(item);
  }

  private void buildFile() {
    JMenuItem item;
    menuFile.addSeparator();

    item = appActionList.getAction("Save AbstractGWItem").getMenuItem();
    menuFile.add(item);

    item = appActionList.getAction("Print").getMenuItem();
    menuFile.add(item);

    menuFile.addSeparator();

    item = appActionList.getAction("AbstractGWItem Properties").getMenuItem();
    menuFile.add(item);

    menuFile.addSeparator();

    item = appActionList.getAction("Cancel Frame").getMenuItem();
    menuFile.add(item);
  }

  private void buildActions() {
    JMenuItem item;

    // The helper is passed true here, where the calendar bar passes false. It must leave at least
    // one entry, because remove(0) follows. If it produced [X, A, B], the menu ends as [Open Next,
    // Open Previous, A, B].
    ApplicationFrameMenuBar.rebuildItemActionsMenu(menuActions, appActionList,
        true);
    // Drop the first entry so the open next/previous items lead the menu
    menuActions.remove(0);

    // "Open Next" is merged
    item = appActionList.getAction("Open Next").getMenuItem();
    menuActions.insert(item, 0);

    // "Open Previous" is merged
    item = appActionList.getAction("Open Previous").getMenuItem();
    menuActions.insert(item, 1);
  }

  private void buildView() {
    JMenuItem item;

    // The superclass's View entries are discarded; HTML Text comes before Plain Text here, the
    // reverse of the compose bars.
    menuView.removeAll();

    // "Main Toolbar" is merged
    item = appActionList.getAction("Main Toolbar").getMenuItem();
    menuView.add(item);
    menuView.addSeparator();

    item = appActionList.getAction("HTML Text").getMenuItem();
    menuView.add(item);
    item = appActionList.getAction("Plain Text").getMenuItem();
    menuView.add(item);

    menuView.addSeparator();

    // "Attachment Window" is merged
    item = appActionList.getAction("Attachment Window").getMenuItem();
    menuView.add(item);

    menuView.addSeparator();

    item = appActionList.getAction("zoomInText").getMenuItem();
    menuView.add(item);
    item = appActionList.getAction("zoomOutText").getMenuItem();
    menuView.add(item);
    item = appActionList.getAction("zoomResetText").getMenuItem();
    menuView.add(item);
  }

  // Heavyweight popups keep menus above an external HTML viewer
  @Override
  public GWMenu add(GWMenu m) {
    // The flag is read on each call, so a menu added while it is false keeps lightweight popups.
    if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
      m.getPopupMenu().setLightWeightPopupEnabled(false);
    }
    return super.add(m);
  }
}
