/*
 * Serves an application's desktop layout (a tree of pages, subpages, columns, modules and module
 * properties) to the current session, and stores edits either in the layout itself or as
 * preferences. Each public operation first checks session permissions: super admins handle any
 * application's desktop, admins change the current application's layout, and plain users read it
 * and keep their own property values as preferences. Property keys are stored with an
 * "@@viewContext:" prefix and returned without it, while preference codes start with
 * "##application:", "$$organization:" and the view-context prefix. Layout edits are merged into
 * the persisted tree by applyChanges, and every entity it reports as removed is then deleted
 * through the DAO, modules together with their preferences.
 */
package com.landetia.wx.desktop.service;

import com.landetia.platform.auth.resource.AppAuthConst;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationPreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.PreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.UserPreferenceService;
import com.landetia.platform.auth.util.client.SecurityUtil;
import com.landetia.vsoweb.WxTx;
import com.landetia.vsoweb.client.model.component.Column;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.vsoweb.client.model.component.Property;
import com.landetia.vsoweb.dao.DesktopDao;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Service for desktops
 */

@Component
@WxTx
public class DesktopServiceImpl implements DesktopService {
    
    /**
     * Records denied permission checks at info level and failed preference calls at warning level.
     */
    private static final Logger logger = Logger.getLogger(DesktopServiceImpl.class.getName());

    /**
     * Last segment of the preference code that stores the page a user last selected;
     * getSelectedPagePreferenceKey adds the application and organization parts in front.
     */
    private static final String SELECTED_PAGE_KEY = "selectedPage";
    
    /**
     * Loads and saves the persisted desktop tree; what callers receive are asClientObject copies
     * of what it returns.
     */
    private final DesktopDao desktopDao;
    /**
     * Supplies the session user whose application, organization and view-context codes and
     * permissions drive every check and key built below.
     */
    private final SessionUserDataService userSessionService;
    
    /**
     * Reads, writes and deletes single preferences and bulk-deletes them by application; used for
     * property values and the selected page.
     */
    private final PreferenceService preferenceService;
    /**
     * Fetch every user or organization preference under a code prefix when getContextDesktop
     * builds the overlay.
     */
    private final UserPreferenceService userPreferenceService;
    private final OrganizationPreferenceService organizationPreferenceService;
    
    /**
     * Spring injects all five collaborators through this constructor; none is reassigned
     * afterwards.
     */
    @Autowired
    public DesktopServiceImpl(DesktopDao desktopDao, SessionUserDataService userSessionService, 
        PreferenceService preferenceService, UserPreferenceService userPreferenceService, 
        OrganizationPreferenceService organizationPreferenceService) {
        
        this.desktopDao = desktopDao;
        this.userSessionService = userSessionService;
        
        this.preferenceService = preferenceService;
        this.userPreferenceService = userPreferenceService;
        this.organizationPreferenceService = organizationPreferenceService;
    }
    
    /**
     * Reads the session anew on each call, so codes reflect whatever user data the session service
     * returns at that moment.
     */
    protected String getApplicationCode() throws VaiUnknownAccountException {
        return getSessionUserData().getApplicationCode();
    }
    
    protected String getOrganizationCode() throws VaiUnknownAccountException {
        return getSessionUserData().getOrganizationCode();
    }

    protected String getViewContextCode() throws VaiUnknownAccountException {
        return getSessionUserData().getViewContextCode();
    }
    
    private SessionUserData getSessionUserData() throws VaiUnknownAccountException {
        return userSessionService.getSessionUserData();
    }
    
    /**
     * Requires an authenticated session on top of the permission itself; isUserPermitted's READ
     * check uses the variant below, which skips the authentication part.
     */
    protected boolean isPermitted(String ... permissions) throws VaiUnknownAccountException {
        return getSessionUserData().isAuthenticated() && isPermittedNoAuthRequired(permissions);
    }
    
    private boolean isPermittedNoAuthRequired(String ... permissions) throws VaiUnknownAccountException {
        // The parts make one permission, e.g. APP_DESKTOP:READ:##app.
        return getSessionUserData().isPermitted(String.join(AppAuthConst.SEPARATOR, permissions));
    }
    
    /**
     * Checked without an application suffix, unlike isAdminPermitted, and either APP_DESKTOP or
     * APPLICATION with ADMIN is enough.
     */
    protected boolean isSuperAdminPermitted() throws VaiUnknownAccountException {
        return isPermitted(GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name()) 
            || isPermitted(GenericPermission.APPLICATION.name(), GenericPermission.ADMIN.name());
    }
    
    /**
     * Admin of the session's application, e.g. APP_DESKTOP and ADMIN scoped with "##" plus the
     * application code; super admins pass as well.
     */
    protected boolean isAdminPermitted() throws VaiUnknownAccountException {
        return isPermitted(GenericPermission.APP_DESKTOP.name(), GenericPermission.ADMIN.name(),
                            "##" + getApplicationCode())
            || isSuperAdminPermitted();
    }

