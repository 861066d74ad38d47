/*
 * Serializable holder that maps each radar site to a list of product selections paired with their
 * pregenerated metadata, alongside task-to-SourceTask details and a timestamp. The constructor
 * keeps the given maps by reference and the getters return those same references, so changes made
 * by any holder are seen by all. getSites is the only accessor that builds a new collection.
 */
package com.landetia.fire.shared.dto.sitesproducts;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.Task;
import com.landetia.platform.core.shared.dto.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SitesProducts implements Serializable {
    
    private Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> contents;
    private Map<Task, SourceTask> tasks;
    private DateTime timestamp;
    
    /**
     * Private, so callers cannot reach it; instances made this way leave all three fields null.
     */
    private SitesProducts() {
        // nothing to do here
    }
    
    public SitesProducts(Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> contents, Map<Task, SourceTask> tasks, DateTime timestamp) {
        this.contents = contents;
        this.tasks = tasks;
        this.timestamp = timestamp;
    }
    
    public Map<RadarSite, List<Pair<ProductSelection, PregenProductMetadata>>> getContents() {
        return contents;
    }
    
    public Map<Task, SourceTask> getTasks() {
        return tasks;
    }
    
    /**
     * Copies the key set of contents into a new ArrayList, so the caller may change the list
     * without affecting the map; the order follows the map's iteration order, and a null contents
     * throws NullPointerException.
     */
    public List<RadarSite> getSites() {
        List<RadarSite> radarSites = new ArrayList<>();
        radarSites.addAll(contents.keySet());
        return radarSites;
    }
    
    public DateTime getTimestamp() {
        return timestamp;
    }
    
    @Override
    public String toString() {
        return "SitesProducts{" +
            "contents=" + contents +
            ", tasks=" + tasks +
            ", timestamp=" + timestamp +
            '}';
    }

}
