package com.landetia.platform.resource;

/**
 * A platform resource with a string id.
 */
public interface Identified {

    String getId();
}
