/*
 * Service contract for listing, saving, deleting and looking up saved views by user and name;
 * SavedViewServiceImpl fulfils it by delegating to SavedViewDao.
 */
package com.landetia.fire.server.service.savedview;

import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

public interface SavedViewService {
	public List<SavedView> getAllSavedViewsForCurrentUser(String username);
	public void save(String username, String savedViewName, String query);
	public void delete(String username, String savedViewName);
	public List<SavedView> getAllByName(String name);
	Long getId(String username, String savedViewName);
	public SavedView getByUserAndName(String userName, String name);
}
