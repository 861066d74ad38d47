/*
 * Wraps a GWT context gradient behind the CanvasGradient interface, forwarding color stops and
 * exposing the wrapped object so CanvasImpl can apply it as a style.
 */
package com.landetia.wx.gwt.canvas.client;

public class CanvasGradientImpl implements CanvasGradient
{
	private final com.google.gwt.canvas.dom.client.CanvasGradient gradient;
	
	public CanvasGradientImpl(final com.google.gwt.canvas.dom.client.CanvasGradient grad)
	{
		gradient = grad;
	}
	
	public com.google.gwt.canvas.dom.client.CanvasGradient getGradient()
	{
		return gradient;
	}

	@Override
	public void addColorStop(final double offset, final String color)
	{
		gradient.addColorStop(offset, color);
	}
	
}
