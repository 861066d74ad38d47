/*
 * Shows map extents in a multi-selection data grid laid out by UiBinder, with a search box that
 * filters rows by text. initialize must run first: it records the initially selected extents,
 * wraps each extent in a row, sets that row's selection and hands the rows to the data provider.
 * After that, updateValue copies the current selections into a caller's set, and isModified
 * compares them with the recorded ones. Both rowDataList and originalSelectedExtentList only grow,
 * because initialize appends to them without clearing. validate always passes but still reports
 * its result to the validation observer.
 */
package com.landetia.platform.webui.admin.ui.map.client.viewcontexts.extentpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.webui.admin.ui.common.client.formlistpanel.MultiSelectionFormListPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapCss;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapResources;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import com.landetia.wx.table.client.data.StringDataFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExtentListPanel
    extends
        MultiSelectionFormListPanel<MapExtent,ExtentRowData>
{
    private static final AdminMapStrings MESSAGES =
        GWT.create(AdminMapStrings.class);

    private static final AdminMapCss CSS = AdminMapResources.INSTANCE
        .css();

    interface Binder extends UiBinder<DockLayoutPanel,ExtentListPanel>
    {
    }

    private static final Binder BINDER = GWT.create(Binder.class);

    @UiField
    Label headerLabel;

    @UiField
    Label searchLabel;

    @UiField
    TextBox searchBox;

    /**
     * Holds one row per extent passed to initialize, in input order. updateValue and isModified
     * read the selection state from these rows.
     */
    protected List<ExtentRowData> rowDataList =
        new ArrayList<ExtentRowData>();

    /**
     * Snapshot of the selection given to initialize, used by isModified as the baseline.
     */
    protected List<MapExtent> originalSelectedExtentList =
        new ArrayList<MapExtent>();

    public ExtentListPanel()
    {
        // The stylesheet is injected before the widgets are built, so the style names added below
        // take effect.
        CSS.ensureInjected();

        // createAndBindUi fills the @UiField widgets and obtains the grid from createDataGrid. It
        // must run before the label calls below, because those fields are null until binding.
        initWidget((Widget) BINDER.createAndBindUi(this));

        headerLabel.addStyleName(CSS.formInputHeaderLabel());
        headerLabel.addStyleName(CSS.extentHeaderLabel());

        searchLabel.setText(MESSAGES.search());
        searchBox.ensureDebugId("extents-searchBox");
    }

    /**
     * UiBinder calls this factory method instead of a default constructor to create the DataGrid.
     * Rows are keyed by their extent id through KEY_PROVIDER.
     */
    @UiFactory
    DataGrid createDataGrid()
    {
        DataGrid grid = getMultiSelectionDataGrid(new ExtentColumnFactory(),
            ExtentRowData.KEY_PROVIDER);

        grid.ensureDebugId("extents-dataGrid");
        return grid;
    }

    /**
     * Each key release passes the whole box text to the provider's filter. The cast requires that
     * filter to be a StringDataFilter.
     */
    @UiHandler("searchBox")
    void searchBoxKey(KeyUpEvent event)
    {
        ((StringDataFilter) getDataProvider().getFilter())
            .setString(searchBox.getText());
    }

    /**
     * Initializes panel data.
     * 
     * @param ExtentList The list of possible values, which should not contain
     *            duplicates.
     * @param selectedExtents The extents that should be selected. This list
     *            must be a subset of ExtentList.
     *            
     */
    public void initialize(List<MapExtent> ExtentList,
        Set<MapExtent> selectedExtents)
    {
        // Appended without clearing, so a second call to initialize adds to the earlier baseline.
        originalSelectedExtentList.addAll(selectedExtents);

        for (MapExtent extent : ExtentList)
        {
            ExtentRowData rowData = new ExtentRowData(extent);
            // Each row gets an explicit selection state before it is listed. For extents A, B and
            // C with {B} selected, A is deselected, B is selected and C is deselected. The
            // contains check relies on MapExtent equality.
            selectionModel.setSelected(rowData, selectedExtents
                .contains(rowData.getSubject()));
            rowDataList.add(rowData);
        }

        getDataProvider().setListData(rowDataList);
    }

    /**
     * Sets the extent list based on the row data. 
     * Clears the current list before adding the selected items.
     * @param selectedExtentList which will contain the current selections.
     */
    public void updateValue(Set<MapExtent> selectedExtentList)
    {
        // Clearing the set first leaves it holding only the extents of rows that are selected now.
        selectedExtentList.clear();

        for (ExtentRowData rowData : rowDataList)
        {
            if (selectionModel.isSelected(rowData))
            {
                selectedExtentList.add(rowData.getSubject());
            }
        }
    }

    /**
     * @return true if the data is valid.
     */
    public boolean validate()
    {
        // Same result as validateWithoutNotify, but the observer is also told the outcome.
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }

    /**
     * @return always true.
     */
    public boolean validateWithoutNotify()
    {
        return true;
    }

    /**
     * Returns true if the selected extents differ from the originally
     * selected ones, false otherwise.
     */
    public boolean isModified()
    {
        // Collects the current selection in the same way as updateValue.
        List<MapExtent> selectedExtentList = 
            new ArrayList<MapExtent>();

        for (ExtentRowData rowData : rowDataList)
        {
            if (selectionModel.isSelected(rowData))
            {
                selectedExtentList.add(rowData.getSubject());
            }
        }

        // Compares sizes first, then containment. If the original is {A, B} and the current is {A,
        // C}, the sizes match but containsAll fails on C, so this returns true. If the original is
        // {A} and the current is empty, the sizes differ, so it also returns true.
        return originalSelectedExtentList.size() != selectedExtentList.size()
            || !originalSelectedExtentList.containsAll(selectedExtentList);
    }

}
