// Stand-in for WebRenderer's NetworkListener: hears finished page loads.
package com.webrenderer.event;

public interface NetworkListener {
	void onDocumentComplete(NetworkEvent event);
}
