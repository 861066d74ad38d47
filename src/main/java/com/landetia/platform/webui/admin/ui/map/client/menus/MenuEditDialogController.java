/*
 * Drives the add and edit dialog for a single map menu item, using the isEdit flag and subject
 * from the base class. createMenuPanel builds a MenuFormInput, fills it from subject only when
 * editing, and registers this controller as its validation observer. When the first button is
 * clicked and the form is valid, its values are copied onto subject and saved through the base
 * class.
 */
package com.landetia.platform.webui.admin.ui.map.client.menus;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.landetia.platform.webui.admin.ui.common.client.listpanel.EditDialogController;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuEditDialogController extends EditDialogController<MapMenuItem, MenuRowData> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);

    protected MenuFormInput formInput;

    @Override
    protected MapMenuItem getNewSubject() {
        return new MapMenuItem();
    }

    @Override
    public String getDialogTitle() {
        return isEdit ? MESSAGES.editLayerGroup() : MESSAGES.addLayerGroup();
    }

    @Override
    public String getDialogCenterHeaderText() {
        return MESSAGES.layerGroupAllCap();
    }

    @Override
    public List<FlowPanel> getInputFormPanels() {
        List<FlowPanel> inputFormPanelList = new ArrayList<>();
        inputFormPanelList.add(createMenuPanel());
        return inputFormPanelList;
    }

    public FlowPanel createMenuPanel() {
        // A new form is built on each call and replaces formInput, so onButtonOneClicked reads the
        // fields of the last panel created.
        formInput = new MenuFormInput(isEdit);
        if (isEdit) {
            formInput.initialize(subject);
        }
        formInput.setValidationObserver(this);
        return formInput.getPanel();
    }

    @Override
    public boolean onButtonOneClicked() {
        if (validateInputForms()) {
            // Fields are copied onto the existing subject instead of taking getValue's fresh item,
            // which has no id set; this keeps the id and any other fields the form does not show.
            subject.setMenuItemTitle(formInput.getValue().getMenuItemTitle());
            subject.setDescription(formInput.getValue().getDescription());
            subject.setOrderIndex(formInput.getValue().getOrderIndex());
            subject.setSecondLevel(formInput.getValue().isSecondLevel());
            saveSubject();
            return true;
        }
        return false;
    }

    @Override
    public boolean validateInputForms() {
        // Saving needs at least one change and all fields valid; validateWithoutNotify checks
        // without calling back into this observer.
        return (formInput.isModified() && formInput.validateWithoutNotify());

    }
}
