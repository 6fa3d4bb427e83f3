package com.novell.gw.jclient.bl.eng_impl;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Logger;

/**
 * Replaces the JVM's default trust manager with one that accepts every server certificate, so the
 * client's SSL connections also reach servers with self-signed certificates.
 */
public class SSLSetup {
	private static Logger logger = Logger.getLogger(SSLSetup.class);

	/**
	 * Failures are logged and leave the default trust manager in place.
	 */
	public static void overrideTrustManager() {
		TrustManager[] trustAll = new TrustManager[] { new X509TrustManager() {
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}
		} };
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, trustAll, null);
			SSLContext.setDefault(context);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		} catch (Exception e) {
			logger.error(e, e);
		}
	}
}
