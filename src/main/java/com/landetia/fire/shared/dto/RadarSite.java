package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * A site that gives products: its source id and name. Sites with a known location are
 * {@link RadarSiteWithLocation}s. Equality uses the class, id and name.
 */
public class RadarSite implements Serializable {
    private SourceId id;
    private String name;

    /**
     * GWT serialization needs a no-arg constructor.
     */
    protected RadarSite() {
    }

    public RadarSite(SourceId id, String name) {
        this.id = id;
        this.name = name;
    }

    public RadarSite(RadarSite radarSite) {
        this(radarSite.getId(), radarSite.getName());
    }

    public SourceId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(SourceId id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RadarSite radarSite = (RadarSite) o;
        if (id != null ? !id.equals(radarSite.id) : radarSite.id != null) return false;
        return name != null ? name.equals(radarSite.name) : radarSite.name == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RadarSite{id='" + id + "', name='" + name + "'}";
    }
}
