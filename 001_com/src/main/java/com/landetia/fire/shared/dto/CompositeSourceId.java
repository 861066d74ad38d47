/*
 * Extends SourceId with an auxiliary id, so two composite ids are equal only when both the base
 * value and the auxiliary id match.
 */
package com.landetia.fire.shared.dto;

public class CompositeSourceId extends SourceId {

    private String auxiliaryId;

    /**
     * Leaves auxiliaryId null, and both equals and hashCode dereference it.
     */
    private CompositeSourceId() {
    }

    public CompositeSourceId(String id, String auxiliaryId) {
        super(id);
        this.auxiliaryId = auxiliaryId;
    }

    public String getAuxiliaryId() {
        return auxiliaryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means this method never treats a
        // composite id as equal to an object of another class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        CompositeSourceId that = (CompositeSourceId) o;

        return auxiliaryId.equals(that.auxiliaryId);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the base hash and the auxiliary id hash with multiplier 31, covering the same
        // fields that equals compares.
        result = 31 * result + auxiliaryId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CompositeSourceId{" +
                "value=" + getValue() +
                '\'' + ",auxiliaryId='" + auxiliaryId + '\'' +
                '}';
    }
}
