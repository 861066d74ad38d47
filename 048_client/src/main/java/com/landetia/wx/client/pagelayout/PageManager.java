package com.landetia.wx.client.pagelayout;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PageManager {
	
	protected DesktopController desktopController;
	protected ContainerModel containerModel;



	public PageManager(ContainerModel containerModel, DesktopController desktopController) {
		this.containerModel = containerModel;
		this.desktopController = desktopController;
	}

	/**
	 * Sets up the WxPortalPanel by adding the modules and registering with
	 * <pre>DesktopController</pre> as a PageListener and ModuleListener.
	 * @param page the page shown in the panel
	 * @param columnSize the number of columns
	 * @return the set up portal panel
	 */
	public WxPortalPanel setupPortalPanel(Page page, int columnSize) {
		// The panel is filled with its modules before it is registered for page and module events.
		WxPortalPanel portalPanel = new WxPortalPanel(columnSize, page, desktopController, containerModel);
		portalPanel.addModules();
		desktopController.registerPageListener(portalPanel);
		desktopController.registerModuleListener(portalPanel);
		return portalPanel;
	}
	
	public void removePortalHeaderButtonsForMobile(WxPortalPanel wxPortalPanel) {
		wxPortalPanel.removeHeaderButtons();
	}
	
	/**
	 * Sorts in place by ascending order index, so the list must be modifiable.
	 */
	public void sortPageList(List<Page> primaryPageList) {
		Collections.sort(primaryPageList, new Comparator<Page>() {

			@Override
			public int compare(Page p1, Page p2) {
				return p1.getOrderIndex() - p2.getOrderIndex();
				
			}
		});
	}
}
