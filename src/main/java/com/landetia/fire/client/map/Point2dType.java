package com.landetia.fire.client.map;

import java.util.Arrays;
import java.util.List;

import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.storemodel.shared.StateDeserializeException;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

/**
 * Stores a point as the two-element list [x, y], as {@link LonLatListType} stores each of its
 * points; subclasses make the point of their type.
 */
public abstract class Point2dType<T extends Point2d> implements ValueType<T> {

    public abstract T makeInstance(double x, double y);

    @Override
    public Object serializeToObject(T value) {
        return value == null ? null : Arrays.asList(value.getX(), value.getY());
    }

    @Override
    public T deserializeFromObject(TypeRepository types, Object value) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof List) || ((List<?>) value).size() != 2) {
            throw new StateDeserializeException("Not a point: " + value);
        }
        List<?> xy = (List<?>) value;
        return makeInstance(((Number) xy.get(0)).doubleValue(), ((Number) xy.get(1)).doubleValue());
    }
}
