/*
 * Serializable value pairing a source id with a chosen volume configuration name and a map of
 * named SourceVolumeConfiguration entries. The constructor does not check that the chosen name is
 * a key of the map.
 */
package com.landetia.fire.shared.dto.sitesproducts;

import com.landetia.fire.shared.dto.SourceId;

import java.io.Serializable;
import java.util.HashMap;

public class SourceTask implements Serializable {

    private SourceId sourceId;
    private String volumeConfigurationName;
    /**
     * Stored and returned as given, so later changes to the map show through every holder.
     */
    private HashMap<String, SourceVolumeConfiguration> volumeConfigurations;

    /**
     * Private; instances made here have all fields null.
     */
    private SourceTask() {
        // nothing to do here
    }

    public SourceTask(SourceId sourceId, String volumeConfigurationName, HashMap<String, SourceVolumeConfiguration> volumeConfigurations) {
        this.sourceId = sourceId;
        this.volumeConfigurationName = volumeConfigurationName;
        this.volumeConfigurations = volumeConfigurations;
    }

    public SourceId getSourceId() {
        return sourceId;
    }

    public String getVolumeConfigurationName() {
        return volumeConfigurationName;
    }

    public HashMap<String, SourceVolumeConfiguration> getVolumeConfigurations() {
        return volumeConfigurations;
    }

    @Override
    public String toString() {
        return "SourceTask{" +
            "sourceId=" + sourceId +
            ", volumeConfigurationName='" + volumeConfigurationName + '\'' +
            ", volumeConfigurations=" + volumeConfigurations +
            '}';
    }

}
