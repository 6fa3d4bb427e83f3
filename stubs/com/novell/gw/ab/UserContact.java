// Stand-in for the outside mail engine: address book.
package com.novell.gw.ab;

public class UserContact extends Contact {
}
