package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.util.List;

/**
 * The path resolves against the GWT module base URL and must match the server's servlet mapping.
 * Void methods still make a full round trip, so a caller that needs the change applied must wait
 * for the callback before reading the preconfigurations back.
 */
@RemoteServiceRelativePath("../rpc/SavedViewPreconfiguredProductServiceGwt")
public interface SavedViewPreconfiguredProductServiceGwt extends RemoteService
{

  /**
   * update saved view preconfigured products for saved views
   *
   * @param productKey the product for which to make the preconf
   * @param username user the new preconfiguration will apply to
   * @param viewName saved view name the new preconfiguration will apply to
   * @param conditionName name of the preconfigured products
   */
  void createSavedViewPreconf(ProductImageKey productKey, String username, String viewName,
      String conditionName);


  /**
   * delete saved view preconfigured products for saved views
   *
   * @param username user of the saved view
   * @param viewName name of the saved view
   */
  void removeSavedViewPreconfs(String username, String viewName);


  /**
   * @return preconfigured products for a given saved view, empty list if none found
   * @apiNote at the time of writing this saved view preconfigured product entity does not support
   *          null name condition
   */
  List<SavedViewPreconfiguredProduct> getAllForSavedView(SavedView currentSavedView);


}
