package com.landetia.platform.sdk.source;

import com.landetia.platform.sdk.query.Criterion;
import com.landetia.platform.sdk.source.metadata.SourceMetadataBuilder;
import com.landetia.platform.sdk.source.query.SourceQueryCriteria;
import com.landetia.platform.sdk.source.type.DataType;
import com.landetia.platform.sdk.source.type.GenericDataType;
import com.landetia.platform.sdk.source.type.GenericDataTypeBuilder;
import com.landetia.platform.sdk.util.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * Static utility methods and constants for Sources.
 *
 * @see Source
 * @see SourceService
 */
public final class Sources {

    /**
     * Field name of the custom data.
     */
    public static final String CUSTOM_DATA_FIELD = "customData";
    /**
     * Field name of the metadata.
     */
    public static final String METADATA_FIELD = "metadata";

    /**
     * Construct a new SourceBuilder to be used for building a Source.
     *
     * @return SourceBuilder
     */
    public static SourceBuilder sourceBuilder() {
        return new SourceBuilder();
    }

    /**
     * Construct a new SourceMetadataBuilder.
     *
     * @return SourceMetadataBuilder
     */
    public static SourceMetadataBuilder sourceMetadataBuilder() {
        return new SourceMetadataBuilder();
    }

    /**
     * Construct a SourceQueryCriteria instance with an initial criterion.
     * There is no pagination parameters in this criteria.
     * @param criterion the first criterion
     *
     * @return SourceQueryCriteria
     */
    public static SourceQueryCriteria where(Criterion criterion) {
        // The check throws at once, before any criteria object is built.
        Assert.notNull(criterion, "The initial query criterion cannot be null");
        return new SourceQueryCriteriaImpl().add(criterion);
    }

    /**
     * Construct a SourceQueryCriteria instance with a criterion.
     * Query criteria for offset and limit are also included.
     * @param offset query criterion for the offset
     * @param limit query criterion for the limit
     * @param criterion the criterion
     * @return SourceQueryCriteria
     */
    public static SourceQueryCriteria where(int offset, int limit, Criterion criterion) {
        Assert.notNull(criterion, "The initial query criterion cannot be null");
        // Offset and limit are passed on without any range check.
        return new SourceQueryCriteriaImpl().add(criterion).offsetBy(offset).limitTo(limit);
    }

    /**
     * Checks if two Sources are equal except the ID values. Variation of {@link Object#equals(Object)}.
     * @param first The first source to compare
     * @param second The second source to compare
     * @return true if provided Sources are equal ignoring IDs
     */
    public static boolean equalsIgnoreIds(Source first, Source second) {
        // Both sources are rebuilt with id "" and with every data type copied into a
        // GenericDataType with id "". Only the remaining fields then decide equality. A null
        // argument throws.
        Source firstWithoutIds = new SourceBuilder()
                .from(first)
                .id("")
                .dataTypes(asGenericDataTypesWithoutIds(first.getDataTypes()))
                .build();

        Source secondWithoutIds = new SourceBuilder()
                .from(second)
                .id("")
                .dataTypes(asGenericDataTypesWithoutIds(second.getDataTypes()))
                .build();

        // Data type lists are compared in order, so the same types listed in a different order
        // count as unequal.
        return firstWithoutIds.equals(secondWithoutIds);
    }

    /**
     * Order and size of the list are kept. An empty list gives an empty list.
     */
    private static List<GenericDataType> asGenericDataTypesWithoutIds(List<DataType> dataTypes) {
        List<GenericDataType> dataTypesWithoutIds = new ArrayList<>(dataTypes.size());
        for (DataType dataType : dataTypes) {
            GenericDataType newDataType = new GenericDataTypeBuilder().from(dataType).id("").build();
            dataTypesWithoutIds.add(newDataType);
        }
        return dataTypesWithoutIds;
    }

    private Sources() {
        // static helper methods only
    }
}
