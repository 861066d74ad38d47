/*
 * Builds the page in one pass: a header with a help link when a URL is given, a toolbar with a
 * search box and, if editing is allowed, add, edit and delete buttons, then the grid and its
 * pager. The data service is taken once from the controller and wired to the grid's data provider,
 * so rows it loads or saves show up in the grid. Edit, delete and double click all act on the row
 * held by the single selection model. The add and edit dialogs and the delete confirmation all use
 * the same data service.
 */
package com.landetia.platform.webui.admin.ui.common.client.listpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.view.client.SingleSelectionModel;
import com.landetia.platform.webui.admin.ui.common.client.AdminCommonMessages;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminGrid;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.table.client.DataGrid;
import com.landetia.wx.table.client.data.RowData;

/**
 * An administration page listing subjects in a searchable grid, with buttons to add, edit
 * (also by double click) and delete them when the controller allows editing.
 */
public class AdminListPanel<T, R extends RowData<T>> extends Composite {

    private static final AdminCommonMessages COMMON_MESSAGES = GWT.create(AdminCommonMessages.class);

    private final ListPanelController<T, R> controller;
    private final DataService<T, R> dataService;
    private final AdminGrid<T, R> adminGrid = new AdminGrid<>();
    private final SingleSelectionModel<R> selectionModel = new SingleSelectionModel<>();

    public AdminListPanel(final ListPanelController<T, R> controller) {
        this.controller = controller;
        // initDataService also stores the service in the controller, so the later
        // controller.loadData uses this same instance.
        this.dataService = controller.initDataService();
        // This must come before loadData, or the service would have no provider to fill.
        dataService.setDataProvider(adminGrid.getDataProvider());

        FlowPanel panel = new FlowPanel();
        FlowPanel header = new FlowPanel();
        header.add(new Label(controller.getHeaderText()));
        String helpUrl = controller.getHelpUrl();
        if (helpUrl != null) {
            header.add(new Anchor("?", helpUrl, "_blank"));
        }
        panel.add(header);

        FlowPanel toolbar = new FlowPanel();
        toolbar.add(new Label(COMMON_MESSAGES.search()));
        final TextBox searchBox = new TextBox();
        // Each key release sets the filter to the box's whole text, so the grid narrows while
        // typing.
        searchBox.addKeyUpHandler((KeyUpEvent event) ->
                adminGrid.getDataProvider().getFilter().setString(searchBox.getText()));
        toolbar.add(searchBox);
        if (controller.isAllowEdit()) {
            // A null text means no add button; edit and delete are still offered.
            if (controller.getNewButtonText() != null) {
                // A null row makes the dialog controller create a new subject instead of editing
                // one.
                toolbar.add(new Button(controller.getNewButtonText(), (ClickHandler) event -> openEditDialog(null)));
            }
            final Button editButton = new Button(COMMON_MESSAGES.edit(), (ClickHandler) event -> openEditDialog(selectionModel.getSelectedObject()));
            final Button deleteButton = new Button(COMMON_MESSAGES.delete(), (ClickHandler) event -> confirmDelete(selectionModel.getSelectedObject()));
            // Both buttons start disabled. The handler below enables them while a row is selected
            // and disables them again when the selection is cleared.
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            selectionModel.addSelectionChangeHandler(event -> {
                boolean selected = selectionModel.getSelectedObject() != null;
                editButton.setEnabled(selected);
                deleteButton.setEnabled(selected);
            });
            toolbar.add(editButton);
            toolbar.add(deleteButton);
        }
        panel.add(toolbar);

        // The grid and the edit, delete and double-click handlers all share this selection model.
        DataGrid<R> grid = adminGrid.getDataGrid(controller.getColumnFactory(), selectionModel);
        adminGrid.setDataGridHeight("500px");
        if (controller.isAllowEdit()) {
            // The handler sits on the grid's DOM and opens the edit dialog for whatever row the
            // selection model holds at that moment.
            grid.addDomHandler((DoubleClickEvent event) -> openEditDialog(selectionModel.getSelectedObject()),
                    DoubleClickEvent.getType());
        }
        panel.add(grid);
        panel.add(adminGrid.getPager());

        initWidget(panel);
        // Called after initWidget. It passes through ListPanelController to the data service wired
        // above.
        controller.loadData();
    }

    /** Opens the dialog editing the given row, or adding a subject when it is null. */
    private void openEditDialog(R rowData) {
        // A controller is requested on every opening, so no dialog state carries over from one
        // dialog to the next.
        EditDialogController<T, R> dialogController = controller.getEditDialogController();
        // initialize sets subject, rowData and isEdit before the dialog is given the controller.
        dialogController.initialize(dataService, rowData);
        WxDialogBox dialog = new WxDialogBox();
        dialog.setDialogController(dialogController);
        dialog.show();
    }

    private void confirmDelete(final R rowData) {
        // With no row selected there is nothing to confirm, so no dialog opens.
        if (rowData == null) {
            return;
        }
        // The first column names the row in the question. For example, a row whose column 0 is
        // "Alpha" asks to confirm deleting "Alpha". String.valueOf turns a null column into
        // "null".
        Object name = rowData.getColumnObject(0);
        new WxMessageDialog(controller.getDeleteDialogTitle(), COMMON_MESSAGES.deleteConfirmation(String.valueOf(name))) {
            @Override
            public String getButtonOneText() {
                return COMMON_MESSAGES.delete();
            }

            @Override
            public String getButtonTwoText() {
                return COMMON_MESSAGES.cancel();
            }

            @Override
            public boolean onButtonOneClicked() {
                // delete first obtains an XSRF token when the service needs one, then calls
                // deleteData.
                dataService.delete(rowData);
                return true;
            }
        }.show();
    }
}
