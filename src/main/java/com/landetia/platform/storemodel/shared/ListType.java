/*
 * Serializes a list of structs as a plain list, each item through its own struct type so it
 * carries its type name; reading resolves each item's type from the repository by that name.
 */
package com.landetia.platform.storemodel.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of structs; each item is serialized with its own struct type.
 */
public class ListType implements ValueType<ListModel> {

    public static final ListType INSTANCE = new ListType();

    @Override
    public Object serializeToObject(ListModel value) {
        List<Object> list = new ArrayList<>();
        if (value != null) {
            for (StructModel item : value.getItems()) {
                list.add(item.getType().serializeToObject(item));
            }
        }
        return list;
    }

    @Override
    public ListModel deserializeFromObject(TypeRepository types, Object value) {
        ListModel model = new ListModel();
        // A missing list reads as an empty ListModel, never null, just as a null model serializes
        // to an empty list.
        if (value == null) {
            return model;
        }
        if (!(value instanceof List)) {
            throw new StateDeserializeException("Not a list: " + value);
        }
        for (Object item : (List<?>) value) {
            model.add(StructType.deserializeItem(types, item));
        }
        return model;
    }
}
