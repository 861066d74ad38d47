package com.landetia.vsoweb.service;

/**
 * State of the running system.
 */
public interface SystemStatusService {

    /**
     * @return the number of active user sessions, or -1 when it is not known.
     */
    int getActiveSessionCount();
}
