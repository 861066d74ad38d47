package com.landetia.platform.storemodel.client;

/**
 * Told of every value set in a model, by the path of the value.
 */
public interface ModelChangeListener {

    void onModelChanged(String path);
}
