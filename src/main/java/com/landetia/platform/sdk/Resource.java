package com.landetia.platform.sdk;

import javax.annotation.Nullable;

/**
 * A resource of a platform service, identified by its id.
 */
public interface Resource {
    @Nullable
    String getId();
}
