package com.landetia.wx.desktop.client.admin;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.desktop.client.model.MovePageDefinition;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

/**
 * Lets the user select the destination of a page that is being moved.
 */
public class MovePageSelectionPanel extends Composite
{
    // UiBinder constants
    private static final DesktopAdminCss CSS = DesktopAdminResources.INSTANCE.css();
    private static final Binder BINDER = GWT.create(Binder.class);

    /**
     * UiBinder definition of the user interface.
     */
    interface Binder extends UiBinder<DockLayoutPanel, MovePageSelectionPanel>
    {
    }

    protected ValidationObserver validationObserver;

    // UiBinder fields
    @UiField
    protected Tree tabTree;
    
    @UiField(provided = true) 
    Image errorIcon;
    
    @UiField(provided = true) 
    Label errorLabel;

    private MovePageDefinition definition;
    private TreeItem selectedItem;

    private final InputErrorDisplay inputErrorDisplay;

    /**
     * errorIcon and errorLabel are provided=true fields, so they must be assigned before
     * createAndBindUi; otherwise the binder would get null widgets.
     */
    public MovePageSelectionPanel ()
    {
        CSS.ensureInjected();
        inputErrorDisplay = new InputErrorDisplay(DesktopAdminResources.MESSAGES.aPageNeedsToBeSelected(), false, true);
        inputErrorDisplay.hide();
        errorIcon = inputErrorDisplay.getErrorIcon();
        errorLabel = inputErrorDisplay.getErrorMessageLabel();
        initWidget(BINDER.createAndBindUi(this));
    }


    @UiFactory
    Button createButton()
    {
        Button button = GWT.create(Button.class);
        button.addStyleName(CSS.movePageButton());

        // all movePage buttons should have the same width
        int width = Math.max(5,Math.max(DesktopAdminResources.MESSAGES.moveBefore().length(),
                DesktopAdminResources.MESSAGES.moveAfter().length()));
        // Width in em is the longer button label's character count, at least 5. For example,
        // labels of 6 and 11 characters give 11em.
        button.getElement().getStyle().setWidth(width, Style.Unit.EM);

        return button;
    }


    /**
     * The binder creates the tree here. The handler reads definition, so selection events are only
     * expected after init has run.
     */
    @UiFactory
    Tree createTree()
    {
        Tree tabTree = GWT.create(Tree.class);

        tabTree.addSelectionHandler(new SelectionHandler<TreeItem>()
        {
            @Override
            public void onSelection(SelectionEvent event)
            {
                TreeItem item = (TreeItem) event.getSelectedItem();
                Page selection = (Page) item.getUserObject();

                // The page being moved should not be selected.
                if (selection.equals(definition.getPage()))
                {
                    // restore the previous selection, if any
                    if (selectedItem != null) selectedItem.setSelected(true);
                    // Rejecting the moved page leaves selectedItem unchanged, so the earlier
                    // choice stays.
                    item.setSelected(false); // deselect the page being moved
                }
                else
                {
                    // Only one item is tracked, so the previous one is cleared by hand before
                    // switching.
                    if (selectedItem != null) selectedItem.setSelected(false);
                    selectedItem = item;
                }

                // This runs on every selection, including rejected ones, so the observer is
                // notified each time.
                validate();
            }
        });

        return tabTree;
    }


    /**
     * Requires a selection (validate returned true); with none, selectedItem is null and this
     * throws. It updates the definition and the pages' parents in place.
     */
    public MovePageDefinition getDefinition()
    {
        // The placeholder entry is recognised by its label text. Its user object is the empty
        // tabbed page itself, which becomes the destination and the new parent.
        if (selectedItem.getText().equals(DesktopAdminResources.MESSAGES.childPage()))
        {
            Page parentPage = (Page) selectedItem.getUserObject();
            definition.setDestinationPage(parentPage);
            definition.getPage().setParentPage(parentPage);
            definition.setAddToEmptyTabbedPage(true);
        }
        else
        {
            Page selectedPage = (Page) selectedItem.getUserObject();
            TreeItem parentItem = selectedItem.getParentItem();
            // Top-level items have no parent item, so selectedPage keeps its current parent.
            if (parentItem != null) selectedPage.setParentPage((Page) parentItem.getUserObject());
            definition.setDestinationPage(selectedPage);
            // The moved page takes the destination's parent, making it a sibling of the
            // destination.
            definition.getPage().setParentPage(definition.getDestinationPage().getParentPage());
        }

        return definition;
    }


