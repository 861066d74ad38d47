package com.landetia.wx.event.pubsub.client;

import com.landetia.wx.localization.StringBundle;

/**
 * This is the interface that defines all the error messages to be displayed in
 * the Inspector - Event Service tab in the header line.
 */
public interface EventErrorMessages extends StringBundle
{
    /**
     * Message indicating there is no connection to the server
     * 
     * @return String - The message
     */
    @Default("No Connection To Server")
    public String noConnection();

    /**
     * Message indicating the root group has not been configured
     * 
     * @return String - The message
     */
    @Default("No data sources configured")
    public String noRootGroupConfigured();

    /**
     * Message indicating there is a general server error
     * 
     * @return String - The message
     */
    @Default("Server error")
    public String serverError();

}
