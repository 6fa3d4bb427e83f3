// Stand-in for the outside mail engine: address book.
package com.novell.gw.ab;

public class GroupContact extends Contact {
}
