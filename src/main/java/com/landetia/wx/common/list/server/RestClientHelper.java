package com.landetia.wx.common.list.server;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.Configurable;

/**
 * A helper class for creating configured REST clients.
 */
public class RestClientHelper {

	/**
	 * The instance is kept, not copied, so changes made to it later affect clients created
	 * afterwards.
	 */
	private final Configurable<?> clientConfig;

	/**
	 * Constructs a new helper instance that keeps the given <code>clientConfig</code> instance.
	 *
	 * @param clientConfig
	 *            The client configuration.
	 */
	public RestClientHelper(Configurable<?> clientConfig) {
		this.clientConfig = clientConfig;
	}

	/**
	 * Retrieves a new REST client instance with configuration copied from the configuration instance given to the constructor.
	 *
	 * @return Returns a newly created REST client instance.
	 */
	public Client newConfiguredClient() {
		// Every call creates a separate client that the caller owns and should close when done.
		return ClientBuilder.newClient(clientConfig.getConfiguration());
	}

	/**
	 * @return The configuration instance given to the constructor.
	 */
	public Configurable<?> getClientConfiguration() {
		return clientConfig;
	}
}
