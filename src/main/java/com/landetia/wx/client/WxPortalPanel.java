/*
 * Shows one page as a portal whose columns and portlets come from the page model. The constructor
 * builds the portal and sizes each column from the page's columns in order, then wraps it in a
 * layout panel. addModules turns the page's modules into portlets through constructors looked up
 * in the container model. Admin users also get a handler that saves the page through the desktop
 * controller whenever columns are resized. Portlet drops are passed to the ConfigurablePortlet
 * linked to the moved portlet. The page reference is swapped when a matching page is added again,
 * and moduleAdded adds modules that belong to this page.
 */
package com.landetia.wx.client;

import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.SimpleLayoutPanel;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.vsoweb.client.model.component.Column;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.adminnavigator.model.ComponentAdapter;
import com.landetia.wx.client.adminnavigator.model.ComponentConstructor;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.componentutils.ConfigurableComponentWrapper;
import com.landetia.wx.client.componentutils.ConfigurablePortlet;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.desktop.ModuleListener;
import com.landetia.wx.client.desktop.PageListener;
import com.landetia.wx.portal.client.ColumnsResizedEvent;
import com.landetia.wx.portal.client.ColumnsResizedEventHandler;
import com.landetia.wx.portal.client.PortletMoved;
import com.landetia.wx.portal.client.PortletMovedEvent;
import com.landetia.wx.portal.client.PortletMovedEventHandler;
import com.landetia.wx.portal.client.WxAbstractPortal;
import com.landetia.wx.portal.client.portlet.WxPortlet;
import com.landetia.wx.viewport.client.WxPanel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Wraps a WxPortal to implement a panel and add additional behaviors
 */

public class WxPortalPanel extends WxPanel implements PageListener, ModuleListener, RequiresResize, PortletMovedEventHandler {
    private static final Logger logger = Logger.getLogger(WxPortalPanel.class.getName());

    private final WxAbstractPortal portal;
    private final SimpleLayoutPanel panel;
    /**
     * Holds the portlet most recently added by addComponent; each new module overwrites it.
     */
    private ConfigurablePortlet portlet;
    private Page page;
    private SessionUserData sessionUserData;
    private DesktopController desktopController;
    private ContainerModel containerModel;

    /**
     * Create a WxPortalPanel and add columns to the portal
     *
     * @param columnSize
     *            The number of columns on the portal
     */
    public WxPortalPanel(int columnSize, Page page, DesktopController desktopController, ContainerModel containerModel) {
        // The session user decides, here and in the factory, whether the portal is interactive.
        sessionUserData = desktopController.getClientUser();
        this.page = page;
        this.desktopController = desktopController;
        this.containerModel = containerModel;

        panel = new SimpleLayoutPanel();

        // This panel is passed as the moved handler; only the interactive portal created for admin
        // users will call it.
        portal = WxPortalFactory.get().createPortal(sessionUserData, columnSize, this);
        // The debug id is built from the page name, so pages with equal names share an id.
        portal.ensureDebugId("portal_" + page.getPageName());
        portal.setSize("100%","100%");

        // Columns are configured before the portal is placed in the layout panel.
        initPortal();
        panel.add(portal);

        initWidget(panel);
    }

    protected void initPortal() {
        // Resizing is saved only for admin users, matching the factory's choice of an interactive
        // portal.
        if (sessionUserData.isPermittedForApplication(GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name())) {
            portal.addColumnsResizedEventHandler(getColumnsResizedEventHandler());
        }

        // Column i gets the width of the i-th column after sorting; for example, orderIndex 2 at
        // 30% and orderIndex 1 at 70% give column 0 a width of 70 and column 1 a width of 30.
        int i = 0;
        for (Column column : getOrderedColumnList()) {
            portal.updateColumnWidth(i, column.getWidthPct());
            i++;
        }
        portal.setResizersEnabled(page.getResizeableColumns());
        portal.setLeftCollapsible(page.getLeftColumnCollapsible());
        portal.setRightCollapsible(page.getRightColumnCollapsible());
    }

