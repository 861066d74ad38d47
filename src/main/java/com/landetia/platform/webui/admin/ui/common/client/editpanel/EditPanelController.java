package com.landetia.platform.webui.admin.ui.common.client.editpanel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.AdminCommonMessages;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.tabpanel.client.common.controller.TabController;
import com.landetia.wx.tabpanel.client.common.view.tabbar.TabSelection;

/**
 * Controls the content of an {@link AdminEditPanel}: a form edited in place with a save button
 * (button one) and a reset button (button two). The save button is enabled while editing is
 * allowed and the form holds valid changes.
 */
public abstract class EditPanelController implements ValidationObserver {

    protected static final AdminCommonMessages COMMON_MESSAGES = GWT.create(AdminCommonMessages.class);

    protected final TabController tabController;
    protected final TabSelection tabSelection;
    protected final boolean allowEdit;
    private AdminEditPanel view;

    protected EditPanelController(TabController tabController, TabSelection tabSelection, boolean allowEdit) {
        this.tabController = tabController;
        this.tabSelection = tabSelection;
        this.allowEdit = allowEdit;
    }

    public abstract String getHeaderText();

    /** The panel holding the form. */
    public abstract FlowPanel getFormPanel();

    /** Loads the data shown in the form. */
    public abstract void loadData();

    /** Handles the save button; returns whether the click was handled. */
    public abstract boolean onButtonOneClicked();

    /** Handles the reset button; returns whether the click was handled. */
    public abstract boolean onButtonTwoClicked();

    /** Whether the form holds changes that are valid to save. */
    public abstract boolean validateInputForms();

    /** Left margin of the button panel in pixels, to line the buttons up with the inputs. */
    public int getButtonPanelLeftMargin() {
        return 0;
    }

    public String getButtonOneText() {
        return COMMON_MESSAGES.save();
    }

    public String getButtonTwoText() {
        return COMMON_MESSAGES.cancel();
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    void setView(AdminEditPanel view) {
        this.view = view;
    }

    @Override
    public void onValidate(boolean valid) {
        if (view != null) {
            view.setButtonOneEnabled(allowEdit && valid && validateInputForms());
            view.setButtonTwoEnabled(allowEdit);
        }
    }
}
