/*
 * Supplies shared client dependencies. It builds the map data repository and the preference
 * repository on first request from the configuration bundle that is held at that moment.
 * setConfigurationBundle must run before either lazy getter, because both read the bundle when
 * they build. Setting a new bundle later does not rebuild repositories that already exist.
 */
package com.landetia.fire.client.factory;

import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.desktop.FireDesktop;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.animation.AnimationPreferences;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;

/**
 * Default dependency provider; repositories are created lazily from the configuration bundle
 */
public class FireModuleImpl implements FireModule {

	private DataRepository dataRepository;
	private UiConfigurationBundle configurationBundle;
	private UserPreferenceRepository prefRepo;

	@Override
	public DataRepository getDataRepository() {
		// Built once from the layers for the bundle's map view context; every later call returns
		// that same instance.
		if (dataRepository == null) {
			dataRepository =
					new DataRepository(FireDesktop.getLayersForMapViewContext(configurationBundle.getMapViewContext()));
		}
		return dataRepository;
	}

	@Override
	public UiConfigurationBundle getConfigurationBundle() {
		return configurationBundle;
	}

	public void setConfigurationBundle(UiConfigurationBundle configurationBundle) {
		this.configurationBundle = configurationBundle;
	}

	@Override
	public UserPreferenceRepository getPrefRepo() {
		if (prefRepo == null) {
			// Preference schema with defaults: animation pause 1, animation speed 10, units
			// "METRIC".
			StructTypeBuilder builder = new StructTypeBuilder("pref");
			builder.defineStore(AnimationPreferences.ANIMATION_PAUSE_KEY, Integer.valueOf(1));
			builder.defineStore(AnimationPreferences.ANIMATION_SPEED_KEY, Integer.valueOf(10));
			builder.defineStore(FirePreferences.UNITS_KEY, "METRIC");
			StructType prefType = builder.build();
			// The schema is paired with the stored user preferences that the bundle carries.
			prefRepo = new UserPreferenceRepository(prefType, configurationBundle.getUserPreferences());
		}
		return prefRepo;
	}
}
