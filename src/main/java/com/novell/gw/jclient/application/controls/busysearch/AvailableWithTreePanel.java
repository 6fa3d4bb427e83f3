/*
 * Assembles the busy-search availability view around a GWBusySearch model. The time grid sits in a
 * scroll pane, with hour labels as the row header and day labels as the column header. A recipient
 * tree with the invite button sits at the line end, and an info panel sits below. setMVCModel
 * either swaps in a new GWBusySearch and relabels the day headers, or stores a TimeInterval as the
 * appointment time. Either way it then calls refreshView, which hands the model to the grid only
 * while the panel is showing. The controller given at construction is used throughout, and
 * setController ignores later changes.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;

public class AvailableWithTreePanel extends AbstractCalendarView implements MVCView
{
    private AvailableTimeGrid availableTime;
    private int daysCount = 7;
    private GWBusySearch busySearch;
    private AvailableTimeGrid.DayLabels busyDayLabels;
    private AvailableTimeGrid.HourLabels busyHourLabels;
    private RecipientTree recipientsTree;
    private InfoPanel infoAvailablePanel;
    private MVCController controller;

    private JButton inviteButton = new OrientableButton();

    /**
     * The model and controller are set before buildUI because the grid, tree and info panel are
     * built from getController() and busySearch.
     */
    public AvailableWithTreePanel( final GWBusySearch model, final JButton inviteBtn, final MVCController extController )
    {
        this.busySearch = model;
        this.inviteButton = inviteBtn;
        this.controller = extController;
        buildUI();
    }


    protected void refreshView()
    {
        // When hidden, it only sets the inherited wasViewRefreshed flag and does not push the
        // model to the grid.
        if ( !isShowing() )
        {
            wasViewRefreshed = true;
            return;
        }

                
        availableTime.setMVCModel( busySearch );
    }

    private void buildUI()
    {
        setLayout( new BorderLayout() );

        availableTime = new AvailableTimeGrid( busySearch, getController() );
        busyHourLabels = new AvailableTimeGrid.HourLabels();
        busyDayLabels = new AvailableTimeGrid.DayLabels( daysCount );
        busyDayLabels.setMinimumCellWidth( 26 );
        // A very wide preferred width lets the grid stretch to the viewport, while the scroll pane
        // itself asks for 550 pixels.
        availableTime.setPreferredSize( new Dimension( Short.MAX_VALUE, availableTime.getPreferredSize().height ) );
        JScrollPane sp = new BSScrollPane( availableTime );
        sp.setPreferredSize( new Dimension( 550, availableTime.getPreferredSize().height ) );

        CompoundBorder cb = BorderFactory.createCompoundBorder( BusySearchFrame.sideBorder, BusySearchFrame.lineBorder );
        // The scroll pane gets only the side border; the compound border with the line goes to the
        // info panel.
        sp.setBorder( BusySearchFrame.sideBorder );
        sp.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );
        // As scroll-pane headers, the hour labels scroll vertically with the grid and the day
        // labels scroll horizontally with it.
        sp.setRowHeaderView( busyHourLabels );
        sp.setColumnHeaderView( busyDayLabels );
        this.add( sp, BorderLayout.CENTER );
        // AFTER_LINE_ENDS puts the tree on the right in left-to-right orientation and on the left
        // in right-to-left.
        add( buildRecipientTreePanel(), BorderLayout.AFTER_LINE_ENDS );

        infoAvailablePanel = new InfoPanel( getController() );
        JPanel infoPanel = new JPanel( new BorderLayout() );
        infoPanel.add( infoAvailablePanel, BorderLayout.SOUTH );
        infoPanel.setBorder( cb );

        add( infoPanel, BorderLayout.SOUTH );
    }

    public void selectDefaultComponent()
    {
        availableTime.requestFocusInWindow();
    }

    public JComponent getDefaultComponent()
    {
        return availableTime;
    }


    private JComponent buildRecipientTreePanel()
    {
        JPanel tree = new JPanel( new BorderLayout() );

        this.recipientsTree = new RecipientTree( getController() );
        this.recipientsTree.setBorder( BusySearchFrame.lineBorder );
        tree.add( new OrientableScrollPane( recipientsTree ), BorderLayout.CENTER );

        // A 10-pixel bottom matte in the button's own background colour adds a gap below the
        // invite button while keeping its border.
        final CompoundBorder cb = BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder( 0, 0, 10, 0, inviteButton.getBackground() ), inviteButton.getBorder() );
        inviteButton.setBorder( cb );
        tree.add( this.inviteButton, BorderLayout.NORTH );

        tree.setBorder( BusySearchFrame.sideBorder );

        return tree;
    }

    /**
     * Does nothing, so the controller stays the one passed to the constructor.
     */
    public void setController( final MVCController extController )
    {
    }

    public MVCController getController()
    {
        return this.controller;
    }

    /**
     * Values of any other type are ignored. A TimeInterval is stored on the current busySearch, so
     * a model must already be present.
     */
    public void setMVCModel( final Object newModel )
    {

        if ( newModel instanceof GWBusySearch )
        {
            busySearch = (GWBusySearch) newModel;

            // The day headers are resized and retitled from the new model's day count and start
            // date before the grid is refreshed.
            busyDayLabels.setDaysCount( busySearch.getDaysCount() );
            busyDayLabels.setTitles( busySearch.getStartDate(), null );
            refreshView();
        }
        else if ( newModel instanceof TimeInterval )
        {
            busySearch.setAppointmentTime( (TimeInterval) newModel );
            refreshView();
        }
    }

     public Object getMVCModel()
    {
        return null;
    }


}
