package com.landetia.wx.common.list.shared.messaging;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.wx.common.list.api.shared.ListItem;
import com.landetia.wx.common.list.api.shared.ListItemResponse;
import com.landetia.wx.messaging.shared.ServerMessage;

/**
 * Message which includes response object
 * 
 * @param <T>
 *            List item type.
 * @param <R>
 *            Response type
 */
public class ListItemMessage<T extends ListItem, R extends ListItemResponse<T>> implements ServerMessage
{
    /**
     * Set once in the constructor and serialized only through getResponse, under the JSON name
     * "response".
     */
    private final R response;

    /**
     * Constructor.
     * 
     * @param response
     *            Response, not null.
     */
    public ListItemMessage(R response)
    {
        // Rejecting null here is what lets getResponse promise a non-null value, so a missing
        // response fails at construction instead of later.
        if (response == null)
        {
            throw new IllegalArgumentException("Response null");
        }
        this.response = response;
    }


    /**
     * @return The response, not null.
     */
    @JsonProperty("response")
    public R getResponse()
    {
        return response;
    }


    @Override
    public String toString()
    {
        return "ListItemMessage{" + "response=" + response + '}';
    }
}
