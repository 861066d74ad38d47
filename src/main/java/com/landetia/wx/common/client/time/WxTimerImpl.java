package com.landetia.wx.common.client.time;

import com.google.gwt.user.client.Timer;

/**
 * {@link WxTimer} over GWT's {@link Timer}; subclasses implement {@link #run()}.
 */
public abstract class WxTimerImpl extends Timer implements WxTimer {
}
