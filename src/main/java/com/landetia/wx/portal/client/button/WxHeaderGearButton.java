/*
 * Header button using the gear stylesheet. It is called during base construction, so it reads only
 * the static bundle.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderGearButton extends WxHeaderButton {
    public interface WxHeaderGearButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderGearButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderGearButtonCss().button();
    }
}
