/*
 * Asks a generated GWT RPC proxy for license metadata; the call returns immediately and the
 * LicenseMetadata is delivered to the callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.LicenseMetadata;

/**
 * GWT client side implementation for {@link LicenseViewService}.
 *
 *
 */
public final class ClientLicenseViewServiceImpl implements ClientLicenseViewService {

    /**
     * The proxy is built by GWT deferred binding when the wrapper is constructed.
     */
    private final LicenseViewServiceGwtAsync service = GWT.create(LicenseViewServiceGwt.class);

    @Override
    public void getLicenseMetadata(AsyncCallback<LicenseMetadata> callback) {
        service.getLicenseMetadata(callback);
    }
}
