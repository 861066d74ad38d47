/*
 * Lays out the alert header, grid and pager with UiBinder, using widgets taken from one
 * AlertDataGrid. The grid wrapper, its pager and the header panel must exist before
 * createAndBindUi, because binding reads the provided fields and calls the UiFactory method.
 */
package com.landetia.wx.alerttable.client.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiFactory;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.AlertTableCss;
import com.landetia.wx.alerttable.client.AlertTableResources;
import com.landetia.wx.alerttable.client.header.AlertHeaderPanel;
import com.landetia.wx.alerttable.client.model.AlertRowData;
import com.landetia.wx.table.client.data.StringDataFilter;

public class AlertTablePanel<F extends StringDataFilter<AlertItem, AlertRowData>> extends ResizeComposite
{
    private static final AlertTableCss CSS = AlertTableResources.INSTANCE.css();
    
    @UiField DockLayoutPanel mainPanel;
    @UiField(provided=true) AlertHeaderPanel<F> alertHeaderPanel;
    @UiField(provided=true) SimplePager pager;
    
    protected AlertDataGrid<F> alertDataGrid;
    
    interface Binder extends UiBinder<DockLayoutPanel, AlertTablePanel>
    {
    }
    
    private static final Binder BINDER = GWT.create(Binder.class);
    
    public AlertTablePanel()
    {
        // Injected before any of its class names are added to widgets below.
        CSS.ensureInjected();
        
        this.alertDataGrid = GWT.create(AlertDataGrid.class);
        this.pager = alertDataGrid.getPager();
        this.alertHeaderPanel= new AlertHeaderPanel<F>(this.alertDataGrid);
        
        // Binding calls createDataGrid, reads pager and alertHeaderPanel, and then assigns
        // mainPanel, so mainPanel can only be styled after this line.
        initWidget(BINDER.createAndBindUi(this));
        
        mainPanel.addStyleName(CSS.mainPanel());
    }

    @UiFactory
    DataGrid createDataGrid () 
    {
        // Returns the grid that alertDataGrid already owns rather than a new one, so the bound
        // grid and the wrapper's grid are the same widget.
        DataGrid dataGrid = this.alertDataGrid.getDataGrid();
        dataGrid.addStyleName(CSS.dataGrid());
        return dataGrid;
    }

    public AlertDataGrid<F> getAlertDataGrid()
    {
        return alertDataGrid;
    }
}
