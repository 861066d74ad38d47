package com.landetia.fire.client.factory;

import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.shared.dto.UiConfigurationBundle;

/**
 * Service locator for shared client dependencies
 */
public interface FireModule {
	/**
	 * Map data repository
	 */
	DataRepository getDataRepository();
	/**
	 * UI configuration bundle
	 */
	UiConfigurationBundle getConfigurationBundle();
	/**
	 * User preference repository
	 */
	UserPreferenceRepository getPrefRepo();
}
