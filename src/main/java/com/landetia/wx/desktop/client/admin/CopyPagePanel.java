/*
 * Adapts CopyPageInput to the edit-panel contract: the definition is the page name, so
 * initDefinition writes it through setValue, which also revalidates, and getDefinition reads it
 * back.
 */
package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.dialog.client.editpanel.AbstractEditPanel;

public class CopyPagePanel extends AbstractEditPanel<String>
{
    protected final CopyPageInput copyPageInput;

    public CopyPagePanel(final CopyPageInput copyPageInput)
    {
        this.copyPageInput = copyPageInput;
        getPanel().add(this.copyPageInput);
    }
    
    public CopyPagePanel(PageNameValidator pageNameValidator)
    {
        // Builds its own input around the given validator.
        this(new CopyPageInput(pageNameValidator));
    }

    
    @Override
    public void initDefinition(String definition)
    {
        copyPageInput.setValue(definition);
    }

    public boolean validate()
    {
        return copyPageInput.validate();
    }

    @Override
    public String getDefinition()
    {
        return copyPageInput.getValue();
    }

    public CopyPageInput getCopyPageInput()
    {
        return copyPageInput;
    }
}
