/*
 * Shared base for portal page dialogs, whose definition is a PortalDefinition edited in an
 * EditPortalPagePanel. It pre-fills the dialog from a definition that a subclass hook may build.
 * It also offers helpers that copy a definition's column count, widths and column behaviour into a
 * plain array or onto a live portal.
 */
package com.landetia.wx.client.pagelayout;

import com.landetia.wx.desktop.client.admin.EditPortalPagePanel;
import com.landetia.wx.desktop.client.model.PortalDefinition;
import com.landetia.wx.dialog.client.editpanel.EditDialogPanelController;
import com.landetia.wx.portal.client.WxAbstractPortal;
import com.landetia.wx.tabpanel.client.portal.controller.PageController;

/**
 * Controller for editing portal page
 */
public abstract class AbstractPortalPageEditController extends AbstractPageEditController<PortalDefinition, EditPortalPagePanel>  {

    public AbstractPortalPageEditController(PageController pageController) {
        super(pageController);
    }

    
    /**
     * The array length is getNbColumns, filled in order from getColumnWidths. For example, 3
     * columns with widths 30.0, 40.0, 30.0 give {30.0, 40.0, 30.0}. Fewer widths than columns
     * leave trailing zeros. More widths throw ArrayIndexOutOfBoundsException, and a null width
     * throws NullPointerException on unboxing.
     */
    protected double[] getColumnSizesAsArray(PortalDefinition portalDefinition) {
        int i = 0;
        double[] columnSizes = new double[portalDefinition.getNbColumns()];
        for (Double column : portalDefinition.getColumnDefinitions().getColumnWidths()) {
            columnSizes[i] = column;
            i++;
        }
        return columnSizes;
    }

    @Override
    protected void initDefinitionIfNeeded(
            EditDialogPanelController<PortalDefinition, EditPortalPagePanel> dialogController) {
        
        // The base hook returns null, so unless a subclass overrides it the dialog opens without a
        // definition.
        PortalDefinition portalDefinition = createPortalDefinitionFromSelectedPage();
        if(portalDefinition != null) {
            dialogController.initWithDefinition(portalDefinition);
        }
        
    }
    
    protected PortalDefinition createPortalDefinitionFromSelectedPage() {
        // Override in subclass
        return null;
    }


    /**
     * The column count is applied first, then widths for indices 0 through getNbColumns minus 1.
     * For example, nbColumns 2 sets widths for columns 0 and 1.
     */
    protected void updatePortal(WxAbstractPortal portal, PortalDefinition portalDefinition) {
        //Update number of columns
        portal.updateNumColumns(portalDefinition.getNbColumns());
        
        //Update width of each column
        for (int i = 0; i < portalDefinition.getNbColumns(); i++) {
            portal.updateColumnWidth(i, portalDefinition.getColumnDefinitions().getColumn(i));
        }
        
        // Resizing and collapsing of the outer columns are applied after the column layout.
        portal.setResizersEnabled(portalDefinition.isResizeableColumns());
        portal.setLeftCollapsible(portalDefinition.isLeftColumnCollapsible());
        portal.setRightCollapsible(portalDefinition.isRightColumnCollapsible());
    }

    
    
    

}
