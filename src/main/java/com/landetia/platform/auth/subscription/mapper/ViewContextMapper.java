/*
 * Converts view contexts in both directions between the stored entity and the service resource.
 * The entity keeps the area as four corner columns, and the resource groups the same four values
 * in a BoundingArea. Reading copies the id, but writing never sets it, so merging into a loaded
 * entity keeps that entity's identity. Both directions copy the map view context id set into a new
 * HashSet, so the two objects never share one collection.
 */
package com.landetia.platform.auth.subscription.mapper;

import com.landetia.platform.auth.subscription.api.resource.BoundingArea;
import com.landetia.platform.auth.subscription.api.resource.ViewContext;
import com.landetia.platform.auth.subscription.entity.ViewContextDb;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Maps view contexts between their stored form (corner columns) and their service form (bounding area).
 */
@Component
public class ViewContextMapper {

    /**
     * Always attaches a BoundingArea, even when all four corner values are null. A null id set on
     * the entity skips the setter, so the resource keeps its own initial value for that field.
     */
    public ViewContext mapViewContextDb(ViewContextDb viewContextDb) {
        ViewContext viewContext = new ViewContext();
        viewContext.setId(viewContextDb.getId());
        viewContext.setCode(viewContextDb.getCode());
        viewContext.setName(viewContextDb.getName());
        viewContext.setDescription(viewContextDb.getDescription());
        viewContext.setSourceGroupId(viewContextDb.getSourceGroupId());
        BoundingArea boundingArea = new BoundingArea();
        boundingArea.setLowerLeftX(viewContextDb.getLowerLeftX());
        boundingArea.setLowerLeftY(viewContextDb.getLowerLeftY());
        boundingArea.setUpperRightX(viewContextDb.getUpperRightX());
        boundingArea.setUpperRightY(viewContextDb.getUpperRightY());
        viewContext.setBoundingArea(boundingArea);
        if (viewContextDb.getMapViewContextIds() != null) {
            viewContext.setMapViewContextIds(new HashSet<>(viewContextDb.getMapViewContextIds()));
        }
        return viewContext;
    }

    /**
     * Maps the entities in iteration order into a new list; an empty iterable gives an empty list.
     */
    public List<ViewContext> mapViewContextDbs(Iterable<ViewContextDb> viewContextDbs) {
        List<ViewContext> viewContexts = new ArrayList<>();
        for (ViewContextDb viewContextDb : viewContextDbs) {
            viewContexts.add(mapViewContextDb(viewContextDb));
        }
        return viewContexts;
    }

    /**
     * Starts from a new entity, so the result's id is left unset.
     */
    public ViewContextDb mapViewContext(ViewContext viewContext) {
        return mergeViewContext(viewContext, new ViewContextDb());
    }

    /**
     * Overwrites every mapped field of the given entity except the id, and returns that same
     * instance. The resource's bounding area must be non-null, or reading its first corner throws
     * a NullPointerException.
     */
    public ViewContextDb mergeViewContext(ViewContext viewContext, ViewContextDb viewContextDb) {
        viewContextDb.setCode(viewContext.getCode());
        viewContextDb.setName(viewContext.getName());
        viewContextDb.setDescription(viewContext.getDescription());
        viewContextDb.setSourceGroupId(viewContext.getSourceGroupId());
        BoundingArea boundingArea = viewContext.getBoundingArea();
        viewContextDb.setLowerLeftX(boundingArea.getLowerLeftX());
        viewContextDb.setLowerLeftY(boundingArea.getLowerLeftY());
        viewContextDb.setUpperRightX(boundingArea.getUpperRightX());
        viewContextDb.setUpperRightY(boundingArea.getUpperRightY());
        // A null id set becomes an empty set, so this method never leaves the entity with null
        // ids.
        viewContextDb.setMapViewContextIds(viewContext.getMapViewContextIds() != null
                ? new HashSet<>(viewContext.getMapViewContextIds()) : new HashSet<>());
        return viewContextDb;
    }
}
