package com.landetia.platform.sdk.query;

/**
 * One condition of a listing query: the field and the value it must have, sent as the query
 * parameter {@code field=value}.
 */
public interface Criterion {
    String getField();

    String getValue();
}
