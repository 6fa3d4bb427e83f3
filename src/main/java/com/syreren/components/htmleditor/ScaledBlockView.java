package com.syreren.components.htmleditor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.html.BlockView;

import org.apache.log4j.Logger;

/**
 * BlockView scaled by the document's "ZOOM_FACTOR" property in painting, sizing and hit testing.
 */
public class ScaledBlockView extends BlockView {

	/** Obtain logging instance. */
	static private Logger logger = Logger.getLogger(ScaledBlockView.class);

	/**
	 * Creates a Scaled View with a specified axis.
	 * 
	 * @param elem
	 *            the container for the View
	 * @param axis
	 *            which axis this view gets displayed on
	 */
	public ScaledBlockView(Element elem, int axis) {
		super(elem, axis);
	}

	/**
	 * Find the zoom factor property in the document.
	 * 
	 * @return zoom factor from the doc properties or 1.0 if not found
	 */
	public double getZoomFactor() {
		// The property must be a Double; when it is absent, no zoom is applied.
		Double zoom = (Double) getDocument().getProperty("ZOOM_FACTOR");
		if (zoom != null) {
			return zoom.doubleValue();
		} else {
			return 1.0D;
		}
	}

	/**
	 * Check to see if zoom is enabled.
	 * 
	 * @return true if the zoom factor is not equal to 1
	 */
	private boolean isZoomEnabled() {
		// Exact bit comparison, so only exactly 1.0 counts as unzoomed.
		return Double.doubleToLongBits(1.0D) != Double.doubleToLongBits(this.getZoomFactor());
	}

	/**
	 * Renders this View using the given Graphics on the given Shape from
	 * model-space.
	 * 
	 * @param g
	 *            the graphics context
	 * @param allocation
	 *            the shape to render
	 */
	public void paint(Graphics g, Shape allocation) {

		if (this.isZoomEnabled()) {
			Graphics2D g2D = (Graphics2D) g;
			// The hint stays set on the shared Graphics after painting.
			g2D.setRenderingHint(
				RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			double zoom = this.getZoomFactor();
			// The old transform is restored so later painting on the same Graphics is not scaled
			// again.
			AffineTransform oldTransform = g2D.getTransform();
			g2D.scale(zoom, zoom);
			super.paint(g2D, allocation);
			g2D.setTransform(oldTransform);
		} else {
			super.paint(g, allocation);
		}

	}

	/**
	 * Fetches the minimum size of the view along the given axis, scaled by
	 * the zoom factor.
	 * 
	 * @param axis
	 *            the axis, which is either X_AXIS or Y_AXIS
	 * @return the minimum span the view can occupy, >= 0
	 */
	public float getMinimumSpan(int axis) {
		if (this.isZoomEnabled()) {
			float typeMinSpan = super.getMinimumSpan(axis);
			// Spans grow with zoom: a preferred 100 at 1.2 reports 120.
			typeMinSpan = (float) (typeMinSpan * this.getZoomFactor());
			return typeMinSpan;
		} else {
			return super.getMinimumSpan(axis);
		}
	}

	/**
	 * Fetches the maximum size of the view along the given axis, scaled by
	 * the zoom factor.
	 * 
	 * @param axis
	 *            the axis, which is either X_AXIS or Y_AXIS
	 * @return the maximum span the view can occupy, >= 0
	 */
	public float getMaximumSpan(int axis) {
		if (this.isZoomEnabled()) {
			float typeMaxSpan = super.getMaximumSpan(axis);
			typeMaxSpan = (float) (typeMaxSpan * this.getZoomFactor());
			return typeMaxSpan;
		} else {
			return super.getMaximumSpan(axis);
		}
	}

	/**
	 * Fetches the size of the view along the given axis that it would prefer
	 * to be if there is no other constraint.
	 * 
	 * @param axis
	 *            the axis, which is either X_AXIS or Y_AXIS
	 * @return the span the view would like to occupy, >= 0
	 */
	public float getPreferredSpan(int axis) {
		if (this.isZoomEnabled()) {
			float typePrefSpan = super.getPreferredSpan(axis);
			typePrefSpan = (float) (typePrefSpan * this.getZoomFactor());
			return typePrefSpan;
		} else {
			return super.getPreferredSpan(axis);
		}
	}

	/**
	 * Sets the size of the view. This should cause layout of the view along
	 * the given axis, if it has any layout duties.
	 * 
	 * @param width
	 *            the width >= 0
	 * @param height
	 *            the height >= 0
	 */
	protected void layout(int width, int height) {
		if (this.isZoomEnabled()) {
			super.layout(
				new Double(width / this.getZoomFactor()).intValue(),
				new Double(height / this.getZoomFactor()).intValue());
		} else {
			super.layout(width, height);
		}
	}

	/**
	 * Converts a model location to a visual location. Call the superclass
	 * method then apply the scale factor.
	 * 
	 * @param pos
	 *            the model location >= 0
	 * @param a
	 *            the allocated region to render into
	 * @return the bounding box of the given position
	 * @exception BadLocationException
	 *                if the given position does not represent a valid location
	 *                in the associated document
	 */
	public Shape modelToView(int pos, Shape a, Position.Bias b)
		throws BadLocationException {
		if (this.isZoomEnabled()) {
			double zoom = this.getZoomFactor();
			// Superclass bounds are scaled and truncated: x 7 at 1.2 gives 8 (from 8.4).
			Shape unscaled = super.modelToView(pos, a.getBounds(), b);
			Rectangle rect = unscaled.getBounds();
			rect.x = (int) (rect.x * zoom);
			rect.y = (int) (rect.y * zoom);
			rect.width = (int) (rect.width * zoom);
			rect.height = (int) (rect.height * zoom);
			return rect;
		} else {
			return super.modelToView(pos, a, b);
		}
	}

	/**
	 * Provides a mapping from the view coordinate space to the logical
	 * coordinate space of the model.
	 * 
	 * @param x
	 *            the X coordinate >= 0
	 * @param y
	 *            the Y coordinate >= 0
	 * @param a
	 *            the allocated region to render into
	 * @return the location within the model that best represents the given
	 *         point in the view
	 */
	public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
		if (this.isZoomEnabled()) {
			double zoom = this.getZoomFactor();
			Rectangle rect = a.getBounds();
			// Inverse of modelToView: the point and allocation are divided back to unscaled units.
			// At 1.2, x 120 maps to 100.
			x = (float) (x / zoom);
			y = (float) (y / zoom);
			rect.x = (int) (rect.x / zoom);
			rect.y = (int) (rect.y / zoom);
			rect.width = (int) (rect.width / zoom);
			rect.height = (int) (rect.height / zoom);
			return super.viewToModel(x, y, rect, bias);
		} else {
			return super.viewToModel(x, y, a, bias);
		}
	}

}
