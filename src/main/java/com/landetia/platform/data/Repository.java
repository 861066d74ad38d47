package com.landetia.platform.data;

/**
 * A store of entities of type T with ids of type ID.
 */
public interface Repository<ID, T> {
}
