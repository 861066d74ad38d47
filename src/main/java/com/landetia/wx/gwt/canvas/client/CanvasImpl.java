/*
 * Implements Canvas on GWT's HTML canvas widget by forwarding path, drawing, style and transform
 * calls to its 2D context. Instances come only from createIfSupported, which returns null without
 * canvas support so CanvasFactory can fall back. Coordinate width and height are cached in fields
 * beside the element's coordinate space. Gradients leave this class wrapped in CanvasGradientImpl
 * and are unwrapped again when set as fill or stroke style.
 */
package com.landetia.wx.gwt.canvas.client;

import com.google.gwt.canvas.dom.client.Context2d;
import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.ui.Composite;

public final class CanvasImpl extends Composite implements Canvas
{
	/**
	 * Returns null rather than throwing when canvas is unsupported, so callers must check the
	 * result.
	 */
	public static Canvas createIfSupported(final int coordWidth, final int coordHeight) 
	{
		com.google.gwt.canvas.client.Canvas snapShotCanvas = com.google.gwt.canvas.client.Canvas.createIfSupported();            
        if (snapShotCanvas != null) 
        {
        	return new CanvasImpl(snapShotCanvas, coordWidth, coordHeight);
        }  
        
        return null;
    }
	
	private final com.google.gwt.canvas.client.Canvas canvas;
	private final Context2d context;
	
	/**
	 * These mirror the element's coordinate space; only setCoordWidth and setCoordHeight assign
	 * them, and clear reads them.
	 */
	private int coordWidth;
	private int coordHeight;
	
	/**
	 * The canvas field must be set before resize, which writes its CSS size and coordinate space;
	 * initWidget then makes the canvas this composite's root element.
	 */
	private CanvasImpl(final com.google.gwt.canvas.client.Canvas canvas, final int coordWidth, final int coordHeight)
	{
		this.canvas = canvas;
		resize(coordWidth, coordHeight);
		
		context = canvas.getContext2d();
		initWidget(canvas);
	}

	/**
	 * Angles are in radians, measured from the positive x axis.
	 */
	@Override
	public void arc(final double x, final double y, final double radius, final double startAngle, final double endAngle, final boolean antiClockwise)
	{
		context.arc(x, y, radius, startAngle, endAngle, antiClockwise);
	}

	@Override
	public void beginPath()
	{
		context.beginPath();
	}

	@Override
	public void clear()
	{
		// Clears the whole coordinate space, not the CSS box: a 200x100 space gives clearRect(0,
		// 0, 200, 100), still subject to the current transform.
		context.clearRect(0, 0, getCoordWidth(), getCoordHeight());
	}

	@Override
	public void closePath()
	{
		context.closePath();
	}

	@Override
	public void cubicCurveTo(final double cp1x, final double cp1y, final double cp2x, final double cp2y,
			final double x, final double y)
	{
		context.bezierCurveTo(cp1x, cp1y, cp2x, cp2y, x, y);
	}

	@Override
	public void drawImage(final ImageElement img, final double offsetX, final double offsetY)
	{
		context.drawImage(img, offsetX, offsetY);
	}

	@Override
	public void drawImage(final ImageElement img, final double offsetX, final double offsetY, final double width,
			final double height)
	{
		context.drawImage(img, offsetX, offsetY, width, height);
	}

	/**
	 * Copies the source rectangle of the image into the destination rectangle, scaling it to fit.
	 */
	@Override
	public void drawImage(final ImageElement img, final double sourceX, final double sourceY,
			final double sourceWidth, final double sourceHeight, final double destX, final double destY,
			final double destWidth, final double destHeight)
	{
		context.drawImage(img, sourceX, sourceY, sourceWidth, sourceHeight, destX, destY, destWidth,
		destHeight);
	}

	@Override
	public void fill()
	{
		context.fill();
	}

	@Override
	public void fillRect(final double startX, final double startY, final double width, final double height)
	{
		context.fillRect(startX, startY, width, height);
	}

	@Override
	public int getCoordHeight()
	{
		return coordHeight;
	}

	@Override
	public int getCoordWidth()
	{
		return coordWidth;
	}

	@Override
	public double getGlobalAlpha()
	{
		return context.getGlobalAlpha();
	}

	@Override
	public String getGlobalCompositeOperation()
	{
		return context.getGlobalCompositeOperation();
	}

	@Override
	public String getLineCap()
	{
		return context.getLineCap();
	}

	@Override
	public String getLineJoin()
	{
		return context.getLineJoin();
	}

	@Override
	public double getLineWidth()
	{
		return context.getLineWidth();
	}

	@Override
	public double getMiterLimit()
	{
		return context.getMiterLimit();
	}

	@Override
	public void lineTo(final double x, final double y)
	{
		context.lineTo(x, y);
		
	}

	@Override
	public void moveTo(final double x, final double y)
	{
		context.moveTo(x, y);
	}

	@Override
	public void quadraticCurveTo(final double cpx, final double cpy, final double x, final double y)
	{
		context.quadraticCurveTo(cpx, cpy, x, y);
	}

	@Override
	public void rect(final double startX, final double startY, final double width, final double height)
	{
		context.rect(startX, startY, width, height);
	}

	/**
	 * CSS size and coordinate space get the same numbers, so one unit maps to one CSS pixel:
	 * resize(300, 150) gives a 300px by 150px box with a 300x150 space.
	 */
	@Override
	public void resize(final int newWidth, final int newHeight)
	{
		canvas.setWidth(newWidth + "px");
		canvas.setHeight(newHeight + "px");
		// Changing the coordinate space clears the bitmap and resets context state such as styles
		// and transforms.
		setCoordSize(newWidth, newHeight);
	}
	