    /**
     * Scoped with "$$" plus the session's organization code; getContextDesktop uses it so such
     * admins see values without organization preferences applied.
     */
    protected boolean isOrgPrefAdminPermitted() throws VaiUnknownAccountException {
        return isPermitted(GenericPermission.ORG_PREFERENCE.name(), GenericPermission.ADMIN.name(),
                            "$$" + getOrganizationCode());
    }
    
    /**
     * READ on the application is checked without requiring authentication; the admin and
     * super-admin fallback does require it.
     */
    protected boolean isUserPermitted() throws VaiUnknownAccountException {
        return isPermittedNoAuthRequired(
            GenericPermission.APP_DESKTOP.name(), GenericPermission.READ.name(),
            "##" + getApplicationCode())
            || isAdminPermitted();
    }

    /**
     * Logs the username and the expected permission, then throws VaiUnauthorizedException so
     * callers stop before any DAO access.
     */
    protected void assertSuperAdminPermitted() throws VaiUnauthorizedException {
        if (!isSuperAdminPermitted()) {
            logger.info(getSessionUserData().getUsername() + " does not have permission" + 
                GenericPermission.APP_DESKTOP + ':' + GenericPermission.ADMIN);
            throw new VaiUnauthorizedException();
        }
    }
    
    /**
     * Same pattern for admins of the session's application; used before every layout change.
     */
    protected void assertAdminPermitted() throws VaiUnauthorizedException {
        if (!isAdminPermitted()) {
            logger.info(getSessionUserData().getUsername() + " does not have permission" + 
                GenericPermission.APP_DESKTOP + ':' + GenericPermission.ADMIN + ':' + 
                "##" + getApplicationCode());
            throw new VaiUnauthorizedException();
        }
    }
    
    /**
     * Same pattern for plain readers; admins and super admins also pass through isUserPermitted.
     */
    protected void assertUserPermitted() throws VaiUnauthorizedException  {
        if (!isUserPermitted()) {
            logger.info(getSessionUserData().getUsername() + " does not have permission" + 
                GenericPermission.APP_DESKTOP + ':' + GenericPermission.READ + ':' + 
                "##" + getApplicationCode());
            throw new VaiUnauthorizedException();
        }
    }
    
    /**
     * Returns the persisted desktop of the session's application as the DAO finds it; callers
     * treat null as "no desktop yet". The user check means every helper built on this can throw
     * VaiUnauthorizedException.
     */
    protected Desktop getCurrentApplicationDesktop() throws VaiUnauthorizedException {
        assertUserPermitted();
        
        return desktopDao.findDesktopByApplicationCode(getApplicationCode());
    }
    
    /**
     * Decides whether a persisted desktop belongs to the session's application by comparing ids
     * with the current application desktop. Super admins pass for any desktop; a null desktop, a
     * missing current desktop or a current desktop without id gives false.
     */
    private boolean isInApplicationDesktop(Desktop desktop) throws VaiUnauthorizedException {
        if (isSuperAdminPermitted()) {
            return true;
        }
        Desktop currentDesktop = getCurrentApplicationDesktop();
        return currentDesktop != null && desktop != null && currentDesktop.getDesktopId() != null
            && currentDesktop.getDesktopId().equals(desktop.getDesktopId());
    }
    
    /**
     * The desktop is read from the root page, so parent links are climbed first; e.g. a subpage of
     * page 3 is checked through page 3's desktop.
     */
    private boolean isInApplicationDesktop(Page page) throws VaiUnauthorizedException {
        Page topPage = page;
        while (topPage.getParentPage() != null) {
            topPage = topPage.getParentPage();
        }
        return isInApplicationDesktop(topPage.getDesktop());
    }
    
    /**
     * Membership is found by searching the current desktop's page tree for the module's id; super
     * admins skip the search.
     */
    private boolean isInApplicationDesktop(Module module) throws VaiUnauthorizedException {
        if (isSuperAdminPermitted()) {
            return true;
        }
        Desktop currentDesktop = getCurrentApplicationDesktop();
        return currentDesktop != null && containsModule(currentDesktop.getPages(), module);
    }
    
