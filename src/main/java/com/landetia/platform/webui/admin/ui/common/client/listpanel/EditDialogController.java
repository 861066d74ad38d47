package com.landetia.platform.webui.admin.ui.common.client.listpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.AdminCommonMessages;
import com.landetia.wx.dialog.client.DialogPanelController;
import com.landetia.wx.dialog.client.buttonpanel.ButtonEnableHandler;
import com.landetia.wx.dialog.client.editpanel.ContentModifiedHandler;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.table.client.data.RowData;

import java.util.List;

/**
 * Controls the dialog that adds a subject to an administration list or edits one of its rows:
 * the subclass gives the form panels, and on the save button (button one) copies the form into
 * subject and calls saveSubject. The save button is enabled while the forms are valid.
 */
public abstract class EditDialogController<T, R extends RowData<T>> implements DialogPanelController, ValidationObserver {

    protected static final AdminCommonMessages COMMON_MESSAGES = GWT.create(AdminCommonMessages.class);

    /** Whether an existing row is edited (true) or a new subject added. */
    protected boolean isEdit;
    protected T subject;
    protected R rowData;
    protected DataService<T, R> dataService;
    private ButtonEnableHandler buttonEnableHandler;

    /** Prepares the dialog for the given row, or for a new subject when rowData is null. */
    public void initialize(DataService<T, R> dataService, R rowData) {
        this.dataService = dataService;
        this.rowData = rowData;
        this.isEdit = rowData != null;
        this.subject = isEdit ? rowData.getSubject() : getNewSubject();
    }

    protected abstract T getNewSubject();

    public abstract List<FlowPanel> getInputFormPanels();

    /** Whether the forms hold valid changes to save. */
    public abstract boolean validateInputForms();

    protected void saveSubject() {
        dataService.save(subject, rowData);
    }

    @Override
    public void onValidate(boolean valid) {
        if (buttonEnableHandler != null) {
            buttonEnableHandler.onEnableButtonOne(valid && validateInputForms());
        }
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {
        return getInputFormPanels();
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public String getButtonOneText() {
        return COMMON_MESSAGES.save();
    }

    @Override
    public String getButtonTwoText() {
        return COMMON_MESSAGES.cancel();
    }

    @Override
    public String getButtonThreeText() {
        return null;
    }

    @Override
    public boolean centerButtons() {
        return false;
    }

    @Override
    public boolean onButtonTwoClicked() {
        return true;
    }

    @Override
    public boolean onButtonThreeClicked() {
        return true;
    }

    @Override
    public boolean showDialogCenterHeader() {
        return true;
    }

    @Override
    public void setContentModifiedHandler(ContentModifiedHandler contentModifiedHandler) {
    }

    @Override
    public void setButtonEnableHandler(ButtonEnableHandler buttonEnableHandler) {
        this.buttonEnableHandler = buttonEnableHandler;
        buttonEnableHandler.onEnableButtonOne(false);
    }
}
