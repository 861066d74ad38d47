/*
 * Pairs a source id with a name, and compares and hashes both; either field may be null.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * A source of products as the radar data service lists it: id and name.
 */
public class ProductSource implements Serializable {
    private SourceId id;
    private String name;

    /**
     * Leaves both fields null. equals, hashCode and toString still work on such an instance,
     * because every field access is null-checked or goes through string concatenation.
     */
    private ProductSource() {
    }

    public ProductSource(SourceId id, String name) {
        this.id = id;
        this.name = name;
    }

    public SourceId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductSource that = (ProductSource) o;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // The result is the id's hash times 31 plus the name's hash, with 0 for null. Both null
        // gives 0.
        return 31 * (id != null ? id.hashCode() : 0) + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ProductSource{id='" + id + "', name='" + name + "'}";
    }
}
