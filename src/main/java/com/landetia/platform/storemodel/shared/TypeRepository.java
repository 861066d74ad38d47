package com.landetia.platform.storemodel.shared;

/**
 * Looks up struct types by name when serialized state is read back.
 */
public interface TypeRepository {

    StructType getStructType(String typeName);
}
