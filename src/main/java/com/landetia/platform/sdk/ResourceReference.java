package com.landetia.platform.sdk;

import com.landetia.platform.sdk.internal.immutables.Nullable;

/**
 * A resource that can be read at its own URL.
 */
public interface ResourceReference extends Resource {
    @Nullable
    String getHref();
}
