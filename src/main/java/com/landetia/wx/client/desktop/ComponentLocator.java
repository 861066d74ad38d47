/*
 * Finds the first page, among the given top-level pages and then their direct sub-pages, that
 * holds a module with the configured constructor class name, and posts tab-change events for it.
 * collectAllPages builds one flat list, and the search stops at the first page that matches.
 * isComponentVisible then decides whether any event is posted at all. Events go to the application
 * event bus through postEvent, which subclasses can override, with the primary tab event always
 * sent before the secondary one.
 */
package com.landetia.wx.client.desktop;

import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.messages.ChangeSelectedTabEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ComponentLocator {

    private static final Logger logger = Logger.getLogger(ComponentLocator.class.getName());

    /**
     * Compared with each module's constructor class name by exact, case-sensitive equality.
     */
    private final String componentConstructorName;

    public ComponentLocator(String componentConstructorName) {
        this.componentConstructorName = componentConstructorName;
    }

    public String getComponentConstructorName() {
        return componentConstructorName;
    }

    /**
     * Find first component from given pages with specified component constructor name.
     *
     * Secondary pages searched if component not found from given primary pages.
     *
     * @param primaryPages list of pages to search from
     */
    public void sendTabChangeEventForFirstFoundComponent(List<Page> primaryPages) {
        List<Page> pages = collectAllPages(primaryPages);
        for (Page page: pages) {
            if (!hasComponent(page)) {
                continue;
            }
            // Posts only when the page or its parent is explicitly marked unselected; a null
            // selection does not count as unselected here.
            if (isComponentVisible(page)) {
                postTabChangeEvent(page);
            }
            // The loop ends at the first page holding the component even when no event is posted,
            // so later pages with the same component are never considered.
            break;
        }
    }

    /**
     * Returns a new list of the given pages in order, followed by each one's direct sub-pages. For
     * example, primaries A and B, with A holding a1 and a2, give A, B, a1, a2. Deeper levels are
     * not included. Sub-pages that have no parent get the enclosing primary set as their parent,
     * which changes the caller's model; postTabChangeEvent later relies on this to tell secondary
     * pages from primary ones.
     */
    protected List<Page> collectAllPages(List<Page> primaryPages) {
        List<Page> allPages = new ArrayList<Page>(primaryPages);
        for (Page primaryPage: primaryPages) {
            if (primaryPage.getPages() != null && !primaryPage.getPages().isEmpty()) {
                allPages.addAll(primaryPage.getPages());
                for (Page secondaryPage : primaryPage.getPages()) {
                    if (secondaryPage.getParentPage() == null) {
                        secondaryPage.setParentPage(primaryPage);
                    }
                }
            }
        }
        return allPages;
    }

    /**
     * Returns true as soon as one module's constructor name matches, and logs the matching page
     * name at info level.
     */
    protected boolean hasComponent(Page page) {
            // check all components in page
            for (Module module : page.getModules()) {
                String constructorName = module.getConstructorClassName();
                logger.finer("Module component constructor name: " + constructorName);
                if (getComponentConstructorName().equals(constructorName)) {

                    logger.info("Found " + constructorName + " from page: " + page.getPageName());
                    return true;
                }
            }
        return false;
    }

    protected boolean isComponentVisible(Page page) {
        return Boolean.FALSE.equals(page.getSelected())
                || (page.getParentPage() != null
                && Boolean.FALSE.equals(page.getParentPage().getSelected()));
    }

    protected void postTabChangeEvent(Page page) {
        // A page counts as primary exactly when it has no parent, which collectAllPages guarantees
        // is false for the sub-pages it visited.
        boolean isPrimaryTab = (page.getParentPage() == null);
        // find out if primary tab should be changed (page or parent page)
        boolean shouldChangePrimaryTab = shouldChangePrimaryTab(page, isPrimaryTab);
        // select tab if page is secondary tab, and it's not selected
        boolean shouldChangeSecondaryTab = !isPrimaryTab && (page.getSelected() == null || !page.getSelected());

        // Example: secondary page Reports under Main, with Main unselected and Reports' selection
        // null, posts Tab-Main with flag true and then Tab-Reports with flag false.
        if (shouldChangePrimaryTab) {
            String tabId = "Tab-";
            if (isPrimaryTab) {
                tabId += page.getPageName();
            }
            else {
                tabId += page.getParentPage().getPageName();
            }

            logger.info("Posting primary tab change event with tab id: " + tabId);

            postEvent(new ChangeSelectedTabEvent(tabId, true));
        }

        if (shouldChangeSecondaryTab) {
            String tabId = "Tab-" + page.getPageName();

            logger.info("Posting secondary tab change event with tab id: " + tabId);

            postEvent(new ChangeSelectedTabEvent(tabId, false));
        }
    }

    protected boolean shouldChangePrimaryTab(Page page, boolean isPrimaryTab) {
        // For a secondary page this is true unless the parent is explicitly selected.
        return isPrimaryTab
                // change primary tab if parent tab is not selected
                || Boolean.FALSE.equals(page.getParentPage().getSelected())
                // change primary tab if parent tab selection is undefined
                || page.getParentPage().getSelected() == null;
    }

    // allows subclasses to override posting
    protected void postEvent(ChangeSelectedTabEvent event) {
        AppEventBusHolder.getEventBus().fireEvent(event);
    }
}
