/*
 * Adds a recurring date selector to the item editor and passes its state to the MVC controller.
 * rsStartDate is declared but not created here, so a subclass must assign it before either handler
 * runs; ReminderNoteEditPanel does this in build. The handlers open the selector's dialogs and
 * report the resulting recurring state. valueChanged turns every change event into a
 * RECURRING_DATE_CHANGED command.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;

import org.apache.log4j.Logger;

public abstract class RecurringItemEditPanel extends ItemEditPanel 
        implements RecuringDateChangeListener
{
    private static Logger logger = Logger.getLogger( RecurringItemEditPanel.class);

    // -----------------------------------------------------------------------------------
    //  Member variables 
    // -----------------------------------------------------------------------------------

    /**
     * recuring date selector
     */
    protected RecuringDateSelector rsStartDate;

    // -----------------------------------------------------------------------------------
    //  Constructor 
    // -----------------------------------------------------------------------------------
    public RecurringItemEditPanel(
        MVCController mvcController, 
        String spName,
        boolean readOnly )
    {
        super( mvcController, spName, readOnly);
    }

    // -----------------------------------------------------------------------------------
    //  Handle 
    // -----------------------------------------------------------------------------------
    /**
     * handles "Set date"
     *
     * @return  true if "Set Date" is checked
     * 
     */
    protected boolean handle_ACTION_SET_DATE_PERFORMED()
    {
        // Opens the set-date dialog and then reads the recurring state; the result is true when
        // the selector is not recurring after the dialog closes.
        rsStartDate.showSetDateDialog();
        boolean setDateChecked = rsStartDate.isRecuring();
        return (!setDateChecked);
    }
    
    protected boolean handle_ACTION_RECURING_DATE_PERFORMED()
    {
        // Opens the auto-date dialog; the result is true when the selector is recurring
        // afterwards, the inverse of the set-date handler.
        rsStartDate.showAutodateDialog();
        boolean recuringChecked = rsStartDate.isRecuring();
        return recuringChecked;
    }
    public void valueChanged(RecuringDateChangeEvent e)
    {
        // The event's flag is boxed as Boolean.TRUE or Boolean.FALSE and sent to the controller as
        // the command argument.
        Command reminderDayCommand = new Command( Commands.RECURRING_DATE_CHANGED, 
                                                    (e.isRecuring() ? Boolean.TRUE : Boolean.FALSE) );
        getController().processCommand(reminderDayCommand); 
    }
}
