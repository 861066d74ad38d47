/*
 * Declares storage operations for named saved views, each holding its view data as a string and
 * looked up by owner name and view name.
 */
package com.landetia.fire.server.service.savedview;

import com.landetia.fire.shared.dto.SavedView;

import java.util.List;

public interface SavedViewService {
    List<SavedView> getAllSavedViewsForCurrentUser(String ownerName);

    void save(String viewName, String viewData, String ownerName);

    void delete(String viewName, String ownerName);

    List<SavedView> getAllByName(String viewName);

    SavedView getByUserAndName(String userName, String viewName);
}
