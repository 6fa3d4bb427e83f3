package com.novell.gw.jclient.bl.eng_impl;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

/**
 * Sets the JVM's default SSL context to one whose trust manager checks server certificates against
 * the JVM's trusted certificates (its default trust store, which javax.net.ssl.trustStore can name),
 * so a server whose certificate does not chain to one of them, a self-signed one for instance, is
 * refused.
 */
public class SSLSetup {
	private static Logger logger = Logger.getLogger(SSLSetup.class);

	/**
	 * Failures are logged and leave the default trust manager in place.
	 */
	public static void overrideTrustManager() {
		try {
			TrustManagerFactory trusted = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trusted.init((KeyStore) null);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, trusted.getTrustManagers(), null);
			SSLContext.setDefault(context);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		} catch (Exception e) {
			logger.error(e, e);
		}
	}
}
