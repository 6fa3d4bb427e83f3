package com.novell.gw.jclient.bl.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads resource and file streams whole.
 */
public class StreamHandler {

	private static StreamHandler instance = new StreamHandler();

	public static StreamHandler getInstance() {
		return instance;
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public byte[] getStreamData(InputStream stream) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = stream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			stream.close();
		}
	}
}
