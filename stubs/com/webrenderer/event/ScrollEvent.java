// Stand-in for WebRenderer's ScrollEvent: the document scrolled.
package com.webrenderer.event;

public class ScrollEvent {
}
