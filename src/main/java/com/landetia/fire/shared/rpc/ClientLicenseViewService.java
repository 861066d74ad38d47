package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.LicenseMetadata;

/**
 * GWT client side interface for {@link LicenseViewService}.
 *
 *
 */
public interface ClientLicenseViewService {

    /**
     * Takes no arguments. The metadata is delivered only through the callback.
     */
    void getLicenseMetadata(AsyncCallback<LicenseMetadata> callback);

}
