package com.landetia.platform.resource;

import javax.annotation.Nullable;

/**
 * Something with an id.
 */
public interface Identified {
    @Nullable
    String getId();
}