    /**
     * Depth-first over pages and all nested subpages, matching by module id; the given module's id
     * must be non-null, which saveOrUpdate(Module) checks before calling. Empty page lists give
     * false.
     */
    private static boolean containsModule(Iterable<Page> pages, Module module) {
        for (Page page : pages) {
            for (Module pageModule : page.getModules()) {
                if (module.getModuleId().equals(pageModule.getModuleId())) {
                    return true;
                }
            }
            if (containsModule(page.getPages(), module)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Super-admin lookup of any application's desktop, returned as a client copy with ids, or null
     * when there is none.
     */
    @Override
    public Desktop getApplicationDesktop(String applicationCode) throws VaiUnauthorizedException {
        assertSuperAdminPermitted();
        
        Desktop desktop = desktopDao.findDesktopByApplicationCode(applicationCode);
        return desktop != null ? desktop.asClientObject(true) : null;
    }
    
    /**
     * Assigns a desktop to an application that has none yet; an existing one is rejected with
     * VaiUnauthorizedException instead of being overwritten.
     */
    @Override
    public Desktop setApplicationDesktop(String applicationCode, Desktop desktop) throws VaiUnauthorizedException {
        assertSuperAdminPermitted();
        
        if(desktopDao.findDesktopByApplicationCode(applicationCode) != null){
            throw new VaiUnauthorizedException("A desktop is already assigned to the application " + applicationCode);
        }
        
        // The input is copied with the withIds flag off, as getRawContextDesktop names that
        // argument, and the copy, not the caller's object, gets the application code and is saved.
        Desktop copy = desktop.asClientObject(false);
        copy.setApplicationCode(applicationCode);

        return desktopDao.saveOrUpdate(copy);
    }
    
    /**
     * A top page equal to pageId is selected; any other top page is selected only if one of its
     * direct children matches, and those children get their own flags set. Example: pageId 7 with
     * top pages 1 (children 7, 8) and 2 leaves 1 and 7 selected, 8 and 2 not. A matching top
     * page's children keep their flags; a null pageId changes nothing, and pages without id are
     * logged and skipped.
     */
    protected void updateSelectedPageOnDesktop(Long pageId, Desktop desktop) {
        if (pageId != null) {
            for (Page page : desktop.getPages()) {
                if (page.getPageId() == null) {
                    logger.warning("Page " + page + " has a null Id");
                    
                } else if (page.getPageId().equals(pageId)) {
                    page.setSelected(true);
                    
                } else {
                    page.setSelected(updateChildPageSelection(pageId, page));
                }
            }
        }
    }

    /**
     * Sets every direct child's flag to whether it is pageId and reports whether any matched;
     * grandchildren are not visited.
     */
    protected boolean updateChildPageSelection(Long pageId, Page parentPage) {
        boolean isInList = false;
        for (Page page : parentPage.getPages()) {
            if (page.getPageId() == null) {
                logger.warning("Page " + page + " has a null Id");
                
            }  else if (page.getPageId().equals(pageId)) {
                isInList = true;
                page.setSelected(true);
                
            } else {
                page.setSelected(false);
            }
        }
        return isInList;
    }
    
    protected String getViewContextPrefix() throws VaiUnknownAccountException {
        return getViewContextCode() != null 
            ? "@@" + getViewContextCode() + ":" 
            : "";
    }

    /**
     * For application "A" this gives "##A:".
     */
    protected String getApplicationPrefix() throws VaiUnknownAccountException {
        return "##" + getApplicationCode() + ":";
    }
    
    /**
     * For organization "O" this gives "$$O:".
     */
    protected String getOrganizationPrefix() throws VaiUnknownAccountException {
        return "$$" + getOrganizationCode() + ":";
    }
    
    /**
     * Covers pages and their direct subpages only; deeper subpages are not visited.
     */
    protected void updateUserPropertiesForViewContext(String viewContextPrefix, Desktop clientDesktop, 
            List<Preference> userPreferences, List<Preference> orgPreferences) throws VaiUnknownAccountException {
        for (Page page : clientDesktop.getPages()) {
            updateUserPropertiesForViewContext(viewContextPrefix, page, userPreferences, orgPreferences);
            
            for (Page subpage : page.getPages()) {
                updateUserPropertiesForViewContext(viewContextPrefix, subpage, userPreferences, orgPreferences);
            }
        }
    }
    
    /**
     * Only the page's own modules; its subpages are not included.
     */
    protected void updateUserPropertiesForViewContext(String viewContextPrefix, Page page, 
            List<Preference> userPreferences, List<Preference> orgPreferences) throws VaiUnknownAccountException {
        for (Module module : page.getModules()) {
            updateUserPropertiesForViewContext(viewContextPrefix, module, userPreferences, orgPreferences);
        }
    }
    
    protected void updateUserPropertiesForViewContext(String viewContextPrefix, Module module,
            List<Preference> userPreferences, List<Preference> orgPreferences) throws VaiUnknownAccountException {

        // Order matters: properties of other view contexts go first, then the rest get the prefix,
        // so every remaining key starts with it and the substring below can strip it.
        removeUnrelatedProperties(viewContextPrefix, module);
        assignViewContextPropertyKeys(viewContextPrefix, module);
        
        for (Property property : module.getProperties()) {
            if (userPreferences != null) {
                
                // Built exactly as saveOrUpdateUserPropertyValues builds it when storing, so a
                // saved value is found again here.
                String preferenceCode = getUserPreferenceKey(module, property);
                
                // An organization value replaces the default and clears the user value; a user
                // preference found next overrides it. Organization values are only consulted when
                // user preferences were loaded as well.
                if (orgPreferences != null) {
                    Preference pref = findPreference(preferenceCode, orgPreferences);
                    
                    if (pref != null) {
                        property.setDefaultValue(pref.getValue());
                        property.setUserValue(null);
                    }
                }
                
                Preference pref = findPreference(preferenceCode, userPreferences);
                
                if (pref != null) {
                    property.setUserValue(pref.getValue());
                }
            }
            
            // Removes exactly the prefix length; with an empty prefix the key stays as it is.
            property.setPropertyKey(property.getPropertyKey().substring(viewContextPrefix.length()));
        }
    }
    
    /**
     * Linear search on exact code equality; the first match wins, and null means no preference.
     */
    private static Preference findPreference(String preferenceCode, List<Preference> preferences) {
        for (Preference preference : preferences) {
            if (preference.getCode().equals(preferenceCode)) {
                return preference;
            }
        }
        
        return null;
    }
    
    /**
     * Drops properties bound to another view context, i.e. keys starting with "@@" but not with
     * this prefix. With an empty prefix every key starts with it, so nothing is removed.
     */
    private void removeUnrelatedProperties(String viewContextPrefix, Module module) throws VaiUnknownAccountException {
        Iterator<Property> propertyIterator = module.getProperties().iterator();
        while (propertyIterator.hasNext()) {
            Property property = propertyIterator.next();
            if (property.getPropertyKey().startsWith("@@")
                    && !property.getPropertyKey().startsWith(viewContextPrefix)) {
                propertyIterator.remove();
            }
        }
    }
    
    /**
     * Same two-level walk as the overlay; deeper subpages are not visited.
     */
    private void assignViewContextPropertyKeys(String viewContextPrefix, Desktop desktop) throws VaiUnknownAccountException {
        for (Page page : desktop.getPages()) {
            assignViewContextPropertyKeys(viewContextPrefix, page);
            
            for (Page subpage : page.getPages()) {
                assignViewContextPropertyKeys(viewContextPrefix, subpage);
            }
        }
    }
    
    private void assignViewContextPropertyKeys(String viewContextPrefix, Page page) throws VaiUnknownAccountException {
        for (Module module : page.getModules()) {
            assignViewContextPropertyKeys(viewContextPrefix, module);
        }
    }
    
    private void assignViewContextPropertyKeys(String viewContextPrefix, Module module) throws VaiUnknownAccountException {
        for (Property property : module.getProperties()) {
            // Keys that already carry "@@" are left alone, so repeated calls do not prefix a key
            // twice.
            if (!property.getPropertyKey().startsWith("@@")) {
                property.setPropertyKey(getPersistedPropertyKey(viewContextPrefix, property));
            }
        }
    }
    
    /**
     * Stores the input as the first desktop of the session's application; it checks no permission
     * itself, so callers must do so first.
     */
    protected Desktop saveDesktopForApplication(Desktop desktop) throws VaiUnknownAccountException {
        Desktop desktopCopy = desktop.asClientObject(false);
        desktopCopy.setApplicationCode(getApplicationCode());
        return desktopDao.saveOrUpdate(desktopCopy);
    }

    /**
     * Permission-checked client copy without selection, preferences or key stripping.
     */
    @Override
    public Desktop getRawContextDesktop(boolean withIds) throws VaiUnauthorizedException {
        Desktop desktop = getCurrentApplicationDesktop();
        return desktop != null ? desktop.asClientObject(withIds) : null;
    }
    
    /**
     * The desktop as a user sees it: a client copy with ids, the user's selected page marked,
     * property keys for the current view context and preference values applied; null when the
     * application has no desktop.
     */
    @Override
    public Desktop getContextDesktop() throws VaiUnauthorizedException {

        Desktop desktop = getCurrentApplicationDesktop();
        
        if (desktop != null) {
            // Read before the copy is made; this call checks user permission once more.
            Long pageId = getSelectedPageId();
            // Selection and overlay are applied to this copy only; the persisted desktop is not
            // modified.
            Desktop clientDesktop = desktop.asClientObject(true);
            updateSelectedPageOnDesktop(pageId, clientDesktop);
            
            // Admins get stored values without any overlay; organization-preference admins get
            // their user values but no organization values.
            boolean usePreferences = !isAdminPermitted();
            boolean useOrgPreferences = usePreferences && !isOrgPrefAdminPermitted();
            List<Preference> userPreferences = null;
            List<Preference> orgPreferences = null;
            // E.g. "##A:$$O:@@V:"; every code getUserPreferenceKey builds for this context begins
            // with it, so the fetches below return just this context's values.
            String preferencePrefix = getApplicationPrefix() + getOrganizationPrefix() + getViewContextPrefix();
            
            if (usePreferences) {
                GenericResponse<List<Preference>> response = userPreferenceService.findUserPreferences(
                    getSessionUserData().getUsername(), preferencePrefix);
                // A failed fetch leaves the list null, which skips the overlay in
                // updateUserPropertiesForViewContext.
                if (response.isOk()) {
                    userPreferences = response.getEntity();
                }
            }
            
            if (useOrgPreferences) {
                GenericResponse<List<Preference>> response = 
                    organizationPreferenceService.findOrganizationPreferences(getOrganizationCode(), preferencePrefix);
                if (response.isOk()) {
                    orgPreferences = response.getEntity();
                }
            }
            
            // Also removes properties of other view contexts and strips the prefix from the rest.
            updateUserPropertiesForViewContext(getViewContextPrefix(), clientDesktop, userPreferences, orgPreferences);

            return clientDesktop;
        }
        
        return null;
    }
    
    /**
     * Admin-only. Without a stored desktop the input becomes the new one; otherwise its changes
     * are merged into the persisted tree.
     */
    @Override
    public Desktop saveOrUpdate(Desktop desktop) throws VaiUnauthorizedException, BusinessLogicException {
        assertAdminPermitted();
        
        Desktop currentDesktop = getCurrentApplicationDesktop();
        
        if (currentDesktop == null) {
            return saveDesktopForApplication(desktop).asClientObject(true);
            
        } else {
            // Incoming keys arrive stripped, as getContextDesktop returns them, and get the
            // view-context prefix back before merging so they line up with the stored keys.
            assignViewContextPropertyKeys(getViewContextPrefix(), desktop);
            List<Object> deletedEntities = new ArrayList<>();
            
            // applyChanges fills deletedEntities with entities the edit removed; they are deleted
            // below by type.
            currentDesktop.applyChanges(desktop, deletedEntities, getViewContextPrefix());
            
            // Modules go through internalDeleteModule so their preferences are removed too; other
            // types are deleted directly, and objects of any other type are ignored.
            for (Object o : deletedEntities) {
                if (o instanceof Page) {
                    desktopDao.delete((Page) o);
                } else if (o instanceof Column) {
                    desktopDao.delete((Column) o);
                } else if (o instanceof Module) {
                    internalDeleteModule((Module) o);
                } else if (o instanceof Property) {
                    desktopDao.delete((Property) o);
                }
            }
            
            // Re-stamped with the session's application before saving.
            currentDesktop.setApplicationCode(getApplicationCode());
            Desktop clientDesktop = desktopDao.saveOrUpdate(currentDesktop).asClientObject(true);
            
            // Null lists: only the key rewrite runs, so the admin sees stored values, not
            // preferences.
            updateUserPropertiesForViewContext(getViewContextPrefix(), clientDesktop, null, null);
            
            return clientDesktop;
        }
    }
    
    /**
     * Admin-only removal of the application's desktop after validating its id and ownership.
     */
    @Override
    public void delete(Desktop clientDesktop) throws VaiUnauthorizedException, BusinessLogicException {
        assertAdminPermitted();
        
        if(clientDesktop == null || clientDesktop.getDesktopId() == null){
            throw new BusinessLogicException("Desktop is null or does not have an id");
        }
        
        Desktop persistedDesktop = desktopDao.findDesktopById(clientDesktop.getDesktopId());

        if(persistedDesktop == null || !isInApplicationDesktop(persistedDesktop)){
            throw new BusinessLogicException("No desktop to delete found");
        }
        
        // Preferences of each top page's modules and of their direct subpages' modules are deleted
        // before the desktop itself.
        for(Page p : persistedDesktop.getPages())
            deleteUserPropertyValues(p);
        
        desktopDao.delete(persistedDesktop);
    }

    /**
     * Converts each DAO page into a client copy with ids and returns the new list.
     */
    @Override
    public List<Page> findAllPages() throws VaiUnauthorizedException {
        assertSuperAdminPermitted();
        
        // This method does no filtering by application. It requires super admin permission.
        List<Page> pages = desktopDao.findAllPages();
        List<Page> clientPages = new ArrayList<>();
        
        for (Page page : pages) {
            clientPages.add(page.asClientObject(true));
        }
        
        return clientPages;
    }
    
    /**
     * Super-admin listing of modules across all applications, each as a client copy with ids.
     */
    @Override
    public List<Module> findAllModules() throws VaiUnauthorizedException {
        assertSuperAdminPermitted();
        
        List<Module> modules = desktopDao.findAllModules();
        List<Module> clientModules = new ArrayList<>();
        
        for (Module module : modules) {
            clientModules.add(module.asClientObject(true));
        }
        
        return clientModules;
    }

    /**
     * Super-admin listing of properties across all applications, each as a client copy with ids.
     */
    @Override
    public List<Property> findAllProperties() throws VaiUnauthorizedException {
        assertSuperAdminPermitted();
        
        List<Property> properties = desktopDao.findAllProperties();
        List<Property> clientProperties = new ArrayList<>();
        
        for (Property property : properties) {
            clientProperties.add(property.asClientObject(true));
        }
        
        return clientProperties;
    }
    
    /**
     * Updates an existing page of the session's application with the same prefix, merge, delete
     * and strip steps as saveOrUpdate(Desktop).
     */
    @Override
    public Page saveOrUpdate(Page page) throws VaiUnauthorizedException, BusinessLogicException {
        assertAdminPermitted();
        
        if (page.getPageId() == null) {
            throw new BusinessLogicException("PageId is null. Call save desktop or save parent page to add new page.");
        }
        
        Page persistedPage = desktopDao.findPageById(page.getPageId());
        
        // A page of another application is reported as not found, not as unauthorized.
        if (persistedPage == null || !isInApplicationDesktop(persistedPage)) {
            throw new BusinessLogicException("Page " + page + " not found");
        }
        
        assignViewContextPropertyKeys(getViewContextPrefix(), page);
        
        List<Object> deletedEntities = new ArrayList<>();
        persistedPage.applyChanges(page, deletedEntities, getViewContextPrefix());
        
        for (Object o : deletedEntities) {
            if (o instanceof Page) {
                desktopDao.delete((Page) o);
            } else if (o instanceof Column) {
                desktopDao.delete((Column) o);
            } else if (o instanceof Module) {
                internalDeleteModule((Module) o);
            } else if (o instanceof Property) {
                desktopDao.delete((Property) o);
            }
        }

        // The strip step covers only this page's own modules, not its subpages.
        Page clientPage = desktopDao.saveOrUpdate(persistedPage).asClientObject(true);
        updateUserPropertiesForViewContext(getViewContextPrefix(), clientPage, null, null);
        
        return clientPage;
    }
    
    /**
     * Deletes a stored page after removing the preferences of its modules and its direct subpages'
     * modules; returns TRUE or throws.
     */
    @Override
    public Boolean delete(Page page) throws VaiUnauthorizedException, BusinessLogicException {
        assertAdminPermitted();
        
        if (page == null || page.getPageId() == null) {
            throw new BusinessLogicException("Delete page works only with already persisted pages. PageId cannot be null.");
        }
        
        Page persistedPage = desktopDao.findPageById(page.getPageId());
        
        if (persistedPage == null || !isInApplicationDesktop(persistedPage)) {
            throw new BusinessLogicException("Page " + page + " not found");
        }
          
        deleteUserPropertyValues(persistedPage);
        
        desktopDao.delete(persistedPage);
        return Boolean.TRUE;
    }
    
    /**
     * Copies a stored page under a new name as the last sibling, under the same parent page or
     * directly on the desktop, and returns the saved copy as a client sees it.
     */
    @Override
    public Page copyPage(Long pageId, String copyPageName) throws VaiUnauthorizedException, BusinessLogicException {
        assertAdminPermitted();
        
        if (pageId == null) {
            throw new BusinessLogicException("Copy page works only with already persisted pages. PageId cannot be null.");
        }
        
        Page persistedPage = desktopDao.findPageById(pageId); 
        
        if (persistedPage == null || !isInApplicationDesktop(persistedPage)) {
            throw new BusinessLogicException("Page " + pageId + " not found");
        }
        
        // Copied with the withIds flag off, then added to the parent like a new page.
        Page copiedPage = persistedPage.asClientObject(false);

        copiedPage.reinitModuleNames();
        copiedPage.setPageName(copyPageName);
        
        if (persistedPage.getParentPage() != null) {
            // Placed after the last sibling: if the largest order number among siblings is 4, the
            // copy gets 5.
            copiedPage.setOrderIndex(persistedPage.getParentPage().getPageBiggestOrderNumber() + 1);
            
            persistedPage.getParentPage().addPage(copiedPage);
            Page parentPage = desktopDao.saveOrUpdate(persistedPage.getParentPage());
            
            // The saved parent is searched by the new name to return the stored copy instead of
            // the unsaved object, which depends on the name finding that page.
            copiedPage = parentPage.findPage(copyPageName);
        } else {
            copiedPage.setOrderIndex(persistedPage.getDesktop().getPageBiggestOrderNumber() + 1);
            
            persistedPage.getDesktop().addPage(copiedPage);
            Desktop desktop = desktopDao.saveOrUpdate(persistedPage.getDesktop());
            
            // Same lookup on the saved desktop for a top-level copy.
            copiedPage = desktop.findPage(copyPageName);
        }
        
        copiedPage = copiedPage.asClientObject(true);       
        updateUserPropertiesForViewContext(getViewContextPrefix(), copiedPage, null, null);
        
        return copiedPage;
    }
    
    /**
     * Open to users and admins: admins change the module in the stored layout, others only store
     * their own values as preferences.
     */
    @Override
    public Module saveOrUpdate(Module module) throws VaiUnauthorizedException, BusinessLogicException {
        assertUserPermitted();
        
        if (module.getModuleId() == null) {
            throw new BusinessLogicException("ModuleId is null. Call save page to add new module.");
        }
        
        // Ownership is checked by id before anything is loaded; a module of another application is
        // reported as not found.
        if (!isInApplicationDesktop(module)) {
            throw new BusinessLogicException("Module " + module + " not found");
        }

        Module clientModule;
        
        if (isAdminPermitted()) {
            Module persistedModule = desktopDao.findModuleById(module.getModuleId());
            
            if (persistedModule == null) {
                throw new BusinessLogicException("Module " + module + " not found");
            }
            
            assignViewContextPropertyKeys(getViewContextPrefix(), module);
            List<Object> deletedEntities = new ArrayList<>();
            persistedModule.applyChanges(module, deletedEntities, getViewContextPrefix());
            
            // Only properties are handled from a module merge; each removed property first loses
            // its preference for all users, then is deleted.
            for (Object o : deletedEntities) {
                if (o instanceof Property) {
                    Property p = (Property) o;
                    deleteUserPropertyValue(persistedModule, p);
                    desktopDao.delete(p);
                }
            }
            
            clientModule = desktopDao.saveOrUpdate(persistedModule).asClientObject(true);
        } else {
            // Non-admins only store their own property values as preferences
            clientModule = module;
            saveOrUpdateUserPropertyValues(clientModule);
        }
        
        // Non-admins get their own module back, now with property ids and stripped keys; admins
        // get the saved copy.
        updateUserPropertiesForViewContext(getViewContextPrefix(), clientModule, null, null);
        
        return clientModule;
    }

    /**
     * Writes each property's user value as a preference, creating any missing property on the
     * stored module first. Keys are expected stripped, as getContextDesktop returns them, since
     * the prefix is prepended without checking.
     */
    protected void saveOrUpdateUserPropertyValues(Module module) throws VaiUnknownAccountException, BusinessLogicException {
        
        for (Property property : module.getProperties()) {
            property.setPropertyKey(getPersistedPropertyKey(getViewContextPrefix(), property));
            
            if (property.getPropertyId() == null) {
                // Unsaved property: look it up on the stored module or create it there
                Module persistedModule = desktopDao.findModuleById(module.getModuleId());
                
                if (persistedModule == null) {
                    throw new BusinessLogicException("Module " + module + " not found");
                }

                Property persistedProperty = persistedModule.getProperty(property.getPropertyKey());

                // A newly created property gets a null default, so it adds no layout value; the
                // user's value lives only in the preference.
                if (persistedProperty == null) {
                    Property newProperty = property.asClientObject(false);
                    newProperty.setDefaultValue(null);
                    persistedModule.addProperty(newProperty);
                    persistedProperty = desktopDao.saveOrUpdate(newProperty);
                }
                
                // The id is written back to the caller's property, which the check below and the
                // returned module rely on.
                property.setPropertyId(persistedProperty.getPropertyId());
            }
            
            // Skips a property when the stored one still has no id.
            if (property.getPropertyId() == null) {
                continue;
            }

            String preferenceCode = getUserPreferenceKey(module, property);
            String propertyValue = property.getUserValue();

            // A null user value deletes the preference, so the next read falls back to the default
            // or the organization value.
            if (propertyValue != null) {
                
                Preference preference = new Preference();
                preference.setCode(preferenceCode);
                preference.setValue(propertyValue);

                GenericResponse<Void> persistResponse = preferenceService.persistPreference(preference);
                
                if (!persistResponse.isOk()) {
                    String msg = "Failed persisting the user preference " + preferenceCode + " = " + propertyValue +
                        ": " + persistResponse;
                    logger.warning(msg);
                    throw new BusinessLogicException(msg);
                }
                
            } else {
                GenericResponse<Void> deleteResponse = preferenceService.deletePreference(preferenceCode);
                
                if (!deleteResponse.isOk()) {
                    String msg = "Failed deleting the user preference " + preferenceCode + ": " + deleteResponse;
                    logger.warning(msg);
                    throw new BusinessLogicException(msg);
                }
            }
        }
    }
    
    /**
     * If deleting the preferences fails, the exception stops the method before the module is
     * deleted.
     */
    protected void internalDeleteModule(Module module) throws VaiUnknownAccountException, BusinessLogicException {
        deleteUserPropertyValues(module); // First these props
        desktopDao.delete(module); // Then the module
    }
    
    /**
     * Example: module "map" gives ":map:", which matches a code containing ":map:" but not one
     * containing ":mapLegend:". The deletion is limited to the session's application code.
     */
    protected void deleteUserPropertyValues(Module module) throws VaiUnknownAccountException, BusinessLogicException {
        // Delete also user preference values of the module
        // Delimit module name with both sides to avoid accidental matches
        GenericResponse<Void> response = preferenceService.deletePreferencesThatContains(getApplicationCode(), 
            ":" + module.getModuleName() + ":");
        
        if (!response.isOk()) {
            String msg = "Failed deleting user and organization preferences for module " + module.getModuleName() + 
                ": " + response;
            logger.warning(msg);
            throw new BusinessLogicException(msg);
        }
    }
    
    /**
     * Deletes one property's preference for all users of the application; properties without id
     * are skipped, as saveOrUpdateUserPropertyValues never stores values for them.
     */
    protected void deleteUserPropertyValue(Module module, Property property) throws VaiUnknownAccountException, BusinessLogicException {
        // Delete also user preference value of the property
        if (property.getPropertyId() != null) {
            String preferenceCode = getUserPreferenceKey(module, property);
            GenericResponse<Void> response = preferenceService.deletePreferenceForAllUsers(getApplicationCode(), 
                preferenceCode);
            
            if (!response.isOk()) {
                String msg = "Failed deleting user preference " + preferenceCode + ": " + response;
                logger.warning(msg);
                throw new BusinessLogicException(msg);
            }
        }
    }
    
    protected void deleteUserPropertyValues(List<Module> modules) throws VaiUnknownAccountException, BusinessLogicException {
        for (Module module : modules) {
            deleteUserPropertyValues(module);
        }
    }
    
    /**
     * Direct subpages' modules first, then the page's own; deeper levels are not visited.
     */
    protected void deleteUserPropertyValues(Page persistedPage) throws VaiUnknownAccountException, BusinessLogicException {
        for (Page sp : persistedPage.getPages()) {
            deleteUserPropertyValues(sp.getModules());
        }
        
        deleteUserPropertyValues(persistedPage.getModules());
    }
    
    protected String getUserPreferenceKey(Module module, Property property) throws VaiUnknownAccountException {
        return SecurityUtil.buildPreferenceKey(getApplicationPrefix() + getOrganizationPrefix() + getViewContextPrefix() + module.getModuleName(), 
            property.extractFundamentalKey());
    }
    
    /**
     * Plain concatenation with no check for an existing prefix.
     */
    protected String getPersistedPropertyKey(String viewContextPrefix, Property property) {
        return viewContextPrefix + property.getPropertyKey();
    }

    /**
     * E.g. "##A:$$O:selectedPage"; there is no view-context part, so one selection covers all view
     * contexts.
     */
    protected String getSelectedPagePreferenceKey() throws VaiUnknownAccountException {
        return getApplicationPrefix() + getOrganizationPrefix() + SELECTED_PAGE_KEY;
    }
    
    /**
     * Stores newPageId as the user's selected page; a null id does nothing. For admins the
     * selection flags are also saved into the stored desktop.
     */
    @Override
    public void changeSelectedPage(Long prevPageId, Long newPageId) throws VaiUnauthorizedException {
        assertUserPermitted();
        
        if (newPageId != null) {
            String preferenceCode = getSelectedPagePreferenceKey();
            GenericResponse<Preference> response = preferenceService.findPreference(preferenceCode);
            Preference preference = response.getEntity();
            
            // Creates the preference when none is found, otherwise updates the found one.
            if (preference == null) {
                preference = new Preference(preferenceCode, newPageId.toString());
            } else {
                preference.setValue(newPageId.toString());
            }
            
            GenericResponse<Void> persistResponse = preferenceService.persistPreference(preference);
            
            if (!persistResponse.isOk()) {
                String msg = "Failed persisting the user selected page " + newPageId + ": " + persistResponse;
                logger.warning(msg);
                // Failure here raises IllegalStateException rather than the BusinessLogicException
                // used by the other preference writes.
                throw new IllegalStateException(msg);
            }
            
            if (isAdminPermitted()) {
                Desktop currentDesktop = getCurrentApplicationDesktop();
                
                if (currentDesktop != null) {
                    updateSelectedPageOnDesktop(newPageId, currentDesktop);
                    desktopDao.saveOrUpdate(currentDesktop);
                }
            }
        }
    }
    
    /**
     * Parses the selected-page preference as a Long and returns null when the lookup fails or the
     * value is not a number; e.g. "abc" is logged and null returned.
     */
    @Override
    public Long getSelectedPageId() throws VaiUnauthorizedException {
        assertUserPermitted();

        Long pageId = null;
        String preferenceCode = getSelectedPagePreferenceKey();       
        GenericResponse<Preference> response = preferenceService.findPreference(preferenceCode);
        
        if (response.isOk()) {
            try {
                pageId = Long.valueOf(response.getEntity().getValue());
            } catch (NumberFormatException ex) {
                logger.warning("Failed to parse the user selected page \"" + response.getEntity().getValue() + '"');
            }
        } else {
            logger.warning("Failed to find the user selected page: " + response);
        }
            
        return pageId;
    }
}
