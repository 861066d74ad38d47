/*
 * Lets the client create, remove and list the preconfigured products attached to a saved view, and
 * each call forwards straight to the injected SavedViewPreconfiguredProductService. Creating and
 * removing identify the saved view by its name and the owner's username, while listing takes a
 * SavedView object, so callers need both forms to hand.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.preconfiguredproduct.SavedViewPreconfiguredProductService;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.preconfiguredproduct.SavedViewPreconfiguredProduct;
import com.landetia.fire.shared.rpc.SavedViewPreconfiguredProductServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class SavedViewPreconfiguredProductServiceGwtServlet extends XsrfProtectedBaseGWTService
  implements SavedViewPreconfiguredProductServiceGwt
{	
	@Inject
	private SavedViewPreconfiguredProductService svPreconfService;

	@Override
	public void createSavedViewPreconf(ProductImageKey pregenImageKeyForMonochromePreconf,
			String savedViewName, String savedViewOwnerUsername, String preconfProductDetailsJson)
	{
		// The two String identifiers are passed by position, so swapping the name and the owner
		// still compiles but targets the wrong saved view; the JSON string is passed on without
		// being parsed or checked here.
		svPreconfService.createSavedViewPreconf(pregenImageKeyForMonochromePreconf, savedViewName, 
				savedViewOwnerUsername, preconfProductDetailsJson);
	}

	@Override
	public void removeSavedViewPreconfs(String savedViewName, String username)
	{
		svPreconfService.removeSavedViewPreconfs(savedViewName, username);
	}
	
	@Override
	public List<SavedViewPreconfiguredProduct> getAllForSavedView(SavedView savedView)
	  	{
	    	return svPreconfService.getAllForSavedView(savedView);
	  	}
}