    public void onMoved(PortletMovedEvent portletMovedEvent) {
        onDropCompleted(portletMovedEvent);
    }

    protected void onDropCompleted(PortletMoved portletMoved) {
        Object linkedObject = portletMoved.getPortlet().getLinkedObject();
        // Only portlets whose linked object is a ConfigurablePortlet react to a drop; all others
        // are ignored.
        if (linkedObject != null && (linkedObject instanceof ConfigurablePortlet)) {
            ConfigurablePortlet configurablePortlet = (ConfigurablePortlet)linkedObject;
            configurablePortlet.handleDropCompleted(portletMoved);
        }
    }

    private ColumnsResizedEventHandler getColumnsResizedEventHandler() {
        return new ColumnsResizedEventHandler() {
            public void onColumnsResized(ColumnsResizedEvent columnsResizedEvent) {
                handleColumnsResized(columnsResizedEvent.getColumnSizes());
            }
        };
    }

    /**
     * Protected so subclasses can change what happens on resize; by default the new sizes are
     * saved straight away.
     */
    protected void handleColumnsResized(double[] columnSizes) {
        savePage(columnSizes);
    }

    private List<Column> getOrderedColumnList() {
        // The page's own column list is sorted in place, so the page model keeps the new order.
        List<Column> columnList = page.getColumns();

        Collections.sort(columnList, new Comparator<Column>() {
            @Override
            public int compare(Column column1, Column column2) {
                return column1.getOrderIndex() - column2.getOrderIndex();
            }
        });

        return columnList;
    }

    protected void savePage(double[] newColumnSizes) {
        // The model is updated before saving so that the saved page carries the new sizes.
        page.adjustColumnSizes(newColumnSizes);
        desktopController.savePage(page, null);
    }

    /** {@inheritDoc} */
    public void onInitialize() {
        // Nothing to do here
    }

    public WxAbstractPortal getPortal() {
        return portal;
    }

    /** {@inheritDoc} */
    public void panelResized(int width, int height) {
        // The layout panel is resized first, then the portal recomputes its own layout.
        onResize();
        getPortal().updateLayout(100, true);
    }

