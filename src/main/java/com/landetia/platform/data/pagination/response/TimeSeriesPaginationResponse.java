package com.landetia.platform.data.pagination.response;

/**
 * One page of a time series of T.
 */
public interface TimeSeriesPaginationResponse<T> {
}
