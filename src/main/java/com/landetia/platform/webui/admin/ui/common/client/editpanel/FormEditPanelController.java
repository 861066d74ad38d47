/*
 * Keeps the last object read from the server in value and shows it in the form. Save hands that
 * same object to form.updateValue, sends it, and reloads on success. Reset re-initializes the form
 * from value. Load and save failures open a warning dialog titled with the header text.
 */
package com.landetia.platform.webui.admin.ui.common.client.editpanel;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.DataService;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * An edit panel of one value read and stored through the server: save stores the form's value and
 * reads it again, reset shows the stored value again.
 */
public abstract class FormEditPanelController<T> extends EditPanelController {

    private final FormInputPanel<T> form;
    private T value;

    protected FormEditPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit,
            FormInputPanel<T> form) {
        super(tabController, tabSelection, allowEdit);
        this.form = form;
        // Without edit permission the form is disabled from construction on.
        form.setEnabled(allowEdit);
    }

    protected abstract void load(AsyncCallback<T> callback);

    protected abstract void save(T value, AsyncCallback<Void> callback);

    @Override
    public FlowPanel getFormPanel() {
        // The observer is set here, so form validation reaches onValidate and the save button.
        form.setValidationObserver(this);
        return form.getPanel();
    }

    @Override
    public void loadData() {
        load(new ErrorReportingCallback<T>() {
            @Override
            public void onSuccess(T result) {
                value = result;
                form.initialize(value);
            }
        });
    }

    @Override
    public boolean onButtonOneClicked() {
        // Nothing is saved before the first load succeeds or while the form holds no valid change,
        // and the click reports false.
        if (value == null || !validateInputForms()) {
            return false;
        }
        // The loaded object itself is passed to updateValue and then sent, so the form's content
        // reaches the server through it.
        form.updateValue(value);
        save(value, new ErrorReportingCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                loadData();
            }

            @Override
            public void onFailure(Throwable caught) {
                super.onFailure(caught);
                // After a failed save, value is read again from the server, but the form is not
                // re-initialized and keeps what was entered.
                load(new ErrorReportingCallback<T>() {
                    @Override
                    public void onSuccess(T result) {
                        value = result;
                    }
                });
            }
        });
        return true;
    }

    @Override
    public boolean onButtonTwoClicked() {
        // A reset before the first load finishes changes nothing but still reports the click as
        // handled.
        if (value != null) {
            form.initialize(value);
        }
        return true;
    }

    @Override
    public boolean validateInputForms() {
        // An unmodified form returns false without validating, because && stops at the first
        // false.
        return form.isModified() && form.validateWithoutNotify();
    }

    /**
     * Subclasses implement only onSuccess. Every failure shows the exception message under the
     * panel's header text.
     */
    private abstract class ErrorReportingCallback<V> implements AsyncCallback<V> {
        @Override
        public void onFailure(Throwable caught) {
            DataService.displayServerErrorDialogMessage(getHeaderText(), new String[] { caught.getMessage() });
        }
    }
}
