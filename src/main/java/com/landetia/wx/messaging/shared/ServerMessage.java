/*
 * Marker for server messages; Jackson writes the concrete class name under "class".
 */
package com.landetia.wx.messaging.shared;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
		use = JsonTypeInfo.Id.CLASS,
		include = JsonTypeInfo.As.PROPERTY,
		property = "class")
public interface ServerMessage {

}
