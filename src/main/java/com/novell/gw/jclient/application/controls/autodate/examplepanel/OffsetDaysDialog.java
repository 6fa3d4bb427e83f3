/*
 * Asks the user for a day offset from −7 to 7 with a spinner, and offers OK and Cancel buttons.
 * Each button's action records whether the user confirmed through setActionCompleteSuccessfully
 * and then disposes the dialog. A caller reads that flag and, on success, calls getOffest for the
 * chosen value. getOffest reads the spinner field directly rather than anything cleared on close.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.syreren.components.IntegerSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

public class OffsetDaysDialog extends GWDialog
{
    private static Logger logger = Logger.getLogger(com.novell.gw.jclient.application.controls.autodate.examplepanel.OffsetDaysDialog.class);
    private IntegerSpinner spinner;

    public OffsetDaysDialog(JDialog parent)
    {
        super(parent);

        buildUI();
    }

    private void buildUI()
    {
        setTitle(StringResources.OFFSET_DAYS);

        JPanel pnl = new JPanel(new BorderLayout(10, 10));

        JPanel pnlSpinner = new JPanel();

        pnlSpinner.add(new OrientableLabel(StringResources.OFFSET));
        // Starts at 0 and is limited to −7..7 in steps of 1, so at most seven days either way.
        spinner = new IntegerSpinner(new SpinnerNumberModel(0, -7, 7, 1));
        Dimension dimSpinner = new Dimension(50, 22);
        spinner.setMinimumSize(dimSpinner);
        spinner.setPreferredSize(dimSpinner);

        pnlSpinner.add(spinner);

        pnlSpinner.add(new OrientableLabel(StringResources.DAYS));

        pnlSpinner.setBorder(BorderFactory.createTitledBorder(
                             BorderFactory.createEtchedBorder(),
                             StringResources.NUMBER_OF_DAYS));

        pnl.add(pnlSpinner, BorderLayout.CENTER);

        // BorderLayout stacks OK at the top and Cancel at the bottom of a column placed at the
        // line end of the dialog.
        JPanel pnlButton = new JPanel(new BorderLayout());

        //buttons
        JButton btnOK = new JButton(StringResources.OK);
        btnOK.addActionListener(new BtnOKAction(this));
        setDefaultButton(btnOK);
        pnlButton.add(btnOK, BorderLayout.NORTH);

        JButton btnCancel = new JButton(StringResources.CANCEL);
        btnCancel.addActionListener(new BtnCancelAction(this));
        setCancelButton(btnCancel);
        pnlButton.add(btnCancel, BorderLayout.SOUTH);
        pnl.add(pnlButton, BorderLayout.LINE_END);

        pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        getContentPane().add(pnl);
    }

    public int getOffest()
    {
        // The SpinnerNumberModel was built from int arguments, so its values are Integer objects
        // and this cast holds.
        return ((Integer) spinner.getValue()).intValue();
    }

    static class BtnOKAction extends AbstractAction
    {
        private final OffsetDaysDialog dialog;

        BtnOKAction(OffsetDaysDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            // The outcome flag is set before dispose so that it is already recorded once the
            // dialog is gone.
            dialog.setActionCompleteSuccessfully(true);
            dialog.dispose();
        }
    }

    static class BtnCancelAction extends AbstractAction
    {
        private final OffsetDaysDialog dialog;

        BtnCancelAction(OffsetDaysDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Marks the outcome as not confirmed before closing, whatever value the spinner shows.
            dialog.setActionCompleteSuccessfully(false);
            dialog.dispose();
        }
    }
}
