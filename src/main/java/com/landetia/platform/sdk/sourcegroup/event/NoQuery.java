package com.landetia.platform.sdk.sourcegroup.event;

import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Empty "no query" struct.
 */
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface NoQuery {
}
