package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsonUtils;

/**
 * JavaScriptObject representing the results of saving/sending data to the notification service.
 */
public class NotificationServiceResults extends JavaScriptObject {

    /**
     * JavaScriptObject subclasses need a protected no-arg constructor, because instances are only
     * created by evaluating JSON.
     */
    protected NotificationServiceResults() {}

    /**
     * @return The instance represented by the given JSON, or null if the string cannot be parsed
     */
    public static NotificationServiceResults fromString(String json) {
        try {
            // safeEval rejects input that is not valid JSON. Any exception is turned into a null
            // return, so callers must check for null.
            return (NotificationServiceResults) JsonUtils.safeEval(json);
        } catch (Exception e) {
            return null;
        }
    }

    public final native boolean success()
    /*-{
        return this.success;
    }-*/;

    public final native String getMessage()
    /*-{
        return this.message;
    }-*/;

}
