/*
 * Holds an ordered list of RecipientDescription entries for busy search and derives filtered views
 * from it: by copy-type bit mask, by resolved state, by selection, and a count of failed entries.
 * Entries are either added ready-made or built from Recipient objects by the static
 * addRecipientDescriptionToList, which expands a group into one entry per contact member. The
 * filtering methods return new lists but hold the same description objects, so changing an entry
 * through a view changes it here too.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.Logger;

public class RecipientDescriptionsList {
	private static Logger logger = Logger.getLogger(RecipientDescriptionsList.class);
	
	/**
	 * The list is untyped and every reader casts its elements to RecipientDescription, so anything
	 * else added through addAllRecipientDiscriptions makes those readers throw.
	 */
	private List recipientDescriptions = new ArrayList();
	
	public RecipientDescriptionsList() {
	}

	public int size() {
		return recipientDescriptions.size();
	}

	/**
	 * Only the first element decides how the whole list is read. If it is a RecipientDescription,
	 * all elements are copied as they are. Otherwise every element is cast to Recipient and
	 * converted with status 0 and selected set to true, so a mixed list throws ClassCastException.
	 * An empty list leaves this one empty.
	 */
	public RecipientDescriptionsList(List list){
		recipientDescriptions.clear();
		if(list.size() ==0) return;
		
		if(list.get(0) instanceof RecipientDescription){
			recipientDescriptions.addAll(list);
		} else {
			for(int i = 0; i < list.size(); i++){
				Recipient rec = (Recipient)list.get(i);
				Addressable addresable = rec.getAddressable();
				addRecipientDescriptionToList(recipientDescriptions,addresable, rec.getCopyType(), 0,true);
			}
				
		}
	}


	public void clear() {
		recipientDescriptions.clear();
	}
	
	public void addAllRecipientDiscriptions(List list) {
		recipientDescriptions.addAll(list);
	}
	
	/**
	 * Keeps resolved entries whose copy type contains every bit of view. For example, view 2
	 * matches copy type 3 (3 & 2 == 2) but not copy type 1, and view 0 matches every resolved
	 * entry.
	 */
	public List getRecipientDescriptions(int view){
		ArrayList newList = new ArrayList();
		for (int i = 0; i < recipientDescriptions.size(); i++) {
			RecipientDescription r = (RecipientDescription)recipientDescriptions.get(i);
			if ((r.getRecipient().getCopyType() & view)==view && ! r.getRecipient().isUnresolved())
				newList.add(r);
		}
		return newList;
	}
	
	public int getFailedSize() {
		int fale=0;
		for (int i = 0; i < recipientDescriptions.size(); i++) {
			RecipientDescription r = (RecipientDescription)recipientDescriptions.get(i);
			if(r.isFailed()) fale++;
		}
		return fale;
	}
	
	public List getResolvedList() {
		List newList = new ArrayList();
		for (int i = 0; i < recipientDescriptions.size(); i++) {
			RecipientDescription r = (RecipientDescription)recipientDescriptions.get(i);
			if(! r.getRecipient().isUnresolved())
				newList.add(recipientDescriptions.get(i));
		}
		return newList;
	}
	
	/**
	 * Replaces every entry whose recipient ID equals that of the new description. If none match,
	 * the new description is not added.
	 */
	public void setNewRecipientDescription(RecipientDescription newRDescription){
		for (int i = 0; i < recipientDescriptions.size(); i++) {
			RecipientDescription rec = (RecipientDescription)recipientDescriptions.get(i);
			if(BusySearchFrame.getRecipientID(rec.getRecipient()).equals(
					BusySearchFrame.getRecipientID(newRDescription.getRecipient()))
			)
				recipientDescriptions.set(i,newRDescription);
		}
	}

	/**
	 * Unlike the filtering methods, this includes unresolved and unselected recipients.
	 */
	public DistributionList getDistributionList() {
		DistributionList res = new DistributionList();
		for(int i = 0; i < recipientDescriptions.size(); i++){
			res.addRecipient(((RecipientDescription)recipientDescriptions.get(i)).getRecipient());
		}
		return res;
	}
	
	/**
	 * Returns the selected, resolved recipients whose copy type matches; -1 matches any copy type.
	 */
	public List getSelectedRecipients(int copyType) {
		List result = new ArrayList();
		for (int i = 0; i < recipientDescriptions.size(); i++) {
			RecipientDescription rec = (RecipientDescription)recipientDescriptions.get(i);
			// The explicit -1 test is needed because the mask test alone would require every bit
			// of the copy type to be set, since (x & -1) == -1 holds only when x is -1.
			if (rec.isSelected() && ((rec.getRecipient().getCopyType() & copyType)==copyType || copyType == -1) && ! rec.getRecipient().isUnresolved())
				result.add(rec.getRecipient());
		}
		return result;
	}
	
	/**
	 * Converts one addressable into zero or more descriptions and appends them to descriptionList,
	 * each with the given copyType, status and selection flag.
	 */
	public static void addRecipientDescriptionToList(List descriptionList, Addressable addressable,
			int copyType,
			int status,
			boolean isSelected) {

		GroupContact group = null;
		// addressable types 7 and 2 are resolved to a contact by display name
		if ((addressable instanceof Address)
				&& (addressable.getAddressableType() == 7 || addressable
						.getAddressableType() == 2)) {

			Address address = (Address) addressable;
			try {
				// Takes the first contact whose name matches the address's display name. An empty
				// result throws IndexOutOfBoundsException. An EngineException is logged and the
				// original address is kept.
				List<Contact> contacts = ControlsUtils.itemListToList(EngineCommandManager
						.getAddressBookManager()
						.findContactsByName(address.getDisplayName()));
				addressable = (Contact) contacts.get(0);
			} catch (EngineException ex) {
				logger.error(ex);
			}
		}

		// A group, including one found by the lookup above, adds one entry per member that is a
		// Contact and skips any other member. An engine error while reading members is logged, and
		// entries already added stay in the list.
		if (addressable instanceof GroupContact) {
			group = (GroupContact) addressable;

			try {
				Enumeration en = group.getMembers().getEnumeration();

				while (en.hasMoreElements()) {
					Object obj = en.nextElement();

					if (obj instanceof Contact) {
						descriptionList.add(new RecipientDescription(new Recipient(
								(Contact) obj, copyType), status, isSelected));
					}
				}

			} catch (EngineException e) {
				logger.error(e, e);

			}
		} else {
			descriptionList
					.add(new RecipientDescription(new Recipient(addressable, copyType), status,
							isSelected));

		}
	}
}
