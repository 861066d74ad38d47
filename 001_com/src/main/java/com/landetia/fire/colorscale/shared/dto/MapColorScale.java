/*
 * Gives each enum data value a fixed color through a hash map built from the mapping list in the
 * constructor. Values with no entry map to null, while unknownQuantityColor reports transparent.
 * Duplicate data values make the constructor throw ColorScaleSemanticsException.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.fire.colorscale.shared.ColorScaleSemanticsException;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.platform.core.shared.dto.Color;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapColorScale extends ColorScale {

    private List<ColorScaleMapping> mappings;
    /**
     * Built from mappings and keyed by each mapping's dataValue, so lookups depend on that value's
     * equals and hashCode.
     */
    private Map<DataValue, Color> map;

    @SuppressWarnings("unused")
    private MapColorScale(){
    }

    public MapColorScale(int version, String name, ColorScaleDataType dataType,
                         List<ColorScaleMapping> mappings) {
        super(name, version, dataType, ColorScaleType.MAP);
        this.mappings = mappings;

        map = new HashMap<>();
        for (ColorScaleMapping mapping: mappings) {
            map.put(mapping.getDataValue(),mapping.getColor());
        }

        // This runs after the map is filled, so a later duplicate would already have overwritten
        // an earlier entry, but the constructor then throws anyway.
        validateMappings();
    }

    @Override
    public Color colorFor(DataValue value) {
        // Returns null for values without a mapping, not COLOR_NOT_DEFINED.
        return map.get(value);
    }

    @Override
    public Color unknownQuantityColor() {
        return COLOR_NOT_DEFINED;
    }

    @Override
    public int mappingCount() {
        return mappings.size();
    }

    public List<ColorScaleMapping> getMappings(){
        // Returns the list field itself rather than a read-only view.
        return mappings;
    }

    public boolean containsMappingFor(DataValue value) {
        return map.containsKey(value);
    }

    private void validateMappings() {
        // This local set shadows the field name and only records the data values seen so far.
        Set<EnumValue> mappings = new HashSet<>();
        for (ColorScaleMapping mapping : getMappings()) {
            EnumValue value = mapping.getDataValue();
            if (mappings.contains(value))  {
                throw new ColorScaleSemanticsException("There are duplicate entries in this MAP type color scale for value "
                        + value);
            }
            mappings.add(value);
        }
    }
}
