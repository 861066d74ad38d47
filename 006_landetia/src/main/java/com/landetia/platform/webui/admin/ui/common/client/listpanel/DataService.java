package com.landetia.platform.webui.admin.ui.common.client.listpanel;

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

    public void save(T subject, R rowData) {
        saveData(subject, rowData);
    }

    public void delete(R rowData) {
        deleteData(rowData);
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
