/*
 * Edits the layout of an existing portal page. createPortalDefinitionFromSelectedPage copies the
 * selected page's name, column flags and column width percentages into a PortalDefinition for the
 * base class. When editing finishes, onPageEditDone writes the definition back onto that same
 * Page, saves it through the desktop controller, updates the on-screen portal, and renames the
 * selected tab. The selected page is therefore both the source and the target of the edit.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.vsoweb.client.model.component.Column;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.tabpanel.PageTab;
import com.landetia.wx.desktop.client.admin.EditPortalPageDialogController;
import com.landetia.wx.desktop.client.admin.EditPortalPagePanel;
import com.landetia.wx.desktop.client.model.ColumnDefinitions;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

public class PortalPageModifyController extends AbstractPortalPageEditController {

    /**
     * Persists the edited Page; the same instance is also what getSelectedPage returns to the base
     * class.
     */
    private final DesktopController desktopController;
    /**
     * Kept here as well as passed to super so the selected tab's title can be updated after a
     * save.
     */
    private final PageController pageController;

    public PortalPageModifyController(final PageController pageController, final DesktopController desktopController) {
        super(pageController);
        this.pageController = pageController;
        this.desktopController = desktopController;
    }

    /**
     * Mutates the selected Page in place and then saves it. The widths come from
     * getColumnSizesAsArray, so the Page takes as many columns as the definition lists.
     */
    private void savePage(final String pageName, final PortalDefinition portalDefinition) {

        final Page selectedPage = getSelectedPage();
        final double[] columns = getColumnSizesAsArray(portalDefinition);
        selectedPage.adjustColumnSizes(columns);
        selectedPage.setResizeableColumns(portalDefinition.isResizeableColumns());
        selectedPage.setLeftColumnCollapsible(portalDefinition.isLeftColumnCollapsible());
        selectedPage.setRightColumnCollapsible(portalDefinition.isRightColumnCollapsible());

        // only rename when the name actually changed
        if (!selectedPage.getPageName().equals(pageName)) {

            selectedPage.setPageName(pageName);
        }

        // The whole page is saved on every edit, including one where only a column flag changed
        // and the name did not.
        desktopController.savePage(selectedPage, null);
    }

    private void updatePageName(final String pageName) {
        pageController.updateSelectedTabName(new PageTab(pageName));
    }

    @Override
    protected EditDialogPanelController<PortalDefinition, EditPortalPagePanel> createEditPageDialogController() {
        // The raw cast lets the dialog controller be returned under the generic type the base
        // class declares; true is passed where the creator controller passes false.
        return (EditDialogPanelController) new EditPortalPageDialogController(getPageValidator(), true);
    }

    @Override
    protected void onPageEditDone(final PortalDefinition portalDefinition) {
        // The page is saved before the portal and tab are updated, so both of those reflect a name
        // and layout that have already been written.
        savePage(portalDefinition.getTitle(), portalDefinition);
        updatePortal(getSelectedPortalPanel().getPortal(), portalDefinition);
        updatePageName(portalDefinition.getTitle());
    }

    @Override
    protected PortalDefinition createPortalDefinitionFromSelectedPage() {

        final Page selectedPage = getSelectedPage();
        final PortalDefinition portalDefinition = new PortalDefinition();
        portalDefinition.setTitle(selectedPage.getPageName());
        portalDefinition.setResizeableColumns(selectedPage.getResizeableColumns());
        portalDefinition.setLeftColumnCollapsible(selectedPage.getLeftColumnCollapsible());
        portalDefinition.setRightColumnCollapsible(selectedPage.getRightColumnCollapsible());
        final ColumnDefinitions columnDefinitions = new ColumnDefinitions();

        // Adds one width percentage per existing column, in page order; a page with no columns
        // yields empty column definitions.
        for (final Column column : selectedPage.getColumns()) {
            columnDefinitions.addColumn(column.getWidthPct());
        }

        portalDefinition.setColumnDefinitions(columnDefinitions);

        return portalDefinition;
    }

}
