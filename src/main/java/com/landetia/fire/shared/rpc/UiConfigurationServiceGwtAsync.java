/*
 * Client-side asynchronous mirror of UiConfigurationServiceGwt; each configuration bundle, or any
 * failure, arrives through the trailing AsyncCallback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.UiConfigurationBundle;

public interface UiConfigurationServiceGwtAsync
{

  void getConfiguration(AsyncCallback<UiConfigurationBundle> configurationBundleAsyncCallback);

  void getConfigurationForUser(String username, String locale, boolean supportsOffsets,
      AsyncCallback<UiConfigurationBundle> localeConfigurationAsyncCallback);

  /**
   * Void callback: on success it only confirms that the server call completed.
   */
  void setLocale(String locale, AsyncCallback<Void> setAsync);

}
