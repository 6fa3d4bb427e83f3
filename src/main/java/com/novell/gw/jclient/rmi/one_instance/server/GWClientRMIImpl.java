/*
 * Remote object that the running client exports so other processes on the same machine can ask for
 * its version or have it open a compose form. Its constructor exports it on a system-chosen port
 * through a socket factory that drops connections from non-local addresses. showComposeNewMailForm
 * passes the received options straight to GWClient.composeMail.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.RemoteException;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

public class GWClientRMIImpl extends UnicastRemoteObject implements GWClientRMI {
    private static Logger logger = Logger.getLogger(GWClientRMIImpl.class);

    public GWClientRMIImpl() throws RemoteException {
        // Port 0 lets the system choose the port; null keeps the default client socket factory.
        super(0, null, localConnectionsOnly());
        logger.debug((new StringBuffer()).append("Create Instance of ").append(com.novell.gw.jclient.rmi.one_instance.server.GWClientRMIImpl.class).toString());
    }

    /**
     * The client calls this only as a liveness check and does not compare the value.
     */
    public String getVersion() {
        return "7.0";
    }

    public void showComposeNewMailForm(MailToOptions mailToOptions) throws RemoteException {
        logger.debug((new StringBuffer()).append("RMI Request to Show Compose New Mail Form ").append(mailToOptions).toString());
        GWClient app = (GWClient)com.novell.gw.jclient.application.GWClient.getApplication();
        GWClient.composeMail(mailToOptions);
    }

    private static RMIServerSocketFactory localConnectionsOnly() {
        return new RMIServerSocketFactory() {
            public ServerSocket createServerSocket(int port) throws IOException {
                return new ServerSocket(port) {
                    // Loops until a local peer connects: sockets from loopback or from an address
                    // bound to one of this host's interfaces are returned, others are closed and
                    // accept waits again.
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
