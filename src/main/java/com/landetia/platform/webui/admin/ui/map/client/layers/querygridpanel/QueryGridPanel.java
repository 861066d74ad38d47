/*
 * Edits a layer's list of query parameters in a grid with search, add and delete. initialize
 * parses the layer's stored parameter string into QueryRowData rows and keeps a set snapshot;
 * updateValue writes the current rows back through the same mapper. Selecting a row hands it to
 * the linked QueryParametersInput, which must be set with setInput before selections or deletions
 * happen. Validation checks that order numbers are unique and that each row has a valid name and
 * value path, showing the first problem found in the error display. Adding a row is refused while
 * validation fails.
 */
package com.landetia.platform.webui.admin.ui.map.client.layers.querygridpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.webui.admin.ui.common.client.formlistpanel.SingleSelectionFormListPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.geo.query.client.dto.QueryParameter;
import com.landetia.wx.geo.query.client.dto.QueryParameters;
import com.landetia.wx.geo.query.client.dto.QueryParametersMapper;
import com.landetia.wx.table.client.data.StringDataFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The panel that displays info of a Query parameters list.
 * This panel is being used with in Layers edit dialog.
 */
public class QueryGridPanel extends SingleSelectionFormListPanel<QueryParameter, QueryRowData>  {

    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private static final QueryGridPanelResources RES = GWT.<QueryGridPanelResources>create(
            QueryGridPanelResources.class);
    private static final QueryGridPanelResources.QueryPanelCss CSS = RES.css();
    private static final AdminMapCss ADMIN_CSS = AdminMapResources.INSTANCE.css();

    interface Binder extends UiBinder<DockLayoutPanel, QueryGridPanel> {
    }

    private static final Binder BINDER = GWT.create(Binder.class);

    /**
     * Converts between QueryParameters and the string stored on the layer, both when loading and
     * when saving.
     */
    QueryParametersMapper queryParameterMapper = GWT.create(QueryParametersMapper.class);
    /**
     * Provided fields must be assigned before createAndBindUi, which is why the constructor takes
     * them from the error display first.
     */
    @UiField(provided=true) Image errorIcon;
    @UiField(provided=true) Label errorLabel;

    @UiField Label searchLabel;
    @UiField TextBox searchBox;
    @UiField Button addButton;
    /**
     * Snapshot of the rows loaded by initialize, compared by isModified.
     */
    Set<QueryRowData> originalSet = new HashSet<QueryRowData>();
    /**
     * Set by createDataGrid while the UI is bound.
     */
    DataGrid<QueryRowData> grid;

    protected QueryParametersInput queryParametersInput;
    /**
     * Rows that are validated and saved; initialize hands this same list to the data provider.
     */
    protected List<QueryRowData> rowDataList = new ArrayList<QueryRowData>();
    protected InputErrorDisplay inputErrorDisplay;

