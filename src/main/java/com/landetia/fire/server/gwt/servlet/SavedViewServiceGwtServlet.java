/*
 * Gives the client save, look-up and delete access to saved views by forwarding each call, with
 * its arguments unchanged, to the injected SavedViewService. Most operations key a view by a user
 * identifier plus a view name, while getAllByName matches on the name alone and returns a list
 * rather than a single view.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.savedview.SavedViewService;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.rpc.SavedViewServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class SavedViewServiceGwtServlet extends XsrfProtectedBaseGWTService
  implements SavedViewServiceGwt
{
	@Inject
	private SavedViewService savedViewService;

	@Override
  	public List<SavedView> getAllSavedViewsForCurrentUser(String username)
  	{
    	return savedViewService.getAllSavedViewsForCurrentUser(username);
  	}
	
	/**
	 * The first argument is passed on as privateString and no user id is given, unlike getId and
	 * delete, so the owner of the saved view is settled inside the service.
	 */
	@Override
  public void save(String privateString, String name, String savedViewDefinition)
  {
    savedViewService.save(privateString, name, savedViewDefinition);
  }

  /**
   * Returns a boxed Long, so a null from the service reaches the client as null rather than
   * failing on unboxing here.
   */
  @Override
  public Long getId(String userId, String name)
  {
    return savedViewService.getId(userId, name);
  }
  
  @Override
  public void delete(String userId, String name)
  {
    savedViewService.delete(userId, name);
  }
  
  @Override
  public List<SavedView> getAllByName(String name)
  {
    return savedViewService.getAllByName(name);
  }
  
  @Override
  public SavedView getByUserAndName(String userId, String name)
  {
    return savedViewService.getByUserAndName(userId, name);
  }
}
