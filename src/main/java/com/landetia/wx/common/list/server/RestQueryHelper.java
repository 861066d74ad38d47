package com.landetia.wx.common.list.server;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * A helper class for posting a REST query and the response.
 */
public final class RestQueryHelper {

	private static final Logger logger = LoggerFactory.getLogger(RestQueryHelper.class);

	private RestQueryHelper() {
		// Utility class, should not be instantiated.
	}

	/**
	 * Retrieves all the sub lists that are a result of query, following the "next" links of the paged responses.
	 * 
	 * @param client
	 *            Client that is used for querying newly discovered pages, if there are any.
	 * @param initialTarget
	 *            Initial query
	 * @param callback
	 *            Callback interface. The interface is called when data for a single sub list is available.
	 */
	public static void pageListItems(Client client, WebTarget initialTarget, PagingCallback callback) {
		WebTarget target = initialTarget;

		// The loop ends when a page has no "next" link, or when postRequest returns null after an
		// error or a stop request from the callback.
		while (target != null) {
			// The callback consumes this page before the next link is followed, so pages arrive
			// strictly in order.
			Response response = postRequest(target, callback);

			if (response == null) {
				break;
			}

			final String linkToNextPage = getNextLink(response);
			if (linkToNextPage != null) {
				target = client.target(linkToNextPage);
			} else {
				target = null; // No more pages to server.
			}
		}
	}

	private static Response postRequest(WebTarget target, PagingCallback callback) {
		Response response;

		try {
			logger.debug("Query {}", target.toString());
			// Any exception here, such as a connection failure, is reported through onError and
			// ends paging. It never reaches the caller.
			response = target.request(MediaType.APPLICATION_JSON_TYPE).get();
		} catch (Exception e) {
			String msg = "Exception querying service: " + e.getLocalizedMessage();
			logger.error(msg, e);
			callback.onError(msg);
			return null;
		}

		// Only 200 counts as success. Any other status, including other 2xx codes, is reported as
		// an error and stops paging.
		if (!(response.getStatus() == Response.Status.OK.getStatusCode())) {
			String msg = String.format("Failed to query events. HTTP error code %d. Reason: %s", response.getStatus(), response.getStatusInfo());
			logger.error(msg);
			callback.onError(msg);
			response.close();
			return null;
		}

		try {
			boolean doContinue = callback.onNextPage(response);
			if (!doContinue) {
				// A stop requested by the callback ends paging without calling onError.
				response.close();
				return null;
			}
		} catch (IOException ioEx) {
			String msg = String.format("Failed to unmarshal JSON. Reason: %s", ioEx.getLocalizedMessage());
			logger.error(msg, ioEx);
			callback.onError(msg);
			return null;
		}

		return response;
	}

	private static String getNextLink(Response response) {
		String ret = null;
		List<Object> linkObjects = null;
		if (response.getHeaders() != null) {
			linkObjects = response.getHeaders().get("Link");
		}

		List<String> linkStrings;

		if (linkObjects != null) {
			linkStrings = new ArrayList<>();
			for (Object obj : linkObjects) {
				linkStrings.add(obj != null ? obj.toString() : null);
			}

			// If several links have rel "next", the last one wins.
			for (String links : linkStrings) {
				Link link = Link.valueOf(links);
				if ("next".equals(link.getRel())) {
					ret = link.getUri().toString();
				}
			}
		}
		return ret;
	}
}
