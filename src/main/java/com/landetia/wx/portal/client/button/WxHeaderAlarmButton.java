/*
 * Header button styled with the alarm class. The stylesheet is injected before its class name is
 * returned.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderAlarmButton extends WxHeaderButton {
    public interface WxHeaderAlarmButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderAlarmButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderAlarmButtonCss().button();
    }
}
