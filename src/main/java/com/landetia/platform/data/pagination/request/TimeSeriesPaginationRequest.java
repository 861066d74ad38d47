package com.landetia.platform.data.pagination.request;

/**
 * A request for one page of a time series of T.
 */
public interface TimeSeriesPaginationRequest<T> {
}
