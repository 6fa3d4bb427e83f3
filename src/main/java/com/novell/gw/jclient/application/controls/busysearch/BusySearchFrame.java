/*
 * Shows the results of a free/busy search in a window with two tabs, one for available times and
 * one for individual schedules, above a color legend, the action buttons and a progress strip. The
 * constructor creates its own controller, builds every component, and only then installs the
 * GWBusySearch through setMVCModel. setMVCModel registers a listener whose callbacks update the
 * completed count and run refreshView on the event dispatch thread, which pushes the search into
 * both tab panels. The buttons either hand the search on (OK, Request) or compose a replacement
 * search (invite). Every close path goes through dispose, which cancels the search.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.AbstractCancelAction;
import com.syreren.components.AbstractOKAction;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.actions.ActionNewAppointment;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.message.BusySearchEvent;
import com.novell.gw.message.BusySearchListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * The frame that show busy search result.
 */

public class BusySearchFrame extends JFrame implements MVCView {

	private static Logger logger = Logger.getLogger( BusySearchFrame.class );

	/**
	 * Shade for each free/busy state; the first three also serve as legend swatches in
	 * createLegendPanel.
	 */
	public final static Color COLOR_OUT_OF_OFFICE = new Color( 0x80, 0x80, 0x80 );
	public final static Color COLOR_BUSY = new Color( 0xc0, 0xc0, 0xc0 );
	public final static Color COLOR_TENTATIVE = new Color( 0xe6, 0xe6, 0xe6 );
	public final static Color COLOR_AVAILABLE = Color.white;

	private GWBusySearch busySearch = null;
	private AvailableWithTreePanel availableWithTree;

	static Border sideBorder = BorderFactory.createEmptyBorder( 10, 10, 10, 10 );
	static Border lineBorder = BorderFactory.createLineBorder( Color.darkGray, 1 );

	private JButton btnOK;
	private JButton btnRequest;
	private ActionNewAppointment actionNewAppointment;

	public final static int CELL_WIDTH = 26;

	private ShedulesWithListPanel shedulesWithListPanel;
	/**
	 * One action instance backs the buttons in both tab panels, so enabling or disabling it
	 * affects both at once.
	 */
	private BtnInviteToMeetingAction inviteToMeetingAction = new BtnInviteToMeetingAction( this );

	private JLabel searchingIndicator;

	private MVCController controller;
	private JLabel lblOneOfAll;
	/**
	 * Set from the resolved recipient list size when a model is installed; together with
	 * recipientCompleted it forms the "n of m" counter text.
	 */
	private int recipientCount = 0;
	/**
	 * Reset to 0 for each new model and overwritten by every listener event.
	 */
	private int recipientCompleted = 0;
	private JPanel searchingIndicatorPanel;

	private JTabbedPane tpCalendarView = new OrientableTabbedPane();

	public BusySearchFrame( GWBusySearch busySearch, MVCController parentController ) {
		// The controller is tied to this frame at once so its exit listener can find the frame
		// through getMVCView.
		controller = new BusySearchFrameController( parentController.getLevel() );
		controller.setMVCView( this );
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		// buildUI must run before setMVCModel, because refreshView touches the tab panels and the
		// indicator labels that buildUI creates.
		buildUI();
		setMVCModel( busySearch );

		// When focus leaves the "Individual Schedules" panel, move it back
		// to that panel's default component.
		setFocusTraversalPolicy( new LayoutFocusTraversalPolicy() {
			public Component getComponentAfter( Container b, Component c ) {
				Component component = super.getComponentAfter( b, c );
				if (c instanceof ShedulesWithListPanel) {
					return ((AbstractCalendarView)c).getDefaultComponent();
				}
				else {
					return component;
				}
			}
		} );
	}

	/**
	 * set the controller.
	 */
	public void setController( MVCController controller ) {
		// Replaces the controller built in the constructor; the tab panels keep the controller
		// they were given when they were built.
		this.controller = controller;
	}

