/*
 * Localizable yes/no and on/off labels, with English defaults given in the @Default annotations.
 */
package com.landetia.fire.client;

import com.landetia.wx.localization.StringBundle;

public interface CommonStrings extends StringBundle {

    @Default("Yes")
    String yes();

    @Default("No")
    String no();

    @Default("On")
    String on();

    @Default("Off")
    String off();

}
