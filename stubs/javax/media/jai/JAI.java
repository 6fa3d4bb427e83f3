// Stand-in for JAI's operation registry: load (fileload, url, awtimage), scale and rotate on Java2D and ImageIO.
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class JAI {
	private static final JAI defaultInstance = new JAI();
	private final TileCache tileCache = new TileCache();

	public static JAI getDefaultInstance() {
		return defaultInstance;
	}

	public TileCache getTileCache() {
		return tileCache;
	}

	public static RenderedOp create(String operation, Object parameter) {
		return create(operation, new ParameterBlock().add(parameter), null);
	}

	/** Operation names ignore case, as in JAI. Scale takes xScale, yScale, xTrans, yTrans, interpolation; rotate takes xOrigin, yOrigin, angle, interpolation. */
	public static RenderedOp create(String operation, ParameterBlock pb, RenderingHints hints) {
		switch (operation.toLowerCase()) {
		case "fileload":
			return load(() -> ImageIO.read(new File((String) pb.getObjectParameter(0))));
		case "url":
			return load(() -> ImageIO.read((URL) pb.getObjectParameter(0)));
		case "awtimage":
			Image image = new ImageIcon((Image) pb.getObjectParameter(0)).getImage();
			BufferedImage b = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = b.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
			return new RenderedOp(b);
		case "scale":
			return transform(pb, new AffineTransform(pb.getFloatParameter(0), 0, 0, pb.getFloatParameter(1),
					pb.getFloatParameter(2), pb.getFloatParameter(3)), pb.getObjectParameter(4));
		case "rotate":
			return transform(pb, AffineTransform.getRotateInstance(pb.getFloatParameter(2),
					pb.getFloatParameter(0), pb.getFloatParameter(1)), pb.getObjectParameter(3));
		default:
			throw new IllegalArgumentException("Unsupported operation: " + operation);
		}
	}

	private interface Reader {
		BufferedImage read() throws IOException;
	}

	private static RenderedOp load(Reader reader) {
		try {
			BufferedImage image = reader.read();
			if (image == null)
				throw new IllegalArgumentException("Unsupported image format");
			return new RenderedOp(image);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Draws the source through the transform; the result starts at 0,0 whatever the transform moves. */
	private static RenderedOp transform(ParameterBlock pb, AffineTransform transform, Object interpolation) {
		BufferedImage source = ((PlanarImage) pb.getSource(0)).getAsBufferedImage();
		Rectangle2D bounds = transform.createTransformedShape(new Rectangle2D.Double(0, 0, source.getWidth(), source.getHeight())).getBounds2D();
		BufferedImage result = new BufferedImage(Math.max(1, (int) Math.round(bounds.getWidth())),
				Math.max(1, (int) Math.round(bounds.getHeight())), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		// Any interpolation other than InterpolationBilinear is drawn nearest-neighbour in this
		// stub, so a bicubic interpolation, which JAI applies as bicubic, comes out
		// nearest-neighbour here.
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation instanceof InterpolationBilinear
				? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.translate(-bounds.getX(), -bounds.getY());
		g.drawImage(source, transform, null);
		g.dispose();
		return new RenderedOp(result);
	}

	/** Images are held whole, not in tiles, so there is nothing to cache. */
	public static class TileCache {
		/**
		 * This stub ignores the byte count, while in JAI this call sets how much memory the tile
		 * cache may hold.
		 */
		public void setMemoryCapacity(long bytes) {
		}
	}
}
