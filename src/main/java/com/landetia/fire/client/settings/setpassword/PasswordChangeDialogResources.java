/*
 * Binds the password change dialog's styles: css() combines the shared theme stylesheets with
 * PasswordChangeDialog.css, and Css adds the four class names the dialog applies.
 */
package com.landetia.fire.client.settings.setpassword;

import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Resource bundle for password change dialog
 */
public interface PasswordChangeDialogResources extends DayThemedResources {

  @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css","com/landetia/wx/theme/common/day.css","PasswordChangeDialog.css"})
  @Override
  Css css();

  /**
   * Each method returns the generated class name for the rule of the same name in those
   * stylesheets.
   */
  public static interface Css extends ThemeBasedCss {
        /** @return the style name for password instructions text */
        String newPasswordInstructions();

        String formHolder();       
        
        String titleLabels();
        
        String errorMessageLabel();
    }    
}
