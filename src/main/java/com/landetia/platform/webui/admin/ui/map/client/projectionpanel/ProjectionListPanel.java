/*
 * Shows each authorized SRS definition as a row in a multi-selection grid, pre-selects the
 * definitions already chosen and filters rows through a search box. initialize must run first,
 * because it records the original selection and fills rowDataList. updateValue,
 * validateWithoutNotify and isModified then walk that list through the shared selectionModel.
 * updateValue copies the checked rows into a caller's set, validation requires at least one
 * checked row and toggles an inline error, and isModified compares the checked rows against the
 * original selection.
 */
package com.landetia.platform.webui.admin.ui.map.client.projectionpanel;

import com.google.gwt.core.client.GWT;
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
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.webui.admin.ui.common.client.formlistpanel.MultiSelectionFormListPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.table.client.data.StringDataFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Panel to manage Projections of a Map View Context.
 * 
 */

public class ProjectionListPanel extends MultiSelectionFormListPanel<SRSDefinition, ProjectionRowData>
{
    /**
     * I18N_AGENTAPP_MAP_VIEW_CONTEXTS
     */
    private static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private static final AdminMapCss CSS = AdminMapResources.INSTANCE.css();
    
    private static final Binder BINDER = GWT.create(Binder.class);
    
    @UiField
    Label headerLabel;
    /**
     * UiBinder does not create provided fields, so the constructor must assign errorIcon and
     * errorLabel before createAndBindUi runs.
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
     * Holds one entry per definition passed to initialize; this is the list the grid shows and the
     * list every selection check iterates.
     */
    protected List<ProjectionRowData> rowDataList = new ArrayList<ProjectionRowData>();
    protected InputErrorDisplay inputErrorDisplay;
    /** Stores the authorized supported projections originally added to the map view context. */
    protected List<SRSDefinition> originalSelectedDefinitionList = new ArrayList<SRSDefinition>();
    
    /**
     * Default constructor.
     */
    public ProjectionListPanel()
    {
        CSS.ensureInjected();
        inputErrorDisplay = new InputErrorDisplay(MESSAGES.oneProjectionNeedsToBeSelected(), false, true);
        inputErrorDisplay.hide();
        // The icon and label come from the error display and reach UiBinder as provided fields, so
        // this step must happen before binding.
        errorIcon = inputErrorDisplay.getErrorIcon();
        errorIcon.addStyleName(CSS.tableSelectorErrorIcon());
        errorLabel = inputErrorDisplay.getErrorMessageLabel();
        errorLabel.addStyleName(CSS.tableSelectorErrorLabel());
        // headerLabel, searchLabel and searchBox exist only after binding, which is why they are
        // styled and labeled below this call.
        initWidget((Widget) BINDER.createAndBindUi(this));
        headerLabel.addStyleName(CSS.formInputHeaderLabel());
        headerLabel.addStyleName(CSS.tableSelectorHeaderLabel());
        searchLabel.setText(MESSAGES.search());
        searchBox.ensureDebugId("projections-searchBox");
    }
    
    /**
     * UiBinder calls this to create the grid declared in the template, passing the key provider
     * that keys rows by their definition id.
     */
    @UiFactory
    DataGrid<ProjectionRowData> createDataGrid()
    {
        DataGrid<ProjectionRowData> grid = 
                getMultiSelectionDataGrid(new ProjectionColumnFactory(), ProjectionRowData.KEY_PROVIDER);
        grid.ensureDebugId("projections-dataGrid");
        return grid;
    }
    
    /**
     * Each key release replaces the filter string with the whole current text of the box.
     */
    @UiHandler("searchBox")
    void searchBoxKey(KeyUpEvent ignoreValue)
    {
        ((StringDataFilter) (Object) adminGrid.getDataProvider().getFilter()).setString(searchBox.getText());
    }
    
    /**
     * Initializes the data.
     * 
     * @param supportedProjectionsList the list of SRS Definitions
     * @param srsDefinitionSet the set of selected SRS definitions
     */
    public void initialize(List<SRSDefinition> supportedProjectionsList, Set<SRSDefinition> srsDefinitionSet)
    {
        // The selected set is copied here so that isModified can later compare against the
        // selection at load time.
        originalSelectedDefinitionList.addAll(srsDefinitionSet);
        for (SRSDefinition definition : supportedProjectionsList)
        {
            ProjectionRowData rowData = new ProjectionRowData(definition);
            // A row is checked only when the selected set contains its definition.
            selectionModel.setSelected(rowData, srsDefinitionSet.contains(rowData.getSubject()));
            rowDataList.add(rowData);
        }
        adminGrid.getDataProvider().setListData(rowDataList);
    }
    
    /**
     * Transfers data from the panel to the srsDefinitionSet.
     * 
     * @param srsDefinitionSet the set of selected SRS definitions
     */
    public void updateValue(Set<SRSDefinition> srsDefinitionSet)
    {
        // The caller's set is emptied first, so afterwards it holds exactly the definitions of the
        // checked rows.
        srsDefinitionSet.clear();
        for (ProjectionRowData rowData : rowDataList)
        {
            if (selectionModel.isSelected(rowData))
            {
                srsDefinitionSet.add(rowData.getSubject());
            }
        }
    }
    
    /**
     * {@inheritDoc}
     * 
     * In addition, the user must select at least one SRS definition in the table.
     */
    @Override
    public boolean validate()
    {
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }
    
    /**
     * {@inheritDoc}
     * 
     * In addition, the user must select at least one SRS definition in the table.
     */
    @Override
    public boolean validateWithoutNotify()
    {
        // Returns at the first checked row. Rows hidden by the search filter still count, because
        // rowDataList itself is never filtered.
        for (ProjectionRowData rowData : rowDataList)
        {
            if (selectionModel.isSelected(rowData))
            {
                inputErrorDisplay.hide();
                return true;
            }
        }
        // Reached when no row is checked, including when rowDataList is empty.
        inputErrorDisplay.show();
        return false;
    }
    
    @Override
    public boolean isModified()
    {
        List<SRSDefinition> selectedDefinitionList = new ArrayList<SRSDefinition>();
        for (ProjectionRowData rowData : rowDataList)
        {
            if (selectionModel.isSelected(rowData))
            {
                selectedDefinitionList.add(rowData.getSubject());
            }
        }
        // Equal size plus containment means the selection is unchanged. For example, original {A,
        // B} and checked [A, C] have the same size, but C is not in the original, so the result is
        // true.
        return originalSelectedDefinitionList.size() != selectedDefinitionList.size()
                || !originalSelectedDefinitionList.containsAll(selectedDefinitionList);
    }
    
    /**
     * UiBinder interface.
     *
     */
    interface Binder extends UiBinder<DockLayoutPanel, ProjectionListPanel>
    {
    }
}
