/*
 * Holds a sender's display text and email address, which are set only in the constructor.
 * getRecipient builds a fresh Recipient from them on each call.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;

/**
 * Class for the representation of the sender.
 */
public class Sender {
    private String displayText;
    private String emailAddress;

    public Sender(String displayText, String e_mailAddress) {
        this.displayText = displayText;
        emailAddress = e_mailAddress;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Address takes the email address first and the display text second.
     */
    public Recipient getRecipient() {
        return new Recipient(new Address(emailAddress, displayText));
    }
}
