package com.landetia.wx;

import com.landetia.wx.localization.StringBundle;

/**
 * The platform's login page texts, served to the pages by StringMapLoader.
 */
public interface LoginMessages extends StringBundle {
}
