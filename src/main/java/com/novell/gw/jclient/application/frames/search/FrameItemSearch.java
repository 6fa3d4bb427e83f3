/*
 * Builds a message-search window: four text fields (From, To/CC, Subject, Message), Search, Clear
 * and Stop buttons, and a result table with a filter header, placed in a vertical split. Search
 * turns the field texts into a query folder and sends commands through the controller.
 * FrameItemSearchActionList listens for query-folder events and calls back refreshStatus() and
 * setFilterLabelIcon(). Enter runs Search except while the result table has focus. release() drops
 * every component reference after the base release.
 */
package com.novell.gw.jclient.application.frames.search;

import com.novell.gw.jclient.application.commands.Attributes;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FilterGWItemsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FrameSearchMenuBar;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.toolbars.FrameSearchToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class FrameItemSearch extends ApplicationFrame
{
  private static Logger logger = Logger.getLogger(FrameItemSearch.class);
  /**
   * These field initializers run before the constructor body, so each action only stores this
   * frame reference.
   */
  private JButton btnStop = new JMnemonicButton(new StopAction(this));
  private JButton btnClear = new JMnemonicButton(new ClearAction(this));
  private JButton btnSearch = new JMnemonicButton(new SearchAction(this));
  private ItemListTable searchResultTable;
  private HeaderPanel tableHeaderPanel;
  private JLabel lbFilter;
  /**
   * Each search field has a listener that copies a found contact's display name into it.
   */
  private SearchTextField tfFrom = new SearchTextField();
  private SearchTextField tfToCC = new SearchTextField();
  private JTextComponent tfSubject = new OrientableTextField();
  private JTextComponent tfMessage = new OrientableTextField();

  public FrameItemSearch(String userGUID)
  {
    super(StringResources.SEARCH_MESSAGES, "Frame Item Search", userGUID);
    // Must come before buildUI(), which reads getAppActionList() for the menu bar, the toolbar and
    // the filter and header menus.
    setAppActionList(new FrameItemSearchActionList(this, GWClient.getApplication()));
    searchResultTable = new ItemListTable(getController());
    // The focus listener takes away the default button while the table has focus, so Enter there
    // does not start a search.
    searchResultTable.addFocusListener(new ResultTableFocusListener());

    tfFrom.setListener(new FromSearchResultListener());
    tfToCC.setListener(new ToSearchResultListener());

    buildUI();
  }

  private void buildUI()
  {
    getRootPane().setDefaultButton(btnSearch);
    centeredContentPanel.setLayout(new BorderLayout());
    ((JPanel) getContentPane()).setPreferredSize(new Dimension(540, 480));
    setGWMenuBar(new FrameSearchMenuBar(getAppActionList()));

    GWToolBarPanel toolBarPanel = new GWToolBarPanel();
    toolBarPanel.add(new FrameSearchToolBar(getAppActionList()), BorderLayout.CENTER);
    setToolBarPanel(toolBarPanel, BorderLayout.NORTH);

    setIconImage(ImageResources.ACT_FIND.getImage());

    // The search fields go in the top pane and the results in the bottom pane.
    GWSplitPane centerSplit = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, buildSearchPane(), buildResultPane());
    centeredContentPanel.add(centerSplit, BorderLayout.CENTER);
    getStatusBar().setItemsInfoPanelVisible(true);
    // Starting state: empty status text, Search enabled and Stop disabled.
    refreshStatus(false);
  }//buildUI

  /**
   * lbFilter exists only after buildTableHeader() has run, so this must not be called before
   * buildUI().
   */
  public void setFilterLabelIcon(ImageIcon icon)
  {
    lbFilter.setIcon(icon);
    lbFilter.invalidate();
  }//setFilterLabelIcon

  /**
   * The first cell has weightx 1 and takes the spare width, which pushes the label, the filter
   * icon and the 10-pixel strut to the trailing end of the header row.
   */
  private void buildTableHeader()
  {
    FilterGWItemsPopupMenu filterMenu = new FilterGWItemsPopupMenu(getAppActionList());

    lbFilter = new OrientableLabel(ImageResources.ICON_UNACTIVE_FILTER);
    ComponentWithMenu filterStatusIcon = new ComponentWithMenu(lbFilter, filterMenu);
    tableHeaderPanel = new HeaderPanel(new OrientablePanel(new GridBagLayout()), getAppActionList());
    tableHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.weightx = 1;
    tableHeaderPanel.add(new JPanel(), gbc);
    gbc.weightx = 0;
    tableHeaderPanel.add(new OrientableLabel(StringResources.SHOW_C), gbc);
    tableHeaderPanel.add(filterStatusIcon, gbc);
    tableHeaderPanel.add(Box.createHorizontalStrut(10), gbc);

    HeaderPopupMenu menu = new HeaderPopupMenu(getAppActionList());
    // A right-click style mouse listener on the header opens the header popup menu.
    tableHeaderPanel.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(menu));
  }

  private JPanel buildSearchPane()
  {
    JPanel searchPanel = new OrientablePanel(new BorderLayout());

    JPanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
    buttonsPanel.add(btnSearch);
    buttonsPanel.add(btnClear);
    buttonsPanel.add(btnStop);
    searchPanel.add(buttonsPanel, BorderLayout.SOUTH);

    OrientablePanel titlesPanel = new OrientablePanel(new GridBagLayout());
    TitleValueContainer searchFieldsContainer = new TitleValueContainer(titlesPanel);
    // The last argument is the row index, 0 through 3, giving the order of the fields from top to
    // bottom.
    searchFieldsContainer.buildRow(new OrientableLabel(StringResources.FROM_C), tfFrom, 0);
    searchFieldsContainer.buildRow(
      new OrientableLabel(new StringBuffer().append(StringResources.TO).append(", ").append(StringResources.CC_C).
      toString()), tfToCC, 1);

    searchFieldsContainer.buildRow(new OrientableLabel(StringResources.SUBJECT_C), tfSubject, 2);
    searchFieldsContainer.buildRow(new OrientableLabel(StringResources.MESSAGE_C), tfMessage, 3);
    searchPanel.add(titlesPanel, BorderLayout.CENTER);

    return searchPanel;
  }//buildSearchPane

  private JPanel buildResultPane()
  {
    JPanel resultPanel = new OrientablePanel(new BorderLayout());
    // Must run before the next line, because it assigns tableHeaderPanel.
    buildTableHeader();
    resultPanel.add(tableHeaderPanel, BorderLayout.NORTH);
    resultPanel.add(new ColoredScrollPane(searchResultTable), BorderLayout.CENTER);

    return resultPanel;
  }//buildResultPane

  /**
   * Builds a query folder from the four field texts, then sends command FOLDER_SELECTED and command OPEN_FOLDER with
   * FORCE_REFRESH. Button state is not changed here. That happens when the action list receives
   * event REFRESH_QUERY_FOLDER_STARTED.
   */
  private void startSearch()
  {
    // Empty fields are passed as empty strings. How they are matched is up to find().
    QueryFolder queryFolder = GWCommandManager.getInstance(getUserGuid()).find(tfFrom.getText(),tfToCC.getText(),tfSubject.getText(),tfMessage.getText());
    Command cmd = new Command(Commands.FOLDER_SELECTED, queryFolder);
    getController().processCommand(cmd);

    cmd = new Command(Commands.OPEN_FOLDER, queryFolder);
    cmd.setAttribute(Attributes.FORCE_REFRESH, true);
    getController().processCommand(cmd);
  }//startSearch

  /**
   * Search and Stop are always enabled opposite to each other. For true, the status shows
   * SEARCHING followed by "...", Search is disabled and Stop is enabled. For false, the status is
   * empty and the states are reversed.
   */
  public void refreshStatus(boolean isSearchingActive)
  {
    if(isSearchingActive)
      setStatusText(new StringBuffer().append(StringResources.SEARCHING).append("...").toString());
    else
      setStatusText("");

    btnSearch.setEnabled(!isSearchingActive);
    btnStop.setEnabled(isSearchingActive);
  }//refreshStatus

  /**
   * Buttons are re-enabled only when event REFRESH_QUERY_FOLDER_STOPPED or REFRESH_QUERY_FOLDER_FINISHED reaches the action list, not here.
   */
  private void stopSearch()
  {
    Command cmd = new Command(Commands.REFRESH_QUERY_FOLDER_STOPPED);
    getController().processCommand(cmd);
  }//stopSearch

  /**
   * Only clears the four fields. The result table and any running search are not touched.
   */
  private void clear()
  {
    tfFrom.setText("");
    tfMessage.setText("");
    tfSubject.setText("");
    tfToCC.setText("");
  }//clear

  /**
   * After this, any method that uses these fields, such as refreshStatus() or clear(), throws
   * NullPointerException.
   */
  public void release()
  {
    super.release();
    btnStop = null;
    btnClear = null;
    btnSearch = null;
    searchResultTable = null;
    tableHeaderPanel = null;

    lbFilter = null;
    tfFrom = null;
    tfToCC = null;
    tfSubject = null;
    tfMessage = null;
  }

  /**
   * The button actions are static nested classes that hold the frame explicitly and forward to its
   * private methods.
   */
  private static class SearchAction extends AbstractAction
  {
    final private FrameItemSearch frameItemSearch;

    public SearchAction(FrameItemSearch frameItemSearch)
    {
      super(StringResources.SEARCH);
      this.frameItemSearch = frameItemSearch;
    }

    public void actionPerformed(ActionEvent event)
    {
      frameItemSearch.startSearch();
    }
  }

  private static class StopAction extends AbstractAction
  {
    final private FrameItemSearch frameItemSearch;

    public StopAction(FrameItemSearch frameItemSearch)
    {
      super(StringResources.ACTION_STOP);
      this.frameItemSearch = frameItemSearch;
    }

    public void actionPerformed(ActionEvent event)
    {
      frameItemSearch.stopSearch();
    }
  }

  private static class ClearAction extends AbstractAction
  {
    final private FrameItemSearch frameItemSearch;

    public ClearAction(FrameItemSearch frameItemSearch)
    {
      super(StringResources.ACTION_CLEAR);
      this.frameItemSearch = frameItemSearch;
    }

    public void actionPerformed(ActionEvent event)
    {
      frameItemSearch.clear();
    }
  }

  private class FromSearchResultListener implements SearchResultListener
  {
    public void searchFinished(SearchEvent event)
    {
      // A search that finds no contact leaves the field text as it is.
      if(event.getFoundContact() != null)
        tfFrom.setText(event.getFoundContact().getDisplayName());
    }
  }

  private class ToSearchResultListener implements SearchResultListener
  {
    public void searchFinished(SearchEvent event)
    {
      if(event.getFoundContact() != null)
        tfToCC.setText(event.getFoundContact().getDisplayName());
    }
  }

  /**
   * Enter triggers Search only while focus is outside the result table.
   */
  private class ResultTableFocusListener implements FocusListener
  {
    public void focusGained(FocusEvent e)
    {
      getRootPane().setDefaultButton(null);
    }

    public void focusLost(FocusEvent e)
    {
      getRootPane().setDefaultButton(btnSearch);
    }
  }
}//FrameItemSearch
