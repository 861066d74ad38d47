package com.landetia.platform.dto;

/**
 * A field results can be sorted by, with the entity field it maps to.
 */
public interface SortField {
    String getEntityField();
}
