/*
 * Stores a source id, a product type and a name, which a subclass constructor sets once; they are
 * then read only through the getters. equals and hashCode treat a null field as a value in its own
 * right, so two selections of the same class whose fields are all null are equal and share hash 0.
 */
package com.landetia.fire.shared.dto;

/**
 * A product selection by source, product type and name. Equality uses the class and these three.
 */
public abstract class ProductSelectionWithIdTypeName implements ProductSelection {
    private SourceId sourceId;
    private ProductType type;
    private String name;

    /**
     * GWT serialization needs a no-arg constructor.
     */
    protected ProductSelectionWithIdTypeName() {
    }

    protected ProductSelectionWithIdTypeName(SourceId sourceId, ProductType type, String name) {
        this.sourceId = sourceId;
        this.type = type;
        this.name = name;
    }

    public SourceId getSourceId() {
        return sourceId;
    }

    public ProductType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a PregenProductSelection never equals an
        // instance of another subclass that has the same three fields.
        if (o == null || getClass() != o.getClass()) return false;
        ProductSelectionWithIdTypeName that = (ProductSelectionWithIdTypeName) o;
        if (sourceId != null ? !sourceId.equals(that.sourceId) : that.sourceId != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // The fields are folded with a factor of 31, and null counts as 0. With only a name whose
        // hash is 5, the steps give 0, then 0, then 5.
        int result = sourceId != null ? sourceId.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
