/*
 * Push button whose element holds a text span first and a down-arrow span second. Overriding
 * setText to write only the text span keeps the arrow in place when the label changes.
 */
package com.landetia.fire.client.map;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.PushButton;

/**
 * Button for showing the currently selected weather product.
 */
public class ProductChoiceButton extends PushButton
{
    private static final WeatherLayerStackResources.Css CSS = WeatherLayerStackResources.INSTANCE.css();

    private Element textSpan;

    public ProductChoiceButton()
    {
        super();
        textSpan = DOM.createSpan();
        DOM.insertChild(getElement(), textSpan, 0);
        textSpan.setClassName(CSS.productChoiceButtonText());
        DOM.insertChild(getElement(), createArrowSpan(), 1);
    }

    @Override
    public void setText(String text)
    {
        // Writing the inner text of the whole button element would wipe out the arrow span, so
        // only the text span is updated.
        textSpan.setInnerText(text);
    }

    private Element createArrowSpan()
    {
        Element arrowSpan = DOM.createSpan();
        // The smaller font and right float keep the arrow compact and pinned to the button's right
        // edge.
        arrowSpan.getStyle().setFontSize(9, Style.Unit.PX);
        arrowSpan.getStyle().setFloat(Style.Float.RIGHT);
        arrowSpan.setInnerText("\u25BC");

        return arrowSpan;
    }

}
