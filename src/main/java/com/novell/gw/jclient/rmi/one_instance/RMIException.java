/*
 * Checked exception carrying only a message, used for failures of the single-instance RMI link.
 */
package com.novell.gw.jclient.rmi.one_instance;

public class RMIException extends Exception {
    public RMIException(String msg) {
        super(msg);
    }
}
