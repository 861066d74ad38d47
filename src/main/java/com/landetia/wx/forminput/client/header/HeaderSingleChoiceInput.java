package com.landetia.wx.forminput.client.header;

import java.util.List;

import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.webcomp.common.SelectElement;

/**
 * A choice list of the application header (organization, view context); its width follows the
 * chosen text.
 */
public class HeaderSingleChoiceInput<T> extends SingleChoiceInput<T> {

    public HeaderSingleChoiceInput(List<SelectElement<T>> choices) {
        super(choices, Type.SELECT_FIRST);
    }

    /** Shows the text as the tooltip, for values too long to show whole. */
    public void addTooltip(String text) {
        setTitle(text);
    }

    /** Width of the box around the list, in pixels. */
    public void setContainerWidth(int width) {
        setWidth(width + "px");
    }
}
