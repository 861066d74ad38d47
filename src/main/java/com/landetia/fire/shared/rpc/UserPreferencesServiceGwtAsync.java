/*
 * Asynchronous mirror of UserPreferencesServiceGwt; the preferences map, or any failure, arrives
 * through the trailing AsyncCallback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Map;

public interface UserPreferencesServiceGwtAsync
{
  void updatePreferences(Map<String, String> preferences, AsyncCallback<Void> voidAsyncCallback);
  void getPreferences(AsyncCallback<Map<String,String>> localeConfigAsyncCallback);
}
