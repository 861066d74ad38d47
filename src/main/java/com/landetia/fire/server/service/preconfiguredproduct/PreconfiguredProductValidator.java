package com.landetia.fire.server.service.preconfiguredproduct;

/**
 * Failure is signalled only by an exception, so a normal return means access is allowed.
 */
public interface PreconfiguredProductValidator {
    /**
     * Checks if user has correct capabilities based on session user data to use preconfigured
     * products.
     *
     * @throws PreconfiguredProductException if user does not have the correct capabilities
     * or if there is an error fetching user session data.
     */
    void validatePermissions();
}
