/*
 * Exposes warning management to the client: saving, updating and removing warnings, fetching them
 * by id or by user, passing on protected-area creations and updates, and attaching warnings to
 * areas or detaching them. Each method forwards its arguments unchanged to the injected
 * WarningService and returns its result, adding no checks or state. Warnings are keyed by String
 * ids and areas by Long ids. Several lookups come in pairs, with and without a username argument.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.rpc.WarningServiceGwt;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;

import javax.inject.Inject;

public class WarningServiceGwtServlet extends XsrfProtectedBaseGWTService
  implements WarningServiceGwt
{
	@Inject
	private WarningService warningService;

	@Override
	public Warning saveWarning(Warning warning)
	{
		return warningService.saveWarning(warning);
	}
	
	@Override
	public void removeCriteriaAndPreconfs(String criteriaId, String accountId)
	{
		warningService.removeCriteriaAndPreconfs(criteriaId, accountId);
	}
	
	@Override
	public void removeWarningAndPreconfs(String warningId)
	{
		warningService.removeWarningAndPreconfs(warningId);
	}

	/**
	 * This method and updateWarning below both take and return a Warning but call different
	 * service methods; callers should use the returned Warning rather than assume the argument was
	 * changed in place.
	 */
	@Override
	public Warning updateWarningAndPreconfs(Warning warning)
	{
		return warningService.updateWarningAndPreconfs(warning);
	}
	
	@Override
	public Warning updateWarning(Warning warning)
	{
		return warningService.updateWarning(warning);
	}

	@Override
	public Warning getById(String warningId)
	{
		return warningService.getById(warningId);
	}
	
	/**
	 * The client passes the ProtectedArea as it now stands; this method and protectedAreaCreated
	 * return nothing, so the client gets no result beyond the call completing.
	 */
	@Override
	public void protectedAreaUpdated(ProtectedArea pa)
	{
		warningService.protectedAreaUpdated(pa);
	}
	
	@Override
	public void protectedAreaCreated(ProtectedArea pa)
	{
		warningService.protectedAreaCreated(pa);
	}

  /**
   * Returns a list of Long values from the service, whereas attachWarningToArea below returns a
   * single Long for one warning.
   */
  @Override
  public List<Long> attachAllWarningsToArea(ProtectedArea area)
  {
    return warningService.attachAllWarningsToArea(area);
  }
  
  @Override
  public void detachAllWarningsFromArea(Long areaId)
  {
    warningService.detachAllWarningsFromArea(areaId);
  }
  
  @Override
  public Long attachWarningToArea(String warningId, Long areaId)
  {
    return warningService.attachWarningToArea(warningId, areaId);
  }
  
  @Override
  public void dettachWarningFromArea(String warningId, Long areaId)
  {
    warningService.dettachWarningFromArea(warningId, areaId);
  }

  
  /**
   * Takes an explicit username, while getAllWarningsUserCanUse below takes none and leaves the
   * choice of user to the service.
   */
  @Override
  public List<Warning> getAllWarningsUserCanUseByUsername(String username)
  {
    return warningService.getAllWarningsUserCanUseByUsername(username);
  }


  @Override
  public List<Warning> getAllWarningsUserCanUse()
  {
    return warningService.getAllWarningsUserCanUse();
  }


  @Override
  public List<Warning> getAllWarningsUserOwnsByUsername(String username)
  {
    return warningService.getAllWarningsUserOwnsByUsername(username);
  }


  @Override
  public List<Warning> getAllWarningsUserOwns()
  {
    return warningService.getAllWarningsUserOwns();
  }


  /**
   * The argument is named periodicMapId but is forwarded as the area id for
   * getAllWarningsLinkedToArea.
   */
  @Override
  public List<Warning> getAllWarningsLinkedToArea(Long periodicMapId)
  {
    return warningService.getAllWarningsLinkedToArea(periodicMapId);
  }
}
