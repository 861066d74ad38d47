package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;

/**
 * The DAO interface for accessing Criteria data from database.
 * This interface and implementation do not check foreign key constraints.
 */
public interface CriteriaDao {

    /**
     * Find single Criteria from database by id.
     * @param id criteria id to search for
     * @return Criteria or null
     */
    Criteria getById(String id);

    /**
     * Find all Criterias for warning.
     * @param warningId id of the warning to look up for
     * @return list of criterias
     */
    List<Criteria> getAllWithWarningId(String warningId);

    /**
     * Stores criteria for warning
     * @param criteria to store
     * @return id of the new criteria
     */
    String save(Criteria criteria);

    /**
     * Invalidates criteria entry that has the id given in parameters.
     * Constant criteria property removedBy and removedTime will be filled in addition to removal.
     * @param id id of criteria to invalidate
     * @param removedBy invalidator
     * @param removedTime invalidation time
     */
    void invalidate(String id, String removedBy, JxDateTime removedTime);

    /**
     * Invalidates criterias that have warning with id given in parameters.
     * Constant criteria property removedBy and removedTime will be filled in addition to removal.
     * @param warningId id of warning which criterias are removed
     * @param removedBy invalidator
     * @param removedTime invalidation time
     */
    void invalidateAllWithWarningId(String warningId, String removedBy, JxDateTime removedTime);

}
