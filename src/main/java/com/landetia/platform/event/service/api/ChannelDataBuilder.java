/*
 * Collects a channel id and makes a ChannelData; an unset id stays null.
 */
package com.landetia.platform.event.service.api;

public class ChannelDataBuilder {

    private String id;

    public ChannelDataBuilder id(final String id) {
        this.id = id;
        return this;
    }

    public ChannelData build() {
        return new ChannelData(id);
    }
}
