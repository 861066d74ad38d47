package com.landetia.platform.resource;

import javax.annotation.Nullable;

/**
 * A resource of a platform service: an id and the URL it can be read at.
 */
public interface Resource extends Identified {
    @Nullable
    String getHref();
}
