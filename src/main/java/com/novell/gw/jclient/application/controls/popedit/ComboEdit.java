package com.novell.gw.jclient.application.controls.popedit;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import java.util.List;

/**
 * The ComboEdit interface allows the MVC View to be replaced with any GUI
 * that is still able to act like the ComboEdit.
 *
 */
public interface ComboEdit {

    /**
     * The method to set the list of Recipients.
     */
    public void setRecipients(List recipients);

    /**
     * The method to get the list of Recipients.
     */
    public List getRecipients();

    /**
     * The method to remove the whole list of recipients.
     */
    public void clear();

    /**
     * The method to retrieve the component itself. This can be cast to the
     * real object.
     */
    public OrientableTextField getComponent();

    /**
     * The method to get the # of recipients.
     */
    public int getRecipientsCount();
}
