/*
 * Turns a serialized string message into a value of type T.
 */
package com.landetia.wx.messaging.client;

public interface UiMessageDeserializer<T> {
  T deserialize(String serializedMessage);
}
