// Stand-in for WebRenderer's ScrollPositionListener: hears the document scroll.
package com.webrenderer.event;

public interface ScrollPositionListener {
	void onScrollPositionChange(ScrollEvent event);
}
