package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * Defines service interface for protected area warnings.
 */
public interface WarningService
{

    /**
     * Gets a Warning by its id
     *
     * @param warningId
     *            the warning ID
     * @return a Warning object
     */
    Warning getById(String warningId);

    /**
     * Saves the warning.
     *
     * @param warning
     *            the Warning object
     * @return the newly created Warning object
     */
    Warning saveWarning(Warning warning);

    /**
     * Updates a warning together with the preconfigured products of its criteria.
     *
     * @param warning
     *            the warning object with updated fields
     * @return the updated Warning
     */
    Warning updateWarningAndPreconfs(Warning warning);

    /**
     * Updates a warning.
     *
     * @param warning
     *            the warning object with updated fields
     * @return the updated Warning
     */
    Warning updateWarning(Warning warning);

    /**
     * Removes a warning together with its preconfigured products.
     *
     * @param warningId
     *            ID of warning to be deleted
     */
    void removeWarningAndPreconfs(String warningId);

    /**
     * Removes a given criteria from a given warning
     *
     * @param warningId
     *            ID of warning that criteria belongs to
     * @param criteriaId
     *            ID of criteria to be removed
     */
    void removeCriteriaAndPreconfs(String warningId, String criteriaId);

    /**
     * Binds a protected area warning to an area specified by the area id.
     *
     * @param warningId
     *            the warning ID
     * @param areaId
     *            the area ID
     * @return the link id
     */
    Long attachWarningToArea(String warningId, Long areaId);

    /**
     * Binds all applicable warnings to the area given as parameter.
     *
     * @param area
     *            ProtectedArea object
     * @return the link ids
     */
    List<Long> attachAllWarningsToArea(ProtectedArea area);

    /**
     * Removes binding between protected area warning and area specified by area id.
     *
     * @param id
     *            the warning ID
     * @param areaId
     *            the Area ID
     */
    void dettachWarningFromArea(String id, Long areaId);

    /**
     * Removes all warnings from the given area.
     *
     * @param areaId
     *            the Area ID
     */
    void detachAllWarningsFromArea(Long areaId);

    /**
     * Handles an update of a protected area for the warnings linked to it.
     *
     * @param area The updated area.
     */
    void protectedAreaUpdated(ProtectedArea area);

    /**
     * Handles the creation of a protected area for the related warnings.
     *
     * @param area The created area.
     */
    void protectedAreaCreated(ProtectedArea area);

    /**
     * Queries and returns a list of all the warnings that user can use.
     *
     * @param username
     *            - Username for the user.
     * @return all Warning objects the user can use
     */
    List<Warning> getAllWarningsUserCanUseByUsername(String username);

    /**
     * Queries and returns a list of all the warnings that signed-in user can use.
     *
     * @return all Warning objects the signed-in user can use
     */
    List<Warning> getAllWarningsUserCanUse();

    /**
     * Queries and returns a list of all the warnings that user owns.
     *
     * @param username
     *            - Username for the user.
     * @return all Warning objects the user owns
     */
    List<Warning> getAllWarningsUserOwnsByUsername(String username);

    /**
     * Queries and returns a list of all the warnings that signed-in user owns.
     *
     * @return all Warning objects the signed-in user owns
     */
    List<Warning> getAllWarningsUserOwns();

    /**
     * Queries and returns a list of all the warnings linked to the given area.
     *
     * @param areaId
     *            the Area ID
     * @return all Warning objects linked to the area
     */
    List<Warning> getAllWarningsLinkedToArea(Long areaId);
}