    @Override
    public void onResize() {
        panel.onResize();
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /** {@inheritDoc} */
    @Override
    public void pageAdded(Page page) {
        // A page counts as the same when it has the same non-null id, the same parent id and name,
        // or no parent and the same name, so a page held without an id can still be matched by
        // name.
        if (areSamePageId(this.page, page) || areSamePageWithParent(this.page, page) || areSamePageWithoutParent(this.page, page)) {
            this.page = page;
        }
    }

    private boolean areSamePageId(Page page1, Page page2) {
        return page1.getPageId() != null && page1.getPageId().equals(page2.getPageId());
    }

    private boolean areSamePageWithParent(Page page1, Page page2) {
        return (page1.getParentPage() != null && page2.getParentPage() != null &&
                page1.getParentPage().getPageId().equals(page2.getParentPage().getPageId()) &&
                page1.getPageName().equals(page2.getPageName()));
    }

    private boolean areSamePageWithoutParent(Page page1, Page page2) {
        return page1.getParentPage() == null && page2.getParentPage() == null &&
                page1.getPageName().equals(page2.getPageName());
    }

    /** {@inheritDoc} */
    @Override
    public void pageRemoved(Page page) {
    }

    /** {@inheritDoc} */
    @Override
    public void pageSelected(Page page) {
    }

    /** {@inheritDoc} */
    @Override
    public void pageMoved(Page page) {
    }

    /** {@inheritDoc} */
    @Override
    public void pagesAdded(List<Page> pages, DesktopController desktopController) {
    }

    /** {@inheritDoc} */
    @Override
    public void moduleAdded(Module module) {
        // Modules belonging to other pages are ignored; this assumes the current page already has
        // an id.
        if (page.getPageId().equals(module.getPage().getPageId())) {
            addModule(module);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void moduleRemoved(Module module) {
    }

    /**
     * Sorts modules by orderIndex and deletes from the page model every module whose component
     * could not be built, so later saves leave them out.
     */
    public void addModules() {
        sortModuleList(page.getModules());
        Iterator<Module> moduleIterator = page.getModules().iterator();
        while (moduleIterator.hasNext()) {
            // Iterator.remove is used so entries can be dropped during the loop without a
            // concurrent modification error.
            if (!addModule(moduleIterator.next())) {
                moduleIterator.remove();
            }
        }
    }

    /**
     * Strips the standard header buttons from every portlet currently in the portal.
     */
    public void removeHeaderButtons() {
        for (WxPortlet portlet : portal.getPortletList()) {
            portlet.getPortletHeader().getButtonPanel().removeStandardButtons();
        }
    }

    private void sortModuleList(List<Module> moduleList) {
        Collections.sort(moduleList, new Comparator<Module>() {
            @Override
            public int compare(Module module1, Module module2) {
                return module1.getOrderIndex() - module2.getOrderIndex();
            }
        });
    }

    /**
     * Returns false only when no constructor is registered for the module's class name.
     */
    private boolean addModule(Module module) {
        boolean result = true;
        ComponentAdapter adapter = constructComponentVisually(sessionUserData, module, page);
        if (adapter != null) {
            addComponent(adapter);
        } else {
            result = false;
        }
        return result;
    }

    private ComponentAdapter constructComponentVisually(SessionUserData sessionUserData, Module module, Page page) {
        ComponentAdapter result = null;
        // Constructors are looked up by the module's constructor class name; if none is found a
        // warning is logged and null is returned.
        ComponentConstructor constructor = containerModel.getComponentConstructor(module.getConstructorClassName());
        if (constructor != null) {
            result = constructor.constructForColumnContainer(sessionUserData, module);
            // The adapter is filled from the page and module before the caller reads its span,
            // height and column.
            result.initializeFrom(page, module);
        } else {
            logger.warning("Did not found constructor for component " + module.getConstructorClassName());
        }
        return result;
    }

    private void addComponent(ComponentAdapter adapter) {
        ConfigurableComponentWrapper componentWrapper = createComponentWrapper(adapter);

        portlet = createPortletFor(componentWrapper);
        // Column span and height are applied only when the adapter provides them; otherwise the
        // portlet keeps its defaults.
        if (adapter.getColumnSpan() != null) {
            portlet.getPortlet().setColumnSpan(adapter.getColumnSpan());
        }

        if (adapter.getHeightPct() != null) {
            portlet.getPortlet().setHeight(adapter.getHeightPct());
        }
        // Without a column position the portlet goes into column 0.
        if (adapter.getColumnPosition() != null) {
            portal.addPortlet(portlet.getPortlet(), -1, adapter.getColumnPosition(), true);
        } else {
            portal.addPortlet(portlet.getPortlet(), -1, 0, true);
        }
    }

    private ConfigurableComponentWrapper createComponentWrapper(ComponentAdapter adapter) {
        // The wrapper variant depends on whether the user is an admin, the same test that decides
        // whether the portal is interactive.
        ConfigurableComponentWrapper componentWrapper = adapter.getComponentMediator().getComponentWrapper(sessionUserData.isPermittedForApplication(GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name()));
        // The adapter is set as the wrapper's identifier so the wrapper can be tied back to its
        // component.
        componentWrapper.setIdentifier(adapter);

        return componentWrapper;
    }

    private ConfigurablePortlet createPortletFor(ConfigurableComponentWrapper componentWrapper) {
        // Each portlet gets the session user and is configured around the wrapper before being
        // added to the portal.
        ConfigurablePortlet portlet = new ConfigurablePortlet(sessionUserData);
        portlet.configure(componentWrapper);

        return portlet;
    }
}
