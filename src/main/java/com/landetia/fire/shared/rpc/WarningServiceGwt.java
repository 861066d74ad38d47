package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * The path resolves against the GWT module base URL and must match the servlet mapping. Ids are
 * not typed consistently: some parameters are String and some Long, so check each signature rather
 * than assuming a type. Each username-taking method has a no-argument twin, and both must be kept
 * in step here and in WarningServiceGwtAsync. getById returns an object reference, so callers must
 * allow for null.
 */
@RemoteServiceRelativePath("../rpc/WarningServiceGwt")
public interface WarningServiceGwt extends RemoteService
{

  /**
   * Retrieve a warning by its id
   *
   * @param id entity id for the warning
   * @return a single Warning with the given id, or null
   */
  Warning getById(String id);

  /**
   * Use to save a new Warning event from the server side including immutable columns.
   *
   * @param saveAsClone the warning as obtained from the client application side (MHUI). It must
   *        include the parent id.
   * @return the saved Warning
   */
  Warning saveWarning(Warning saveAsClone);

  /**
   * Update the warning and it's preconfigured products for the other users/user groups.
   *
   * @param warning entity as obtained from client UI
   * @return updated Warning
   */
  Warning updateWarningAndPreconfs(Warning warning);

  /**
   * Update the warning entity, but not preconfigured products. Use {@link #updateWarningAndPreconfs}
   * if changes to warnings require changes to product preconfigurations.
   *
   * @param warning entity as obtained from client UI
   * @return updated Warning
   */
  Warning updateWarning(Warning warning);

  /**
   * Use to remove a warning and all the preconfigured products associated with the warning for
   * other users.
   *
   * @param warningId of the warning to remove
   */
  void removeWarningAndPreconfs(String warningId);

  /**
   * Delete all the preconfigured products across users that link to the given warning AND
   * criteria within the warning.
   *
   * @param warningId id of the parent warning
   * @param criteriaId id of the criteria to remove
   *
   */
  void removeCriteriaAndPreconfs(String warningId, String criteriaId);

  /**
   * Use to attach warnings to an Area
   *
   * @param linkWarningToAreaId id of the warning to link to the area
   * @param areaId id of the Protected Area to receive the link or warning
   * @return id of the entity after updating it to have the new link
   */
  Long attachWarningToArea(String linkWarningToAreaId, Long areaId);

  /**
   * Attach all existing warnings to the provided Area
   *
   * @param protectedArea the area of interest
   * @return ids of the warnings the area is linked to
   */
  List<Long> attachAllWarningsToArea(ProtectedArea protectedArea);

  /**
   * Unlink warning from the area of interest.
   *
   * @param dettachWarningFromAreaId id of area to be updated to remove a link
   * @param warningId id of the warning to remove from the area
   */
  void dettachWarningFromArea(String dettachWarningFromAreaId, Long warningId);

  /**
   * Unlink all the internal warnings from the provided Area.
   *
   * @param unlinkAllWarningsFromAreaId if of the area in question
   */
  void detachAllWarningsFromArea(Long unlinkAllWarningsFromAreaId);

  /**
   * Notify that server that an area has been updated in the MHUI. In response the server shall
   * itself update warning preconfigured products.
   * <p>
   * 
   * @param protectedArea must have a parent entity id so server knows which area was updated
   */
  void protectedAreaUpdated(ProtectedArea protectedArea);

  /**
   * Notify that server that we have just finished creating a protected area in the MHUI, so it can
   * update the warning preconfigured product configurations itself. .
   * <p>
   * 
   * @param protectedArea must have a parent entity id so server knows which area was updated
   */
  void protectedAreaCreated(ProtectedArea protectedArea);

  /**
   * Retrieve all the warning definitions for a given user and also all the warnings associated with
   * other users, if that user is an owner of any user groups.
   *
   * @param userName of the user
   * @return all capable warnings for the provided user
   */
  List<Warning> getAllWarningsUserCanUseByUsername(String userName);

  /**
   * @see #getAllWarningsUserCanUseByUsername(String) where we can derive the username from
   *      security context
   */
  List<Warning> getAllWarningsUserCanUse();

  /**
   * Retrieve all warnings "owned" by the given user. Includes warnings the user has created itself,
   * plus (warning definition, global warning mutation) pairs for user the that converted another
   * user's global warning to one permanently owned by the user for the sake of independent
   * configurating user. That said, this leaves out the global warning definition if no mutation-in
   * The latter are from efficiency reasons desired functionality supported in the server.
   *
   * @param userName of the user
   * @return all capable warnings for the provided user
   */
  List<Warning> getAllWarningsUserOwnsByUsername(String userName);

  /**
   * @see #getAllWarningsUserOwnsByUsername(String) where we can derive the username from
   *      security context
   */
  List<Warning> getAllWarningsUserOwns();

  /**
   * The area id is a Long, the same type as detachAllWarningsFromArea's parameter and
   * attachWarningToArea's areaId. A List result can represent "no links" without null.
   */
  List<Warning> getAllWarningsLinkedToArea(Long protectedAreaId);


}
