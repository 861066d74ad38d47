/*
 * Async twin of LicenseViewServiceGwt; the metadata arrives through the callback's onSuccess.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.LicenseMetadata;

public interface LicenseViewServiceGwtAsync {
    void getLicenseMetadata(AsyncCallback<LicenseMetadata> callback);
}
