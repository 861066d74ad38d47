/*
 * Holds the localizable text of the projection page, each method returning its @Default English
 * wording unless a translation overrides it.
 */
package com.landetia.fire.client.desktop;

import com.landetia.wx.localization.StringBundle;

public interface ProjectionConfigurationStrings extends StringBundle {
	@Default("Map Projection")
	String projectionConfigurationPageTitle();

	@Default("Select the map projection to use in the IRIS Focus map view with single site and site composite. "
			+ "Note that in the layers mode, you can only view external WMS layers created with the selected projection.")
	String projectionConfigurationDescription();

	@Default("Single")
	String singleSite();

	@Default("Composite")
	String compositeSite();

	@Default("EPSG Code")
	String epsgCode();

	@Default("Name")
	String projectionName();

	/**
	 * This text also serves as the Varies row's code, map key and radio value, while the stores
	 * keep "AzEq" for it, so translating it does not change saved settings.
	 */
	@Default("Varies")
	String variesLabel();

	/**
	 * Shown beside the Varies row to explain that it stands for Azimuthal Equidistant, with Web
	 * Mercator as the fallback.
	 */
	@Default("Azimuthal Equidistant (when not available, Web Mercator)")
	String variesDescription();

	@Default("Save")
	String save();

	@Default("Save successful")
	String successfulSave();

	@Default("An error occurred while saving data.")
	String failedToSave();

	@Default("Loading products, please wait...")
	String loadingMetadata();

	/**
	 * Body of the confirmation dialog, shown after Save is clicked and before any POST is sent.
	 */
	@Default("Ensure the external WMS layers you are using are compatible with the selected projection")
	String confirmSave();
}
