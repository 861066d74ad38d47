/*
 * Header button styled with the add-specific class, injecting its stylesheet before handing the
 * class name to the base constructor.
 */
package com.landetia.wx.portal.client.button;

public class WxHeaderAddButton extends WxHeaderButton {
    public interface WxHeaderAddButtonCss extends WxHeaderButtonCss {}

    @Override
    protected String getButtonStyleName() {
        WxButtonResources.INSTANCE.wxHeaderAddButtonCss().ensureInjected();
        return WxButtonResources.INSTANCE.wxHeaderAddButtonCss().button();
    }
}
