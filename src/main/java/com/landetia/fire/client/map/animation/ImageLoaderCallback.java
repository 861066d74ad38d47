/*
 * Turns a product image RPC callback into a single onImage hook. Success passes the image through.
 * Failure shows a localized message first, product-not-found for ProductNotFoundException and a
 * general fetch error for anything else, then passes null and logs the exception.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.widgets.ClientErrorDisplay;

public abstract class ImageLoaderCallback implements AsyncCallback<ProductImage> {

	private static final MapStrings STRINGS = GWT.create(MapStrings.class);

	@Override
	public void onFailure(Throwable e) {
		ClientErrorDisplay.getInstance().addError(determineUserErrorMsg(e));
		// Subclasses get null on failure, so onImage has to handle a missing image.
		onImage(null);
		ClientLog.error( "Error fetching product", e );
	}

	@Override
	public void onSuccess(ProductImage result) {
		onImage(result);
	}

	protected abstract void onImage(ProductImage result);

	private String determineUserErrorMsg(Throwable e) {
		if (e instanceof ProductNotFoundException) {
			return STRINGS.errorProductNotFound();
		} else {
			return STRINGS.errorGetProduct();
		}
	}
}
