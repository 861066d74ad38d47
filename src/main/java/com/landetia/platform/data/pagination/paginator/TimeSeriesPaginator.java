package com.landetia.platform.data.pagination.paginator;

/**
 * A store that pages through a time series of T.
 */
public interface TimeSeriesPaginator<T> {
}
