package com.landetia.wx.tabpanel.client.common.view;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** The widget in a panel of the given style. */
    public static SimplePanel simplePanel(Widget widget, String styleName) {
        SimplePanel panel = new SimplePanel(widget);
        panel.setStyleName(styleName);
        return panel;
    }

    /** A click handler opening the URL in a new window. */
    public static ClickHandler openUrlHandler(final String url) {
        return event -> Window.open(url, "_blank", "");
    }
}
