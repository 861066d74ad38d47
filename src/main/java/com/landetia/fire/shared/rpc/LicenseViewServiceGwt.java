/*
 * Synchronous GWT RPC contract with a single call that returns LicenseMetadata, served at the
 * relative path below.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.LicenseMetadata;

@RemoteServiceRelativePath("../rpc/LicenseViewServiceGwt")
public interface LicenseViewServiceGwt extends RemoteService {
    LicenseMetadata getLicenseMetadata();
}
