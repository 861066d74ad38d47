package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;

import java.util.List;

/**
 * Mirror of SavedViewPreconfiguredProductServiceGwt. Its void methods take AsyncCallback<Void>,
 * whose onSuccess receives null. Keep each signature in step with the sync interface, or the GWT
 * compile fails.
 */
public interface SavedViewPreconfiguredProductServiceGwtAsync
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
      String conditionName, AsyncCallback<Void> removeAsync);


  /**
   * delete saved view preconfigured products for saved views
   *
   * @param username user of the saved view
   * @param viewName name of the saved view
   */
  void removeSavedViewPreconfs(String username, String viewName, AsyncCallback<Void> callback);


  /**
   * get saved view preconfigured products for saved views
   *
   * @param currentSavedView saved view whose preconfigured products are retrieved
   */
  void getAllForSavedView(SavedView currentSavedView,
      AsyncCallback<List<SavedViewPreconfiguredProduct>> async);


}
