/*
 * Turns a JSON string into a ServerMessage through a gwt-jackson reader that GWT generates from
 * the nested ServerMessageReader interface. A null result and a JsonDeserializationException both
 * become IllegalArgumentException, the failure type that StompUiMessageDistributor.processMessage
 * catches and logs.
 */
package com.landetia.wx.messaging.stomp.client;

import com.github.nmorel.gwtjackson.client.ObjectReader;
import com.github.nmorel.gwtjackson.client.exception.JsonDeserializationException;
import com.google.gwt.core.client.GWT;
import com.landetia.wx.messaging.client.UiMessageDeserializer;
import com.landetia.wx.messaging.shared.ServerMessage;

public class ServerMessageDeserializer implements UiMessageDeserializer<ServerMessage> {

    interface ServerMessageReader extends ObjectReader<ServerMessage> {}

    @Override
    public ServerMessage deserialize(String messageString) {
        try {
            // GWT.create builds the generated reader again on each call, so no reader is kept
            // between messages.
            ServerMessageReader serverSentEventMapper = GWT.create(ServerMessageReader.class);
            ServerMessage event = serverSentEventMapper.read(messageString);
            if (event == null) {
                throw new IllegalArgumentException("Deserialized message was null");
            }
            return event;
        } catch (JsonDeserializationException e) {
            throw new IllegalArgumentException("Could not deserialize message " + messageString, e);
        }
    }

}