    /**
     * Initializes this component with the given page definitions.
     */
    public void init(MovePageDefinition definition)
    {
        this.definition = definition;

        for (Page page : definition.getDesktop().getPages())
        {
            // Only top-level pages get root items; children appear only under tabbed pages below.
            if (page.getParentPage() != null) continue;

            TreeItem parentItem;
            if (page.equals(definition.getPage()))
            {
                // The moved page is listed but looks disabled; the selection handler refuses it.
                parentItem = tabTree.addItem(getDisabledItem(page));
            }
            else
            {
                parentItem = tabTree.addTextItem(page.getPageName());
            }

            parentItem.setUserObject(page);
            //add debug id need for UI testing
            parentItem.ensureDebugId("tree-"+page.getPageName());

            // Children are listed only when the moved page is not itself a tabbed page, so a
            // tabbed page is never placed inside another.
            if (!isTabbedPage(definition.getPage()) && isTabbedPage(page))
            {
                for (Page child : page.getPages())
                {
                    TreeItem childItem;
                    if (child.equals(definition.getPage()))
                    {
                        childItem = parentItem.addItem(getDisabledItem(child));
                    }
                    else
                    {
                        childItem = parentItem.addTextItem(child.getPageName());
                    }

                    childItem.setUserObject(child);
                    //add debug id need for UI testing
                    childItem.ensureDebugId("tree-"+page.getPageName()+"-"+ child.getPageName());
                }

                // An empty tabbed page gets a placeholder child so it can still be chosen as a
                // destination.
                if (page.getPages().isEmpty())
                {
                    TreeItem childItem = parentItem.addTextItem(DesktopAdminResources.MESSAGES.childPage());
                    childItem.setUserObject(page);
                    //add debug id need for UI testing
                    childItem.ensureDebugId("tree-"+page.getPageName()+"- Child page");
                }
            }
        }

        // selectedItem is null until the user picks something, so the error shows right after
        // init.
        validate();
    }


    /**
     * Indicates whether the tree page is already part of the tabbed pages.
     * @param page tree page
     * @return true if the page is already part of the tabbed pages, false otherwise
     */
    private boolean isTabbedPage(Page page)
    {
        return definition.getTabbedPageList().contains(page);
    }


    /**
     * This only changes the look; the item stays selectable in the tree.
     */
    private FlowPanel getDisabledItem(Page page)
    {
        // make the text look disabled
        InlineLabel label = new InlineLabel(page.getPageName());
        label.getElement().getStyle().setOpacity(0.5);

        // remove the pointer icon
        FlowPanel layer = new FlowPanel();
        layer.getElement().getStyle().setCursor(Style.Cursor.AUTO);

        layer.add(label);

        return layer;
    }


    public boolean validate()
    {
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }


    /**
     * Check input validity without triggering changes to the validation observer. Also shows or hides
     * the error message according to the result of the validation.
     *
     * @return True if no errors were detected, otherwise false.
     */
    public boolean validateWithoutNotify()
    {

        // Any selected item counts as valid, since the moved page itself can never become
        // selectedItem.
        if (selectedItem != null)
        {
            inputErrorDisplay.hide();
            return true;
        }
        else
        {
            inputErrorDisplay.show();
            return false;
        }
    }


    protected void notifyValidationObserver (boolean valid)
    {
        // Does nothing while no observer is set.
        if (validationObserver != null)
        {
            validationObserver.onValidate(valid);
        }
    }


    /**
     * Set a validation observer to be notified when the validation status changes.
     *
     * @param validationObserver The validation observer object.
     */
    public void setValidationObserver (ValidationObserver validationObserver)
    {
        this.validationObserver = validationObserver;
    }
}
