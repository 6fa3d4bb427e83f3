// Stand-in for JAI's RenderedOp: the image an operation of JAI.create produced.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp extends PlanarImage {
	RenderedOp(BufferedImage image) {
		super(image);
	}
}
