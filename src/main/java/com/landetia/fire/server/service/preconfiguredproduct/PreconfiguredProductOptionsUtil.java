/*
 * Converts live raster options to and from JSON with one shared, statically built ObjectMapper. It
 * also names the options class, so the right type can be chosen when parsing back. The name from
 * getOptionsType is the key that optionsFromString switches on.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.landetia.fire.shared.dto.BaseOptions;
import com.landetia.fire.shared.dto.CappiOptions;
import com.landetia.fire.shared.dto.LiveRasterOptions;
import com.landetia.fire.shared.dto.MaxOptions;
import com.landetia.fire.shared.dto.PpiOptions;
import com.landetia.fire.shared.dto.ThickOptions;
import com.landetia.fire.shared.dto.TopsOptions;

public class PreconfiguredProductOptionsUtil {
    private static ObjectMapper objectMapper = createObjectMapper();

    private PreconfiguredProductOptionsUtil() {
        throw new AssertionError("Utility class");
    }

    public static String optionsAsString(LiveRasterOptions options) {
        try {
            return objectMapper.writeValueAsString(options);
        } catch (Exception e) {
            throw new PreconfiguredProductException("Could create product options string", e);
        }
    }

    /**
     * Any failure, including a null or unknown type, comes out as a PreconfiguredProductException
     * with the parse message, because the default branch's own exception is caught below and
     * wrapped again.
     */
    public static LiveRasterOptions optionsFromString(String json, String type) {
        try {
            switch (type) {
                case "PpiOptions":
                    return objectMapper.readValue(json, PpiOptions.class);
                case "CappiOptions":
                    return objectMapper.readValue(json, CappiOptions.class);
                case "MaxOptions":
                    return objectMapper.readValue(json, MaxOptions.class);
                case "BaseOptions":
                    return objectMapper.readValue(json, BaseOptions.class);
                case "TopsOptions":
                    return objectMapper.readValue(json, TopsOptions.class);
                case "ThickOptions":
                    return objectMapper.readValue(json, ThickOptions.class);
                default:
                    throw new PreconfiguredProductException("Unknown product options type: " + type);
            }
        } catch (Exception e) {
            throw new PreconfiguredProductException("Could not parse product options string: '" + json + "'", e);
        }
    }

    /**
     * Removes every occurrence of Immutable from the runtime class name, so an ImmutablePpiOptions
     * instance yields PpiOptions, a label that optionsFromString accepts.
     */
    public static String getOptionsType(LiveRasterOptions options) {
        return options.getClass().getSimpleName().replaceAll("Immutable", "");
    }

    /**
     * Jdk8Module lets Optional fields be written and read. Alphabetical ordering gives a fixed
     * property order, so equal options serialize to the same text. NON_ABSENT leaves out nulls and
     * empty Optionals.
     */
    private static ObjectMapper createObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new Jdk8Module());
        mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_ABSENT);
        return mapper;
    }
}
