package com.landetia.platform.webui.admin.ui.common.client.listpanel;

import com.google.gwt.core.client.Callback;
import com.google.gwt.user.client.rpc.HasRpcToken;
import com.landetia.wx.common.client.gwtservice.XsrfProtectedGwtService;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.table.client.data.DataProvider;
import com.landetia.wx.table.client.data.RowData;

import java.util.List;

/**
 * Loads, saves and deletes the subjects of an administration list through the server and keeps
 * the rows of the list's data provider up to date.
 */
public abstract class DataService<T, R extends RowData<T>> {

    protected DataProvider<T, R> dataProvider;

    public void setDataProvider(DataProvider<T, R> dataProvider) {
        this.dataProvider = dataProvider;
    }

    /** Loads all subjects from the server into the data provider. */
    public abstract void loadData();

    /** Saves the subject; rowData is the row it was edited from, or null for a new subject. */
    protected abstract void saveData(T subject, R rowData);

    protected abstract void deleteData(R rowData);

    /** The asynchronous GWT RPC service the data is read and written through. */
    protected abstract Object getDataGWTServiceAsync();

    public void save(final T subject, final R rowData) {
        withXsrfToken(() -> saveData(subject, rowData));
    }

    public void delete(final R rowData) {
        withXsrfToken(() -> deleteData(rowData));
    }

    /**
     * Runs the call once the service has the XSRF token its protected methods need; a call without
     * one RPC service runs at once.
     */
    private void withXsrfToken(final Runnable call) {
        if (!(getDataGWTServiceAsync() instanceof HasRpcToken)) {
            call.run();
            return;
        }
        XsrfProtectedGwtService.get().checkToken(getDataGWTServiceAsync(), new Callback<Void, Throwable>() {
            @Override
            public void onSuccess(Void result) {
                call.run();
            }

            @Override
            public void onFailure(Throwable caught) {
                displayServerErrorDialogMessage(caught.getClass().getSimpleName(), new String[] { caught.getMessage() });
            }
        });
    }

    /** Puts the saved row in place of the row it was edited from, or adds it when that is null. */
    protected void updateDataProviderOnSave(R rowData, R savedRowData) {
        List<R> rows = dataProvider.getDataList();
        int index = rowData == null ? -1 : rows.indexOf(rowData);
        if (index >= 0) {
            rows.set(index, savedRowData);
            dataProvider.refresh();
        } else {
            dataProvider.addData(savedRowData);
        }
    }

    /** Shows a warning dialog with the given title and message lines. */
    public static void displayServerErrorDialogMessage(String title, String[] messages) {
        WxMessageDialog.warning(title, String.join("<br>", messages));
    }
}
