package com.landetia.platform.webui.admin.ui.common.client.formlistpanel;

import com.google.gwt.user.client.ui.Composite;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.datagrid.AdminGrid;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.table.client.data.DataProvider;
import com.landetia.wx.table.client.data.RowData;

/**
 * A list in an administration form: a grid of rows to select from, validated as one form input.
 * Subclasses build the grid (usually from a UiBinder @UiFactory) and decide what is valid.
 */
public abstract class FormListPanel<T, R extends RowData<T>> extends Composite {

    protected final AdminGrid<T, R> adminGrid = new AdminGrid<>();
    private ValidationObserver validationObserver;

    public abstract boolean validate();

    /** Validates (showing errors) without telling the validation observer. */
    public abstract boolean validateWithoutNotify();

    /** Whether the rows or the selection were changed since the panel was initialized. */
    public abstract boolean isModified();

    public DataProvider<T, R> getDataProvider() {
        return adminGrid.getDataProvider();
    }

    public void setValidationObserver(ValidationObserver validationObserver) {
        this.validationObserver = validationObserver;
    }

    protected void notifyValidationObserver(boolean valid) {
        if (validationObserver != null) {
            validationObserver.onValidate(valid);
        }
    }
}
