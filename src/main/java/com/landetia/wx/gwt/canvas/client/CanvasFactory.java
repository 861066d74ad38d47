/*
 * Singleton that builds canvases, preferring a native HTML canvas and falling back to
 * GWTCanvasWrapper when the browser lacks support; either result goes through
 * CanvasWrapper.getInstance.
 */
package com.landetia.wx.gwt.canvas.client;

public final class CanvasFactory
{
	private static CanvasFactory factory = new CanvasFactory();

	public static CanvasFactory getInstance()
	{
		return factory;
	}
	
	private CanvasFactory()
	{}
	
	public Canvas getNewCanvas(final int _width, final int _height)
	{
		Canvas simpleCanvas = CanvasImpl.createIfSupported(_width, _height);
		if(simpleCanvas == null)
		{
			simpleCanvas = new GWTCanvasWrapper(_width, _height);
		}
		
		return CanvasWrapper.getInstance(simpleCanvas);
	}

}
