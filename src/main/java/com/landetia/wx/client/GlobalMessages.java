/*
 * Declares the module's user-facing texts as String-returning methods, each written with its
 * English text in a @Default annotation. WxClientResources keeps a shared instance created through
 * GWT.create, and widgets call the methods for labels, button captions, confirmations and
 * validation messages. Only the two length-validation messages take arguments: three strings each,
 * which line up with the {0}, {1} and {2} placeholders in their defaults. The long run of
 * variable_ methods near the end gives display labels for measured and derived weather values.
 */
package com.landetia.wx.client;

import com.landetia.wx.localization.StringBundle;

/**
 * Global messages related to this module.
 * 
 * @see StringBundle
 */
public interface GlobalMessages extends StringBundle
{
    /**
     * Every method returns a String and takes its English text from the annotation above it.
     * Entries are kept in rough alphabetical order of method name, so a new entry is easiest to
     * find later when placed by name.
     */
    @Default("Action")
    String action();
    
    @Default("Active sessions")
    String activeSessions();

    @Default("Add")
    String add();

    @Default("Add New Component")
    String addNewComponent();
    
    @Default("Add New Page")
    String addNewPage();
    
    @Default("Add user")
    String addNewUser();
    
    /**
     * Shares its default with clockDialogSettingsText and settings. Keeping three separate methods
     * lets each place get its own wording in another language even though the English text is the
     * same.
     */
    @Default("Settings")
    String adminSettingsHeader();

    @Default("Users")
    String adminUsers();

    @Default("Administrator")
    String administrator();
    
    @Default("Altitude")
    String altitude();
    
    @Default("Always show the latest data")
    String alwaysShowLatestData();
    
    @Default("Base data has not been initialized correctly. Please contact your Administrator.")
    String baseInitializationFailure();
    
    @Default("Add a module")
    String buttonAddModule();

    @Default("Cancel")
    String cancel();
    
    @Default("Change")
    String change();

    @Default("Change password")
    String changePasswordButton();

    @Default("Change station for all modules")
    String changeStationForAllModules();
    
    @Default("City")
    String city();

    @Default("Close")
    String clockDialogCloseButtonText();
    
    @Default("Settings")
    String clockDialogSettingsText();
    
    @Default("Timezone")
    String clockDialogTimeZoneText();
    
    /**
     * One of three methods whose default is Close, with clockDialogCloseButtonText and
     * closeModuleMenuView. When changing the text, edit the method tied to the widget in question
     * rather than all three.
     */
    @Default("Close")
    String close();
    
    @Default("Close")
    String closeModuleMenuView();

    /**
     * Annotation values must be compile-time constants, and joining string literals with + still
     * counts as one. The escaped quotes put Release lock in literal quotation marks, matching the
     * default of releaseCommonDesktopLock.
     */
    @Default("The common desktop has now been locked for you. Other administrators will not be able "
        + "to make changes until you release the lock by leaving this page or pressing \"Release lock\"")
    String commonDesktopLockInformation();

    /**
     * Counterpart of commonDesktopLockInformation. That text is for the administrator who holds
     * the lock; this one is for an administrator who finds the lock held by someone else.
     */
    @Default("The common desktop has been locked by another administrator. You will not be able to "
        + "make changes until they release the lock.")
    String commonDesktopLockedInformation();

    @Default("Auto-hide title bar")
    String componentAutohideTitle();

    @Default("Column span")
    String componentColSpan();

    @Default("NickName")
    String componentModuleNickname();
    
    @Default("Title")
    String componentModuleTitle();
    
    @Default("Widget height")
    String componentWidgetHeight();

    /**
     * The default ends with a space after the question mark, and that space is part of the
     * returned text. confirmDeleteUser below is the wording without the active-session part.
     */
    @Default("Delete selected user with an active session? ")
    String confirmDeleteActiveUser();
    
    @Default("Delete selected user?")
    String confirmDeleteUser();

    @Default("Confirm new password")
    String confirmNewPassword();

    @Default("Country")
    String country();
    
    @Default("Current password did not match.")
    String currentPasswordDidNotMach();

    @Default("Data not available")
    String dataNotAvailableMessage();

    @Default("Day/Night")
    String daySlashNight();

    @Default("Delete")
	String delete();

    /**
     * The tab after the word is part of the default, so any caller that lays out or compares this
     * text gets the tab too.
     */
    @Default("Desktop\t")
    String desktop();
    
