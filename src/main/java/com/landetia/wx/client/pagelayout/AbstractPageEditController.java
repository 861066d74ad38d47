/*
 * Template for the page dialogs in this package. editPage builds a dialog box, asks the subclass
 * for its dialog controller, lets the subclass pre-fill it, hooks the save event and shows the
 * box. On save, the edited definition of type P goes to the subclass's onPageEditDone. The
 * selected page is looked up through the shared PageController on each call, so it reflects
 * whichever tab is selected at that moment.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.WxPortalPanel;
import com.landetia.wx.client.tabpanel.SecondaryTabLayoutPanel;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.dialog.client.editpanel.EditDoneEvent;
import com.landetia.wx.dialog.client.editpanel.EditDoneEventHandler;
import com.landetia.wx.dialog.client.editpanel.EditPanel;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

/**
 * Controller for editing portal page or tabbed page or secondary tabbed page or copy of a page
 *
 * @param <P> type of the edited definition
 * @param <E> type of the edit panel
 */
public abstract class AbstractPageEditController<P, E extends EditPanel<P>> {


	/**
	 * Built once per controller from the same PageController, so name checks run against the pages
	 * that controller holds.
	 */
	private final PageValidator pageValidator;
    private final PageController pageController;
    
    public AbstractPageEditController(PageController pageController) {
        this.pageController = pageController;
        pageValidator = new PageValidator(pageController);
    }
    

    public PageValidator getPageValidator() {
        return pageValidator;
    }

    /**
     * For a secondary tab layout the page is the layout's parent page. For any other tab content,
     * that content must be a portal panel, or getSelectedPortalPanel throws.
     */
    protected Page getSelectedPage() {
        if (pageController.getSelectedTabContent() instanceof SecondaryTabLayoutPanel) {
            SecondaryTabLayoutPanel panel = (SecondaryTabLayoutPanel)pageController.getSelectedTabContent();
            return panel.getParentPage();
        } else {
            return getSelectedPortalPanel().getPage();
        }
    }
    
    protected WxPortalPanel getSelectedPortalPanel() {
        if (pageController.getSelectedTabContent() instanceof WxPortalPanel) {
            return (WxPortalPanel) pageController.getSelectedTabContent();
        }
        // Also thrown when the selected content is null, since instanceof is false for null.
        throw new RuntimeException("pageController.getSelectedTabContent is not a WxPortalPanel");
    }
    
    /**
     * The definition is set and the save handler attached before the controller reaches the box,
     * so the dialog is ready when it is shown.
     */
    public void editPage() {
        WxDialogBox wxDialogBox = new WxDialogBox(true);
        EditDialogPanelController<P, E> dialogController = createEditPageDialogController();
        initDefinitionIfNeeded(dialogController);
        addEditDoneEventHandler(dialogController);
        wxDialogBox.setDialogController(dialogController);
        wxDialogBox.show();
    }
    
    
    protected abstract EditDialogPanelController<P, E> createEditPageDialogController();

    protected abstract void initDefinitionIfNeeded(EditDialogPanelController<P, E> dialogController);
    
    /**
     * The handler only unwraps the event, so each save calls onPageEditDone once with the edited
     * object.
     */
    protected void addEditDoneEventHandler(EditDialogPanelController<P, E> dialogController) {
        dialogController.addEditDoneEventHandler(new EditDoneEventHandler<P>() {

            @Override
            public void onSave(EditDoneEvent<P> event) {
                onPageEditDone(event.getObject());
            }
        });
    }
    
    /**
     * Receives the definition produced on save; subclasses apply it to the pages or the desktop
     * model.
     */
    protected abstract void onPageEditDone(P definition);
    
    
}
