package com.landetia.fire.service.iris;

import java.net.InetSocketAddress;

import org.apache.commons.pool.impl.GenericObjectPool;

public class IrisConnectionPool
extends GenericObjectPool<IrisClient>
implements AutoCloseable {
    public final static int SOCKET_SERVER_PORT_NUM = 30735;
    private static final int IRIS_DEFAULT_MAX_ACTIVE = 64;
    private static final int IRIS_DEFAULT_MAX_IDLE = 16;
    /**
     * Because exhaustion blocks, a borrow waits at most 10 s for a free client and then fails.
     */
    private static final long IRIS_DEFAULT_MAX_WAIT = 10000L;
    private static final long IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS = 300000L;
    private static final boolean IRIS_DEFAULT_TEST_ON_BORROW = false;
    private static final boolean IRIS_DEFAULT_TEST_ON_RETURN = false;
    private static final boolean IRIS_DEFAULT_TEST_WHILE_IDLE = true;
    /**
     * Every 128 s the evictor examines 3 idle clients, validating each and dropping any idle for
     * over 5 minutes.
     */
    private static final long IRIS_DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS = 128000L;
    private static final byte IRIS_DEFAULT_WHEN_EXHAUSTED_ACTION = 1;

    private IrisConnectionPool (String serverName, int serverPort) {
        super(
            new IrisClientFactory(serverName, serverPort));

        // Borrowers get the client that has been idle longest.
        setLifo(false); // Use FIFO queue for pool
        setMaxActive(IRIS_DEFAULT_MAX_ACTIVE);
        setMaxIdle(IRIS_DEFAULT_MAX_IDLE);
        setMaxWait(IRIS_DEFAULT_MAX_WAIT);
        setMinEvictableIdleTimeMillis(IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS); // Time in ms that an idle connection must exist before eviction
        setMinIdle(0);
        setNumTestsPerEvictionRun(3);
        setSoftMinEvictableIdleTimeMillis(IRIS_DEFAULT_MIN_EVICT_IDLE_MILLIS);
        setTestOnBorrow(IRIS_DEFAULT_TEST_ON_BORROW);
        setTestOnReturn(IRIS_DEFAULT_TEST_ON_RETURN);
        setTestWhileIdle(IRIS_DEFAULT_TEST_WHILE_IDLE);
        setTimeBetweenEvictionRunsMillis(IRIS_DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS);
        setWhenExhaustedAction(IRIS_DEFAULT_WHEN_EXHAUSTED_ACTION); // Block when pool exhausted instead of throwing exception or growing
    }

    /**
     * getHostName may do a reverse DNS lookup when the address was built from an IP.
     */
    public IrisConnectionPool(InetSocketAddress socketAddress, int poolSize) {
        this(socketAddress.getHostName(), socketAddress.getPort(), poolSize);
    }

    public IrisConnectionPool(String serverName, int serverPort, int poolSize) {
        this(serverName, serverPort);

        // A pool size of zero or less keeps the default cap of 64 active clients.
        if (poolSize > 0) {
            this.setMaxActive(poolSize);
        }
    }

    /**
     * Return an Iris client connection from the pool. If the pool has been
     * exhausted, then this method will block until a connection can be made
     * available.
     *
     * @return IrisClient from the pool.
     * @throws RuntimeException if an error occurs obtaining the connection.
     */
    public IrisClient borrowClient() {
        try {
            return this.borrowObject();
        } catch (Exception connect_e) {
            throw new RuntimeException(connect_e);
        }
    }

    public void returnClient(IrisClient client) {
        // A null client is ignored.
        if (null != client) {
            try {
                this.returnObject(client);
            } catch (Exception ex) {
                throw new RuntimeException("Could not return client to connection pool", ex);
            }
        }
    }
}
