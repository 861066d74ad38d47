/*
 * Header button using the tool stylesheet, which is injected before its button class name is
 * returned.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderToolButton extends WxHeaderButton {
    public interface WxHeaderToolButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderToolButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderToolButtonCss().button();
    }
}
