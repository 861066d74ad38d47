/*
 * Supplies the object pool with IRIS socket clients bound to one fixed host and port. The pool
 * calls makeObject to open a client and validateObject when it tests a client. It calls
 * passivateObject on each return, which clears the client's buffers before reuse, and
 * destroyObject to close the client.
 */
package com.landetia.fire.service.iris;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.apache.commons.pool.PoolableObjectFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple IRIS socket client factory for use with Apache "common-pool".
 */
public class IrisClientFactory implements PoolableObjectFactory<IrisClient> {

    private static final Logger LOGGER = LoggerFactory.getLogger(IrisClientFactory.class);
    
    private final String host;
    private final int port;

    public IrisClientFactory(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public IrisClient makeObject() throws IOException {
        // A null or empty host, or a negative port, fails here before any socket address is built;
        // port 0 passes this check.
        if ((host == null || host.length() == 0)) {
            throw new IllegalStateException("missing/invalid host");
        } else if (port < 0) {
            throw new IllegalStateException("missing/invalid port");
        }
        
        SocketAddress address = new InetSocketAddress(host, port);
        return new IrisClient(address);
    }

    @Override
    public void destroyObject(IrisClient client) {
        client.close();
    }

    @Override
    public boolean validateObject(IrisClient client) {
        // Any exception from validate counts as a failed test, so the pool discards the client
        // instead of the error reaching callers.
        try {
            client.validate();
        } catch (Exception e) {
            LOGGER.warn("Iris socket client failed validation", e);
            return false;
        }
        
        return true;
    }

    @Override
    public void activateObject(IrisClient client) {
        // Nothing here.        
    }

    @Override
    public void passivateObject(IrisClient client) {
        client.clearBuffers();
    }
    
}
