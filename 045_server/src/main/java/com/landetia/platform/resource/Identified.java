package com.landetia.platform.resource;

import javax.annotation.Nullable;

/**
 * A platform resource with a string id.
 */
public interface Identified {

    @Nullable
    String getId();
}
