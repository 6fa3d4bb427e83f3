// Stand-in for the outside mail engine: a group (distribution list) of a personal book.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;

import java.util.ArrayList;
import java.util.List;

public class GroupContact extends Contact {
	private final List<Ref> members = new ArrayList<Ref>();

	GroupContact(DataStore ds, AddressBook book) {
		super(ds, book);
	}

	public int getAddressableType() {
		return 2;
	}

	/** The members still found in their books, each with its copy type as getDistributionType. */
	public ItemList getMembers() throws EngineException {
		List<Contact> l = new ArrayList<Contact>();
		for (Ref r : members) {
			Contact c = r.resolve(this);
			if (c != null) {
				c.distributionType = r.type;
				l.add(c);
			}
		}
		return new ItemList(getDataStore(), l);
	}

	/** A member not yet in a book is stored in the group's book first. */
	public void addMember(Contact c, int copyType) throws EngineException {
		AddressBook b = c.book();
		if (b instanceof PersonalAddressBook && !b.entries().contains(c))
			c.save(1);
		for (Ref r : members)
			if (r.is(c)) {
				r.type = copyType;
				changed();
				return;
			}
		members.add(new Ref(c, copyType));
		changed();
	}

	public void removeMember(Contact c) throws EngineException {
		for (int i = 0; i < members.size(); i++)
			if (members.get(i).is(c))
				members.remove(i--);
		changed();
	}
}