	/**
	 * get the controller.
	 */
	public MVCController getController() {
		return controller;
	}

	/**
	 * build the UI.
	 */    
	private void buildUI() {
		setTitle( StringResources.CHOOSE_APPOINTMENT_TIME );
		setIconImage( ImageResources.ACT_BUSYSEARCH.getImage() );

		// build the main ui
		Container pane = getContentPane();
		// bi-di setup
		pane.setComponentOrientation( UIUtils.getComponentOrientation() );

		pane.setLayout( new BorderLayout() );

		pane.add( buildCentralPanel(), BorderLayout.CENTER );

		// buttons based on platform
		pane.add( buildButtonsPanel(), BorderLayout.SOUTH );
	}

	/**
	 * build the central gw date panel component.
	 */
	private JPanel buildCentralPanel() {
		JPanel retPanel = new OrientablePanel( new BorderLayout() );

		buildAvailableTimesPanel();
		// The available-times tab gets index 0 and the individual-schedules tab index 1, which the
		// selection below relies on.
		tpCalendarView.add( StringResources.AVAILABLE_TIMES, availableWithTree );

		buildIndividualShedulePanel();
		tpCalendarView.add( StringResources.INDIVIDUAL_SCHEDULES, shedulesWithListPanel );

		// the individual schedules tab is shown first
		tpCalendarView.setSelectedIndex(1);

		retPanel.add( tpCalendarView, BorderLayout.CENTER );

		retPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

		return retPanel;
	}

	public void setVisible( boolean bln )
	{
		// The window is shown first, so that the panel picks its default component in a displayed
		// window.
		super.setVisible( bln );
		// focus the default component of the individual schedules panel
		if (bln) {
			shedulesWithListPanel.selectDefaultComponent();
		}
	}

	private JPanel buildButtonsPanel() {
		JPanel retPanel = new OrientablePanel( new BorderLayout() );
		OrientablePanel buttonsPanel = new OrientablePanel();

		btnOK = new JButton( new OKAction( this ) );
		btnRequest = new JButton( new RequestAction( this ) );
		// Hidden until setNewAppointmentAction swaps it in for OK.
		btnRequest.setVisible( false );

		// create the cancel button
		CancelAction cancelAction = new CancelAction( this );
		JButton btnCancel = new JButton( cancelAction );

		// Escape triggers the cancel action
		btnCancel.registerKeyboardAction(
			cancelAction,
			KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
			JComponent.WHEN_IN_FOCUSED_WINDOW );
		// Enter activates the OK button
		getRootPane().setDefaultButton( btnOK );

		// add the buttons with default buttons first based on OS
		OS.addButtons( buttonsPanel, btnOK, btnCancel, btnRequest );

		// Must run before the SOUTH add below, because it creates searchingIndicatorPanel.
		buildSearchingIndicatorPanel();

		retPanel.add( buttonsPanel, BorderLayout.LINE_END );

		retPanel.add( createLegendPanel(), BorderLayout.LINE_START );

		retPanel.add( searchingIndicatorPanel, BorderLayout.SOUTH );

		return retPanel;
	}
    
	private JPanel createLegendPanel() {
		JPanel retPanel = new OrientablePanel();
		// extra space for legend text components.
		javax.swing.border.EmptyBorder legendTextBorder = null;
		
		// The 15-pixel gap goes on the trailing side of each legend text: right in left-to-right
		// layouts, left in right-to-left ones, so it separates the text from the next swatch.
		if (retPanel.getComponentOrientation().isLeftToRight()) {
			legendTextBorder = new javax.swing.border.EmptyBorder(0,0,0,15);
		} else {
			legendTextBorder = new javax.swing.border.EmptyBorder(0,15,0,0);
		}
		
		retPanel.add( buildLegendLabel( COLOR_OUT_OF_OFFICE ) );
		JLabel lblOutOfOffice = new OrientableLabel( StringResources.OUT_OF_OFFICE );
		lblOutOfOffice.setBorder(legendTextBorder);
		retPanel.add( lblOutOfOffice );

		retPanel.add( buildLegendLabel( COLOR_BUSY ) );
		JLabel lblBusy = new OrientableLabel( StringResources.BUSY );
		lblBusy.setBorder(legendTextBorder);
		retPanel.add( lblBusy );

		retPanel.add( buildLegendLabel( COLOR_TENTATIVE ) );
		JLabel lblTentative = new OrientableLabel( StringResources.TENTATIVE );
		lblTentative.setBorder(legendTextBorder);
		retPanel.add( lblTentative );
		
		return retPanel;
	}

