/*
 * Builds the main window's menu bar from named actions looked up in an ApplicationFrameActionList.
 * The constructor stores the action list and creates the New submenu, then build() creates each
 * top-level menu, fills it through its build method and adds it, which fixes the left-to-right
 * order. What each menu holds depends on the engine mode, on the platform (macOS drops Options and
 * About) and on whether junk mail is enabled for the user. Two public static methods clear and
 * refill a New submenu or an Actions menu, so they can be run again after the bar exists.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ApplicationFrameMenuBar extends GWMenuBar {
    static Logger logger = Logger.getLogger(ApplicationFrameMenuBar.class);

    /**
     * Name given to the Window menu through setName; it is public, so it can be compared with
     * getName() outside this class.
     */
    public final static String MENU_WINDOW = "Menu Window";

    /**
     * Every build method looks up its items through this list, so it must be set before build()
     * runs.
     */
    protected ApplicationFrameActionList appActionList;
    protected GWMenu menuFile;
    protected GWMenu subMenuNew;
    protected GWMenu menuEdit;
    protected GWMenu menuView;
    /**
     * build() adds this menu to the bar with no items, and none of this class's instance methods
     * fill it.
     */
    protected GWMenu menuActions;
    protected GWMenu menuTools;
    /**
     * Stays null unless the engine mode is 6 when the bar is built, so any code that uses it has
     * to check for null.
     */
    protected GWMenu menuAccounts;
    protected GWMenu menuWindow;
    protected GWMenu menuHelp;
    protected JMenuItem miExit;
    

    public ApplicationFrameMenuBar(ApplicationFrameActionList af) {
        super();
        // Created before build() because buildFile() fills this submenu and attaches it to File.
        subMenuNew = new MnemonicMenu(StringResources.MENU_NEW);
        if (!OS.isMacOS())
        {
            // Every platform except macOS gets the empty icon on this submenu, as the Show
            // Appointment As submenu does below.
            subMenuNew.setIcon(GWIcons.EMPTY_ICON);
        }
        // Assigned before build(), since build() dereferences it for every item.
        appActionList = af;
        build();
        setBorderPainted(true);
    }

    private void build() {
        menuFile = new MnemonicMenu(StringResources.MENU_FILE);
        buildFile();
        add(menuFile);
        menuEdit = new MnemonicMenu(StringResources.MENU_EDIT);
        buildEdit();
        add(menuEdit);
        menuView = new MnemonicMenu(StringResources.MENU_VIEW);
        buildView();
        add(menuView);
        menuActions = new MnemonicMenu(StringResources.MENU_ACTIONS);
        // Actions goes on the bar empty; rebuildItemActionsMenu is the code here that fills a menu
        // of this kind.
        add(menuActions);
        menuTools = new MnemonicMenu(StringResources.MENU_TOOLS);
        buildTools();
        add(menuTools);
        // Only in mode 6 does an Accounts menu exist, placed between Tools and Window.
        if (EngineCommandManager.getCurrentMode() == 6)
        {
	        menuAccounts = new MnemonicMenu(StringResources.MENU_ACCOUNTS);
	        buildAccounts();
	        add(menuAccounts);
        }
        // The anonymous subclass logs the text of each added item at debug level and then adds it
        // as usual, so the items buildWindow() adds appear in the log.
        menuWindow = new MnemonicMenu(StringResources.MENU_WINDOW) {

            public JMenuItem add(JMenuItem compoment)
            {
                logger.debug("action + " + compoment.getText());
                return super.add(compoment);
            }
        };
        menuWindow.setName(MENU_WINDOW);
        buildWindow();
        add(menuWindow);
        menuHelp = new MnemonicMenu(StringResources.MENU_HELP);
        buildHelp();
        add(menuHelp);
    }

    private void buildAccounts() {
        // Accounts gets Send/Retrive and Show Status Window, each followed by a separator, then
        // Auto Send/Retrieve and Account Options with no separator between them.
        JMenuItem jmiSendRetrive = appActionList.getAction("Send/Retrive").getMenuItem();
        menuAccounts.add(jmiSendRetrive);
        menuAccounts.addSeparator();
        JMenuItem jmiSendReceiveMail = appActionList.getAction("Show Status Window").getMenuItem();
        menuAccounts.add(jmiSendReceiveMail);
        menuAccounts.addSeparator();
        JMenuItem jmiAutoSendRetrive = appActionList.getAction("Auto Send/Retrieve").getMenuItem();
        menuAccounts.add(jmiAutoSendRetrive);
        JMenuItem jmiAccountSettings = appActionList.getAction("Account Options").getMenuItem();
        menuAccounts.add(jmiAccountSettings);
    }

    private void buildView() {
        JMenuItem jmiRefresh = appActionList.getAction("Refresh").getMenuItem();
        menuView.add(jmiRefresh);
    }

    private void buildEdit() {
        JMenuItem jmiCut = appActionList.getAction("Cut").getMenuItem();
        menuEdit.add(jmiCut);
        JMenuItem jmiCopy = appActionList.getAction("Copy").getMenuItem();
        menuEdit.add(jmiCopy);
        JMenuItem jmiPaste = appActionList.getAction("Paste").getMenuItem();
        menuEdit.add(jmiPaste);
        JMenuItem jmiSelectAll = appActionList.getAction("Select All").getMenuItem();
        menuEdit.add(jmiSelectAll);
    }

    /**
     * Fills a New submenu without the New Folder entry; buildFile() uses this variant when the bar
     * is built.
     */
    public static void rebuildFileNew(GWMenu submenuNew, ApplicationFrameActionList af)
    {
        doRebuildFileNew(submenuNew, af, false);
    }
    
    /**
     * Same as rebuildFileNew, except that New Folder is added under its own separator after the
     * six item types.
     */
    public static void rebuildFileNewWithFolder(GWMenu submenuNew, ApplicationFrameActionList af)
    {
        doRebuildFileNew(submenuNew, af, true);      
    }
    


    private static void doRebuildFileNew(GWMenu submenuNew, ApplicationFrameActionList af, boolean isNewFolder) {
        // Clearing first makes repeated calls replace the contents instead of appending. Without
        // the folder the result is 6 items, a separator and 4 entries, 11 components; with it
        // there are 13.
        submenuNew.removeAll();
        // These lookups go through af.getActionList() rather than af.getAction(), which the
        // instance build methods use.
        submenuNew.add(af.getActionList().getAction("New Mail").getMenuItem());
        submenuNew.add(af.getActionList().getAction("New Appointment").getMenuItem());
        submenuNew.add(af.getActionList().getAction("New Task").getMenuItem());
        submenuNew.add(af.getActionList().getAction("New Reminder Note").getMenuItem());
        submenuNew.add(af.getActionList().getAction("New Discussion Note").getMenuItem());
        submenuNew.add(af.getActionList().getAction("New Phone Message").getMenuItem());

        if (isNewFolder)
        {
            submenuNew.addSeparator();
            JMenuItem jmiNewFolder = af.getActionList().getAction("New Folder").getMenuItem();
            // The item text is replaced with StringResources.FOLDER_D and setMnemonic is called
            // with 0; the four entries below do the same with their own strings.
            jmiNewFolder.setText(StringResources.FOLDER_D);
            UIUtils.setMnemonic(jmiNewFolder, 0);
            submenuNew.add(jmiNewFolder);
        }

        submenuNew.addSeparator();        
        
        JMenuItem jmiNewContact = af.getActionList().getAction("New Contact").getMenuItem();
        jmiNewContact.setText(StringResources.CONTACT);
        UIUtils.setMnemonic(jmiNewContact, 0);
        submenuNew.add(jmiNewContact);
        

        JMenuItem jmiNewResource = af.getActionList().getAction("New Resource").getMenuItem();
        jmiNewResource.setText(StringResources.RESOURCE);
        // Resource is the only entry here that passes 1 instead of 0 to setMnemonic.
        UIUtils.setMnemonic(jmiNewResource, 1);
        submenuNew.add(jmiNewResource);

        JMenuItem jmiNewOrganization = af.getActionList().getAction("New Organization").getMenuItem();
        jmiNewOrganization.setText(StringResources.ORGANIZATION);
        UIUtils.setMnemonic(jmiNewOrganization, 0);
        submenuNew.add(jmiNewOrganization);

        JMenuItem jmiNewGroup = af.getActionList().getAction("New Group").getMenuItem();
        jmiNewGroup.setText(StringResources.GROUP);
        UIUtils.setMnemonic(jmiNewGroup, 0);
        submenuNew.add(jmiNewGroup);
    }

    private void buildFile() {
        // Uses the variant without New Folder, so the File menu starts with only the New submenu.
        rebuildFileNew(subMenuNew, appActionList);
        menuFile.add(subMenuNew);
    }

    private void buildTools() {
        JMenuItem jmiViewAddressBook = appActionList.getAction("View Address Book").getMenuItem();
        menuTools.add(jmiViewAddressBook);
        // This separator is added after View Address Book every time, even when Junk Mail Handling
        // is skipped.
        menuTools.addSeparator();
        // Junk Mail Handling is listed only when the command manager for the user guid taken from
        // the action list reports junk mail as enabled.
        if (GWCommandManager.getInstance(ControlsUtils.getUserGuid(appActionList)).isJunkMailMasterEnabled()) {
            JMenuItem jmiJunkMaill = appActionList.getAction("Junk Mail Handling").getMenuItem();
            menuTools.add(jmiJunkMaill);
        }
        JMenuItem jmiRules = appActionList.getAction("Rules").getMenuItem();
        menuTools.add(jmiRules);
        JMenuItem jmiSearch = appActionList.getAction("Search").getMenuItem();
        menuTools.add(jmiSearch);
        JMenuItem jmiBusySearch = appActionList.getAction("Busy Search Compose").getMenuItem();
        menuTools.add(jmiBusySearch);
        JMenuItem jmiTimeDifference = appActionList.getAction("Time Difference").getMenuItem();
        menuTools.add(jmiTimeDifference);
        JMenuItem jmiDateDifference = appActionList.getAction("Date Difference").getMenuItem();
        menuTools.add(jmiDateDifference);
        // In any mode other than 1, a separator and the backup mailbox item follow Date
        // Difference.
        if (EngineCommandManager.getCurrentMode() != 1)
        {
            menuTools.addSeparator();
            JMenuItem jmiBackupMailbox = appActionList.getAction("backup mailbox").getMenuItem();
            menuTools.add(jmiBackupMailbox);
        }
        // Options and the separator before it are left out on macOS.
        if (!OS.isMacOS())
        {
            menuTools.addSeparator();
            JMenuItem jmiOptions = appActionList.getAction("Options").getMenuItem();
            menuTools.add(jmiOptions);
        }
    }

    private void buildWindow() {
        // Window items are also looked up through getActionList(), and each passes through the
        // logging add() override.
        JMenuItem jmiViewMainWindow = appActionList.getActionList().getAction("View Main Window").getMenuItem();
        menuWindow.add(jmiViewMainWindow);
        JMenuItem jmiViewCalendar = appActionList.getActionList().getAction("View Calendar").getMenuItem();
        menuWindow.add(jmiViewCalendar);

    }

    private void buildHelp() {
        JMenuItem jmiHelpTopics = appActionList.getAction("Help Topics").getMenuItem();
        menuHelp.add(jmiHelpTopics);

        JMenuItem jmiUserGuid = appActionList.getAction("User Guide").getMenuItem();
        menuHelp.add(jmiUserGuid);

        menuHelp.addSeparator();
        JMenuItem jmiHomePage = appActionList.getAction("Home Page").getMenuItem();
        menuHelp.add(jmiHomePage);
        JMenuItem jmiCoolSolutions = appActionList.getAction("Cool Solutions Web Community").getMenuItem();
        menuHelp.add(jmiCoolSolutions);

        // On macOS, About and its separator are omitted, so Help ends with Cool Solutions Web
        // Community.
        if (!OS.isMacOS())
        {
            menuHelp.addSeparator();
            JMenuItem jmiAbout = appActionList.getAction("About").getMenuItem();
            menuHelp.add(jmiAbout);
        }
    }

    /**
     * Clears the given menu, refills it with item actions and returns that same menu. The
     * separators split it in this order: open; accept and decline; reply, forward and the rest;
     * private and complete; archive and restore; checklist.
     */
    public static GWMenu rebuildItemActionsMenu(GWMenu menuActions, ApplicationFrameActionList af, boolean openFolderScreen)
    {
        menuActions.removeAll();
        JMenuItem jmiOpenItem = af.getAction("Open Item").getMenuItem();
        menuActions.add(jmiOpenItem);
        menuActions.addSeparator();
        JMenuItem jmiAccept = af.getAction("Accept").getMenuItem();
        menuActions.add(jmiAccept);
        JMenuItem jmiAcceptWithOptions = af.getAction("Accept With Options").getMenuItem();
        menuActions.add(jmiAcceptWithOptions);
        JMenuItem jmiDecline = af.getAction("Decline").getMenuItem();
        menuActions.add(jmiDecline);
        JMenuItem jmiDeclineWithOptions = af.getAction("Decline With Options").getMenuItem();        
        menuActions.add(jmiDeclineWithOptions);

        menuActions.addSeparator();
        JMenuItem jmiReply = af.getAction("Reply").getMenuItem();
        menuActions.add(jmiReply);
        JMenuItem jmiForward = af.getAction("Forward").getMenuItem();
        menuActions.add(jmiForward);
        JMenuItem jmiForwardAttachment = af.getAction("Forward as Attachment").getMenuItem();
        menuActions.add(jmiForwardAttachment);
        // When openFolderScreen is true, deleteOpenItem and Delete and Empty Item go between
        // Forward as Attachment and Read Later. Otherwise neither appears.
        if(openFolderScreen) {
            JMenuItem item = af.getAction("deleteOpenItem").getMenuItem();
            menuActions.add(item);
            item = af.getAction("Delete and Empty Item").getMenuItem();
            menuActions.add(item);
        }
        JMenuItem jmiReadLater = af.getAction("Read Later").getMenuItem();
        menuActions.add(jmiReadLater);
        JMenuItem jmiMarkRead = af.getAction("Mark Read").getMenuItem();
        menuActions.add(jmiMarkRead);
        JMenuItem jmiDelegate = af.getAction("Delegate").getMenuItem();
        menuActions.add(jmiDelegate);
        JMenuItem jmiResend = af.getAction("Resend").getMenuItem();
        menuActions.add(jmiResend);
        // Each call makes a new submenu and ButtonGroup, because removeAll() above dropped the
        // previous ones.
        JMenu jmiShowAppointmentAs = new MnemonicMenu(StringResources.MENU_SHOW_APPOINTMENT_AS);
        if (!OS.isMacOS())
        {
            jmiShowAppointmentAs.setIcon(GWIcons.EMPTY_ICON);
        }
        // The group keeps at most one of the four show-as items selected.
        ButtonGroup bg = new ButtonGroup();

        JMenuItem jmiShowAppointmentAsBusy = af.getAction("Show Appointment As Busy").getMenuItem();
        bg.add(jmiShowAppointmentAsBusy);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsBusy);
        JMenuItem jmiShowAppointmentAsFree = af.getAction("Show Appointment As Free").getMenuItem();
        bg.add(jmiShowAppointmentAsFree);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsFree);
        JMenuItem jmiShowAppointmentAsOutOfOffice = af.getAction("Show Appointment As Out Of Office").getMenuItem();
        bg.add(jmiShowAppointmentAsOutOfOffice);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsOutOfOffice);
        JMenuItem jmiShowAppointmentAsTentative = af.getAction("Show Appointment As Tentative").getMenuItem();
        bg.add(jmiShowAppointmentAsTentative);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsTentative);

        // The show-as submenu sits after Resend and before Set Alarm.
        menuActions.add(jmiShowAppointmentAs);
        JMenuItem jmiSetAlarm = af.getAction("Set Alarm").getMenuItem();
        menuActions.add(jmiSetAlarm);

        menuActions.addSeparator();
        JMenuItem jmiMarkPrivate = af.getAction("Mark Private").getMenuItem();
        menuActions.add(jmiMarkPrivate);
        JMenuItem jmiComplete = af.getAction("Complete").getMenuItem();
        menuActions.add(jmiComplete);

        menuActions.addSeparator();
        JMenuItem jmiMoveToArchive = af.getAction("Move to Archive").getMenuItem();
        menuActions.add(jmiMoveToArchive);
        JMenuItem jmiRestore = af.getAction("Restore").getMenuItem();
        menuActions.add(jmiRestore);
        
        menuActions.addSeparator();
        JMenuItem jmiShowInTheCheckList = af.getAction("Show in checklist").getMenuItem();
        menuActions.add(jmiShowInTheCheckList);
        
        return menuActions;
    }
}
