/*
 * Starts the local RMI endpoint that makes this client instance reachable by later launches.
 * initialise picks a free port, creates a registry there that accepts only local connections,
 * binds a GWClientRMIImpl under the shared server name, and records the port in RMISettings, where
 * GWClientRMIClient reads it. Setup failures return false rather than throwing, and after one
 * success the started flag makes further initialise calls throw.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.options.RMISettings;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;
import com.novell.gw.jclient.rmi.one_instance.RMIException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;

import org.apache.log4j.Logger;

public class GWClientRMIServer {
    private static Logger logger = Logger.getLogger(GWClientRMIServer.class);

    /**
     * Holds the default until initialise replaces it with the chosen port.
     */
    protected int port = GWClientRMI.PORT;
    boolean started = false;

    public boolean initialise() throws RMIException
    {
        logger.debug("Try to load RMI Registry...");

        // A second call after success throws, unlike setup failures, which return false.
        validateNotStartedState();

        try {
            // Take a free port from the system for the registry
            ServerSocket sso = new ServerSocket(0);
            port = sso.getLocalPort();
            sso.close();
            logger.debug((new StringBuffer()).append("Try to load rmiregistry on port: ").append(port).toString());
            Registry registry = LocateRegistry.createRegistry(port, null, localConnectionsOnly());
            GWClientRMIImpl gwcrmii = new GWClientRMIImpl();
            logger.debug((new StringBuffer()).append("Perform Bind...").append(registry.list()).toString());
            Naming.bind((new StringBuffer()).append("//localhost:").append(port).append("/").append(GWClientRMI.SERVER_NAME).toString(), gwcrmii);
            // Stored only after the bind succeeds, so the client is pointed at a registry that
            // holds the server.
            RMISettings.getInstance().storeRMIPort(port);
            started = true;
            return true;
        } catch(Exception ex) {
           logger.debug((new StringBuffer()).append("Unable to initialize RMI server ").append(ex.getMessage()).toString());
           // Failures are logged only at debug level and reported through the false return;
           // started stays false.
           return false;
        }
    }

    public void validateNotStartedState() throws RMIException {
        if(isStarted())
            throw new RMIException("Sorry, but RMI server is already started");
    }

    public void validateStartedState() throws RMIException {
        if(!isStarted())
            throw new RMIException("Sorry, but RMI server is not started");
    }

    public int getPort() {
        return port;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Same local-only filter as in GWClientRMIImpl, here applied to the registry's listening
     * socket.
     */
    private static RMIServerSocketFactory localConnectionsOnly() {
        return new RMIServerSocketFactory() {
            public ServerSocket createServerSocket(int p) throws IOException {
                return new ServerSocket(p) {
                    public Socket accept() throws IOException {
                        while(true) {
                            Socket socket = super.accept();
                            InetAddress address = socket.getInetAddress();
                            if(address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null)
                                return socket;
                            socket.close();
                        }
                    }
                };
            }
        };
    }
}
