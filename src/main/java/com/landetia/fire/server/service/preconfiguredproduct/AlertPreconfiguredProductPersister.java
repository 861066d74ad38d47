/*
 * Declares creation of preconfigured products for one protected area warning, either blocking or
 * returning a Future.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import java.util.concurrent.Future;

public interface AlertPreconfiguredProductPersister {

    Future<Boolean> createPreconfsForPawAsync(Long protectedAreaWarningId);

    void createPreconfsForPaw(Long protectedAreaWarningId);



}
