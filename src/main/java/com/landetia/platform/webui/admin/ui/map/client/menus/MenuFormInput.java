/*
 * Form with four fields for a map menu item: a required title of up to 255 characters, an optional
 * multiline description of up to 1000, a non-negative order index that starts at 0, and a
 * second-level checkbox. validate pushes its result to the validation observer, while
 * validateWithoutNotify only checks. In edit mode the second-level input is disabled and left out
 * of validation, so that flag can only be set while the item is being created.
 */
package com.landetia.platform.webui.admin.ui.map.client.menus;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.landetia.platform.webui.admin.ui.common.client.FormInputPanel;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapMenuItem;
import com.landetia.wx.forminput.client.FormInput;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.TextInputBase;
import com.landetia.wx.forminput.client.admin.AdminBooleanInput;
import com.landetia.wx.forminput.client.admin.AdminIntegerInput;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;
import com.landetia.wx.forminput.client.admin.StringLengthValidator;

public class MenuFormInput extends FormInputPanel<MapMenuItem> {

    protected static final AdminMapStrings MESSAGES = GWT.create(AdminMapStrings.class);
    private AdminStringInput titleInput;
    protected AdminStringInput description;
    private AdminIntegerInput orderIndexInput;
    private AdminBooleanInput secondLevel;
    protected InputErrorDisplay titleInputError;
    /**
     * Set once in the constructor; it decides both whether secondLevel is enabled and whether it
     * is validated.
     */
    private boolean isEdit;

    public MenuFormInput(final boolean edit) {
        isEdit=edit;
        // The length validator accepts an empty string, so the required-value check lives in
        // validateTitle.
        titleInput = new AdminStringInput(new StringLengthValidator(0, 255));
        titleInputError = add(MESSAGES.title(), titleInput, true, null, MESSAGES
                .textCannotHaveMoreThanCharacters("255"));

        description = new AdminStringInput(TextInputBase.Type.MULTILINE, new StringLengthValidator(0, 1000));
        add(MESSAGES.description(), description, false, null, MESSAGES
                .textCannotHaveMoreThanCharacters("1000"), true);

        orderIndexInput = new AdminIntegerInput(new IntegerRangeValidator(0, Integer.MAX_VALUE));
        add(MESSAGES.orderIndex(), orderIndexInput, true, null, MESSAGES.valueMustBeIntegerBetween(
                "0", String.valueOf(Integer.MAX_VALUE)));
        // Starts at 0, the lowest value the range validator accepts, so a new item's form holds a
        // value here without any input.
        orderIndexInput.setValue(0);

        secondLevel = new AdminBooleanInput();
        secondLevel.addValueChangeHandler(new ValueChangeHandler<Boolean>() {

            @Override
            public void onValueChange(ValueChangeEvent<Boolean> event) {
                validate();
            }
        });
        add(MESSAGES.secondLevel(), (FormInput) secondLevel, false, null, null);
        secondLevel.setEnabled(!isEdit);

        // Runs only after every input exists, since validateWithoutNotify reads each of them.
        validate();
    }

    @Override
    public boolean validate() {
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }

    @Override
    public boolean validateWithoutNotify() {
        boolean valid = validateTitle();
        // &= is used instead of && so every input is validated and can show its own error even
        // after an earlier one has failed.
        valid &= description.validate();
        valid &= orderIndexInput.validate();
        if (!isEdit){
            valid &= secondLevel.validate();
        }
        return valid;
    }

    private boolean validateTitle() {
        boolean valid = titleInput.validate();
        // Example: an empty title passes the 0..255 validator, then fails here with the
        // required-value message; a null value skips this extra check and keeps the validator's
        // result.
        if (valid && titleInput.getValue() != null && titleInput.getValue().length() < 1) {
            titleInputError.show(MESSAGES.valueRequired());
            valid = false;
        }
        return valid;
    }

    @Override
    public MapMenuItem getValue() {
        // Builds a new item holding only the four form fields; MenuEditDialogController copies
        // these onto the subject it is editing.
        MapMenuItem mapMenuItem = new MapMenuItem();
        mapMenuItem.setMenuItemTitle(titleInput.getValue());
        mapMenuItem.setDescription(description.getValue());
        mapMenuItem.setOrderIndex(orderIndexInput.getValue());
        mapMenuItem.setSecondLevel(secondLevel.getValue());
        return mapMenuItem;
    }

    @Override
    public void setValue(final MapMenuItem mapMenuItem) {
        titleInput.setValue(mapMenuItem.getMenuItemTitle());
        // A null description is shown as an empty string; title and order index are passed on
        // unchanged.
        description.setValue(mapMenuItem.getDescription() == null ? "" : mapMenuItem.getDescription());
        orderIndexInput.setValue(mapMenuItem.getOrderIndex());
        secondLevel.setValue(mapMenuItem.isSecondLevel());
    }
}
