package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

/**
 * The path resolves against the GWT module base URL and must match the servlet mapping. getId
 * returns a boxed Long, so null can come back, and callers must check it before unboxing. Every
 * method here needs a counterpart in SavedViewServiceGwtAsync.
 */
@RemoteServiceRelativePath("../rpc/SavedViewServiceGwt")
public interface SavedViewServiceGwt extends RemoteService
{

  /**
   * Get all saved views on the MHUI application for the current user.
   *
   * @return A list of all saved views for the current user
   */
  List<SavedView> getAllSavedViewsForCurrentUser(String userId);

  /**
   * Save a SavedView at MHUI's RadarViewServlet.
   */
  void save(String userId, String savedViewName, String mhOptions);

  /**
   * Delete a saved view from MHUI
   */
  void delete(String userId, String savedViewName);

  /**
   * @return a list of all saved views with the given name
   */
  List<SavedView> getAllByName(String viewName);

  /**
   * Obtain and return the id of the saved view by user ID and view name. Null is return on nothing
   * found. This identity of this view is expected to remain the same within the server memory
   * during runtime,however the view's id is expected to change if the MHUI server is restarted.
   */

  Long getId(String userId, String viewName);

  /**
   * @return the saved view with the given user and view name
   */
  SavedView getByUserAndName(String username, String viewName);

}
