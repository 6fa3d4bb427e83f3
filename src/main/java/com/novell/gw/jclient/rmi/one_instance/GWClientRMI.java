/*
 * Remote contract between a running client and another local process: a version probe and a
 * request to open a compose form.
 */
package com.novell.gw.jclient.rmi.one_instance;

import com.novell.gw.jclient.application.options.mailto.MailToOptions;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface GWClientRMI extends Remote {
    public static final String SERVER_NAME = "GWClientRMIServer";
    /**
     * Standard RMI registry port, used only as a default until the stored port is read.
     */
    public static final int PORT = 1099;
    public String getVersion() throws RemoteException;
    public void showComposeNewMailForm(MailToOptions mailToOptions) throws RemoteException;
}
