package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;

/**
 * GWT pairs this with RadarRangeCalculatorGwt by name: same package, the "Async" suffix, and each
 * method with the same parameter types followed by an AsyncCallback typed to the sync return type.
 * A mismatch fails the GWT compile. Results arrive later through the callback, so a caller can't
 * use the range on the calling line.
 */
public interface RadarRangeCalculatorGwtAsync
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
  void getRadarMaximumRange(String siteId, SitesProducts productOverride,
      AsyncCallback<Double> callback);

  /**
   * Convenience method to check a single area (includes live and pregen).
   *
   * @param productOverride optional override of live products to use as a basis for bounding
   *        box hit checks
   */
  void isAreaInRadarRange(RadarSiteWithLocation radarSite, ProtectedArea area,
      SitesProducts productOverride, AsyncCallback<Boolean> callback);

  /**
   * Get the range for currently available live products for a particular site
   *
   * @param productOverride optional override of live products to use as a basis for bounding
   *        box hit checks
   *
   * @return maximum range in meters
   */
  void getLiveMaximumRange(String siteId, SitesProducts productOverride,
      AsyncCallback<Double> callback);

  /**
   * Get the range for currently available pre-generated products for a particular site
   *
   * @param productOverride optional override of pregen products to use as a basis for bounding
   *        box hit checks
   *
   * @return maximum range in meters
   */
  void getPregenMaximumRange(RadarSiteWithLocation radarSite, SitesProducts productOverride,
      AsyncCallback<Double> callback);

}
