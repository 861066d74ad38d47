/*
 * Declares the header's localizable labels as a GWT Messages interface. Each method returns the
 * text stored under its Key for the current locale, or its DefaultMessage when the locale gives
 * none. Adding a label needs a new annotated method here plus matching entries in the locale
 * property files.
 */
package com.landetia.wx.client.headernavigation;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

public interface HeaderMessages extends Messages {	    
	 
    @LocalizableResource.Key("logout")
    @DefaultMessage("Logout")
    String logout();
    
    @LocalizableResource.Key("administrator")
    @DefaultMessage("Administrator")
    String administrator();
    
    @LocalizableResource.Key("desktop")
    @DefaultMessage("Desktop")
    String desktop();
    
    @LocalizableResource.Key("modifyPage")
    @DefaultMessage("Modify Page")
    String modifyPage();
    
    @LocalizableResource.Key("addNewPage")
    @DefaultMessage("Add New Page")
    String addNewPage();
    
    @LocalizableResource.Key("addNewComponent")
    @DefaultMessage("Add New Component")
    String addNewComponent();
    
    @LocalizableResource.Key("language")
    @DefaultMessage("Language")
    String language();
    
    /**
     * Kept separate from the daySlashNight label below, so the tooltip and the visible label can
     * be translated independently.
     */
    @LocalizableResource.Key("themeTogglerTooltip")
    @DefaultMessage("Toggle Day and Night Mode")
    String themeTogglerTooltip();
    
    @LocalizableResource.Key("daySlashNight")
    @DefaultMessage("Day/Night")
    String daySlashNight();
    
    @LocalizableResource.Key("options")
    @DefaultMessage("Options")
    String options();  
    
}
