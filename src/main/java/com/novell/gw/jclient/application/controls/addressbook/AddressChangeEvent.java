/*
 * Empty class with no fields or methods.
 */
package com.novell.gw.jclient.application.controls.addressbook;

public class AddressChangeEvent 
{
}
