package com.landetia.wx.rest;

/**
 * A primitive value (number, boolean, text) sent by the server wrapped in a JSON object.
 *
 * @param <T> Type of the wrapped value
 */
public class PrimitiveWrapper<T>
{
	private T primitive;

	public T getPrimitive()
	{
		return primitive;
	}

	public void setPrimitive(T primitive)
	{
		this.primitive = primitive;
	}
}
