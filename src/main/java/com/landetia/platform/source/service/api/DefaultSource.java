/*
 * Immutable source value that Jackson builds through the annotated constructor and writes back in
 * a fixed property order, leaving null fields out. The model is stored as a nullable string but
 * exposed as an Optional, so serialization reads it through a separate package-private accessor.
 * Data types, metadata and measurement-type lookups are not held here: they answer null or empty.
 */
package com.landetia.platform.source.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.location.Location;

import java.util.Objects;
import java.util.Optional;

/**
 * The source that {@link SourceBuilder} builds and source JSON is read into.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "name", "systemName", "type", "model", "location", "customData", "href"})
final class DefaultSource implements Source {

    private final String id;
    private final String name;
    private final String systemName;
    private final String type;
    private final String model;
    private final Location location;
    private final CustomData customData;
    private final String href;

    // Jackson passes null for any property missing from the JSON, so every field may be null.
    @JsonCreator
    DefaultSource(@JsonProperty("id") String id, @JsonProperty("name") String name,
            @JsonProperty("systemName") String systemName, @JsonProperty("type") String type,
            @JsonProperty("model") String model, @JsonProperty("location") Location location,
            @JsonProperty("customData") CustomData customData, @JsonProperty("href") String href) {
        this.id = id;
        this.name = name;
        this.systemName = systemName;
        this.type = type;
        this.model = model;
        this.location = location;
        this.customData = customData;
        this.href = href;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSystemName() {
        return systemName;
    }

    @Override
    public String getType() {
        return type;
    }

    // @JsonIgnore keeps Jackson from writing the Optional; model() below writes the raw value
    // under "model" instead, and NON_NULL drops it when it is null.
    @JsonIgnore
    @Override
    public Optional<String> getModel() {
        return Optional.ofNullable(model);
    }

    @JsonProperty("model")
    String model() {
        return model;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    // Always null and skipped by Jackson, so a source read or built through this class carries no
    // data types.
    @JsonIgnore
    @Override
    public DataTypeCollection getDataTypes() {
        return null;
    }

    @Override
    public CustomData getCustomData() {
        return customData;
    }

    @JsonIgnore
    @Override
    public SourceMetadata getMetadata() {
        return null;
    }

    // Always empty, whatever name is asked for.
    @Override
    public Optional<MeasurementType> findMeasurementType(String measurementTypeName) {
        return Optional.empty();
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and any Source that is not a DefaultSource is never equal
        // to this one.
        if (!(o instanceof DefaultSource)) {
            return false;
        }
        DefaultSource other = (DefaultSource) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(systemName, other.systemName) && Objects.equals(type, other.type)
                && Objects.equals(model, other.model) && Objects.equals(location, other.location)
                && Objects.equals(customData, other.customData) && Objects.equals(href, other.href);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal sources hash alike.
        return Objects.hash(id, name, systemName, type, model, location, customData, href);
    }

    @Override
    public String toString() {
        // Only id, name, systemName and type are printed.
        return "Source{id=" + id + ", name=" + name + ", systemName=" + systemName + ", type=" + type + "}";
    }
}
