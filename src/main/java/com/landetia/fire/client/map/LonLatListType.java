/*
 * Converts a list of LonLat points to and from a plain nested-list form for the store model. Each
 * point becomes a two-element list [x, y], so LonLat(10.5, 60.2) becomes [10.5, 60.2].
 */
package com.landetia.fire.client.map;

import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.platform.storemodel.shared.ValueType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LonLatListType implements ValueType<List<LonLat>>
{
    @Override
    public Object serializeToObject(List<LonLat> value)
    {
        List<List<Double>> result = new ArrayList<>();
        for (LonLat lonLat : value) {
            result.add(Arrays.asList(lonLat.getX(), lonLat.getY()));
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<LonLat> deserializeFromObject(TypeRepository types, Object value)
    {
        // Each inner list needs at least two entries. Index 0 is read as x and index 1 as y, and
        // any further entries are ignored.
        List<List<Double>> data = (List<List<Double>>) value;
        List<LonLat> result = new ArrayList<>();
        for (List<Double> doubles : data) {
            result.add(new LonLat(doubles.get(0), doubles.get(1)));
        }
        // Callers get a read-only list, and adding to it throws UnsupportedOperationException.
        return Collections.unmodifiableList(result);
    }
}
