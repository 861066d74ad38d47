/*
 * GWT RPC contract for saving and reading user preferences as string keys and string values;
 * client code reaches it through UserPreferencesServiceGwtAsync.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.Map;

@RemoteServiceRelativePath("../rpc/UserPreferencesServiceGwt")
public interface UserPreferencesServiceGwt extends RemoteService
{

  void updatePreferences(Map<String, String> preferencesMaps);
  Map<String, String> getPreferences();



}
