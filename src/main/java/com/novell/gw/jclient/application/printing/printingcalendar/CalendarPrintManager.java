/*
 * Sets up calendar printing: a list of Daily, Weekly and Monthly items, a list of print forms for
 * the chosen item, and a CalendarChecksPanel as the content. Picking an item sets printingType,
 * rebuilds the form list and sends command 300 with the type as an Integer. Picking a form updates
 * the preview icon and sends command 290 with the form. Every form built gets the checks panel as
 * its model, so the settings reach the forms through that panel.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.printing.BasicPrintManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.DailyListForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.DailyTableForm;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class CalendarPrintManager extends BasicPrintManager {

	private static Logger logger = Logger
			.getLogger(CalendarPrintManager.class);

	
	private CalendarChecksPanel calendarChecksPanel;

	/**
	 * The values match the positions in lstPrintingItems (0, 1 and 2), which
	 * ListPrintingItemsChanged maps one to one.
	 */
	public static final int DAILY_PRINTING = 0;
	public static final int WEEKLY_PRINTING = 1;
	public static final int MONTHLY_PRINTING = 2;
	
	private int printingType = CalendarPrintManager.DAILY_PRINTING;
	
	public CalendarPrintManager(MVCController superController) {
		setController(new CalendarPrintManagerController(this, superController));
		buildUI();
	}
	
	/**
	 * The content panel must exist before any form is built, because getPrintForms hands
	 * calendarChecksPanel to each form.
	 */
	private void buildUI()	{
		
		buildSelectionPanel();
		buildContentPanel();
		
		lstPrintingItems.addListSelectionListener(new ListPrintingItemsChanged());
		lstPrintingForms.addListSelectionListener(new LstPrintingFormsChanged());
	}
	
	protected void buildContentPanel(){
		calendarChecksPanel = new CalendarChecksPanel(getController());
		add(StringResources.CONTENT, calendarChecksPanel);
		
	}
	
	private void refreshCalendarSelector()	{
		vPrintingItems = new Vector<>();
		vPrintingItems.add(StringResources.DAILY);
		vPrintingItems.add(StringResources.WEEKLY);
		vPrintingItems.add(StringResources.MONTHLY);
		lstPrintingItems.setListData(vPrintingItems);
		// Selecting index 0 can fire ListPrintingItemsChanged. printingType is also set directly
		// so that the form list below is built for daily printing.
		lstPrintingItems.setSelectedIndex(0);
		printingType = CalendarPrintManager.DAILY_PRINTING;
		lstPrintingForms.setListData(getPrintForms());
		lstPrintingForms.setSelectedIndex(0);
		pnlListSelection.validate();

		int selectedIndex = lstPrintingForms.getSelectedIndex();

		// A negative index means nothing is selected, so the code falls back to the first form for
		// the preview.
		if (selectedIndex < 0){
			selectedIndex = 0;
		}

		selectedForm = (PrintForm) lstPrintingForms.getModel().getElementAt(selectedIndex);

		lbPreview.setIcon(selectedForm.getIcon());

	}
	
	/**
	 * Daily printing offers two forms (list and table), while weekly and monthly printing offer
	 * one list form each. Each call creates new form objects, and an unknown type gives an empty
	 * Vector.
	 */
	private Vector getPrintForms() {
		Vector pForms = new Vector();
		
		if (printingType == CalendarPrintManager.DAILY_PRINTING)
		{
			DailyListForm form1 = new DailyListForm(this.getController());
			form1.setMVCModel(calendarChecksPanel);
			DailyTableForm form2 = new DailyTableForm(this.getController());
			form2.setMVCModel(calendarChecksPanel);
			pForms.add(form1);
			pForms.add(form2);
		}
		else if (printingType == CalendarPrintManager.WEEKLY_PRINTING )
		{//only one weeklyform
			DailyListForm form = new DailyListForm(this.getController());
			form.setMVCModel(calendarChecksPanel);
			pForms.add(form);
		}
		else if (printingType == CalendarPrintManager.MONTHLY_PRINTING )
				
		{
			DailyListForm form = new DailyListForm(this.getController());
			form.setMVCModel(calendarChecksPanel);
			pForms.add(form);
		}
		
		return pForms;
	}

	/**
	 * Only a GregorianCalendar is handled. The panel's dates are reset first, and then the lists
	 * are rebuilt for daily printing.
	 */
	public void setMVCModel(Object model) {
		
		if(model instanceof GregorianCalendar)	{
			GregorianCalendar gcSetDate = (GregorianCalendar) model;
			calendarChecksPanel.setMVCModel(gcSetDate);
			refreshCalendarSelector();
		}
		
	}

	class ListPrintingItemsChanged implements ListSelectionListener	{

		public void valueChanged(ListSelectionEvent e) {

			// Skips the intermediate events that arrive while a selection is still changing.
			if (!e.getValueIsAdjusting() == true)	{
				int index = lstPrintingItems.getSelectedIndex();
				
				// With no selection the index is -1, and printingType keeps its previous value.
				if(index == 0)	{
					printingType = CalendarPrintManager.DAILY_PRINTING;
				}
				else if(index == 1)
				{
					printingType = CalendarPrintManager.WEEKLY_PRINTING;
				}
				else if(index == 2)
				{
					printingType = CalendarPrintManager.MONTHLY_PRINTING;
				}
				lstPrintingForms.setListData(getPrintForms());
				lstPrintingForms.setSelectedIndex(0);
				Command command = new Command (300, new Integer(printingType));
				controller.processCommand(command);
			}	
		}
	}
	
	class LstPrintingFormsChanged implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			//a new selection has been chosen from formLists
			if (!e.getValueIsAdjusting() == true) {
				// get the selected form
				int selectedIndex = lstPrintingForms.getSelectedIndex();

				// Returns early when the form list has no selection, for example while its data is
				// being replaced.
				if (selectedIndex < 0) {
					return;
				}

				selectedForm = (PrintForm) lstPrintingForms.getModel().getElementAt(selectedIndex);

				lbPreview.setIcon(selectedForm.getIcon());
				Command command = new Command (290, selectedForm);
				getController().processCommand(command);
			}
		}
	}
}
