package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

/**
 * GWT links this to SavedViewServiceGwt through the "Async" suffix in the same package. Parameter
 * names may differ, for example saveViewName and name, but the types and their order must match.
 * The callback goes last, typed to the boxed sync return, with Void for void.
 */
public interface SavedViewServiceGwtAsync
{

  /**
   * Get all saved views on the MHUI application for the given user.
   *
   * @return A list of all saved views for the given user
   */
  void getAllSavedViewsForCurrentUser(String userId,
      AsyncCallback<List<SavedView>> listSavedViewAsyncCallback);

  /**
   * Save a SavedView at MHUI's RadarViewServlet.
   */
  void save(String userId, String savedViewName, String mhOptions, AsyncCallback<Void> saveAsync);

  /**
   * An asynchronous interface corresponding to the
   * {@link SavedViewServiceGwt#delete(String, String)}
   */
  void delete(String userId, String saveViewName, AsyncCallback<Void> deleteAsync);

  /**
   * An asynchronous interfce corresponding to {@link SavedViewServiceGwt#getAllByName(String)}
   */
  void getAllByName(String name, AsyncCallback<List<SavedView>> getByNameAsync);

  /**
   * An asynchronous interface corresponding to {@link SavedViewServiceGwt#getId(String, String)}
   */
  void getId(String userId, String viewName, AsyncCallback<Long> getIdAsync);

  /**
   * An asynchronous interface corresponding to
   * {@link SavedViewServiceGwt#getByUserAndName(String, String)}
   */
  void getByUserAndName(String userId, String viewName, AsyncCallback<SavedView> getSavedViewAsync);

}
