// Stand-in for the outside mail engine.
package com.novell.gw.account;

public class GroupWiseAccount extends Account {
}
