// Stand-in for WebRenderer's ScrollBarInfo: scroll position, visible size and page size in pixels.
package com.webrenderer;

public class ScrollBarInfo {
	private final int xPos, yPos, currentWidth, currentHeight, totalWidth, totalHeight;

	ScrollBarInfo(int xPos, int yPos, int currentWidth, int currentHeight, int totalWidth, int totalHeight) {
		this.xPos = xPos;
		this.yPos = yPos;
		this.currentWidth = currentWidth;
		this.currentHeight = currentHeight;
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
	}

	public int getXPos() {
		return xPos;
	}

	public int getYPos() {
		return yPos;
	}

	public int getCurrentWidth() {
		return currentWidth;
	}

	public int getCurrentHeight() {
		return currentHeight;
	}

	public int getTotalWidth() {
		return totalWidth;
	}

	public int getTotalHeight() {
		return totalHeight;
	}
}
