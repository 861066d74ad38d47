/*
 * Base for building the widgets that show pages in tabs. Subclasses decide how portal pages,
 * tabbed pages and secondary portal pages are created and removed. This class supplies the shared
 * step of building a portal panel for a page and registering it with the desktop controller, plus
 * a helper that orders pages by order index. The container model and desktop controller given to
 * the constructor are shared with subclasses through protected fields.
 */
package com.landetia.wx.client.pagelayout;

import com.google.gwt.user.client.ui.IsWidget;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PageManager {

	public abstract IsWidget createPortalPage(TabController primaryTabController, Page page, TabSelection tab, int columnSize);

	public abstract void createTabbedPage(TabController primaryTabController, Page parentPage, TabSelection parentTab);

	public abstract IsWidget createSecondaryPortalPage(TabController secondaryTabController, Page page, TabSelection tab, int columnSize);

	public abstract void removePage(TabController tabController, TabSelection tab);
	
	/**
	 * Set by the constructor and passed into every portal panel built by setupPortalPanel.
	 */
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
		WxPortalPanel portalPanel = new WxPortalPanel(columnSize, page, desktopController, containerModel);
		// Modules are added before listener registration, so the panel gets page and module events
		// only after it holds its modules.
		portalPanel.addModules();
		desktopController.registerPageListener(portalPanel);
		desktopController.registerModuleListener(portalPanel);
		return portalPanel;
	}
	
	/**
	 * Removes the given panel's header buttons; the panel itself does the work.
	 */
	public void removePortalHeaderButtonsForMobile(WxPortalPanel wxPortalPanel) {
		wxPortalPanel.removeHeaderButtons();
	}
	
	/**
	 * Sorts the given list in place, ascending by order index; for example, indices 2, 0, 1 become
	 * 0, 1, 2. Collections.sort is stable, so pages with equal indices keep their relative order.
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
