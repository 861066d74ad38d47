/*
 * Contract for widgets drawn with a logger reference and spinner update interval.
 */
package com.landetia.fire.client.map;

import com.landetia.platform.storemodel.client.StructRef;

public interface Drawable {
	
	public void draw(StructRef logger, int spinnerUpdateIntervalMs);

}
