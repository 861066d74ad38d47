/*
 * Spring Data repository of stored view contexts. Besides the CRUD methods, it finds a context by
 * code, by a point inside its area, or by its linked map view context ids.
 */
package com.landetia.platform.auth.subscription.repository;

import com.landetia.platform.auth.subscription.entity.ViewContextDb;
import java.util.Collection;
import java.util.List;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored view contexts.
 */
public interface ViewContextRepository extends CrudRepository<ViewContextDb, Long> {

    /**
     * Derived query that returns null when no row has this code.
     */
    ViewContextDb findByCode(String code);

    /**
     * @return the view contexts whose area holds the point
     */
    @Query("select v from ViewContextDb v where v.lowerLeftY <= ?1 and v.upperRightY >= ?1"
            + " and v.lowerLeftX <= ?2 and v.upperRightX >= ?2")
    List<ViewContextDb> findByLatAndLon(Double lat, Double lon);

    /**
     * The join yields one row per matching id, so distinct stops a context linked to several of
     * the given ids from being returned more than once.
     */
    @Query("select distinct v from ViewContextDb v join v.mapViewContextIds m where m in ?1")
    List<ViewContextDb> findByMapViewContextIds(Collection<Long> mapViewContextIds);
}