    /**
     * The method is named displayname, but its default reads Login name. Go by that text when
     * deciding where the label belongs.
     */
    @Default("Login name")
    String displayname();

    @Default("Double-click to rename")
    String doubleClickToRename();
    
    /**
     * The default carries a trailing space after Down, unlike its counterpart up, which has none.
     */
    @Default("Down ")
    String down();

    @Default("Edit")
    String edit();

    @Default("Edit common desktop")
    String editCommonDesktop();

    @Default("Email")
    String email();

    @Default("Failure")
    String failure();

    @Default("First name")
    String firstName();

    @Default("Give new password")
    String giveNewPassword();
    
    @Default("Hello")
    String hello();
    
    @Default("Language")
    String language();
    
    @Default("Last name")
    String lastName();

    @Default("Lat")
    String lat();
    
    @Default("Loading...")
    String loading();

    @Default("Login")
    String login();

    @Default("Login page welcome text")
    String loginPageWelcomeTextSetting();
    
    @Default("Logout")
    String logout();
    
    @Default("Lon")
    String lon();

    /**
     * Refers to the two settings labelled by maximumUsernameLengthSetting and
     * minimumUsernameLengthSetting, which sit a few entries below.
     */
    @Default("Maximum username length must be greater than Minimum")
    String maxMustBeGreaterThanMin();
    
    @Default("Maximize")
    String maximizeModule();
    
    @Default("Maximum username length")
    String maximumUsernameLengthSetting();
    
    @Default("Minimum password length")
    String minimumPasswordLengthSetting();

    @Default("Minimum username length")
    String minimumUsernameLengthSetting();
    
    @Default("Modify Page")
    String modifyPage();
    
    @Default("Are you sure you want to remove this module from page?")
    String moduleRemovalConfirm();
    
    @Default("Only numbers allowed")
    String onlyNumbersAllowed();
    
    @Default("Options")
    String options();
    
    @Default("Are you sure you want to remove this page?")
    String pageRemovalConfirm();
    
    @Default("Parameter")
    String parameter();

    @Default("Password")
    String password();

    @Default("Password changed successfully.")
    String passwordChanged();

    /**
     * Takes no arguments, and its default stops after the word of, so the text holds no number of
     * its own.
     */
    @Default("Password length exceeds maximum value of")
    String passwordLengthSettingExceedsMaximum();

    @Default("Password must contain also digits")
    String passwordMustContainDigitsSetting();

    @Default("Password must contain characters and digits.")
    String passwordValidationFailedCharactersAndDigits();

    /**
     * All three arguments are Strings, so numeric values must be turned into text by the caller.
     * They fill the placeholders in order: with arguments 3, 8 and 20, the 3 belongs in the
     * brackets, the 8 after Minimum length and the 20 after maximum.
     */
    @Default("Password length is invalid ({0})!  Minimum length: {1}, maximum: {2}.")
    String passwordValidationFailedLength(String length, String minimum, String maximum);

    @Default("Password did not match.")
    String passwordsDidNotMach();
    
    @Default("Postal code")
    String postalCode();
    
    @Default("Power user")
    String poweruser();
    
    @Default("Release lock")
    String releaseCommonDesktopLock();

    @Default("Remove")
    String remove();
    
    @Default("Back to normal size")
    String restoreModuleSize();
    
    @Default("Save")
    String save();

    @Default("Save failed.")
    String saveFailed();

    @Default("Save successful.")
    String saveSucceed();
    
    @Default("Search")
    String search();
    
    @Default("Search users")
    String searchUsers();

    @Default("Service not available")
    String serviceNotAvailableMessage();

    @Default("Settings")
    String settings();
    
    @Default("Station name")
    String stationName();

    @Default("Edit station display names in all languages. ")
    String stationNamesHeader();
    
    @Default("Stations")
    String stations();
    
    @Default("Status")
    String status();

    @Default("Street address")
    String streetAddress();

    @Default ("System Status")
    String systemStatus();

    @Default("Toggle Day and Night Mode")
    String themeTogglerTooltip();

    @Default("Timezone")
    String timezone();

    @Default("Title")
    String title();
    
    @Default("Up")
    String up();
    
    @Default("Update")
    String update();
    
    @Default("User")
    String user();

    @Default("User delete failed.")
    String userDeleteFailed();
  
