package com.landetia.platform.storemodel.client;

import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructType;

/**
 * Read-only view of the current values of a struct.
 */
public interface StructModelView {

    StructType getType();

    <T> T getOrDefault(StoreKey<T> key);
}
