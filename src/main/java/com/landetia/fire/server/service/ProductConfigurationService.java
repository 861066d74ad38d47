/*
 * Declares access to motion vector field product configuration: enabled selections, all site
 * configurations, the selection for one source, and replacing the configurations with a given
 * list.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.SourceId;

import java.util.List;

public interface ProductConfigurationService {

	List<PregenProductSelection> getEnabledMvfProductSelections();

	List<MvfSiteConfiguration> getAllMvfSiteConfigurations();

	PregenProductSelection getMvfProductSelection(SourceId sourceId);

	void replaceConfigurations(List<MvfSiteConfiguration> configurations);

}
