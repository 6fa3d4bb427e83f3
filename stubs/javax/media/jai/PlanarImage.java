// Stand-in for JAI's PlanarImage: an image held whole as a Java2D BufferedImage.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class PlanarImage {
	private final BufferedImage image;

	PlanarImage(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public BufferedImage getAsBufferedImage() {
		return image;
	}

	public void dispose() {
		image.flush();
	}
}