    @Default("User deleted successfully.")
    String userDeleted();

    @Default("User preferences")
    String userPreferences();
    
    @Default("User role")
    String userRole();

    @Default("Users session is currently active")
    String userSessionIsActive();

    @Default("User name")
    String username();

    /**
     * Same three-argument shape and order as passwordValidationFailedLength: length first, then
     * minimum, then maximum. Keep that order when calling either method.
     */
    @Default("Username length is invalid ({0})!  Minimum length: {1}, maximum: {2}.")
    String usernameValidationFailedLength(String length, String minimum, String maximum);

    @Default("Username starts with illegal character.")
    String usernameValidationFailedStartsWithIllegalCharacter();

    @Default("Missing first name")
    String validationMissingFirstname();

    @Default("Missing last name")
    String validationMissingLastname();

    @Default("Missing password")
    String validationMissingPassword();

    @Default("Missing user name")
    String validationMissingUsername();

    @Default("Values must be greater than zero")
    String valueMustBeGreaterThanZero();

    /**
     * From here each method name is variable_ followed by an upper-case suffix with digits and
     * underscores; these suffixes are left as they stand. Only the default text states in words
     * what each label shows.
     */
    @Default("Dew point, 1day avg")
    String variable_DPAVG1D();

    @Default("Dew Point, 1mth avg")
    String variable_DPAVG1DMO();

    @Default("Dew Point, 60sek avg")
    String variable_DPAVG60S();

    @Default("Evaporation, daily value")
    String variable_EEE();

    @Default("Evaporation, 1day sum")
    String variable_EEESUM1D();

    @Default("Evap. 1day sum 5:50")
    String variable_EEESUM1D_0550();

    /**
     * Like several entries below, this key has a variant whose default begins with Cumulative.
     * Each such variant is a separate method with its own text, so changing one does not change
     * the other.
     */
    @Default("Cumulative Evaporation")
    String variable_EEESUM1D_0550_C();

    @Default("Evap.1mth sum")
    String variable_EEESUM1MO();

    @Default("Evap.1min sum")
    String variable_EEESUM60S();

    @Default("Evap. 1mth sum 5:50")
    String variable_EEESUM_0550_1MO();

    @Default("Global solar radiation amount")
    String variable_GRAVG60S();

    @Default("Cumulative Maximum Sun Duration Global Solar Radiation")
    String variable_GRMAX_C();

    @Default("Global solar radiation, 1day sum")
    String variable_GRSUM1D();

    @Default("Global solar radiation, 1mth sum")
    String variable_GRSUM1MO();

    @Default("Cumulative Daily Total Global Radiation")
    String variable_GRSUM_C();

    String variable_GR_PREVIOUS_DAY();

    String variable_H850HPA();

    String variable_H850HPA_AVG1D();

    String variable_H850HPA_AVG1MO();

    @Default("Vapour Pressure, 1min avg")
    String variable_PAVAP60S();

    @Default("Vapour pressure, 1day avg")
    String variable_PAVAP_AVG1D();

    /**
     * Its default differs from that of variable_PAVAP60S only in the case of one letter, yet the
     * two stay separate entries.
     */
    @Default("Vapour pressure, 1min avg")
    String variable_PAVAP_AVG1MIN();

    @Default("Vapour pressure, 1mth avg")
    String variable_PAVAP_AVG1MO();

    @Default("Precipitation, 1min sum")
    String variable_PRACC1M();

    @Default("Precipitation, 1day sum")
    String variable_PRSUM1D();

    @Default("Precip. sum 1mth")
    String variable_PRSUM1MO();

    @Default("Precip.1day sum 5:50")
    String variable_PRSUM_0550_1D();

    @Default("Precip. 1mth sum of day sums 5:50")
    String variable_PRSUM_0550_1M();

    @Default("Precip.1mth sum 5:50")
    String variable_PRSUM_0550_1MO();

    /**
     * The default ends with a trailing space after 5:50. Its three 6h siblings have no such space.
     */
    @Default("Precip.6h sum 5:50 ")
    String variable_PRSUM_0550_6H();

    @Default("Precip.6h sum 11:50")
    String variable_PRSUM_1150_6H();

    @Default("Precip.6h sum 17:50")
    String variable_PRSUM_1750_6H();

    @Default("Cumulative Precipitation")
    String variable_PRSUM_1D_C();
    
