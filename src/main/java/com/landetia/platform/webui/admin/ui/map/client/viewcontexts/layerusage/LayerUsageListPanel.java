/*
 * Lists layer usages in a filterable single-selection grid, where each row can be ticked to
 * include the layer. The panel and the form input are wired to each other in the constructor:
 * selecting a row passes it to the form, and the form's handlers call back redrawGrid,
 * redrawGridAndScrollToSelected and validate. initialize fills the rows and records the original
 * selection, so it must run before isModified. Validity covers only ticked rows and is shown
 * through one shared error display.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.layerusage;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.view.client.DefaultSelectionEventManager;
import com.landetia.platform.webui.admin.ui.common.client.formlistpanel.SingleSelectionFormListPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerUsage;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.table.client.data.StringDataFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements a list panel for layer configuration.
 *
 */
public class LayerUsageListPanel extends SingleSelectionFormListPanel<LayerUsage, LayerUsageRowData>
                                 implements BlurHandler{
	
    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private static final AdminMapCss CSS = AdminMapResources.INSTANCE.css();
    
    private static final Binder BINDER = GWT.create(Binder.class);
    interface Binder extends UiBinder<DockLayoutPanel, LayerUsageListPanel> {};

    @UiField
    Label headerLabel;
    
    /**
     * Provided fields are taken from the error display in the constructor, so they must be set
     * before createAndBindUi runs.
     */
    @UiField(provided = true)
    Image errorIcon;
    @UiField(provided = true)
    Label errorLabel;

    @UiField
    Label searchLabel;
    @UiField
    TextBox searchBox;

    /**
     * Assigned by createDataGrid while the UI is bound.
     */
    protected DataGrid<LayerUsageRowData> grid;
    /**
     * One row per layer usage, filled by initialize; ticked and unticked rows both stay here, and
     * the data provider shows this list.
     */
    protected List<LayerUsageRowData> rowDataList = new ArrayList<LayerUsageRowData>();

    protected InputErrorDisplay inputErrorDisplay;

    protected LayerUsageFormInput layerUsageFormInput;

    /**
     * The selection list passed to initialize; isModified compares the current ticks against it.
     */
    protected List<LayerUsage> originalSelectedLayerUsageList;

    /**
     * Constructor.
     *
     * @param layerUsageFormInput
     */
    public LayerUsageListPanel(LayerUsageFormInput layerUsageFormInput) {

        this.layerUsageFormInput = layerUsageFormInput;
        // Gives the form its callback target before any selection can reach it.
        this.layerUsageFormInput.setLayerUsageListPanel(this);

        CSS.ensureInjected();
        
        inputErrorDisplay = new InputErrorDisplay(MESSAGES.selectedLayerUsageHasErrors(), false, true);
        // Hidden until validation finds an invalid ticked row.
        inputErrorDisplay.hide();

        errorIcon = inputErrorDisplay.getErrorIcon();
        errorIcon.addStyleName(CSS.tableSelectorErrorIcon());
        errorLabel = inputErrorDisplay.getErrorMessageLabel();
        errorLabel.addStyleName(CSS.tableSelectorErrorLabel());

        initWidget(BINDER.createAndBindUi(this));

        // headerLabel exists only after binding, so its styles are added here.
        headerLabel.addStyleName(CSS.formInputHeaderLabel());
        headerLabel.addStyleName(CSS.tableSelectorHeaderLabel());

        searchLabel.setText(MESSAGES.search());
        searchBox.ensureDebugId("layerUsage-searchBox");

    }

    @UiFactory
    DataGrid createDataGrid() {
        // Called by UiBinder during createAndBindUi, which is when grid gets set.
        grid = getSingleSelectionDataGrid(new LayerUsageColumnFactory());
        // A click in the "Selected" column ticks the layer only: a row selection would redraw the
        // row before the checkbox's change event reaches it, and the tick would be lost.
        grid.setSelectionModel(selectionModel, DefaultSelectionEventManager.<LayerUsageRowData>createBlacklistManager(0));
        grid.ensureDebugId("layerUsage-dataGrid");
        return grid;
    }

    @Override
    public void onSelectionChanged(LayerUsageRowData selectionModel, boolean selected) {
        // The parameter is the row data; a deselection passes null, which disables the form.
        layerUsageFormInput.setValue(selected ? selectionModel : null);
        // Cleared after the form has loaded the row, so new-row defaults are applied only on its
        // first selection.
        selectionModel.setNew(false);
    }

    @UiHandler("searchBox")
    void searchBoxKey(KeyUpEvent event) {
        ((StringDataFilter) getDataProvider().getFilter()).setString(searchBox.getText());
    }

    public void redrawGrid() {
        grid.redraw();
    }

    public void redrawGridAndScrollToSelected(final LayerUsageRowData layerUsageRowData) {
        
        // Re-sorts the rows, which can move the edited row after a z level change.
        getDataProvider().updateSort();
        // Deferred so the row lookup runs after the current event has finished and the grid shows
        // the new order.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
            
            @Override
            public void execute() {
                grid.getRowElement(grid.getVisibleItems()
                        .indexOf(layerUsageRowData)).scrollIntoView();
            }
        });
    }
    
    @Override
    public void onBlur(BlurEvent event) {
        validate();
    }

    /**
     * Initialize content of panel.
     *
     * @param layerUsageList
     */
    public void initialize(List<LayerUsage> layerUsageList, List<LayerUsage> selectedList) {

        originalSelectedLayerUsageList = selectedList;

        for (LayerUsage layerUsage : layerUsageList) {
            // A row starts ticked when the selection list contains its layer usage, by equals.
            LayerUsageRowData rowData = new LayerUsageRowData(layerUsage, selectedList.contains(layerUsage), this);
            rowDataList.add(rowData);
        }

        getDataProvider().setListData(rowDataList);

        // Validate the selected layers
        validate();
    }

    public void updateValue(List<LayerUsage> selectedList) {
        // Replaces the caller's list contents with the ticked rows' layer usages, in row order.
        selectedList.clear();
        for (LayerUsageRowData rowData : rowDataList) {
            if (rowData.isSelected()) {
                selectedList.add(rowData.getSubject());
            }
        }
    }

    /**
     * Validates all selected layers and notifies the validation observer.
     *
     * @return boolean
     */
    public boolean validate() {
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }

    public boolean validateWithoutNotify() {
        // Selected layers
        boolean valid = true;
        // Unticked rows never count, so an invalid layer that is not ticked leaves the list valid;
        // two ticked rows with one invalid give false and show the error.
        for (LayerUsageRowData rowData : rowDataList) {
            if (rowData.isSelected()) {
                valid &= rowData.isValid();
            }
        }

        if (valid) {
            inputErrorDisplay.hide();

            return true;

        } else {
            inputErrorDisplay.show();
            return false;
        }
    }

    public LayerUsageFormInput getLayerUsageFormInput() {
        return layerUsageFormInput;
    }

    /**
     * Reports a change when the ticked layer usages differ from the original selection or any
     * ticked row is modified.
     */
    public boolean isModified() {

        boolean hasModifiedRowData = false;
        List<LayerUsage> selectedLayerUsageList = new ArrayList<LayerUsage>();
        for (LayerUsageRowData rowData : rowDataList) {
            if (rowData.isSelected()) {
                selectedLayerUsageList.add(rowData.getSubject());
                if (rowData.isModified()) {
                    hasModifiedRowData = true;
                }
            }
        }

        // Same size plus containsAll treats going from [A, B] to [B, A] as unchanged, while [A, B]
        // to [A, C] fails containsAll.
        return (originalSelectedLayerUsageList.size() != selectedLayerUsageList.size()
                || !originalSelectedLayerUsageList.containsAll(selectedLayerUsageList) || hasModifiedRowData);
    }

}
