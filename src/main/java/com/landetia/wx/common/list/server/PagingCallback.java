package com.landetia.wx.common.list.server;

import java.io.IOException;

import javax.ws.rs.core.Response;

/**
 * Interface for receiving paged list query results.
 */
public interface PagingCallback {

	/**
	 * Called when REST service query results for a single sub list (page) are available.
	 *
	 * @param dataPage
	 *            HTTP response for a next sub list query
	 * @return Return true if operation shall continue.
	 * @throws IOException
	 *             Thrown when failed to unmarshal JSON.
	 */
	boolean onNextPage(Response dataPage) throws IOException;

	/**
	 * Called when error occurs during paged fetching.
	 *
	 * @param error
	 *            Specifies the error cause.
	 */
	void onError(String error);
}
