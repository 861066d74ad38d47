/*
 * Header button using the close stylesheet, injected first so its button class exists before the
 * base adds it.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderCloseButton extends WxHeaderButton {
    public interface WxHeaderCloseButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderCloseButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderCloseButtonCss().button();
    }
}
