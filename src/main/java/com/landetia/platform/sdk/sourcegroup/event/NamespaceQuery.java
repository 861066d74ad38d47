/*
 * Holds an immutable set of namespace names and turns it into UTF-8 JSON bytes, using the shared
 * default Jackson mapper, so a query can be sent as a raw payload.
 */
package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.landetia.platform.sdk.internal.ObjectMappers;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface NamespaceQuery {
  Set<String> getNamespaces();

  default byte[] toBytes() {
    try {
      return ObjectMappers.createDefaultObjectMapper()
          .writeValueAsString(this)
          .getBytes(StandardCharsets.UTF_8);
    } catch (JsonProcessingException e) {
      // Wrapping the checked JSON error in an unchecked exception lets callers use toBytes without
      // a throws clause.
      throw new RuntimeException("This should't happen in practice!", e);
    }
  }
}
