package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.TextBoxBase;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

/**
 * The input controls for creating or editing a Page (Portal).
 */
public class EditTabbedPageInput extends DesktopFlowTableFormInput<String> {

    /** Page title. */
    protected AdminStringInput titleInput;

    /** Title input error. */
    protected InputErrorDisplay titleInputError;

    protected final PageNameValidator pageNameValidator;

    /**
     * Name passed to setValue; null when adding. Keeping this name unchanged skips the uniqueness
     * check.
     */
    protected String editPageName;

    /**
     * Create a tabbed page input panel controls for use while adding or editing Pages.
     * 
     * @param pageNameValidator
     *            Validates if the page name is unique.
     */
    public EditTabbedPageInput(PageNameValidator pageNameValidator) {
        this.pageNameValidator = pageNameValidator;

        // Injects and ensures the styles for admin dialogs is initialized
        // and ready to use.
        DesktopAdminResources.INSTANCE.css().ensureInjected();

        // Add the title field
        titleInput = createAdminStringInput();
        titleInputError = add(DesktopAdminResources.MESSAGES.pageTitle(), titleInput, true, null,
                DesktopAdminResources.MESSAGES.valueRequired());

        // Ensure the title debug ids for QA Testing.
        ((TextBoxBase) titleInput.getWidget()).ensureDebugId("EditTabbedPageInput-titleInput");
        titleInputError.getErrorMessageLabel().ensureDebugId("EditTabbedPageInput-titleInputError");
        // Runs once so the required-title error reflects the initial empty field.
        validate();
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (result) {
            result = validatePageName();
        }
        return result;
    }

    @Override
    public boolean validateWithoutNotify() {
        boolean result = super.validateWithoutNotify();

        // Only check if the currently entered title is unique if the page is not being renamed.
        if (result) {
            result = validatePageName();
        }
        return result;
    }

    /**
     * Only check if the currently entered title is unique if the page is not being renamed.
     * 
     * @return the result of the validation
     */
    protected boolean validatePageName() {
        // A null validator accepts every name. The uniqueness error is shown only when the
        // validator rejects the name.
        if ((editPageName != null && editPageName.equals(titleInput.getValue())) || pageNameValidator == null
                || pageNameValidator.validate(titleInput.getValue())) {
            return true;
        }

        titleInputError.show(DesktopAdminResources.MESSAGES.pageTitleNotUnique());
        return false;
    }

    @Override
    public String getValue() {
        return titleInput.getValue();
    }

    @Override
    public void setValue(String value) {
        // Set before the title and validate, so the page's own current name is not reported as a
        // duplicate.
        editPageName = value;
        titleInput.setValue(value);
        validate();
    }

}
