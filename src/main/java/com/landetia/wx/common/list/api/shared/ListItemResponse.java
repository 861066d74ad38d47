/*
 * Carries one update for a list panel in one of three shapes: a batch of items, a heartbeat
 * timestamp, or a status message whose absence means success. Jackson builds it through the
 * annotated three-argument constructor, which every other constructor delegates to. The three JSON
 * properties are serialized, while the derived flags are ignored.
 */
package com.landetia.wx.common.list.api.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Encapsulates current ListItems (with possible remote call success flag) or message for a list panel.
 *
 */
public class ListItemResponse<T extends ListItem> implements Serializable {

    private static final long serialVersionUID = -4853929704645501326L;

    private boolean remoteCallSuccess;

    private String remoteCallMessage;

    private List<T> listItems;

    private Long heartbeatTimeMillis;

    public ListItemResponse() {
        this(null, null, null);
    }

    public ListItemResponse(long currentTimeMillis) {
        this(null, null, currentTimeMillis);
    }

    /**
     * Wraps a single item in an immutable one-element list; a null item still yields a list of
     * size one.
     */
    public ListItemResponse(T simpleListItem) {
        this(null, Collections.singletonList(simpleListItem), null);
    }

    public ListItemResponse(List<T> listItems) {
        this(null, listItems, null);
    }

    public ListItemResponse(String remoteCallMessage) {
        this(remoteCallMessage, null, null);
    }

    /**
     *
     * @param remoteCallMessage
     *            indicates success with null otherwise a possible error cause this may be an exception message
     */
    @JsonCreator
    public ListItemResponse(
            @JsonProperty("remoteCallMessage") String remoteCallMessage,
            @JsonProperty("listItems") List<T> listItems,
            @JsonProperty("heartbeatTimeMillis") Long heartbeatTimeMillis) {

        // Success is derived, not passed: only a null message counts as success, so a response
        // built from items or a heartbeat is successful and new ListItemResponse("boom") is not.
        remoteCallSuccess = remoteCallMessage == null;

        this.remoteCallMessage = remoteCallMessage;
        this.listItems = listItems;
        this.heartbeatTimeMillis = heartbeatTimeMillis;
    }

    @JsonProperty("heartbeatTimeMillis")
    public Long getHeartbeatTimeMillis() {
        return heartbeatTimeMillis;
    }

    /**
     * A heartbeat is any response with a non-null timestamp, including zero.
     */
    @JsonIgnore
    public boolean isHeartbeat() {
        return heartbeatTimeMillis != null;
    }

    @JsonIgnore
    public boolean isRemoteCallSuccess() {
        return remoteCallSuccess;
    }

    @JsonProperty("remoteCallMessage")
    public String getRemoteCallMessage() {
        return remoteCallMessage;
    }

    @JsonProperty("listItems")
    public List<T> getListItems() {
        return listItems;
    }

    @Override
    public String toString() {
        // Items take precedence over a heartbeat when printing, so a response carrying both shows
        // only its items.
        if (listItems != null) {
            return "[listItems=" + listItems + "]";
        } else if (isHeartbeat()) {
            return "[heartbeat=" + heartbeatTimeMillis + "]";
        }

        return "[remoteCallSuccess=" + isRemoteCallSuccess() + ", remoteCallMessage=" + getRemoteCallMessage() + "]";
    }
}
