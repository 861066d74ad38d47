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
	 * Passing a null image resets the cached image. The zero rectangle limits the initial
	 * clearRect to a 2x2 area around the origin.
	 */
	public void clear() {
		setImage(null, 0, 0, 0, 0);
	}

	public Canvas getOverlay() {
		return overlay;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * Draw an image on this canvas.
	 * <p>
	 * In case the image is oriented horizontally, we have to rotate it 90° for better visualization.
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
		if ($wnd.cachedBaseItem == null) {
			$wnd.cachedBaseItem = context.getImageData(0, 0, context.canvas.width, context.canvas.height);
		} else {
			context.putImageData($wnd.cachedBaseItem, 0, 0);
		}

		context.drawImage(canvasElement, 0, 0);
		return $wnd.cachedBaseItem;
	}-*/;

	/**
	 * Draw a base64-encoded image on a context, optionally rotated if it is oriented horizontally.
	 * 
	 * @param previousImage a cached canvas element with the base64-encoded image, null if not needed
	 * @param context the context of the canvas on which to draw
	 * @param base64 an image encoded in base64 string
	 * @param x x coordinate of the desired top-left corner of the image on the canvas
	 * @param y y coordinate of the desired top-left corner of the image on the canvas
	 * @param w width of the image on the canvas
	 * @param h height of the image on the canvas
	 * @param canvasElement native element of a canvas to use as buffer, may be null
	 * @return newly created cached canvas element containing the drawn image
	 */
	private static native JavaScriptObject drawBase64Image(JavaScriptObject previousImage, JavaScriptObject context,
			String base64, double x, double y, double w, double h, JavaScriptObject canvasElement) /*-{
		context.clearRect(x - 1, y - 1, w + 2, h + 2);
		if (base64 === null) {
			return null;
		}
		var image = previousImage;

		if (image === null) {
			// Show the PNG base64-encoded
			var PNG_START = "data:image/png;base64,";
			base64 = base64.replace(/\n/g, "");
			var source = PNG_START + base64;
			image = new Image();
			var isHorizontal = false;

			image.onload = function() {
				// cache cleared => image not already loaded => new image was created
				isHorizontal = image.width > image.height;
				var ctx = canvasElement.getContext("2d");
				// make sure canvas is empty
				ctx.clearRect(0, 0, ctx.canvas.width, ctx.canvas.height);

				if (isHorizontal) {
					// switch width and height
					canvasElement.width = h;
					canvasElement.height = w;

					// move to the center of the image
					var halfW = w / 2;
					var halfH = h / 2;

					ctx.translate(halfH, halfW)

					// rotate
					ctx.rotate(-Math.PI / 2);

					// move registration point back to the top left corner of canvas
					ctx.translate(-halfW, -halfH)
				} else {
					// normal case, no rotation required
					canvasElement.width = w;
					canvasElement.height = h;
				}
				ctx.setTransform(1, 0, 0, 1, 0, 0);

				// redraw image to canvas since it has been rotated or its size
				// changed
				ctx.drawImage(image, 0, 0);
			};

			image.src = source;
		}

		var EMPTY_SOURCE = "about:blank";
		var emptyFinished = false;

		context.imageSmoothingEnabled = true;

		if (image.src !== EMPTY_SOURCE) {
			// Wait for empty image and UI changes
			var clearImage = function clearImage() {
				window.setTimeout(function() {
					if (emptyFinished) {
						context.clearRect(0, 0, context.canvas.width, context.canvas.height);
						context.drawImage(canvasElement, 0, 0);
						emptyFinished = false;
					}
				}, 5);
			};

			// clear previous image
			image.onload = clearImage;
			image.onerror = clearImage;

			image.src = EMPTY_SOURCE;
			emptyFinished = true;
		} else {
			// No need to empty the previous image => draw current image directly
			context.clearRect(0, 0, context.canvas.width, context.canvas.height);
			context.drawImage(canvasElement, 0, 0);
		}

		return image;
	}-*/;
}
