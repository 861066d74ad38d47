package com.landetia.fire.service;

/**
 * The interface for iris version service.
 */
public interface IrisVersionService {

    /**
     *  Return the iris version currently in operation.
     *
     * @return the iris version.
     */
    String getVersion();
}
