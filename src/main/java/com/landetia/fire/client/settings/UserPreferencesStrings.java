/*
 * Declares the texts of the user-preferences screens as a string bundle: each method returns one
 * localizable string, with its English text given by the @Default annotation. The password change
 * dialog obtains an implementation through GWT.create and reads its title, field labels and
 * wrong-password message from it.
 */
package com.landetia.fire.client.settings;

import com.landetia.wx.localization.StringBundle;

/**
* String resources for user preferences tool.
*/
public interface UserPreferencesStrings extends StringBundle {

    @Default("Language")
    String language();

    @Default("Animation")
    String animation();
    
    @Default("User settings")
    String userSettings();    

    @Default("Username")
    String username();

    @Default("Save")
    String save();

    @Default("Animation pause")
    String animationPause();

    /**
     * The {0} slot in the text stands for the default_val argument, so callers pass the default
     * pause in seconds.
     */
    @Default("Determines for how many seconds the animation pauses at the "
            + "end of each loop. The default is {0} seconds.")
    String animationPauseHelpText(int default_val);

    @Default("Default animation speed")
    String animationDefaultSpeed();

    @Default("Determines the default speed of the animation in frames per second (FPS). "
            + "The default value is used when you log in.")
    String animationDefaultSpeedHelpText();

    /**
     * Each language entry names the language in its own tongue, with a short code in parentheses.
     */
    @Default("English (en)")
    String en();

    @Default("Suomi (fi)")
    String fi();

    @Default("Español (es)")
    String es_XN();

    @Default("Русский (ru)")
    String ru_RU();

    @Default("Português (pt)")
    String pt_BR();

    @Default("Français (fr)")
    String fr_FR();

    @Default("中文 (cn)")
    String zh_CN();
    
    @Default("Change password")
    String changePassword();

    @Default("Current password")
    String currentPassword();

    @Default("New password")
    String newPassword();

    @Default("Confirm new password")
    String confirmNewPassword();

    @Default("Wrong password")
    String wrongPassword();

    @Default("Invalid password")
    String invalidPassword();

    @Default("Units")
    String units();
    
    @Default("Metric")
    String unitsMetric();
    
    @Default("Imperial (miles)")
    String unitsImperial();
    
    @Default("Aviation (nmi / knots)")
    String unitsAviation();

    /**
     * These range texts are labels only; no bound is checked here.
     */
    @Default("seconds (0-3600)")
    String secondsInRange();

    @Default("FPS (1-25)")
    String fpsInRange();
}
