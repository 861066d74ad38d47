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

/** Maps enumeration data types to color.
 *
 */
public class MapColorScale extends ColorScale
{
    /** The mapping from a value to a color. */
    private List<ColorScaleMapping> mappings;

    /** Internal map for performance reason to quickly access a value of a map. */
    private Map<DataValue, Color> map;

    // Private constructor for GWT serialization.
    private MapColorScale()
    {
    }

    @SuppressWarnings("WeakerAccess")
    public MapColorScale(int version, String name, ColorScaleDataType dataType, List<ColorScaleMapping> mappings)
    {
        // Duplicate values overwrite each other in the map, but validateMappings then throws, so
        // no scale with duplicates is ever constructed.
        super(name, version, dataType, ColorScaleType.MAP);
        this.mappings = mappings;
        map = new HashMap<>();
        for(ColorScaleMapping mapping : mappings)
        {
            // Lookups depend on the equals and hashCode of the data value.
            map.put(mapping.getDataValue(), mapping.getColor());
        }

        validateMappings();
    }

    @Override
    public Color colorFor(DataValue value)
    {
        // Values without a mapping yield null.
        return map.get(value);
    }

    @Override
    public Color unknownQuantityColor()
    {
        return COLOR_NOT_DEFINED;
    }

    @Override
    public int mappingCount()
    {
        return mappings.size();
    }

    public List<ColorScaleMapping> getMappings()
    {
        // Unlike JointsColorScale.getJoints, this returns the list itself, not a read-only view.
        return mappings;
    }

    public boolean containsMappingFor(DataValue value)
    {
        return map.containsKey(value);
    }

    /** Validates that each enum value is only one time present in this color scale. */
    private void validateMappings()
    {
        // This local set shadows the mappings field name.
        Set<EnumValue> mappings = new HashSet<>();
        for(ColorScaleMapping mapping : getMappings())
        {
            EnumValue value = mapping.getDataValue();
            if(mappings.contains(value))
            {
                throw new ColorScaleSemanticsException("There are duplicate entries in this MAP type color scale for value " + value);
            }
            else
            {
                mappings.add(value);
            }
        }
    }
}
