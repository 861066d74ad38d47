package com.landetia.platform.storemodel.client;

/**
 * Called when a store value (or a list's version) it was registered on changes.
 */
@FunctionalInterface
public interface UpdateHandler {

    void update();
}
