package com.landetia.fire.client.map.sidebar;

import com.google.gwt.canvas.client.Canvas;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.RequiresResize;

public class SideBarCanvas extends Composite implements RequiresResize {

	private final Canvas canvas = Canvas.createIfSupported();
	private final Canvas overlay = Canvas.createIfSupported();

	private boolean isClear = false;

	private JavaScriptObject nativeImg;

	/** Describes the location of the side bar canvas. */
	public enum SideBarLocation {
		TOP,
		RIGHT;
	}

	/**
	 * Create a canvas which mimics the top- or side bar image of a sites view-product.
	 * 
	 * @param location the place for this canvas
	 */
	public SideBarCanvas(SideBarLocation location) {
		// Only the visible canvas is passed to initWidget; the overlay canvas serves as a drawing
		// buffer that is copied onto it.
		initWidget(canvas);
		ensureDebugId("map-sidebar-canvas-" + location.name().toLowerCase());
	}

	@Override
	public void onResize() {
		final Element parentElement = this.getElement().getParentElement();
		final int w = parentElement.getOffsetWidth();
		final int h = parentElement.getOffsetHeight();
		// Returning here keeps the drawn content when the parent size has not changed. Resetting
		// the coordinate space would wipe both canvases.
		if (canvas.getCoordinateSpaceHeight() == h && canvas.getCoordinateSpaceWidth() == w) {
			return;
		}
		// Reset so the clear() below is not skipped by the isClear shortcut.
		isClear = false;
		setCanvasSize(canvas, w, h);
		setCanvasSize(overlay, w, h);
		clear();
	}

	/**
	 * Sets both the CSS size and the coordinate space, so one drawing unit equals one CSS pixel.
	 * Setting the coordinate space also empties the canvas bitmap.
	 */
	private void setCanvasSize(Canvas c, int w, int h) {
		c.setWidth(w + "px");
		c.setHeight(h + "px");
		c.setCoordinateSpaceWidth(w);
		c.setCoordinateSpaceHeight(h);
	}

	/**
	 * Passing a null image resets the cached image. The rectangle covers the whole coordinate
	 * space of the canvas.
	 */
	public void clear() {
		setImage(null, 0, 0, canvas.getCoordinateSpaceWidth(), canvas.getCoordinateSpaceHeight());
	}

	public Canvas getOverlay() {
		return overlay;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * Draw an image on this canvas, with the overlay over it.
	 * 
	 * @param imageString base64-encoded image string, may be null
	 * @param x x coordinate of the desired top-left corner of the image on the canvas
	 * @param y y coordinate of the desired top-left corner of the image on the canvas
	 * @param w width of the image on the canvas
	 * @param h height of the image on the canvas
	 */
	public void setImage(String imageString, double x, double y, double w, double h) {
		// Repeated clears are skipped while already clear. Any non-null image re-arms the next
		// clear.
		if (imageString == null) {
			if (isClear) {
				return;
			}
			isClear = true;
		} else {
			isClear = false;
		}
		// The returned image is kept and passed back on the next call. After a null image it
		// becomes null, so the next image string is loaded fresh.
		nativeImg = drawBase64Image(nativeImg, canvas.getContext2d(), imageString, x, y, w, h,
				overlay.getCanvasElement());
	}

	/**
	 * Move the overlay which is used for the mouse cursor to the given position. We use a cached way to write into the
	 * canvas to avoid immanent blinking during mouse moves.
	 * 
	 * @param context context for the canvas showing the base image
	 * @param canvasElement native element of a canvas with the actual overlay
	 * @return reference of the image on the base canvas so that we can reuse it for the next call
	 */
	public static native JavaScriptObject redrawOverlay(JavaScriptObject context, JavaScriptObject canvasElement) /*-{
		if (context.cachedBaseItem == null) {
			context.cachedBaseItem = context.getImageData(0, 0, context.canvas.width, context.canvas.height);
		} else {
			context.putImageData(context.cachedBaseItem, 0, 0);
		}

		context.drawImage(canvasElement, 0, 0);
		return context.cachedBaseItem;
	}-*/;

	/**
	 * Draw a base64-encoded image on a context, at the given place and size, with the overlay canvas
	 * drawn over it. A new image is drawn once it has loaded; the same image again is drawn at once.
	 * 
	 * @param previousImage the image element of the previous call, null if not needed
	 * @param context the context of the canvas on which to draw
	 * @param base64 the data URL of a base64-encoded PNG
	 * @param x x coordinate of the desired top-left corner of the image on the canvas
	 * @param y y coordinate of the desired top-left corner of the image on the canvas
	 * @param w width of the image on the canvas
	 * @param h height of the image on the canvas
	 * @param canvasElement native element of the overlay canvas drawn over the image
	 * @return the image element, to be reused for the next call
	 */
	private static native JavaScriptObject drawBase64Image(JavaScriptObject previousImage, JavaScriptObject context,
			String base64, double x, double y, double w, double h, JavaScriptObject canvasElement) /*-{
		context.clearRect(x - 1, y - 1, w + 2, h + 2);
		context.cachedBaseItem = null;
		if (base64 === null) {
			return null;
		}
		// The string is the PNG's data URL, as the server encodes it
		var source = base64.replace(/\n/g, "");
		var image = previousImage;
		if (image === null || image.src !== source) {
			image = new Image();
			image.src = source;
		}
		image.onload = function() {
			context.clearRect(0, 0, context.canvas.width, context.canvas.height);
			context.imageSmoothingEnabled = true;
			context.drawImage(image, x, y, w, h);
			context.drawImage(canvasElement, 0, 0);
			context.cachedBaseItem = null;
		};
		if (image.complete) {
			image.onload();
		}
		return image;
	}-*/;
}
