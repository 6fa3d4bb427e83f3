/*
 * Swing action base that mirrors its name into the tooltip and, unless overridden, only shows a
 * placeholder message.
 */
package com.syreren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

public class ExtendedAction extends AbstractAction {

    public ExtendedAction(String name) {
        super(name);
        // The tooltip starts equal to the name.
        setToolTipText(name);
    }

    public ExtendedAction( String name, Icon icon )
    {
        super( name, icon );
        setToolTipText(name);
    }


    /**
     * The tooltip is kept in the action's SHORT_DESCRIPTION value.
     */
    public void setToolTipText(String tip) {
        this.putValue(SHORT_DESCRIPTION, tip);
    }

    public String getToolTipText() {
        return (String) this.getValue(SHORT_DESCRIPTION);
    }

    /**
     * Subclasses override this; with a null parent the dialog is shown unowned.
     */
    public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(null,
                                      "Is not implemented yet",
                                      "AppAction", JOptionPane.INFORMATION_MESSAGE);
    }


}