    @Default("Precip.6h sum 23:50")
    String variable_PRSUM_2350_6H();

    @Default("QFE, 1day avg")
    String variable_QFEAVG1D();

    @Default("QFE 1mth avg")
    String variable_QFEAVG1MO();

    @Default("QFE, 1min average")
    String variable_QFEAVG60S();

    @Default("QFF, 1day avg")
    String variable_QFFAVG1D();

    @Default("QFF 1mth avg")
    String variable_QFFAVG1MO();

    @Default("QFF, 1min average")
    String variable_QFFAVG60S();

    @Default("Recording Code")
    String variable_REC_CODE();

    @Default("Relative humidity, 1day avg")
    String variable_RHAVG1D();

    @Default("Relat. Hum. 1mth avg")
    String variable_RHAVG1MO();

    @Default("Relative Humidity, 60sek avg")
    String variable_RHAVG60S();

    @Default("Daily sun duration")
    String variable_SD1D();

    @Default("Cumulative Sun Duration")
    String variable_SD1D_C();

    @Default("Sun duration, 1mth")
    String variable_SD1MO();

    @Default("Minutely Sun duration (1 or 0)")
    String variable_SD60S();

    @Default("Sun duration, previous day")
    String variable_SDPREVD();

    @Default("Daily sun duration, prev.day")
    String variable_SD_PREVIOUS_DAY();

    @Default("Snow depth")
    String variable_SNOWCM();

    @Default("Air temperature")
    String variable_TA();

    @Default("Air temperature, 1day avg")
    String variable_TAAVG1D();

    @Default("Air Temp. 1mth avg")
    String variable_TAAVG1MO();

    @Default("Air Temperature, 60sek avg")
    String variable_TAAVG60S();

    /**
     * Its default says what the default of variable_TAAVG1MO says, in longer words.
     * variable_TAMAXMO and variable_TAMINMO relate the same way to their 1MO neighbours.
     */
    @Default("Air temperature, 1mth avg")
    String variable_TAAVGMO();

    @Default("Nbr of Daily TA Obs.")
    String variable_TACOUNT1D();

    @Default("Air temperature, 1day max")
    String variable_TAMAX1D();

    @Default("Air Temp. 1mth max")
    String variable_TAMAX1MO();

    @Default("Air temperature, 1mth max")
    String variable_TAMAXMO();

    @Default("Air Temp. 12h max")
    String variable_TAMAX_12H();

    /**
     * Each of the 1mth max and min of 1day labels in this group is its own entry, with its own
     * default wording.
     */
    @Default("Air Temperature, 1mth max of 1day max")
    String variable_TAMAX_12H_1MO();

    @Default("Cumulative Maximum Air Temperature Of The Day")
    String variable_TAMAX_12H_C();

    @Default("Air temperature, 1day min")
    String variable_TAMIN1D();

    @Default("Air Temp. 1mth min")
    String variable_TAMIN1MO();

    @Default("Air temperature, 1mth min")
    String variable_TAMINMO();

    @Default("Air Temp. 12h min")
    String variable_TAMIN_12H();

    @Default("Air Temperature, 1mth min of 1day min")
    String variable_TAMIN_12H_1MO();

    @Default("Cumulative Minimum Air Temperature Of The Night")
    String variable_TAMIN_12H_C();

    @Default("TG 12h min")
    String variable_TGMIN_12H();

    @Default("TG 1 month min")
    String variable_TGMIN_1MO();

    @Default("Air temperature +5cm, 10min min")
    String variable_TGT0();

    /**
     * The default ends with a trailing space, and that space is part of the returned label.
     */
    @Default("Daily minimum of 5cm above soil temperature ")
    String variable_TGTG_MIN1D();

    @Default("Monthly minimum of soil temperature")
    String variable_TGTG_MIN1MO();

    @Default("Ground temperature -10cm")
    String variable_TG_10();

    @Default("Ground temperature -100cm")
    String variable_TG_100();

    @Default("Ground temperature -100cm, 1day avg")
    String variable_TG_100_AVG1D();

    @Default("Ground temperature -100cm, 1mth avg")
    String variable_TG_100_AVG1MO();

    @Default("Ground temperature -10cm, 1day avg")
    String variable_TG_10_AVG1D();

    @Default("Ground temperature -10cm, 1mth avg")
    String variable_TG_10_AVG1MO();

