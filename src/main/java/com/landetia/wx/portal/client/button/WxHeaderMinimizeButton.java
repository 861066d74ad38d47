/*
 * Header button using the minimize stylesheet, injected before its button class is handed to the
 * base constructor.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderMinimizeButton extends WxHeaderButton {
    public interface WxHeaderMinimizeButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderMinimizeButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderMinimizeButtonCss().button();
    }
}
