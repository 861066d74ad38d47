/*
 * Callback given the new minimum zoom level when that level changes.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts;

public interface ZoomLevelChangeHandler {

	public void onZoomLevelChange(Integer newMinZoomLevel);
}
