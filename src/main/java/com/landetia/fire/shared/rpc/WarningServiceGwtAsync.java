/*
 * Asynchronous mirror of WarningServiceGwt for GWT client code. Each method keeps the synchronous
 * name and parameter types in the same order and adds a trailing AsyncCallback typed to the
 * synchronous return value, with Void standing for void. A call returns at once; the Warning, list
 * or id arrives later in onSuccess and any server error in onFailure, so work that needs the
 * result belongs inside the callback. When one call depends on another's result, such as an id,
 * the second must be issued from the first call's callback, since separately issued calls may
 * complete in any order.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

/**
 * Parameter names may differ from the synchronous side, as areaId and area do here, because GWT
 * pairs methods by name and parameter types. For instance detachAllWarningsFromArea(Long,
 * AsyncCallback<Void>) pairs with detachAllWarningsFromArea(Long) and passes null to onSuccess
 * when it completes.
 */
public interface WarningServiceGwtAsync
{

  /**
   * @see WarningServiceGwt#getById(String)
   */
  void getById(String id, AsyncCallback<Warning> callback);

  /**
   * @see WarningServiceGwt#saveWarning(Warning)
   */
  void saveWarning(Warning saveAsClone, AsyncCallback<Warning> callback);

  /**
   * @see WarningServiceGwt#updateWarningAndPreconfs(Warning)
   */
  void updateWarningAndPreconfs(Warning warning, AsyncCallback<Warning> callback);

  /**
   * @see WarningServiceGwt#updateWarning(Warning)
   */
  void updateWarning(Warning warning, AsyncCallback<Warning> callback);

  /**
   * @see WarningServiceGwt#removeWarningAndPreconfs(String)
   */
  void removeWarningAndPreconfs(String warningId, AsyncCallback<Void> callback);

  /**
   * @see WarningServiceGwt#removeCriteriaAndPreconfs(String, String)
   */
  void removeCriteriaAndPreconfs(String warningId, String criteriaId, AsyncCallback<Void> callback);

  /**
   * @see WarningServiceGwt#attachWarningToArea(String, Long)
   */
  void attachWarningToArea(String linkWarningToAreaId, Long areaId, AsyncCallback<Long> callback);

  /**
   * @see WarningServiceGwt#attachAllWarningsToArea(ProtectedArea)
   */
  void attachAllWarningsToArea(ProtectedArea protectedArea, AsyncCallback<List<Long>> callback);

  /**
   * @see WarningServiceGwt#dettachWarningFromArea(String, Long)
   */
  void dettachWarningFromArea(String dettachWarningFromAreaId, Long warningId,
      AsyncCallback<Void> callback);

  /**
   * @see WarningServiceGwt#detachAllWarningsFromArea(Long)
   */
  void detachAllWarningsFromArea(Long areaId, AsyncCallback<Void> callback);

  /**
   * @see WarningServiceGwt#protectedAreaUpdated(ProtectedArea)
   */
  void protectedAreaUpdated(ProtectedArea area, AsyncCallback<Void> callback);

  /**
   * @see WarningServiceGwt#protectedAreaCreated(ProtectedArea)
   */
  void protectedAreaCreated(ProtectedArea area, AsyncCallback<Void> callback);

  /**
   * @see WarningServiceGwt#getAllWarningsUserCanUseByUsername(String)
   */
  void getAllWarningsUserCanUseByUsername(String userName, AsyncCallback<List<Warning>> callback);

  /**
   * @see WarningServiceGwt#getAllWarningsUserCanUse()
   */
  void getAllWarningsUserCanUse(AsyncCallback<List<Warning>> callback);

  /**
   * @see WarningServiceGwt#getAllWarningsUserOwnsByUsername(String)
   */
  void getAllWarningsUserOwnsByUsername(String userName, AsyncCallback<List<Warning>> callback);

  /**
   * @see WarningServiceGwt#getAllWarningsUserOwns()
   */
  void getAllWarningsUserOwns(AsyncCallback<List<Warning>> callback);

  /**
   * @see WarningServiceGwt#getAllWarningsLinkedToArea(Long)
   */
  void getAllWarningsLinkedToArea(Long areaId, AsyncCallback<List<Warning>> callback);

}
