package com.landetia.wx.client.portalcomponent;

import com.landetia.wx.localization.StringBundle;

public interface ComponentMessages extends StringBundle {

    /**
     * The message for the component title
     */
    @Default("Title")
    String title();

    /**
     * The message for the component nickname
     */
    @Default("Nickname")
    String nickname();

    /**
     * The message for the auto-hide title bar checkbox label
     */
    @Default("Auto-hide title bar ")
    String autoHideTitleBar();

    /**
     * The message that allows to cancel.
     */
    @Default("Cancel")
    String cancel();

    /**
     * The message that allows a save of the component.
     */
    @Default("Save")
    String save();
    
    /**
     * The message that allows a reset of the component dialog values to default
     */
    @Default("Default")
    String revertDefault();
   
    /**
     * The message for the collapsibility checkbox label
     */
    @Default("Collapsible")
    String collapsible();

    /**
     * A default string for undefined values
     */
    @Default("Undefined")
    String undefined();

    /**
     * An error message in the case there is an error while saving a component.
     */
    @Default("Error when saving")
    String errorSaving();
    
    /**
     * Generic error message when item(s) could not be saved.
     */
    @Default("Failed to save component configuration")
    String failedToSaveComponentConfiguration();
}
