/*
 * Sets up a GenericObjectPool of IRIS clients made by IrisClientFactory for one host and port.
 * Borrow and return are wrapped so that checked pool exceptions reach callers as RuntimeException.
 * Both public constructors pass through the private one, which applies every default; afterwards
 * the three-argument constructor may raise or lower the active-client limit. Clients are tested
 * only while idle, never on borrow or return.
 */
package com.landetia.fire.service.iris;

import java.net.InetSocketAddress;

import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * IRIS connection pool.
 */
public class IrisConnectionPool extends GenericObjectPool<IrisClient> implements AutoCloseable {

    public static final int SOCKET_SERVER_PORT_NUM = 30735;
    
    /** Default number of active IRIS clients. */
    private static final int IRIS_DEFAULT_MAX_ACTIVE = 64;  
    /** Default number of idle IRIS clients. */
    private static final int IRIS_DEFAULT_MAX_IDLE = 16;  
    /** Default time to wait for a socket IRIS connection. */
    private static final long IRIS_DEFAULT_MAX_WAIT = 10_000L; 
    /** Default live time for a idle IRIS connection. */
    private static final long IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS = 5L * 60 * 1000; 
    /** Do not test when borrowed. */
    private static final boolean IRIS_DEFAULT_TEST_ON_BORROW = false; 
    /** Do not test when returned. */
    private static final boolean IRIS_DEFAULT_TEST_ON_RETURN = false; 
    /** Default for the testWhileIdle. */
    private static final boolean IRIS_DEFAULT_TEST_WHILE_IDLE = true;
    /** Default time between eviction runs. */
    private static final long IRIS_DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS = 128_000L; 
    
    private static final byte IRIS_DEFAULT_WHEN_EXHAUSTED_ACTION = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;

    private IrisConnectionPool(String host, int port) {
        super(new IrisClientFactory(host, port));
        
        // With LIFO off, idle clients are handed out oldest first.
        setLifo(false);
        setMaxActive(IRIS_DEFAULT_MAX_ACTIVE);
        setMaxIdle(IRIS_DEFAULT_MAX_IDLE);
        setMaxWait(IRIS_DEFAULT_MAX_WAIT);
        setMinEvictableIdleTimeMillis(IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS);
        setMinIdle(0);
        // Every 128 seconds the evictor checks at most three idle clients, removing those idle
        // over five minutes or failing validation.
        setNumTestsPerEvictionRun(3);
        setSoftMinEvictableIdleTimeMillis(IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS);
        setTestOnBorrow(IRIS_DEFAULT_TEST_ON_BORROW);
        setTestOnReturn(IRIS_DEFAULT_TEST_ON_RETURN);
        setTestWhileIdle(IRIS_DEFAULT_TEST_WHILE_IDLE);
        setTimeBetweenEvictionRunsMillis(IRIS_DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS);
        // When all active clients are out, a borrow blocks for up to the ten-second wait and then
        // fails.
        setWhenExhaustedAction(IRIS_DEFAULT_WHEN_EXHAUSTED_ACTION);
    }

    public IrisConnectionPool(InetSocketAddress socketAddress, int size) {
        this(socketAddress.getHostName(), socketAddress.getPort(), size);
    }

    public IrisConnectionPool(String host, int port, int size) {
        this(host, port);
        
        // A size of zero or less keeps the default of 64; for example, a size of 8 caps active
        // clients at 8.
        if (size > 0) {
            setMaxActive(size);
        }
    }

    /**
     * Exceptions from borrowObject, including a timeout while the pool is exhausted, are rethrown
     * unchecked; each borrowed client should come back through returnClient.
     */
    public IrisClient borrowClient() {
        try {
            return borrowObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void returnClient(IrisClient client) {
        // A null client is ignored, so callers can return in a finally block even when borrowing
        // failed.
        if (client != null) {
            try {
                returnObject(client);
            } catch (Exception e) {
                throw new RuntimeException("Could not return client to connection pool", e);
            }
        }
    }

}