	/**
	 * Pops the state pushed by the matching saveContext, so the two calls should be balanced.
	 */
	@Override
	public void restoreContext()
	{
		context.restore();
	}

	@Override
	public void rotate(final double angle)
	{
		context.rotate(angle);
	}

	@Override
	public void saveContext()
	{
		context.save();
	}

	@Override
	public void scale(final double x, final double y)
	{
		context.scale(x, y);
	}

	/**
	 * Styles the element's CSS background, which shows beneath drawn pixels and is not removed by
	 * clear.
	 */
	@Override
	public void setBackgroundColor(final String color)
	{
		canvas.getElement().getStyle().setBackgroundColor(color);
	}

	@Override
	public void setCoordHeight(final int height)
	{
		// The field is updated before the element so getCoordHeight stays in step with the canvas.
		coordHeight = height;
		canvas.setCoordinateSpaceHeight(coordHeight);
	}

	@Override
	public void setCoordSize(final int width, final int height)
	{
		// Height is set before width; each write resets the bitmap, so draw only once the size is
		// final.
		setCoordHeight(height);
		setCoordWidth(width);
	}

	@Override
	public void setCoordWidth(final int width)
	{
		coordWidth = width;
		canvas.setCoordinateSpaceWidth(coordWidth);
	}

	@Override
	public void setFillStyle(final String color)
	{
		context.setFillStyle(color);
	}

	@Override
	public void setGlobalAlpha(final double alpha)
	{
		context.setGlobalAlpha(alpha);
	}

	@Override
	public void setGlobalCompositeOperation(final String globalCompositeOperation)
	{
		context.setGlobalCompositeOperation(globalCompositeOperation);
	}

	@Override
	public void setLineCap(final String lineCap)
	{
		context.setLineCap(lineCap);
	}

	@Override
	public void setLineJoin(final String lineJoin)
	{
		context.setLineJoin(lineJoin);
	}

	@Override
	public void setLineWidth(final double width)
	{
		context.setLineWidth(width);
	}

	@Override
	public void setMiterLimit(final double miterLimit)
	{
		context.setMiterLimit(miterLimit);
	}

	/**
	 * Changes only the CSS height while the coordinate space keeps its size, so the browser
	 * stretches the drawing: coordinate height 100 shown at 200px is doubled.
	 */
	@Override
	public void setPixelHeight(final int height)
	{
		canvas.setHeight(height + "px");		
	}

	@Override
	public void setPixelWidth(final int width)
	{
		canvas.setWidth(width + "px");
		
	}

	@Override
	public void setStrokeStyle(final String style)
	{
		context.setStrokeStyle(style);
	}

	@Override
	public void stroke()
	{
		context.stroke();
	}

	@Override
	public void strokeRect(final double startX, final double startY, final double width, final double height)
	{
		context.strokeRect(startX, startY, width, height);
	}

	/**
	 * Multiplies the current transform by the matrix with rows (m11, m21, dx) and (m12, m22, dy).
	 */
	@Override
	public void transform(final double m11, final double m12, final double m21, final double m22, final double dx,
			final double dy)
	{
		context.transform(m11, m12, m21, m22, dx, dy);
	}

	@Override
	public void translate(final double x, final double y)
	{
		context.translate(x, y);
	}
	
	/**
	 * The gradient belongs to this canvas's context and uses its coordinate space; wrapping it
	 * means callers see only the CanvasGradient interface.
	 */
	@Override
	public CanvasGradient createLinearGradient(final double x0, final double y0, final double x1, final double y1)
	{
		com.google.gwt.canvas.dom.client.CanvasGradient grad = context.createLinearGradient(x0, y0, x1, y1);
		return new CanvasGradientImpl(grad);
	}

	@Override
	public CanvasGradient createRadialGradient(final double x0, final double y0, final double r0, final double x1,
			final double y1, final double r1)
	{
		com.google.gwt.canvas.dom.client.CanvasGradient grad = context.createRadialGradient(x0, y0, r0, x1, y1, r1);
		return new CanvasGradientImpl(grad);
	}
	
	/**
	 * Unwraps only gradients created by CanvasImpl; any other implementation, or null, yields
	 * null.
	 */
	private com.google.gwt.canvas.dom.client.CanvasGradient getGWTGradient(final CanvasGradient grad)
	{
		if(grad instanceof CanvasGradientImpl)
		{
			return ((CanvasGradientImpl)grad).getGradient();
			
		}
		
		return null;
	}
	
	@Override
	public void setFillStyle(final CanvasGradient grad)
	{
		com.google.gwt.canvas.dom.client.CanvasGradient styleGradient = getGWTGradient(grad);
		// A gradient that cannot be unwrapped is ignored, leaving the previous fill style in
		// place.
		if(styleGradient != null)
		{
			context.setFillStyle(styleGradient);
		}
	}
	
	@Override
	public void setStrokeStyle(final CanvasGradient grad)
	{
		com.google.gwt.canvas.dom.client.CanvasGradient styleGradient = getGWTGradient(grad);
		// As with fill, an unrecognised gradient leaves the current stroke style unchanged.
		if(styleGradient != null)
		{
			context.setStrokeStyle(styleGradient);
		}
	}

}
