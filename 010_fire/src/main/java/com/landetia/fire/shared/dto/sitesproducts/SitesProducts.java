/*
 * Serializable snapshot of radar sites, each mapped to a list of product selections paired with
 * their metadata, plus a map from tasks to their source tasks and a timestamp.
 */
package com.landetia.fire.shared.dto.sitesproducts;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.Task;
import com.landetia.platform.core.shared.dto.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SitesProducts implements Serializable {

    //Holds sites products
    private Map<RadarSite, List<Pair<ProductSelection, SelectionMetadata>>> contents;
    //Task associated with sites
    private Map<Task, SourceTask> tasks;
    //Latest updated time
    private DateTime timestamp;

    private SitesProducts() {
    }

    public SitesProducts(Map<RadarSite, List<Pair<ProductSelection, SelectionMetadata>>> contents,
                         Map<Task, SourceTask> tasks,
                         DateTime timestamp) {
        this.contents = contents;
        this.tasks = tasks;
        this.timestamp = timestamp;
    }

    /**
     * Returns the very map given to the constructor, not a copy, so any caller changes to it are
     * seen through this object too.
     */
    public Map<RadarSite, List<Pair<ProductSelection, SelectionMetadata>>> getContents() {
        return contents;
    }

    public Map<Task, SourceTask> getTasks() {
        return tasks;
    }

    /**
     * Copies the contents keys into a new list in the map's iteration order, so edits to the list
     * leave the map alone; a null contents map throws NullPointerException here.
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
