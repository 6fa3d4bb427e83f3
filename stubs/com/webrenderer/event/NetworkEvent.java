// Stand-in for WebRenderer's NetworkEvent: a finished page load.
package com.webrenderer.event;

public class NetworkEvent {
}
