package com.landetia.fire.client.alerts;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.shared.dto.EventType;

import java.util.HashMap;
import java.util.Map;

/**
 * The style map for weather event icons.
 */
public class WeatherEventIconStyles {

    /**
     * Built once at class load with two entries per EventType: the plain style and the alert
     * style.
     */
    private static final Map<String, JavaScriptObject> STYLES = createStyles();
    
    /**
     * A compile-time constant, so createStyles can use it even though it is declared after STYLES.
     */
    private static final String ALERT_SUFFIX = "_ALERT";
    
    /**
     * Returns the openlayers style for the icon of the given event.
     * 
     * Alerts can be distinguished by providing an additional parameter.
     * 
     * @param type of the weather event
     * @param isAlert should the the alert icon be returned
     * @return javascript style object to be used in openlayers
     */
    public static JavaScriptObject getStyle(EventType type, boolean isAlert) {
        // Type X maps to key "X", or to "X_ALERT" for alerts. A null type throws here.
        String styleName = isAlert ? type.name() + ALERT_SUFFIX : type.name();
        return STYLES.get(styleName);
    }
    
    private static Map<String, JavaScriptObject> createStyles() {
        Map<String, JavaScriptObject> styles = new HashMap<String, JavaScriptObject>();
        for (EventType type : EventType.values()) {
            // File names are the lowercased icon name plus ".png", or plus "_alert.png" for the
            // alert variant.
            String iconName = EventIcon.getIcon(type).getName().toLowerCase();
            styles.put(type.name(), createStyle(iconName + ".png"));
            styles.put(type.name() + ALERT_SUFFIX, createStyle(iconName + "_alert.png"));
        }
        return styles;
    }
    
    /**
     * Returns a one-element style array. The icon path is relative to the page location.
     */
    private static native JavaScriptObject createStyle(String iconFileName) /*-{
        return [
            new $wnd.ol.style.Style({
                image: new $wnd.ol.style.Icon({
                    src: "../common/icons/" + iconFileName
                })
            })
        ];
    }-*/;

}
