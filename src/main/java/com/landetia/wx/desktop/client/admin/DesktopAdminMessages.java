/*
 * Localized text for the desktop admin dialogs and inputs. Each method returns one string. The
 * percent, pixels and contentSize texts label ComponentSizeInput's radios. pageTitleNotUnique is
 * shown by CopyPageInput when the uniqueness check fails.
 */
package com.landetia.wx.desktop.client.admin;

import com.landetia.wx.localization.StringBundle;

public interface DesktopAdminMessages extends StringBundle
{
    String addPortalPage();
    
    String editPortalPage();
    
    String addTabbedPage();
    
    String editTabbedPage();
    
    String save();
    
    String cancel();
    
    String pageTitle();
    
    String valueRequired();
    
    String numColumns();
    
    String columnDefinitions();
    
    /**
     * Takes the column index as its argument for the generated text.
     */
    String column(int columnIndex);
    
    String columnDefinitionsValidationError();
    
    String pageTitleNotUnique();
    
    String addComponent();
    
    String percent();
    
    String pixels();
    
    /**
     * Shown with pixelsValidationError only when the field holds text that fails; an empty field
     * gets the error display's default message instead.
     */
    String percentValidationError();

    String pixelsValidationError();
    
    String componentHeight();
    
    String componentColumn();
    
    String componentColumnFormatSingle();
    
    String componentColumnFormatMultiple();
    
    String componentColumnSpan();
    
    String componentColumnSpanFormatSingle();
    
    String componentColumnSpanFormatMultiple();
    
    String preview();
    
    String contentSize();
    
    String copyPage();
    
    String copy();
    
    String movePage();
    
    String move();
    
    String moveBefore();
    
    String moveAfter();
    
    String aPageNeedsToBeSelected();
    
    String childPage();
    
    String resizeableColumns();

    String leftColumnCollapsible();

    String rightColumnCollapsible();
}
