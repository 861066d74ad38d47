/*
 * Declares the callback ComponentSizeInput invokes on size changes; ComponentSizeInput always
 * passes a null event.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for ComponentSizeInput value changes
 *
 */
public interface ComponentSizeInputChangeHandler extends EventHandler
{
    public void onValueChange(ValueChangeEvent valueChangeEvent);
}
