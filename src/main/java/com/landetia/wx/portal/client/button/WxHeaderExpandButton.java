/*
 * Header button using the expand stylesheet, injected before its button class name is returned.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderExpandButton extends WxHeaderButton {
    public interface WxHeaderExpandButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderExpandButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderExpandButtonCss().button();
    }
}
