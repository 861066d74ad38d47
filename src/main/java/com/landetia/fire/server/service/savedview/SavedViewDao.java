/*
 * Declares the saved-view persistence operations, each view identified by username plus view name;
 * SavedViewDaoImpl implements them over JDBC and SavedViewServiceImpl calls them.
 */
package com.landetia.fire.server.service.savedview;

import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

public interface SavedViewDao {
	
	void create(SavedView savedViewDto);
	void remove(String username, String savedViewName);
	List<SavedView> getAllForUser(String username);
	List<SavedView> getAll();
	List<SavedView> getAllByName(String name);
	SavedView getByUserAndName(String username, String name);
	Long getId(String username, String savedViewName);
	void updateQuery(SavedView savedViewDto, String query);
}
