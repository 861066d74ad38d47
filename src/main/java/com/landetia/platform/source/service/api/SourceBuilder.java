/*
 * Mutable builder that gathers source fields and makes a DefaultSource on build. Fields may be set
 * one at a time or all copied from an existing source, and custom data builds up as key-value
 * pairs in insertion order. The constructor is package-private, so callers outside the package
 * start from Sources.sourceBuilder().
 */
package com.landetia.platform.source.service.api;

import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;
import com.landetia.platform.location.Location;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a {@link Source}; {@link #source(Source)} copies every value of an existing one.
 */
public final class SourceBuilder {

    private String id;
    private String name;
    private String systemName;
    private String type;
    private String model;
    private Location location;
    /**
     * LinkedHashMap keeps insertion order; a repeated key keeps its first position but takes the
     * last value.
     */
    private final Map<String, String> customData = new LinkedHashMap<>();
    private String href;

    SourceBuilder() {
    }

    /**
     * Overwrites every field, href included, which has no setter of its own. The source must not
     * be null, and its custom data replaces, rather than merges with, any pairs added so far.
     */
    public SourceBuilder source(Source source) {
        this.id = source.getId();
        this.name = source.getName();
        this.systemName = source.getSystemName();
        this.type = source.getType();
        this.model = source.getModel().orElse(null);
        this.location = source.getLocation();
        this.customData.clear();
        if (source.getCustomData() != null) {
            this.customData.putAll(source.getCustomData().asMap());
        }
        this.href = source.getHref();
        return this;
    }

    public SourceBuilder id(String id) {
        this.id = id;
        return this;
    }

    public SourceBuilder name(String name) {
        this.name = name;
        return this;
    }

    public SourceBuilder systemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

    public SourceBuilder type(String type) {
        this.type = type;
        return this;
    }

    public SourceBuilder model(String model) {
        this.model = model;
        return this;
    }

    public SourceBuilder location(Location location) {
        this.location = location;
        return this;
    }

    public SourceBuilder customData(String key, String value) {
        this.customData.put(key, value);
        return this;
    }

    public Source build() {
        CustomData data = new CustomDataImpl(customData);
        return new DefaultSource(id, name, systemName, type, model, location, data, href);
    }
}
