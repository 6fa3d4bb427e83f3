// Stand-in for WebRenderer's NetworkAdapter: empty NetworkListener.
package com.webrenderer.event;

public class NetworkAdapter implements NetworkListener {
	public void onDocumentComplete(NetworkEvent event) {
	}
}
