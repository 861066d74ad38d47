/*
 * A single required page-title field whose validation adds a uniqueness check. The base form check
 * runs first; only if it passes is the title checked by the PageNameValidator, and a rejection
 * shows the not-unique message. The constructor and setValue both validate immediately, so error
 * state matches the current title.
 */
package com.landetia.wx.desktop.client.admin;

import com.google.gwt.user.client.ui.TextBoxBase;
import com.landetia.wx.forminput.client.admin.AdminStringInput;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

public class CopyPageInput extends DesktopFlowTableFormInput<String>
{
    protected AdminStringInput titleInput;

    protected InputErrorDisplay titleInputError;

    protected final PageNameValidator pageNameValidator;
    

    public CopyPageInput(PageNameValidator pageNameValidator)
    {
        this.pageNameValidator = pageNameValidator;
        DesktopAdminResources.INSTANCE.css().ensureInjected();
        
        titleInput = createAdminStringInput();
        titleInputError = add(DesktopAdminResources.MESSAGES.pageTitle(), titleInput, true, null,
                DesktopAdminResources.MESSAGES.valueRequired());
        ((TextBoxBase)titleInput.getWidget()).ensureDebugId("CopyPageInput-titleInput");
        titleInputError.getErrorMessageLabel().ensureDebugId("CopyPageInput-titleInputError");
        validate();
    }
    
    @Override
    public boolean validate()
    {
        boolean result = super.validate();
        if (result)
        {
            // Uniqueness is checked only once the required-value check passes, so an empty title
            // shows the required message, not the not-unique one.
            result = validatePageName();
        }
        return result;
    }
    
    @Override
    public boolean validateWithoutNotify()
    {
        boolean result = super.validateWithoutNotify();
        if (result)
        {
            // Even this path shows the not-unique message when the name is rejected.
            result = validatePageName();
        }
        return result;
    }

    protected boolean validatePageName()
    {
        boolean result = true;
        // A null validator skips the uniqueness check entirely.
        if (pageNameValidator != null && !pageNameValidator.validate(titleInput.getValue()))
        {
            titleInputError.show(DesktopAdminResources.MESSAGES.pageTitleNotUnique());
            result = false;
        }
        return result;
    }
    
 
    @Override
    public String getValue()
    {
       return titleInput.getValue();
    }

    @Override
    public void setValue(String pageName)
    {
        titleInput.setValue(pageName);
        validate();
    }
}
