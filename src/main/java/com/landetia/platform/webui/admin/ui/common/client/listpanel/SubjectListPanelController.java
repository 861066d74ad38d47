/*
 * Adapts the generic list panel to one subject type T. A subclass supplies the grid columns, the
 * objects shown in each column, and the asynchronous load, save and delete calls. This class wires
 * them into the column factory, data service and edit dialog that ListPanelController asks for.
 * Loading wraps each subject and its column objects in a SubjectRowData and hands the rows to the
 * data provider. Failures of these calls go to ErrorReportingCallback's error dialog. The edit
 * hooks throw by default, so a subclass that passes allowEdit true has to override them.
 */
package com.landetia.platform.webui.admin.ui.common.client.listpanel;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminColumnFactory;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;
import com.landetia.wx.table.client.ColumnFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list panel controller of subjects read and written through one RPC service: subclasses give
 * the columns of a subject, the service calls and, when editing is allowed, the form of a subject.
 * After a save or delete the list is loaded again.
 */
public abstract class SubjectListPanelController<T> extends ListPanelController<T, SubjectRowData<T>> {

    protected SubjectListPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        super(tabController, tabSelection, allowEdit);
    }

    /**
     * Called through the factory's getGridColumnList each time the grid asks for columns;
     * getColumnObjects must give its objects in this same order.
     */
    protected abstract List<ColumnFactory.GridColumn> getGridColumns();

    /** The objects of the columns of a subject, in column order. */
    protected abstract Object[] getColumnObjects(T subject);

    /**
     * loadData passes a callback that treats a null list as empty and reports failures in the
     * error dialog.
     */
    protected abstract void load(AsyncCallback<List<T>> callback);

    /** Stores a new or changed subject; only called when editing is allowed. */
    protected void save(T subject, AsyncCallback<Void> callback) {
        // Thrown when a subclass enables editing but keeps this default, because saveData calls
        // save directly.
        throw new UnsupportedOperationException("read-only list");
    }

    /**
     * Same default as save; deleteData calls it with the row's subject.
     */
    protected void delete(T subject, AsyncCallback<Void> callback) {
        throw new UnsupportedOperationException("read-only list");
    }

    /**
     * Supplies the edit dialog's getNewSubject.
     */
    protected T newSubject() {
        throw new UnsupportedOperationException("read-only list");
    }

    /** The form editing a subject. */
    protected FormInputPanel<T> createForm() {
        // getInputFormPanels calls this every time it runs and keeps the result as the dialog's
        // form, so each call is expected to build a new panel.
        throw new UnsupportedOperationException("read-only list");
    }

    /** The title of the error dialog shown when a server call fails. */
    protected String getErrorTitle() {
        // Defaults to the list header, so error dialogs have a title without an override.
        return getHeaderText();
    }

    @Override
    public String getNewButtonText() {
        return null;
    }

    @Override
    public String getDeleteDialogTitle() {
        return getHeaderText();
    }

    @Override
    public AdminColumnFactory<T, SubjectRowData<T>> getColumnFactory() {
        // Builds a new factory on each call; its column list comes from getGridColumns at the
        // moment the grid asks for it.
        return new AdminColumnFactory<T, SubjectRowData<T>>() {
            @Override
            protected List<ColumnFactory.GridColumn> getGridColumnList() {
                return getGridColumns();
            }
        };
    }

    @Override
    public DataService<T, SubjectRowData<T>> getDataService() {
        return new DataService<T, SubjectRowData<T>>() {
            @Override
            public void loadData() {
                // On failure setListData is not reached, so the rows already shown stay in place.
                load(new ErrorReportingCallback<List<T>>() {
                    @Override
                    public void onSuccess(List<T> subjects) {
                        List<SubjectRowData<T>> rows = new ArrayList<>();
                        // Treating a null answer as an empty list clears the grid instead of
                        // throwing. Each row keeps its subject plus its column objects; for
                        // example, an identity gives the pair email and state.
                        for (T subject : subjects == null ? Collections.<T>emptyList() : subjects) {
                            rows.add(new SubjectRowData<>(subject, getColumnObjects(subject)));
                        }
                        // Replaces the whole row list rather than merging, so rows of deleted
                        // subjects disappear on reload.
                        dataProvider.setListData(rows);
                    }
                });
            }

            @Override
            protected void saveData(T subject, SubjectRowData<T> rowData) {
                // rowData is not passed on because the subclass's save works from the subject
                // alone; success triggers a reload.
                SubjectListPanelController.this.save(subject, reloadCallback());
            }

            @Override
            protected void deleteData(SubjectRowData<T> rowData) {
                // On success the list is reloaded; on failure the error dialog shows and the row
                // stays.
                SubjectListPanelController.this.delete(rowData.getSubject(), reloadCallback());
            }

            @Override
            protected Object getDataGWTServiceAsync() {
                return null;
            }

            // Reloads through this DataService's loadData, so after each change the grid shows
            // what the server returns rather than a local copy.
            private AsyncCallback<Void> reloadCallback() {
                return new ErrorReportingCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        loadData();
                    }
                };
            }
        };
    }

    @Override
    public EditDialogController<T, SubjectRowData<T>> getEditDialogController() {
        return new EditDialogController<T, SubjectRowData<T>>() {
            // Replaced on each getInputFormPanels call. validateInputForms and onButtonOneClicked
            // use the latest form, so they need the panels built first.
            private FormInputPanel<T> form;

            @Override
            protected T getNewSubject() {
                return newSubject();
            }

            @Override
            public String getDialogTitle() {
                return getHeaderText();
            }

            @Override
            public String getDialogCenterHeaderText() {
                return null;
            }

            @Override
            public List<FlowPanel> getInputFormPanels() {
                form = createForm();
                // An existing subject fills the form; a new subject leaves the form's initial
                // inputs as they are.
                if (isEdit) {
                    form.initialize(subject);
                }
                // Registers the dialog so it hears of the form's validation changes.
                form.setValidationObserver(this);
                return Collections.singletonList(form.getPanel());
            }

            @Override
            public boolean validateInputForms() {
                // Both checks must pass, so an untouched form counts as invalid even when its
                // values are correct.
                return form.isModified() && form.validateWithoutNotify();
            }

            @Override
            public boolean onButtonOneClicked() {
                // Validates again at click time; on failure it returns false before anything is
                // written or saved.
                if (!validateInputForms()) {
                    return false;
                }
                // Writes the form into the dialog's subject in place before saving; for identities
                // this sets only the state.
                form.updateValue(subject);
                saveSubject();
                return true;
            }
        };
    }

    /** Shows a failed server call in an error dialog. */
    private abstract class ErrorReportingCallback<V> implements AsyncCallback<V> {
        @Override
        public void onFailure(Throwable caught) {
            // Shows only the exception's message, wrapped in a one-entry array.
            DataService.displayServerErrorDialogMessage(getErrorTitle(), new String[] { caught.getMessage() });
        }
    }
}
