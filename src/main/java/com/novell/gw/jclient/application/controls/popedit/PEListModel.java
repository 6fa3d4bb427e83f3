/*
 * Keeps recipients in a list sorted by display name and notifies list listeners of additions and
 * removals. Adding re-sorts the whole list and returns the new position of the added entry. A
 * single recipient is added only if no entry with the same address is present. The exception is an
 * address-only entry, which is replaced when the new recipient is a contact with that address.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

import org.apache.log4j.Logger;

class PEListModel extends AbstractListModel {
    private static Logger logger = Logger.getLogger(PEListModel.class);

    private List recipients = new ArrayList();
    private Comparator peComparator = new PEComparator();

    public int getSize() {
        return recipients.size();
    }

    public Object getElementAt(int index) {
        if(index < 0 || index >= recipients.size()) return null;
        return recipients.get(index);
    }
    /**
     * Appends all given recipients without a duplicate check, re-sorts, and returns the sorted
     * position of the last element of recs, or -1 when recs is empty.
     */
    public int addRecipients(List recs) {
        recipients.addAll(recs);
        Collections.sort(recipients, peComparator);
        int index = -1;
        if(recs.size()>0){
        	index = recipients.indexOf(recs.get(recs.size()-1));
            if(index >= 0){
            	fireIntervalAdded(this, index, index +1);
            }
        }
        return index;
    }

    public int addRecipient(Recipient r) {
        if(r == null) throw new NullPointerException();
        // When containsRecipient finds a matching address-only entry and r is a contact, it has
        // already removed that entry, so r takes its place.
        if(!containsRecipient(r)) {
            recipients.add(r);
            Collections.sort(recipients, peComparator);
        }
        int index = recipients.indexOf(r);
        if(index >= 0)
            fireIntervalAdded(this, index, index+1);
        return index;
    }

    private boolean containsRecipient(Recipient rec) {
        Recipient contactRecipient = null;
        for (Iterator iter = recipients.iterator(); iter.hasNext();) {
            contactRecipient = (Recipient)iter.next();
            // The scan stops at the first recipient with the same address, which is why removing
            // from the list inside this loop is followed at once by a return.
            if(contactRecipient.isSameAddress(rec.getAddressable()))
				if (contactRecipient.getAddressable() instanceof Address && rec.getAddressable() instanceof Contact){
					//if the address is already in plist but it is a address,then need to change it to a contact
					recipients.remove(contactRecipient);
					return false;
				}
				else {
					return true;
				}
        }
        return false;
    }

    public int removeRecipient(Collection recs) {
        if(recs == null || recs.size() == 0)
            throw new IllegalArgumentException();
        // The returned index is where the first element of recs sat before removal, or -1 when
        // none of recs was in the list.
        int index = recipients.indexOf(recs.toArray()[0]);
        if(recipients.removeAll(recs)) {
            fireIntervalRemoved(this, 0, recipients.size());
            return index;    
        }
        return -1;
    }

    public void removeAllRecipients(){
    	recipients.clear();
    	fireIntervalRemoved(this, 0, getSize());
    }

    public List getRecipients() {
        // This is the model's own list, not a copy.
        return recipients;
    }

    /**
     * The role of this comparator is to sort entries
     * regardless of the type
     * (contacts/addresses)
     */
    private static class PEComparator implements Comparator {
        public int compare(Object item1, Object item2) {
            Recipient rec1 = (Recipient)item1;
            Recipient rec2 = (Recipient)item2;

            // String.compareTo compares by character codes, so upper case sorts first: "Bob" comes
            // before "alice".
            return rec1.getAddressable().getDisplayName().compareTo(
                    rec2.getAddressable().getDisplayName());
        }
    }
}
