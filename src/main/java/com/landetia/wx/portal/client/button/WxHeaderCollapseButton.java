/*
 * Header button using the collapse stylesheet. It is injected on demand, then its button class is
 * returned.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderCollapseButton extends WxHeaderButton {
    public interface WxHeaderCollapseButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderCollapseButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderCollapseButtonCss().button();
    }
}