	private void buildSearchingIndicatorPanel() {
		// Lays out three cells in one row: the status text, the counter, and a filler label with
		// weightx 1 that takes up the spare width. The constraints object is reused, so the filler
		// inherits the counter's ipadx of 50 and its BOTH fill.
		searchingIndicatorPanel = new JPanel( new GridBagLayout() );
		GridBagConstraints gc = new GridBagConstraints();

		searchingIndicator = new OrientableLabel( StringResources.PERFORMING_BUSY_SEARCH + " ");
		searchingIndicator.setBorder( BorderFactory.createLoweredBevelBorder() );
		searchingIndicator.setIcon( ImageResources.ICON_BUSY_SEARCH_SEARCHING );
		gc.ipadx = 10;
		searchingIndicatorPanel.add( searchingIndicator, gc );

		lblOneOfAll = new OrientableLabel( " " );
		lblOneOfAll.setBorder( BorderFactory.createLoweredBevelBorder() );
		lblOneOfAll.setHorizontalAlignment( JLabel.CENTER );
		gc.ipadx = 50;
		gc.gridx = 1;
		gc.fill = GridBagConstraints.BOTH;
		searchingIndicatorPanel.add( lblOneOfAll, gc );

		JLabel dummy = new OrientableLabel( " " );
		dummy.setBorder( BorderFactory.createLoweredBevelBorder() );
		gc.weightx = 1;
		gc.gridx = 2;
		searchingIndicatorPanel.add( dummy, gc );

		searchingIndicatorPanel.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );
	}

	private JLabel buildLegendLabel( Color color ) {
		// A fixed 14x13 colored box with a dark outline, set as both preferred and minimum size so
		// the layout does not shrink it.
		Dimension size = new Dimension( 14, 13 );
		JLabel lbl = new OrientableLabel();
		lbl.setPreferredSize( size );
		lbl.setMinimumSize( size );
		lbl.setOpaque( true );
		lbl.setBackground( color );
		lbl.setBorder( BorderFactory.createLineBorder( Color.darkGray ) );
		return lbl;
	}

	/**
	 * build the available times panel.
	 */
	private void buildAvailableTimesPanel() {
		// When reached from the constructor, busySearch is still null here; the panel gets the
		// real model later through refreshView.
		availableWithTree = new AvailableWithTreePanel( busySearch, new JButton( inviteToMeetingAction ), getController() );
		availableWithTree.setBorder( sideBorder );
	}

	/**
	 * build the individual schedules panel.
	 */
	private void buildIndividualShedulePanel() {
		shedulesWithListPanel = new ShedulesWithListPanel( busySearch, new JButton( inviteToMeetingAction ), getController() );
		shedulesWithListPanel.setBorder( sideBorder );
	}

	private void refreshView() {
		// Read before busySearch.init(), so the flag reflects the state set by the last listener
		// event.
		boolean stillWorking = busySearch.isStillWorking();

		logger.debug( "search completed - " + !stillWorking );
		busySearch.init();
		// The invite action is enabled only after the search has finished.
		inviteToMeetingAction.setEnabled( !stillWorking );
		refreshSearchingIndicator( stillWorking );
		availableWithTree.setMVCModel( busySearch );
		shedulesWithListPanel.setMVCModel( busySearch );
	}

	private void refreshSearchingIndicator( boolean stillWorking ) {
		// With no failures, the strip is shown only while the search runs and reads, for example,
		// "3 of 5". With failures, the strip's visibility is left as it was and the text becomes
		// the undeliverable message, formatted from the failed and total counts (for example "2"
		// and "5").
		int failed = busySearch.getRecipientsList().getFailedSize();
		if( failed == 0 ) {
			searchingIndicator.setText( StringResources.PERFORMING_BUSY_SEARCH + " ");
			searchingIndicator.setIcon( ImageResources.ICON_BUSY_SEARCH_SEARCHING );
			searchingIndicatorPanel.setVisible( stillWorking );
			lblOneOfAll.setVisible( stillWorking );
			lblOneOfAll.setText( recipientCompleted + " of " + recipientCount );
		}
		else {
			searchingIndicator.setIcon( null );
			searchingIndicator.setText( StringResources.formatString( StringResources.UNDELIVERABLE_ON_C, new String[] { new Integer( failed ).toString(), new Integer( recipientCount ).toString() } ) );
			lblOneOfAll.setText( " " );
		}
	}

	/**
	 * Must be called after construction, since it uses btnOK; RequestAction depends on the action
	 * stored here.
	 */
	public void setNewAppointmentAction( ActionNewAppointment actionNewAppointment ) {
		this.actionNewAppointment = actionNewAppointment;
		btnOK.setVisible( false );
		btnRequest.setVisible( true );
	}

	public void setMVCModel( Object model ) {
		logger.debug( "setMVCModel entered" );
		// Models of any other type are ignored and leave the current search in place.
		if( model instanceof GWBusySearch ) {
			busySearch = (GWBusySearch) model;
			busySearch.setBusySearchListener( new BusySearchStateListener() );
			// Installing a new search restarts the counter at 0 of its resolved recipient count
			// and attaches a fresh listener to it.
			recipientCount = busySearch.getRecipientsList().getResolvedList().size();
			recipientCompleted = 0;
			refreshView();
		}
		logger.debug( "setMVCModel exited" );
	}

	public Object getMVCModel() {
		// The model is held only in busySearch and is not returned here.
		return null;
	}

	public static String getRecipientID( Recipient rec ) {
		// The GUID is preferred; the e-mail address is used when the GUID is null or empty.
		String id = rec.getAddressable().getGuid();
		if( id == null || id.equals( "" ) )
			id = rec.getAddressable().getEmailAddress();
		return id;
	}

	/**
	 * dispose.
	 */
	public void dispose() {
		// Cancels the search before releasing the window. OK, Request, Cancel, Escape, the window
		// close and the controller's exit listener all reach this method.
		busySearch.cancel();
		super.dispose();
	}

	/**
	 * Both callbacks take the same path, so partial and final results update the view the same
	 * way.
	 */
	private class BusySearchStateListener implements BusySearchListener {
		public void moreBusySearchResultsAvailable( final BusySearchEvent e ) {
			stateChanged( e );
		}

		public void busySearchResultsComplete( final BusySearchEvent e ) {
			stateChanged( e );
		}

		private void stateChanged( final BusySearchEvent e ) {
			// status 0 means the search is still running
			busySearch.setStillWorking( e.getStatus() == 0 );
			logger.debug( "still working - " + e.getStillWorking() );
			logger.debug( "completed - " + e.getCompleted() );
			logger.debug( "failed - " + e.getFailed() );
			recipientCompleted = e.getCompleted();

			// Swing components may only be updated on the event dispatch thread, so a call from
			// another thread is queued with invokeLater.
			if ( SwingUtilities.isEventDispatchThread() ) {
				refreshView();
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						refreshView();
					}
				});
			}
		}
	}

	public void setDateAndInterval( Date startDate, TimeInterval time ) {
		// Only stores the values on the search; the view is not refreshed.
		busySearch.setStartDate( startDate );
		busySearch.setAppointmentTime( time );
	}

	/**
	 * invite to meeting Button handler
	 */
	static class BtnInviteToMeetingAction extends AbstractAction {

		private final BusySearchFrame owner;

		/**
		 * constructor
		 */
		public BtnInviteToMeetingAction( BusySearchFrame owner ) {
			super( StringResources.INVITE_TO_MEETING );
			this.owner = owner;
		}

		/**
		 * overriden action handler
		 */
		public void actionPerformed( ActionEvent e ) {
			// Disabled while the dialog is open. After a successful dialog that starts a new search it
			// stays disabled until refreshView re-enables it once the new search finishes.
			setEnabled( false );
			InviteToMeetingDialog dlg = new InviteToMeetingDialog( owner );
			dlg.setMVCModel( owner.busySearch );
			dlg.showMe();
			// On success, a new search is composed from the dialog's recipients, start date and
			// day count, keeping the current appointment time. A non-null result replaces the
			// model, which resets the counters and re-runs refreshView.
			if( dlg.isActionCompleteSuccessfully() ) {
				owner.searchingIndicator.setVisible( true );
				try {
					GWCommandManager commandManger = GWCommandManager.getInstance( ControlsUtils.getUserGuid( owner.controller ) );
					GWBusySearch busySearch = commandManger.composeBusySearch( dlg.getRecepientDescriptinsList(), dlg.getStartDate(), dlg.getDaysCount(), owner.busySearch.getAppointmentTime() );
					if( busySearch != null )
						owner.setMVCModel( busySearch );
					else {
						JOptionPane.showMessageDialog( null, StringResources.BYSY_SEARCH_NO_VALID_USERS );
						// No usable recipients: the old search stays in place and the controls are
						// restored from its state.
						restoreState();
					}
				} catch( GWCommandException commandException ) {
					logger.error( commandException, commandException );
					JOptionPane.showMessageDialog( owner, commandException.getMessage() );
					restoreState();
				}
			}
			else {
				// The dialog was not completed, so OK and this action are re-enabled.
				owner.btnOK.setEnabled( true );
				setEnabled( true );
			}
		}

		private void restoreState() {
			// Re-derives the indicator and this action's enabled state from the search still
			// installed.
			boolean stillWorking = owner.busySearch.isStillWorking();
			owner.refreshSearchingIndicator( stillWorking );
			setEnabled( !stillWorking );
		}
	}

	/**
	 * request meeting Button handler
	 */
	static class RequestAction extends AbstractAction {
		private final BusySearchFrame owner;

		public RequestAction( BusySearchFrame owner ) {
			super( StringResources.REQUEST_MEETING_D );
			this.owner = owner;
		}

		public void actionPerformed( ActionEvent e ) {
			// A running search is cancelled before it is handed to the new-appointment action.
			if( owner.busySearch.isStillWorking() )
				owner.busySearch.cancel();
			// Passes the search as the model and fires the action with a null event, then closes
			// this window.
			owner.actionNewAppointment.setMVCModel( owner.busySearch );
			owner.actionNewAppointment.actionPerformed( null );
			owner.dispose();
		}
	}

	/**
	 * OK Button handler
	 */
	private static class OKAction extends AbstractOKAction {

		private final BusySearchFrame owner;

		private OKAction( BusySearchFrame owner ) {
			this.owner = owner;
		}

		public void actionPerformed( ActionEvent e ) {
			// Sends the busy-search-performed command with the current search to this frame's
			// controller, then closes the window.
			Command cmd = new Command( Commands.ACTION_BUSYSEARCH_PERFORMED, owner.busySearch );
			owner.getController().processCommand( cmd );
			owner.dispose();
		}
	}

	/**
	 * cancel Button handler
	 */
	private static class CancelAction extends AbstractCancelAction {

		private final BusySearchFrame owner;

		private CancelAction( BusySearchFrame owner ) {
			this.owner = owner;
		}

		public void actionPerformed( ActionEvent e ) {
			// Closing is enough, because dispose also cancels the search.
			owner.dispose();
		}
	}
}
