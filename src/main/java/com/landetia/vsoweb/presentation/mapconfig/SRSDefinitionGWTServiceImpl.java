/*
 * Keeps an in-memory registry of spatial reference definitions and map menu items, serving it to
 * GWT clients. The constructor seeds it with two SRS entries and three menu items. Reads return
 * snapshot copies. Deletes and saves match entries by SRS value string or by menu title rather
 * than by id. Each list is guarded by synchronizing on the list object itself, so SRS calls and
 * menu calls lock independently. All state lives in this instance's two lists.
 */
package com.landetia.vsoweb.presentation.mapconfig;

import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.vsoweb.client.exceptions.ObjectAlreadyExistsException;
import com.landetia.wx.common.service.BaseGWTService;
import com.landetia.wx.common.shared.exceptions.CannotDeleteException;
import com.landetia.wx.mapviewcontext.shared.service.SRSDefinitionGWTService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SRSDefinitionGWTServiceImpl extends BaseGWTService implements SRSDefinitionGWTService {

	private static final long serialVersionUID = -7384904461941391599L;
	private final Log logger = LogFactory.getLog(SRSDefinitionGWTServiceImpl.class);

	/**
	 * Keyed in practice by getValue(): delete and saveOrUpdate compare stored values with equals,
	 * so a stored entry with a null value would make those loops throw NullPointerException.
	 */
	private final List<SRSDefinition> srsList;
	/**
	 * Keyed in practice by menu title, compared with equals in deleteMenu and saveOrUpdateMenus.
	 */
	private final List<MapMenuItem> menuList;

	public SRSDefinitionGWTServiceImpl() {
		srsList = new ArrayList<SRSDefinition>();
		menuList = new ArrayList<MapMenuItem>();
		// Ids are assigned by hand here, starting at 1 for SRS entries.
		SRSDefinition srs1 = new SRSDefinition();
		srs1.setValue("EPSG:4326");
		srs1.setMinExtentX(-180.0);
		srs1.setMaxExtentX(180.0);

		srs1.setMinExtentY(-90.0);
		srs1.setMaxExtentY(90.0);

		srs1.setMaxResolution(1.0D);
		srs1.setId(1L);
		srs1.setUnits("degrees");

		srsList.add(srs1);

		SRSDefinition srs2 = new SRSDefinition();
		srs2.setValue("EPSG:900913");
		srs2.setMinExtentX(-180.0D);
		srs2.setMaxExtentX(180.0D);

		srs2.setMinExtentY(-85D);
		srs2.setMaxExtentY(85D);

		srs2.setMaxResolution(156543.0339D);
		srs2.setId(2l);
		srs2.setUnits("m");

		srsList.add(srs2);

		// Menu ids start at 0, unlike the SRS ids above.
		MapMenuItem menu1 = new MapMenuItem();
		menu1.setId(0L);
		menu1.setMenuItemTitle("Base maps");
		menu1.setOrderIndex(0);
		menuList.add(menu1);

		MapMenuItem menu2 = new MapMenuItem();
		menu2.setId(1L);
		menu2.setMenuItemTitle("Landetia overlays");
		// orderIndex does not follow list order. Sorting by orderIndex gives Base maps (0), Third
		// party overlays (1), Landetia overlays (2).
		menu2.setOrderIndex(2);
		menuList.add(menu2);

		MapMenuItem menu3 = new MapMenuItem();
		menu3.setId(2L);
		menu3.setMenuItemTitle("Third party overlays");
		menu3.setOrderIndex(1);
		menuList.add(menu3);
	}

	@Override
	public List<SRSDefinition> findAllSRSDefinitions() {
		logger.info("findAllSRSDefinitions");
		// Returns a copy, so serializing it does not meet a concurrent change.
		synchronized (srsList) {
			return new ArrayList<SRSDefinition>(srsList);
		}
	}

	@Override
	public void delete(SRSDefinition tempSRSDefinition) throws CannotDeleteException {
		logger.info("delete " + tempSRSDefinition.getValue());
		synchronized (srsList) {
			for (SRSDefinition srs : srsList) {
				if (srs.getValue().equals(tempSRSDefinition.getValue())) {
					logger.info("found srs " + srs + " = tempSRS " + tempSRSDefinition);
					srsList.remove(srs);
					break;
				}
			}
		}
	}

	@Override
	public List<SRSDefinition> saveOrUpdate(List<SRSDefinition> tempSRSDefinitions) throws ObjectAlreadyExistsException {
		String msg = "saveOrUpdate";
		synchronized (srsList) {
			for (SRSDefinition c : tempSRSDefinitions) {
				msg += (" " + c.getValue());
				for (SRSDefinition srs : srsList) {
					if (srs.getValue().equals(c.getValue())) {
						logger.info("found srs " + srs + " = c " + c);
						srsList.remove(srs);
						break;
					}
				}
				// Appending runs whether or not a match was removed, so a new value is simply
				// added.
				srsList.add(c);
			}
		}
		logger.info(msg);
		return tempSRSDefinitions;
	}

	@Override
	public List<MapMenuItem> findAllMenus() {
		logger.info("findAllSRSDefinitions");
		synchronized (menuList) {
			return new ArrayList<MapMenuItem>(menuList);
		}
	}

	@Override
	public void deleteMenu(MapMenuItem tempMenu) throws CannotDeleteException {
		logger.info("delete " + tempMenu.getMenuItemTitle());
		synchronized (menuList) {
			for (MapMenuItem menu : menuList) {
				if (menu.getMenuItemTitle().equals(tempMenu.getMenuItemTitle())) {
					logger.info("found menu " + menu + " = tempMenu " + tempMenu);
					menuList.remove(menu);
					break;
				}
			}
		}
	}

	@Override
	public List<MapMenuItem> saveOrUpdateMenus(List<MapMenuItem> tempMenus) throws ObjectAlreadyExistsException {
		String msg = "saveOrUpdate";
		synchronized (menuList) {
			for (MapMenuItem c : tempMenus) {
				msg += (" " + c.getMenuItemTitle());
				for (MapMenuItem menu : menuList) {
					if (menu.getMenuItemTitle().equals(c.getMenuItemTitle())) {
						logger.info("found menu " + menu + " = c " + c);
						menuList.remove(menu);
						break;
					}
				}
				menuList.add(c);
			}
		}
		logger.info(msg);
		return tempMenus;
	}
}
