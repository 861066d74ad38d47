/*
 * Source ID for a composite that extends SourceId with an auxiliary ID, which takes part in
 * equality, hashing and the string form.
 */
package com.landetia.fire.shared.dto;

public class CompositeSourceId extends SourceId {

    private String auxiliaryId;

    private CompositeSourceId() {
        super();
    }

    public CompositeSourceId(final String id,
                             final String auxiliaryId) {
        super(id);
        this.auxiliaryId = auxiliaryId;
    }

    public String getAuxiliaryId() {
        return auxiliaryId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares the inherited value first and only then the auxiliary IDs; auxiliaryId must be
        // non-null, both here and in hashCode.
        if (!super.equals(o)) return false;

        final CompositeSourceId that = (CompositeSourceId) o;

        return auxiliaryId.equals(that.auxiliaryId);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, a superclass hash of 5 and an auxiliary hash of 2 give 31 * 5 + 2 = 157.
        result = 31 * result + auxiliaryId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CompositeSourceId{" +
                "value=" + getValue() + '\'' +
                ",auxiliaryId='" + auxiliaryId + '\'' +
                '}';
    }
}
