/*
 * Renames an existing tabbed page. The edit dialog is built with true and prefilled with the
 * selected page's current name. When editing finishes, the new name is written onto the Page if it
 * differs, the page is saved through the desktop controller, and the selected tab's title is
 * updated to match.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.tabpanel.PageTab;
import com.landetia.wx.desktop.client.admin.EditTabbedPageDialogController;
import com.landetia.wx.desktop.client.admin.EditTabbedPagePanel;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public class TabbedPageModifyController extends AbstractTabbedPageEditController {

    private final DesktopController desktopController;
    private final PageController pageController;

    public TabbedPageModifyController(final PageController pageController, final DesktopController desktopController) {

        super(pageController);
        this.pageController = pageController;
        this.desktopController = desktopController;
    }

    private void savePage(final String pageName) {

        final Page selectedPage = getSelectedPage();

        // only rename when the name actually changed
        if (!selectedPage.getPageName().equals(pageName)) {

            selectedPage.setPageName(pageName);
        }

        // Saves even when the name is unchanged.
        desktopController.savePage(selectedPage, null);
    }

    /**
     * Despite its name, this only replaces the selected tab's title with a PageTab carrying the
     * new name.
     */
    private void updatePortal(final String pageName) {
        pageController.updateSelectedTabName(new PageTab(pageName));
    }

    @Override
    protected EditDialogPanelController<String, EditTabbedPagePanel> createEditPageDialogController() {
        return (EditDialogPanelController) new EditTabbedPageDialogController(getPageValidator(), true);
    }

    @Override
    protected String getSelectedPageTitle() {
        // Supplies the current name as the dialog's starting value.
        return getSelectedPage().getPageName();
    }

    @Override
    protected void onPageEditDone(String definition) {
        // The page is saved before the tab title changes, so the tab always shows a name that has
        // already been written.
        savePage(definition);
        updatePortal(definition);
    }
}
