/*
 * Connects to an already running client instance over RMI and forwards compose-mail requests to
 * it. initialise reads the registry port that the server stored in RMISettings, looks the server
 * up on localhost and calls getVersion to prove it answers; any failure leaves the client
 * disconnected. showComposeNewMailForm and getRmiServer need a successful initialise first and
 * raise RMIException otherwise.
 */
package com.novell.gw.jclient.rmi.one_instance.client;

import com.novell.gw.jclient.application.options.RMISettings;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;
import com.novell.gw.jclient.rmi.one_instance.RMIException;

import java.rmi.Naming;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class GWClientRMIClient {
    private static Logger logger = Logger.getLogger(GWClientRMIClient.class);

    protected int port = GWClientRMI.PORT;

    protected GWClientRMI rmiServer = null;

    public void initialise() throws RMIException {
        logger.debug("Initialise GWClientRMIClient");
        try {
            logger.debug("Try to locate RMI Server...");
            port = RMISettings.getInstance().getRMIPort();
            rmiServer = (GWClientRMI)Naming.lookup("//localhost:" + port +
                    '/'+
                    GWClientRMI.SERVER_NAME);
            // Round trip to confirm the stub reaches a live server, not only a registry entry.
            getRmiServer().getVersion();
        } catch(Exception e) {
            // Reset so isConnected reports false after any lookup or probe failure.
            rmiServer = null;
            throw new RMIException(e.getMessage());
        }
    }

    public boolean isConnected() {
        return rmiServer != null;
    }

    public void checkConnectedState() throws RMIException {
        if(!isConnected())
            throw new RMIException("GWClientRMIClient is not connected to server");
    }

    public void showComposeNewMailForm(MailToOptions mato) throws RMIException {
        logger.debug("RMIClient::showComposeNewMailForm");
        try {
            getRmiServer().showComposeNewMailForm(mato);
        } catch(RemoteException ex) {
            throw new RMIException(ex.getMessage());
        }
    }

    /**
     * Guarded accessor: throws instead of returning null when not connected.
     */
    public GWClientRMI getRmiServer() throws RMIException {
        checkConnectedState();
        return rmiServer;
    }
}
