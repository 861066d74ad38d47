/*
 * Immutable holder of STOMP session settings: login credentials and the incoming and outgoing
 * heartbeat intervals in milliseconds.
 */
package com.landetia.wx.common.client.config;

/**
 * Client settings of the STOMP session: login and heartbeats (milliseconds).
 */
public class StompConfig {

    private final String username;
    private final String password;
    /**
     * STOMP uses 0 to mean no heartbeat in that direction. The int type caps an interval at about
     * 24.8 days.
     */
    private final int incomingHeartbeat;
    private final int outgoingHeartbeat;

    /**
     * Stores each argument unchanged, with no checks on null credentials or negative intervals.
     */
    public StompConfig(final String username, final String password, final int incomingHeartbeat,
            final int outgoingHeartbeat) {
        this.username = username;
        this.password = password;
        this.incomingHeartbeat = incomingHeartbeat;
        this.outgoingHeartbeat = outgoingHeartbeat;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getIncomingHeartbeat() {
        return incomingHeartbeat;
    }

    public int getOutgoingHeartbeat() {
        return outgoingHeartbeat;
    }
}