    @Default("Ground temperature -20cm")
    String variable_TG_20();

    @Default("Ground temperature -20cm, 1day avg")
    String variable_TG_20_AVG1D();

    @Default("Ground temperature -20cm, 1mth avg")
    String variable_TG_20_AVG1MO();

    @Default("Ground temperature -5cm")
    String variable_TG_5();

    @Default("Ground temp. -50cm")
    String variable_TG_50();

    @Default("TG -50cm 1day avg")
    String variable_TG_50_AVG1D();

    @Default("Ground temperature -50cm, 1mth avg")
    String variable_TG_50_AVG1MO();

    @Default("Ground temperature -5cm, 1day avg")
    String variable_TG_5_AVG1D();

    @Default("Ground temperature -5cm, 1mth avg")
    String variable_TG_5_AVG1MO();

    @Default("Daily Ultraviolet-B average")
    String variable_UVBAVG1D();

    @Default("Daily Ultraviolet-B maximum")
    String variable_UVBMAX1D();

    @Default("Monthly Ultraviolet-B maximum")
    String variable_UVBMAX1MO();

    @Default("Daily Ultraviolet-B minimum")
    String variable_UVBMIN1D();

    @Default("Daily Ultraviolet-B sum")
    String variable_UVBSUM1D();

    @Default("Cumulative Daily Total UV-B Value")
    String variable_UVBSUM1D_C();

    @Default("Hourly Ultraviolet sum")
    String variable_UVBSUM1H();

    @Default("Montly Ultraviolet sum")
    String variable_UVBSUM1MO();

    @Default("Minutely Ultraviolet-B amount")
    String variable_UVBSUM60S();

    @Default("UV index, 1h")
    String variable_UVINDEX1H();

    @Default("Battery voltage")
    String variable_VBATT();

    @Default("Battery status")
    String variable_VBATTSTATUS();

    @Default("Wind direction, 10min avg")
    String variable_WDAVG10M();

    @Default("Wind dir. 1day avg")
    String variable_WDAVG1D();

    @Default("Wind Direction, 1min avg")
    String variable_WDAVG1M();

    @Default("Wind dir. 1mth avg")
    String variable_WDAVG1MO();

    @Default("Wind direction, 10min max")
    String variable_WDMAX10M();

    @Default("Wind Direction, 1min max")
    String variable_WDMAX1M();

    @Default("Wind dir. 10min min")
    String variable_WDMIN10M();

    @Default("Wind Direction, 1min min")
    String variable_WDMIN1M();

    @Default("Direction of 10min max wind")
    String variable_WGMAXD10M();

    @Default("Direction of 1day max wind")
    String variable_WGMAXD1D();

    @Default("Cumulative Direction of the Maximum Wind of The Day")
    String variable_WGMAXD1D_C();

    @Default("Wind Gust Direction")
    String variable_WGMAXD1M();

    @Default("Wind speed, 10min avg")
    String variable_WSAVG10M();

    @Default("Wind speed, 1day average")
    String variable_WSAVG1D();

    @Default("Wind Speed, 1min avg")
    String variable_WSAVG1M();

    @Default("Wind Speed, 1mth avg")
    String variable_WSAVG1MO();

    @Default("Wind speed, 10min max")
    String variable_WSMAX10M();

    @Default("Wind speed, 1day max")
    String variable_WSMAX1D();

    @Default("Cumulative Maximum Wind Speed Of The Day")
    String variable_WSMAX1D_C();

    @Default("Wind Speed, 1min max")
    String variable_WSMAX1M();

    @Default("Wind Speed, 1mth max")
    String variable_WSMAX1MO();

    @Default("Time of wind speed maximum, 1day")
    String variable_WSMAXTIME1D();

    @Default("Cumulative Time of Maximum Wind Of The Day")
    String variable_WSMAXTIME1D_C();

    @Default("Wind Speed max Time")
    String variable_WSMAXTIME1MO();

    @Default("Wind speed 10min min")
    String variable_WSMIN10();

    @Default("Wind Speed, 1min min")
    String variable_WSMIN1M();

    @Default("Northwind Weather Data Service status")
    String webServiceStatus();

    /**
     * The method name says number, but the default is only the bare abbreviation. The label relies
     * on what is shown beside it to make the meaning clear.
     */
    @Default("WMO")
    String wmoNumber();

}