    public QueryGridPanel() {
        CSS.ensureInjected();
        // Create the error indicator
        inputErrorDisplay = new InputErrorDisplay(MESSAGES.isMandatory(MESSAGES.queryParameterValuePath()), false, true);
        inputErrorDisplay.hide();
        inputErrorDisplay.ensureDebugId("queryParameters-error");
        errorIcon = inputErrorDisplay.getErrorIcon();
        errorIcon.addStyleName(ADMIN_CSS.tableSelectorErrorIcon());
        errorLabel = inputErrorDisplay.getErrorMessageLabel();
        errorLabel.addStyleName(ADMIN_CSS.tableSelectorErrorLabel());
        // Runs createDataGrid through the UiFactory, so grid is set from here on.
        initWidget((Widget) BINDER.createAndBindUi(this));
        searchLabel.setText(MESSAGES.search());
        searchBox.ensureDebugId("queryParameters-searchBox");
        addButton.setText(MESSAGES.addQueryParameter());
        addButton.addStyleName(ADMIN_CSS.noFocus());
        addButton.ensureDebugId("queryParameters-addButton");
        addButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // The check does not notify observers; an invalid row blocks adding another until
                // it is corrected.
                if (validateWithoutNotify()) {
                    addNewParameter();
                }
            }
        });
    }

    @UiFactory
    DataGrid<QueryRowData> createDataGrid() {
        // The column factory holds this panel so its delete column can call
        // removeCurrentSelection.
        grid = getSingleSelectionDataGrid(new QueryGridColumnFactory(this));
        grid.ensureDebugId("queryParameters-dataGrid");
        return grid;
    }

    public void initialize(Layer layer) {
        QueryParameters queryParameters;
        // A null or empty string yields an empty parameter list instead of being parsed.
        if (layer.getQueryParametersString() != null &&
                !layer.getQueryParametersString().equals("")) {
            queryParameters = queryParameterMapper.read(layer.getQueryParametersString());
        } else {
            queryParameters = new QueryParameters();
        }
        for (QueryParameter param : queryParameters.getParameterList()) {
            QueryRowData rowData = new QueryRowData(param);
            rowDataList.add(rowData);
        }
        // The provider gets rowDataList itself, so the grid and the validation loops start from
        // the same list.
        this.adminGrid.getDataProvider().setListData(rowDataList);
        // Records the loaded rows for isModified.
        originalSet.addAll(rowDataList);
    }

    public void updateValue(Layer layer) {
        String jsonString = queryParameterMapper.write(getQueryParameters());
        layer.setQueryParametersString(jsonString);
    }

    protected QueryParameters getQueryParameters() {
        List<QueryParameter> queryParameterList = new ArrayList<QueryParameter>();
        for (QueryRowData rowData : rowDataList) {
            // Parameters are saved in the list's current order, not sorted by their order number.
            queryParameterList.add(rowData.getSubject());
        }
        QueryParameters queryParameters = new QueryParameters();
        queryParameters.setParameterList(queryParameterList);
        return queryParameters;
    }

    /**
     * Assumes the provider's filter is a StringDataFilter; each key release replaces the filter
     * text with the whole box contents.
     */
    @UiHandler("searchBox")
    void searchBoxKey(KeyUpEvent event) {
        ((StringDataFilter)(adminGrid.getDataProvider().getFilter())).setString(
                searchBox.getText());
    }

    @Override
    public boolean validate() {
        // Same checks as validateWithoutNotify, then reports the outcome to the validation
        // observer.
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }

    @Override
    public void onSelectionChanged(QueryRowData selectedItem, boolean selected) {
        // The selected flag is ignored, so a deselection also pushes the item to the input.
        queryParametersInput.setValue(selectedItem);
    }

    @Override
    public boolean validateWithoutNotify() {
        // Duplicate order numbers are reported before any missing field.
        if (!validateOrdersForParams()) {
            inputErrorDisplay.setText(MESSAGES.nonUniqueNumber());
            inputErrorDisplay.show();
            return false;
        }
        // Stops at the first invalid row; its name is checked before its value path, so a row
        // missing both shows the name message.
        for (QueryRowData rowData : rowDataList) {
            if (!rowData.isValid()) {
                if (!rowData.nameIsValid()) {
                    inputErrorDisplay.setText(MESSAGES.isMandatory(MESSAGES.queryParameterName()));
                } else {
                    inputErrorDisplay.setText(MESSAGES.isMandatory(MESSAGES.queryParameterValuePath()));
                }
                inputErrorDisplay.show();
                return false;
            }
        }
        inputErrorDisplay.hide();
        return true;
    }

    public void redrawGrid() {
        // Redraws after a row changed elsewhere, then revalidates so the error display and
        // observer follow the new values.
        grid.redraw();
        validate();
    }

    @Override
    public boolean isModified() {
        // Set comparison ignores row order, so reordering alone is not a modification.
        Set<QueryRowData> currentSet = new HashSet<QueryRowData>();
        currentSet.addAll(rowDataList);
        return !originalSet.equals(currentSet);
    }

    public void setInput(QueryParametersInput queryParametersInput) {
        this.queryParametersInput = queryParametersInput;
    }

    public void addNewParameter() {
        QueryParameter param = new QueryParameter();
        // The order is one past the highest existing order. With orders 1, 2 and 4, the new row
        // gets order 5.
        int maxOrder = 0;
        for (QueryRowData row : rowDataList) {
            if (row.getSubject().getOrder() > maxOrder) {
                maxOrder = row.getSubject().getOrder();
            }
        }
        // An empty list leaves maxOrder at 0, so the first row gets order 1.
        param.setOrder(maxOrder+1);
        QueryRowData newRow = new QueryRowData(param);
        adminGrid.getDataProvider().addData(newRow);
        this.selectionModel.setSelected(newRow, true);
        // Runs after the row is added, so the error display and observer reflect the new row.
        validate();
    }

    public void removeCurrentSelection() {
        QueryRowData selected = null;
        // With single selection at most one row matches; if several did, the last in list order
        // would be removed.
        for (QueryRowData row : adminGrid.getDataProvider().getDataList()) {
            if (this.selectionModel.isSelected(row)) {
                selected = row;
            }
        }
        if (selected != null) {
            adminGrid.getDataProvider().removeData(selected);
            // The input is cleared only when a row was actually removed; validation runs either
            // way.
            queryParametersInput.removeSelection();
        }
        validate();
    }

    protected boolean validateOrdersForParams() {
        // -1 and null turn off both the extra value check and the row exclusion, leaving only the
        // duplicate check among all rows.
        return validateOrdersForParams(-1, null);
    }

    /**
     * Collects the orders of all rows except thisRow, compared by identity, failing on the first
     * repeat, then checks value against the collected orders. Example: rows with orders 1, 2 and
     * 3, thisRow holding 2: value 3 fails, value 2 or 4 passes. A value of 0 or below is never
     * checked.
     */
    protected boolean validateOrdersForParams(int value, QueryRowData thisRow) {
        List<Integer> numbersList = new ArrayList<Integer>();

        for (QueryRowData row : rowDataList) {
            if (thisRow != null && thisRow == row)
                continue;
            if (numbersList.contains(row.getSubject().getOrder())) {
                return false;
            } else {
                numbersList.add(row.getSubject().getOrder());
            }
        }
        if (value > 0) {
            if (numbersList.contains(value)) return false;
        }
        return true;
    }

    /**
     * Checks whether value can become the order of queryRowData without clashing with the other
     * rows.
     */
    public boolean validateOrder(int value, QueryRowData queryRowData) {
        return validateOrdersForParams(value, queryRowData);

    }

}
