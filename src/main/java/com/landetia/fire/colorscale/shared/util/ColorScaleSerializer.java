/*
 * Converts a color scale to and from a nested structure of maps, lists, strings and numbers, in a
 * form a JSON library could write or read. Serialization writes the common fields and then either
 * a "map" or a "joints" list, chosen by the scale's runtime class. Deserialization reads the same
 * keys back, builds the scale through its constructor, which checks the mappings or joints, and
 * then runs ColorScaleValidator.validateV1 on the result. Absent colors are left out on write and
 * come back as null on read, so joint colors survive a round trip.
 */
package com.landetia.fire.colorscale.shared.util;

import com.landetia.fire.colorscale.shared.ColorScaleSemanticsException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleMapping;
import com.landetia.fire.colorscale.shared.dto.ColorScaleType;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleMapping;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.colorscale.shared.dto.MapColorScale;
import com.landetia.fire.core.shared.dto.EnumValue;
import com.landetia.platform.core.shared.dto.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ColorScaleSerializer
{

    private ColorScaleSerializer()
    {
        throw new AssertionError("Utility class");
    }

    /**
     * Produces the top-level object; the "type" field is written separately from the map-or-joints
     * choice, so a JointsColorScale keeps whatever type it was built with.
     */
    public static TreeMap<String, Object> serialize(ColorScale colorScale)
    {
        // A TreeMap sorts its keys, so the output always lists dataType, joints or map, name, type
        // and version in that alphabetical order.
        TreeMap<String, Object> object = new TreeMap<>();
        // Enum names are lowercased here, for example MAP becomes "map"; deserialize uppercases
        // them again before the enum lookup.
        object.put("type", colorScale.getType().name().toLowerCase());
        object.put("name", colorScale.getName());
        object.put("version", colorScale.getVersion());

        // The data type is always serialized.
        Map<String, Object> dataType = new HashMap<>();
        dataType.put("name", colorScale.getColorScaleDataType().getDataType().name().toLowerCase());
        dataType.put("units", colorScale.getColorScaleDataType().getUnits());
        object.put("dataType", dataType);

        // Depending on the color scale type, the map or the joints are serialized.
        if(colorScale instanceof MapColorScale)
        {
            // Only one of "map" or "joints" is ever written, and deserialize reads only the one
            // that matches the "type" field.
            object.put("map", serializeMap(((MapColorScale) colorScale).getMappings()));
        }
        else if(colorScale instanceof JointsColorScale)
        {
            object.put("joints", serializeJoints(((JointsColorScale) colorScale).getJoints()));
        }
        else
        {
            // Any other ColorScale subclass has no known body format and cannot be written.
            throw new IllegalArgumentException("Can not serialize unknown color scale type: " + colorScale.getClass());
        }

        return object;
    }

    /**
     * Each mapping becomes {"value": enum constant name, "color": hex string}.
     */
    private static List serializeMap(List<ColorScaleMapping> map)
    {
        List<Map<String, String>> result = new ArrayList<>();
        for(ColorScaleMapping m : map)
        {
            Map<String, String> mapping = new HashMap<>();
            mapping.put("value", m.getDataValue().name());
            mapping.put("color", m.getColor().toHex());
            result.add(mapping);
        }
        return result;
    }

    /**
     * Each joint becomes a map holding its numeric value and only those of its three colors that
     * are set.
     */
    private static Object serializeJoints(List<ColorScaleJoint> joints)
    {
        List<Map<String, Object>> result = new ArrayList<>();
        for(ColorScaleJoint joint : joints)
        {
            Map<String, Object> mapping = new HashMap<>();
            Color colorBefore = joint.getColorBefore();
            if(colorBefore != null)
            {
                mapping.put("colorBefore", colorBefore.toHex());
            }

            // The double is stored as a boxed number, so deserializeJoints reads it back through
            // Number.
            Object value = joint.getValue();
            mapping.put("value", value);

            Color color = joint.getColor();
            if(color != null)
            {
                mapping.put("color", color.toHex());
            }

            Color colorAfter = joint.getColorAfter();
            if(colorAfter != null)
            {
                mapping.put("colorAfter", colorAfter.toHex());
            }

            result.add(mapping);
        }
        return result;
    }

    public static ColorScale deserialize(Map<String, Object> map)
    {
        // A missing "type" fails with a NullPointerException on toUpperCase, and an unknown name
        // fails in valueOf with IllegalArgumentException, for example "map" becomes MAP but "maps"
        // is rejected.
        ColorScaleType type = ColorScaleType.valueOf(((String) map.get("type")).toUpperCase());
        String name = (String) map.get("name");
        // Surrounding whitespace is removed before the length and pattern checks, so "  Heat  " is
        // stored and validated as "Heat".
        name = name.trim();
        // Any Number is accepted; intValue truncates, so a version of 1.9 becomes 1 and then
        // passes the version check.
        int version = ((Number) map.get("version")).intValue();

        Map<String, Object> dataTypeMap = (Map<String, Object>) map.get("dataType");
        DataType dataType = DataType.valueOf(((String) dataTypeMap.get("name")).toUpperCase());
        String units = (String) dataTypeMap.get("units");
        ColorScaleDataType colorScaleDataType = ImmutableColorScaleDataType.builder()
            .dataType(dataType)
            .units(units == null ? "NO_UNIT" : units)
            .build();

        ColorScale colorScale;
        // Only MAP reads a "map" list; every other type is treated as joint-based and passed to
        // JointsColorScale unchanged.
        if(ColorScaleType.MAP == type)
        {
            List<Map<String, Object>> colorMappings = (List<Map<String, Object>>) map.get("map");
            List<ColorScaleMapping> colorMap = deserializeMap(colorMappings, dataType);
            colorScale = new MapColorScale(version, name, colorScaleDataType, colorMap);
        }
        else
        {
            List<Map<String, Object>> colorMappings = (List<Map<String, Object>>) map.get("joints");
            List<ColorScaleJoint> joints = deserializeJoints(colorMappings, dataType);
            colorScale = new JointsColorScale(version, name, colorScaleDataType, type, joints);
        }

        // This runs after the constructor, so errors in the mappings or joints (duplicates,
        // ordering, range, no joints) are reported before name and version problems.
        ColorScaleValidator.validateV1(colorScale);
        return colorScale;
    }

    private static List<ColorScaleMapping> deserializeMap(List<Map<String, Object>> colorMappings, DataType dataType)
    {
        List<ColorScaleMapping> result = new ArrayList<>();
        for(Map<String, Object> mapping : colorMappings)
        {
            Object value = mapping.get("value");
            if(value == null)
            {
                throw new ColorScaleSemanticsException("Property 'value' must be defined for each map entry");
            }

            Color color = getColor(mapping.get("color"));
            if(color == null)
            {
                throw new ColorScaleSemanticsException("Property 'color' must be defined for each map entry");
            }

            // The string value is resolved through the data type, so which names are valid depends
            // on the DataType in "dataType".
            EnumValue enumValue = dataType.getEnumValue((String) value);
            result.add(ImmutableColorScaleMapping.builder()
                .dataValue(enumValue)
                .color(color).build());
        }
        return result;
    }

    private static List<ColorScaleJoint> deserializeJoints(List<Map<String, Object>> jointsMap, DataType dataType)
    {
        List<ColorScaleJoint> result = new ArrayList<>();
        for(Map<String, Object> jointMap : jointsMap)
        {
            Object value = jointMap.get("value");
            if(value == null)
            {
                throw new ColorScaleSemanticsException("Property 'value' must be defined for each joint or map entry");
            }

            // Integer and floating values are both widened to double, so 5 becomes 5.0.
            if(value instanceof Number)
            {
                double doubleValue = ((Number) value).doubleValue();

                Color colorBefore = getColor(jointMap.get("colorBefore"));
                Color color = getColor(jointMap.get("color"));
                Color colorAfter = getColor(jointMap.get("colorAfter"));
                ColorScaleJoint joint = ColorScaleJoint.builder(doubleValue)
                    .colorBefore(colorBefore).color(color).colorAfter(colorAfter).build();
                result.add(joint);
            }
            else
            {
                // The data type appears only in this message; it plays no part in parsing joints.
                throw new IllegalArgumentException("Unsupported type for joint value: " + value.getClass() + ". DataType: " + dataType);
            }
        }
        return result;
    }

    private static Color getColor(Object color)
    {
        // A null entry stays null so optional joint colors can be absent; a non-string value fails
        // the cast.
        return color == null ? null : Color.fromHex((String) color);
    }

}
