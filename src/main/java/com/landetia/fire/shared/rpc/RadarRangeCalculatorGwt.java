package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

/**
 * The path resolves against the GWT module base URL, so "../rpc/" points one level above the
 * module directory. It must match the server's servlet mapping, or every call fails. Each method
 * declared here needs a matching method in RadarRangeCalculatorGwtAsync.
 */
@RemoteServiceRelativePath("../rpc/RadarRangeCalculatorGwt")
public interface RadarRangeCalculatorGwt extends RemoteService
{

  /**
   * Get the range for currently available products for a particular site (including live and
   * pregens)
   *
   * @param productOverride optional override of live products to use as a basis for bounding
   *        box hit checks
   *
   * @return maximum range in meters
   */
  Double getRadarMaximumRange(String siteId, SitesProducts productOverride);

  /**
   * Convenience method to check a single area (includes live and pregen).
   *
   * @param productOverride optional override of live products to use as a basis for bounding
   *        box hit checks
   */
  Boolean isAreaInRadarRange(RadarSiteWithLocation radarSite, ProtectedArea area,
      SitesProducts productOverride);

  /**
   * Get the range for currently available live products for a particular site
   *
   * @param productOverride optional override of live products to use as a basis for bounding
   *        box hit checks
   *
   * @return maximum range in meters
   */
  Double getLiveMaximumRange(String siteId, SitesProducts productOverride);

  /**
   * Get the range for currently available pre-generated products for a particular site
   *
   * @param productOverride optional override of pregen products to use as a basis for bounding
   *        box hit checks
   *
   * @return maximum range in meters
   */
  Double getPregenMaximumRange(RadarSiteWithLocation radarSite, SitesProducts productOverride);

}
