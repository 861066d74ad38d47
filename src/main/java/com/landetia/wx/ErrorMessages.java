package com.landetia.wx;

import com.landetia.wx.localization.StringBundle;

/**
 * The platform's error texts, served to the pages by StringMapLoader.
 */
public interface ErrorMessages extends StringBundle {
}
