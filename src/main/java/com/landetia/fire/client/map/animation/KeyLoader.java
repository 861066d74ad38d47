/*
 * Pairs a product image key with a handler for its loaded data.
 */
package com.landetia.fire.client.map.animation;

import com.landetia.fire.shared.dto.ProductImageKey;

public interface KeyLoader {
		public ProductImageKey getKey();
		public void onLoad( Object data );
	}
