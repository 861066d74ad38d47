package com.landetia.fire.server.service.preconfiguredproduct;

import java.util.concurrent.Future;

/**
 * Persistence operations related to preconfigured products.
 */
public interface PreconfiguredProductPersister {

    /**
     * Create preconfigured products for given paw id asynchronously.
     *
     * @param pawId Id of the paw.
     * @return Future holding the outcome of the creation.
     */
    public Future<Boolean> createPreconfsForPawAsync(Long pawId);

    /**
     * Create preconfigured products for given paw id synchronously
     *
     * @param pawId Id of the paw.
     */
    public void createPreconfsForPaw(Long pawId);
}
