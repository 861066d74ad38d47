/*
 * Holds the values of a platform Source exactly as passed to the constructor and returns them
 * through the Source accessors, without validating or deriving anything from them. There are no
 * setters, so every instance keeps the values it was built with for its whole life. The getters
 * return the stored references directly, except for the model, which is wrapped in an Optional.
 * The system name does not come from any field.
 */
package com.landetia.fire.datamanager.rest.client;

import com.landetia.platform.extension.CustomData;
import com.landetia.platform.location.Location;
import com.landetia.platform.source.service.api.DataTypeCollection;
import com.landetia.platform.source.service.api.MeasurementType;
import com.landetia.platform.source.service.api.Source;
import com.landetia.platform.source.service.api.SourceMetadata;

import java.util.Optional;

public class SourceImpl implements Source {

    private String id;
    private String name;
    private String type;
    private String model;
    private Location location;
    private DataTypeCollection dataTypes;
    private CustomData customData;
    private SourceMetadata metadata;
    private String href;

    public SourceImpl(String id, String name, String type, String model, Location location, DataTypeCollection dataTypes,
            CustomData customData, SourceMetadata metadata, String href) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.model = model;
        this.location = location;
        this.dataTypes = dataTypes;
        this.customData = customData;
        this.metadata = metadata;
        this.href = href;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same constant for every instance, whatever arguments the constructor received.
     */
    public String getSystemName() {
        return "rsw";
    }

    public String getType() {
        return type;
    }

    /**
     * Unlike the other getters, a null model comes back as Optional.empty() instead of null.
     */
    public Optional<String> getModel() {
        return Optional.ofNullable(model);
    }

    @Override
    public Location getLocation() {
        return this.location;
    }

    public DataTypeCollection getDataTypes() {
        return dataTypes;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public SourceMetadata getMetadata() {
        return metadata;
    }

    public Optional<MeasurementType> findMeasurementType(String measurementTypeName) {
        return Optional.empty();
    }

    /**
     * The link is stored as given and is not built from id, so it need not match it.
     */
    public String getHref() {
        return href;
    }

}
