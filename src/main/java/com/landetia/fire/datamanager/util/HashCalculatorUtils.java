/*
 * Builds a new ObjectMapper tuned for hashing. Properties are written in alphabetical order, and
 * nulls and empty Optionals (recognised through Jdk8Module) are left out, so equal content yields
 * identical JSON text.
 */
package com.landetia.fire.datamanager.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

public class HashCalculatorUtils {

    public static ObjectMapper createObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new Jdk8Module());
        mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_ABSENT);
        return mapper;
    }

}
