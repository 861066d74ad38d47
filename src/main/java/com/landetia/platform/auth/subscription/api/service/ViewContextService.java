package com.landetia.platform.auth.subscription.api.service;

import com.landetia.platform.auth.subscription.api.resource.ViewContext;
import com.landetia.wx.rest.GenericResponse;

import java.util.List;

public interface ViewContextService {

    /**
     * Find view context by id. If view context could not be found,
     * a not found response is returned.
     * 
     * @param viewContextId
     *            view context id
     * 
     * @return view context
     */
    GenericResponse<ViewContext> findViewContext(Long viewContextId);

    /**
     * Find view context by code. If view context could not be found,
     * a not found response is returned.
     * 
     * @param viewContextCode
     *            view context code
     * 
     * @return view context
     */
    GenericResponse<ViewContext> findViewContext(String viewContextCode);

    /**
     * Find all view context codes from database which refer to view context map
     * with given id.
     * 
     * @param id
     *            id of view context map
     * 
     * @return data is list of view context codes where this view context map is
     *         being used.
     */
    GenericResponse<List<String>> findCodesReferencingMapViewContext(Long id);

    /**
     * Retrieve all view contexts
     * 
     * @return view contexts
     */
    GenericResponse<List<ViewContext>> findViewContexts();
    
    /**
     * Retrieve view contexts matching latitude and longitude
     * 
     * @return view contexts
     */
    GenericResponse<List<ViewContext>> findViewContexts(Double lat, Double lon);

    /**
     * Create view context
     * 
     * @param viewContext
     *            view context
     * 
     * @return database id of created view context
     */
    GenericResponse<Long> createViewContext(ViewContext viewContext);

    /**
     * Update existing view context
     * 
     * @param viewContext
     *            updated view context
     * 
     * @return data is not used here.
     */
    GenericResponse<Void> updateViewContext(ViewContext viewContext);

    /**
     * Delete view context
     * 
     * @param viewContextId
     *            View context database id of the view context that will be
     *            deleted.
     * 
     * @return data is not used here.
     */
    GenericResponse<Void> deleteViewContext(Long viewContextId);

    /**
     * Check if view context code is unique.
     * 
     * @param code
     *            view context code
     * 
     * @return true if unique
     */
    GenericResponse<Boolean> isViewContextCodeUnique(String code);
}
