/*
 * Header button using the maximize stylesheet, injected on first use and then supplying its button
 * class name.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderMaximizeButton extends WxHeaderButton {
    public interface WxHeaderMaximizeButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderMaximizeButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderMaximizeButtonCss().button();
    }
}
