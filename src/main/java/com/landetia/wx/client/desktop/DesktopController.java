/*
 * Keeps the client-side copy of the desktop returned by getCurrentOrgDesktop, made of pages
 * holding sub-pages, columns and modules, and keeps it in step with the server through
 * DesktopGWTServiceAsync. initModel loads the model asynchronously and onDesktopLoaded stores it,
 * so methods that read desktopModel depend on that load having finished. Every server write first
 * calls XsrfProtectedGwtService.checkToken and sends the service request only from its success
 * callback. On success, server ids are copied into the local objects and registered PageListener
 * and ModuleListener objects are notified. Failures are mostly only logged, and a null result from
 * page and module saves reloads the browser window.
 */
package com.landetia.wx.client.desktop;

import com.google.gwt.core.client.Callback;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.common.client.gwtservice.XsrfProtectedGwtService;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.desktop.shared.service.DesktopGWTServiceAsync;
import com.landetia.wx.webcomp.common.UserAgentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DesktopController {

    private static final Logger logger = Logger.getLogger(DesktopController.class.getName());

    /**
     * Null until the first onDesktopLoaded, which never stores null; shared by every save,
     * selection and listener call.
     */
    Desktop desktopModel = null;
    final SessionUserData clientUser;

    /**
     * Kept free of duplicates by the register methods; listeners are notified in registration
     * order.
     */
    final ArrayList<PageListener> pageListeners = new ArrayList<PageListener>();
    final ArrayList<ModuleListener> moduleListeners = new ArrayList<ModuleListener>();

    /**
     * One shared async proxy used both for the load and for every write.
     */
    final DesktopGWTServiceAsync desktopService = DesktopGWTServiceAsync.Util.getInstance();

    private String startTab;

    private boolean minimal;

    /**
     * Holds the session user for all permission checks; no model is loaded until initModel is
     * called.
     */
    public DesktopController(SessionUserData clientUser) {
        super();
        this.clientUser = clientUser;
    }

    public SessionUserData getClientUser() {
        return clientUser;
    }

    public boolean isApplicationAdmin() {
        return getClientUser().isPermittedForApplication(new String[]{GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name()});
    }

    public boolean isOrganizationAdmin() {
        return getClientUser().isPermittedForOrganization(new String[]{GenericPermission.ORG_PREFERENCE.name(), GenericPermission.ADMIN.name()});
    }

    public boolean hasPermission(String action, boolean userNeedsToBeAuthenticated) {
        // False for a null action; authentication is demanded only when the flag is set, and the
        // action is then checked as an organisation permission.
        return action != null
                && (!userNeedsToBeAuthenticated || getClientUser().isAuthenticated())
                && getClientUser().isPermittedForOrganization(new String[] {action});
    }

    public void initModel() {
        logger.info("Retrieve the desktop model");
        // Asynchronous: returns at once, and on failure only logs, leaving the previous model
        // (null on the first call) in place.
        desktopService.getCurrentOrgDesktop(new AsyncCallback<Desktop>() {

            public void onFailure(Throwable caught) {
                logger.severe("getCurrentOrgDesktop failure: " + caught.getMessage());
            }

            public void onSuccess(Desktop result) {
                onDesktopLoaded(result);
            }
        });
    }

    void onDesktopLoaded(Desktop desktop) {
        // MUST-Check if desktop model object from the server is null or not.
        // If null create a new Desktop for nicer logic at later point of time.
        if (desktop != null) {
            // Pages are sorted and the selected leaf is found before the model is replaced, so
            // pageSelected notifications from that step reach listeners while desktopModel still
            // holds its previous value; pagesAdded follows afterwards.
            preparePagesForDisplay(desktop, desktop.getPages());
            this.desktopModel = desktop;
            fireAllChanged();
            logger.info("DESKTOP LOADED");
        } else {
            logger.info("DESKTOP LOADED IS EMPTY");
            // No listener is notified when the server returns no desktop.
            this.desktopModel = new Desktop(new ArrayList<Page>());
        }
    }

    /**
     * Recurses depth first, and each page's getPages() must be non-null because isEmpty is called
     * on it. Only leaf pages are checked for selection. The columns and modules of every page, and
     * then the list itself, are sorted by their natural ordering, with children sorted before
     * their parents.
     */
    void preparePagesForDisplay(Desktop desktop, List<Page> pages) {
        if (pages != null) {
            for (Page page: pages) {
                List<Page> subPages = page.getPages();
                if (!subPages.isEmpty()) {
                    preparePagesForDisplay(desktop, subPages);
                } else {
                   checkAndAssignIfSelectedPage(desktop, page);
                }

                // Sort columns and modules in the page:
                if (page.getColumns() != null && !page.getColumns().isEmpty()) {
                    Collections.sort(page.getColumns());
                }
                if (page.getModules() != null && !page.getModules().isEmpty()) {
                    Collections.sort(page.getModules());
                }
            }
            Collections.sort(pages);
        }
    }

    /**
     * Check if page is marked as a selected tab and assign it to the desktop
     * model if found
     * @param desktop
     * @param page
     */
    void checkAndAssignIfSelectedPage(Desktop desktop, Page page) {
        // A null selection counts as unselected. If several leaves are selected, each one fires
        // pageSelected and the last one visited keeps selectedPageId.
        if (page.getSelected() != null && page.getSelected()){
            desktop.setSelectedPageId(page.getPageId());
            firePageSelected(page);
        }
    }

    public void saveDesktop(final AsyncCallback<Desktop> callback) {

        // A failed token check only logs, and the caller's callback is never called in that case.
        XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

            @Override
            public void onFailure(Throwable throwable) {
                logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
            }

            @Override
            public void onSuccess(Void aVoid) {
                // now safe to proceed, CSRF attack prevented
                desktopService.saveOrUpdate(desktopModel, new AsyncCallback<Desktop>() {

                    public void onFailure(Throwable caught) {
                        logger.severe("saveOrUpdate Desktop failure: " + caught.getMessage());
                        if (callback != null)
                            callback.onFailure(caught);
                    }

                    public void onSuccess(Desktop result) {
                        logger.info("saveOrUpdate Desktop success");
                        // Update the client model with the ids from the server side result.
                        desktopModel.updateIds(result);

                        // The callback receives the local desktopModel with the server ids merged
                        // in, not the object the server returned.
                        if (callback != null)
                            callback.onSuccess(desktopModel);
                    }
                });
            }
        });
    }

    public void savePage(final Page clientPage, final AsyncCallback<Page> callback) {
        logger.finer("DesktopController.savePage: " + clientPage);

        // If this page has no parent the desktop must be set.
        if (clientPage.getPageId() == null && clientPage.getParentPage() == null) {
            // A brand-new top-level page, with no id and no parent, is linked to the loaded
            // desktop before saving.
            clientPage.setDesktop(this.desktopModel);
        }

        try {
            XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

                @Override
                public void onFailure(Throwable throwable) {
                    logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // now safe to proceed, CSRF attack prevented
                    desktopService.saveOrUpdate(clientPage, new AsyncCallback<Page>() {

                        public void onFailure(Throwable caught) {
                            logger.severe("saveOrUpdate Page failure: " + caught.getMessage());
                            if (callback != null)
                                callback.onFailure(caught);
                        }

                        public void onSuccess(Page result) {
                            logger.info("saveOrUpdate Page success");
                            // A null result triggers a full window reload, and the callback is not
                            // called.
                            if (result == null) {
                                Window.Location.reload();
                            } else {
                                // Update the client model with the ids from the server side result.
                                clientPage.updateIds(result);

                                // Unlike saveModule, the callback gets the local page with its ids
                                // merged in, not the server object.
                                if (callback != null)
                                    callback.onSuccess(clientPage);
                            }
                        }
                    });
                }
            });
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to save the page: " + e.getMessage(), e);
        }
    }

    public void saveSelectedPage(final Page page) {
        logger.finer("DesktopController.saveSelectedPage: " + page);

        // Captured before the change because the server call needs both the old and the new
        // selected id.
        final Long prevPageId = desktopModel.getSelectedPageId();
        // Does nothing when the page is already selected. Example: with selected id 7, page id 7
        // is a no-op, while page id 9 sets the model to 9 at once, before any server reply.
        if (prevPageId == null || !prevPageId.equals(page.getPageId())) {
            desktopModel.setSelectedPageId(page.getPageId());

            // For anonymous users only the local change and the notification happen, and nothing
            // is stored. For signed-in users, listeners hear of the selection only after the
            // server confirms, so a failure leaves the local id changed without any notification.
            if (getClientUser().isAuthenticated()) {
                XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

                    @Override
                    public void onFailure(Throwable throwable) {
                        logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        // now safe to proceed, CSRF attack prevented
                        desktopService.changeSelectedPage(prevPageId, page.getPageId(), new AsyncCallback<Void>() {

                            public void onFailure(Throwable caught) {
                                logger.severe("Change selected Page failure: " + caught.getMessage());
                            }

                            public void onSuccess(Void result) {
                                logger.info("Change selected Page success");
                                firePageSelected(page);
                            }
                        });
                    }
                });
            }
            else {
                firePageSelected(page);
            }
        }
    }

    public void deletePage(final Page clientPage, final PageDeleteCallback callback) {
        logger.finer("DesktopController.deletePage: " + clientPage);

        try {
            XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

                @Override
                public void onFailure(Throwable throwable) {
                    logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // now safe to proceed, CSRF attack prevented
                    desktopService.delete(clientPage, new AsyncCallback<Boolean>() {

                        // A failed delete only logs; neither the callback nor the listeners run.
                        public void onFailure(Throwable caught) {
                            logger.severe("delete Page failure: " + caught.getMessage());
                        }

                        public void onSuccess(Boolean result) {
                            logger.info("delete Page success");
                            // False means the server did not delete the page, so the whole model
                            // is reloaded and the PageDeleteCallback is not called.
                            if (!result) {
                                initModel();
                            } else if (desktopModel.removePage(clientPage)) {
                                // The callback and pageRemoved run only when the page was also
                                // found and removed from the local model.
                                if (callback != null)
                                    callback.onPageDelete();
                                firePageRemoved(clientPage);
                            }
                        }
                    });
                }
            });
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to delete the page: " + e.getMessage(), e);
        }
    }

    public void saveModule(Module clientModule) {
        saveModule(clientModule, null);
    }

    public void saveModule(final Module clientModule, final AsyncCallback<Module> callback) {
        logger.finer("DesktopController.saveModule: " + clientModule);

        if (UserAgentUtils.isMobileView()) {
            // In mobile view keep the module's original column index.
            clientModule.setColumnIndex(clientModule.getOriginalColumnIndex());
        }

        XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

            @Override
            public void onFailure(Throwable throwable) {
                logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
            }

            @Override
            public void onSuccess(Void aVoid) {
                // now safe to proceed, CSRF attack prevented
                desktopService.saveOrUpdate(clientModule, new AsyncCallback<Module>() {

                    public void onFailure(Throwable caught) {
                        logger.severe("saveModule failure: " + caught.getMessage());
                        if (callback != null) {
                            callback.onFailure(caught);
                        }
                    }

                    public void onSuccess(Module result) {
                        logger.info("saveModule success");
                        // A null result reloads the window. Otherwise the callback gets the
                        // server's object after its ids were copied into clientModule.
                        if (result == null) {
                            Window.Location.reload();
                        } else {
                            clientModule.updateIds(result);
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }
                });
            }
        });
    }

    public void removeModule(final Page targetPage, final Module clientModule) {
        logger.finer("DesktopController.removeModule: " + clientModule);

        try {
            // The module is removed locally only after the token check passes, and then the whole
            // page is saved. If that save fails, the local page has already lost the module and no
            // listener is told.
            XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

                @Override
                public void onFailure(Throwable throwable) {
                    logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // first delete module
                    targetPage.removeModuleWithOrderNumberAdjustment(clientModule);

                    // now store page with deleted module
                    desktopService.saveOrUpdate(targetPage, new AsyncCallback<Page>() {

                        public void onFailure(Throwable caught) {
                            logger.severe("delete Module failure: " + caught.getMessage());
                        }

                        public void onSuccess(Page result) {
                            logger.info("delete Module success");
                            if (result == null) {
                                Window.Location.reload();
                            } else {
                                fireModuleRemoved(clientModule);
                            }
                        }
                    });
                }
            });
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to delete the module: " + e.getMessage(), e);
        }
    }

    public void saveModuleProperty(Module module, String key, String value) {
        logger.finer("DesktopController.saveModuleProperty: " + key + " = " + value);

        // The third argument is whether the user is not an application admin; the module is then
        // saved without a callback.
        module.setPropertyValue(key, value, !isApplicationAdmin());
        saveModule(module);
    }

    public void deleteModuleProperty(Module module, String key) {
        logger.finer("DesktopController.deleteModuleProperty: " + key);

        module.deleteProperty(key, !isApplicationAdmin());
        saveModule(module);
    }

    public Desktop getDesktopModel() {
        return desktopModel;
    }

    public Page createNewPage(PortalDefinition portalDefinition) {
        return createNewPage(portalDefinition, null);
    }

    public Page createNewPage(final PortalDefinition portalDefinition, final Page parentPage) {
        // Builds the page from the definition, marked as selected, with columns 0 to
        // getNbColumns()-1 taken from its column definitions.
        final Page clientPage = new Page();
        clientPage.setPageName(portalDefinition.getTitle());
        clientPage.setParentPage(parentPage);
        clientPage.setResizeableColumns(portalDefinition.isResizeableColumns());
        clientPage.setLeftColumnCollapsible(portalDefinition.isLeftColumnCollapsible());
        clientPage.setRightColumnCollapsible(portalDefinition.isRightColumnCollapsible());
        clientPage.setSelected(true);
        for (int i = 0; i < portalDefinition.getNbColumns(); i++) {
            clientPage.addColumn(portalDefinition.getColumnDefinitions().getColumn(i));
        }

        // Runs only after a successful save: it announces the page and then stores it as the
        // selected page. Save failures are silently ignored.
        Command successCommand = new Command() {
            public void execute() {
                DesktopController.this.firePageAdded(clientPage);
                DesktopController.this.saveSelectedPage(clientPage);
            }
        };

        if (parentPage == null) {
            // The order index is one past the current largest, so a largest of 3 gives 4 and
            // places the page last. Top-level pages require a loaded desktopModel and are saved by
            // saving the whole desktop.
            clientPage.setOrderIndex(this.desktopModel.getPageBiggestOrderNumber().intValue() + 1);
            this.desktopModel.addPage(clientPage);

            saveDesktop(new AsyncCallback<Desktop>() {
                public void onFailure(Throwable caught) {
                }

                public void onSuccess(Desktop result) {
                    successCommand.execute();
                }
            });
        }
        else {
            // Sub-pages are numbered among their siblings and saved through the parent page.
            clientPage.setOrderIndex(parentPage.getPageBiggestOrderNumber().intValue() + 1);
            parentPage.addPage(clientPage);

            savePage(parentPage, new AsyncCallback<Page>() {
                public void onFailure(Throwable caught) {
                }

                public void onSuccess(Page result) {
                    successCommand.execute();
                }
            });
        }

        // Returned before the save completes, so the page's ids are not yet assigned.
        return clientPage;
    }

    public void copyPage(final Page pageToCopy, final Page copiedPage, final Page parentPage) {
        // The server makes the copy from pageToCopy's id under copiedPage's name. copiedPage is
        // the local object that receives the new ids, and is then placed last among its siblings,
        // announced and selected. It is not saved again here.
        XsrfProtectedGwtService.get().checkToken(desktopService, new Callback<Void, Throwable>() {

            @Override
            public void onFailure(Throwable throwable) {
                logger.log(Level.SEVERE, "Check token failed on desktopService", throwable);
            }

            @Override
            public void onSuccess(Void aVoid) {
                // now safe to proceed, CSRF attack prevented
                desktopService.copyPage(pageToCopy.getPageId(), copiedPage.getPageName(), new AsyncCallback<Page>() {
                    public void onFailure(Throwable caught) {
                        logger.severe("Copy page failure: " + caught.getMessage());
                    }

                    public void onSuccess(Page result) {
                        logger.info("Copy page success");

                        // Update the client model with the ids from the server side result.
                        copiedPage.updateIds(result);

                        if (parentPage == null) {
                            copiedPage.setOrderIndex(DesktopController.this.desktopModel.getPageBiggestOrderNumber().intValue() + 1);
                            DesktopController.this.desktopModel.addPage(copiedPage);
                        } else {
                            copiedPage.setOrderIndex(parentPage.getPageBiggestOrderNumber().intValue() + 1);
                            parentPage.addPage(copiedPage);
                        }

                        // Notified before saveSelectedPage, which for a new id changes
                        // desktopModel's selection and fires pageSelected.
                        firePageAdded(copiedPage);

                        DesktopController.this.saveSelectedPage(copiedPage);
                    }
                });
            }
        });
    }

    public void pageMoved(final Page clientPage) {
        // Saves the whole desktop, then on success resends the full page list through pagesAdded
        // before calling pageMoved.
        saveDesktop(new AsyncCallback<Desktop>() {
            public void onFailure(Throwable caught) {
            }

            public void onSuccess(Desktop result) {
                fireAllChanged();
                firePageMoved(clientPage);
            }
        });
    }

    public void createNewModule(final Page page, String componentName, double percentageHeight, int columnPosition, int columnSpan) {
        // The new module gets an order number one past the page's largest and is added locally
        // before the page save; moduleAdded fires only on success.
        final Module module = Module.newModule(componentName, page.getModuleBiggestOrderNumber().intValue() + 1, columnPosition, columnSpan, percentageHeight);

        page.addModule(module);
        savePage(page, new AsyncCallback<Page>() {
            public void onFailure(Throwable caught) {
            }

            public void onSuccess(Page result) {
                fireModuleAdded(module);
            }
        });
    }

    public void registerPageListener(PageListener l) {
        // Duplicate registrations are ignored.
        if (!pageListeners.contains(l)) {
            pageListeners.add(l);
        }
    }

    public void unregisterPageListener(PageListener aListener) {
        if (pageListeners.contains(aListener)) {
            pageListeners.remove(aListener);
        }
    }

    void fireAllChanged() {
        // Iterates over a copy, so listeners may register or unregister during the notification.
        for (PageListener l : new ArrayList<PageListener>(pageListeners)) {
            l.pagesAdded(desktopModel.getPages(), this);
        }
    }

    public void registerModuleListener(ModuleListener l) {
        if (!moduleListeners.contains(l)) {
            moduleListeners.add(l);
        }
    }

    public void unregisterModuleListener(ModuleListener aListener) {
        if (moduleListeners.contains(aListener)) {
            moduleListeners.remove(aListener);
        }
    }

    void firePageAdded(Page page) {
        for (PageListener l : new ArrayList<PageListener>(pageListeners)) {
            l.pageAdded(page);
        }
    }

    private void firePageRemoved(Page page) {
        // Here, as in firePageSelected and firePageMoved, the live list is iterated, so a listener
        // must not register or unregister during these calls.
        for (PageListener l : pageListeners) {
            l.pageRemoved(page);
        }
    }

    /**
     * Notifies the page listeners that the given page is selected.
     */
    private void firePageSelected(Page selectedPage) {
        for (PageListener l : pageListeners) {
            l.pageSelected(selectedPage);
        }
    }

    private void firePageMoved(Page page) {
        for (PageListener l : pageListeners) {
            l.pageMoved(page);
        }
    }

    private void fireModuleAdded(Module module) {
        for (ModuleListener l : new ArrayList<ModuleListener>(moduleListeners)) {
            l.moduleAdded(module);
        }
    }

    private void fireModuleRemoved(Module module) {
        for (ModuleListener l : new ArrayList<ModuleListener>(moduleListeners)) {
            l.moduleRemoved(module);
        }
    }

    public String getStartTab() {
        return startTab;
    }

    public void setStartTab(String startTab) {
        this.startTab = startTab;
    }

    public boolean isMinimal() {
        return minimal;
    }

    public void setMinimal(boolean minimal) {
        this.minimal = minimal;
    }
}
