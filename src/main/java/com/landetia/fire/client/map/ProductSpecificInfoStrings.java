/*
 * Localized string bundle that formatValue uses to translate parameter names and units.
 */
package com.landetia.fire.client.map;

import com.landetia.wx.localization.StringBundle;

public interface ProductSpecificInfoStrings extends StringBundle {

}
