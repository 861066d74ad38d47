/*
 * Declares the localizable labels for the page and module management dialogs as a GWT Messages
 * interface. Each method returns the text stored under its Key for the current locale, or its
 * DefaultMessage when the locale gives none. The labels cover page naming, page size in percent,
 * column placement and module removal.
 */
package com.landetia.wx.client.modulemgmt;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

public interface ModuleMgmtMessages extends Messages {	    
	 
    @DefaultMessage("Page Name")        
    @LocalizableResource.Key("pageName")
    String pageName();
    
    @DefaultMessage("Percentage Height")        
    @LocalizableResource.Key("percentageHeight")
    String percentageHeight();
    
    @DefaultMessage("Percentage Width")        
    @LocalizableResource.Key("percentageWidth")
    String percentageWidth(); 
    
    @DefaultMessage("Page Creator")        
    @LocalizableResource.Key("pageCreator")
    String pageCreator();
    
    @DefaultMessage("Create Page")        
    @LocalizableResource.Key("createPage")
    String createPage(); 
    
    /**
     * modifyPage, addNewPage and addNewComponent repeat the keys and defaults of the header
     * messages. They are declared separately here, so changing the header versions does not change
     * these.
     */
    @DefaultMessage("Modify Page")        
    @LocalizableResource.Key("modifyPage")
    String modifyPage();
    
    @DefaultMessage("Add New Page")        
    @LocalizableResource.Key("addNewPage")
    String addNewPage(); 
    
    @DefaultMessage("Add New Component")        
    @LocalizableResource.Key("addNewComponent")
    String addNewComponent();
    
    @DefaultMessage("Component")        
    @LocalizableResource.Key("component")
    String component();
    
    /**
     * The three column labels that follow name the column a component goes into, its position and
     * the number of columns it spans. Keep their wording consistent with numberOfColumns.
     */
    @DefaultMessage("Column Id")        
    @LocalizableResource.Key("columnId")
    String columnId(); 
    
    @DefaultMessage("Column Position")        
    @LocalizableResource.Key("columnPosition")
    String columnPosition();
    
    @DefaultMessage("Column Span")        
    @LocalizableResource.Key("columnSpan")
    String columnSpan();
    
    @DefaultMessage("Number of Columns")        
    @LocalizableResource.Key("numberOfColumns")
    String numberOfColumns();
    
    @DefaultMessage("Remove Module")        
    @LocalizableResource.Key("removeModule")
    String removeModule();
     
    
    
}
