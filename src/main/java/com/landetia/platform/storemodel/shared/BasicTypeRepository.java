/*
 * Holds struct types by type name for reading serialized state; looking up an unregistered name
 * throws StateDeserializeException instead of returning null.
 */
package com.landetia.platform.storemodel.shared;

import java.util.HashMap;
import java.util.Map;

public class BasicTypeRepository implements TypeRepository {

    private final Map<String, StructType> structTypes = new HashMap<>();

    /**
     * A later type with the same name replaces the earlier one.
     */
    public void putStructType(StructType type) {
        structTypes.put(type.getTypeName(), type);
    }

    @Override
    public StructType getStructType(String typeName) {
        StructType type = structTypes.get(typeName);
        if (type == null) {
            throw new StateDeserializeException("Unknown struct type: " + typeName);
        }
        return type;
    }
}
