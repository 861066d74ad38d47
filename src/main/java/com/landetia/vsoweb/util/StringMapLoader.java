package com.landetia.vsoweb.util;

import com.landetia.wx.ErrorMessages;
import com.landetia.wx.LoginMessages;
import com.landetia.wx.common.service.BasicDirectoryWatcherListener;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.server.ServerLocalizationService;
import com.landetia.wx.localization.shared.stringbundle.MessageMapStringBundle;
import com.landetia.wx.localization.shared.stringbundle.MissingStringException;

import java.util.Locale;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Spring component that exposes lookups from the shared ServerLocalizationService; every method
 * delegates to it and needs initialize to have run first.
 */
@Component
public class StringMapLoader {

    @Autowired
    @Qualifier("i18nDirectoryWatcherListener")
    private  BasicDirectoryWatcherListener i18nDirectoryWatcherListener;

    protected ServerLocalizationService serverLocalizationService;

    public StringMapLoader() {

    }

    @PostConstruct
    public void initialize() {
        // This runs in @PostConstruct rather than the constructor because the listener field is
        // injected only after construction and would still be null there.
        serverLocalizationService = ServerLocalizationService.get();
        serverLocalizationService.setDirectoryWatcherListener(i18nDirectoryWatcherListener);
    }

    public Locale getDefaultLocale(String userLocaleStr) {
        return serverLocalizationService.getDefaultLocale(userLocaleStr);
    }

    public String getStringBundlesAsJson(String localeStr, boolean includeAdminStringBundles) {
        return serverLocalizationService.getStringBundlesAsJson(localeStr, includeAdminStringBundles);
    }

    /**
     * get messageClass for the key from the resource bundle for the given locale. if not found, return the key
     *
     * @param messageClass
     * @param key
     * @param localeStr
     * @return
     */
    public String getMessage(String messageClass, String key, String localeStr) {
        // A null default makes a missing string come back as the key itself.
        return getMessage(messageClass, key, null, serverLocalizationService.getDefaultLocale(localeStr));
    }

    /**
     * get messageClass for the key from the string bundle for the given locale.
     * returns defaultMessage (or the key if defaultMessage is null) if key not found
     * @param messageClass Messge class name where key is located
     * @param key key where string is located
     * @param defaultMessage the value to return if the key is not defined in the resource bundle
     * @param localeStr user's locale string.
     * @return
     */
    public String getMessage(String messageClass, String key, String defaultMessage, String localeStr) {
        return getMessage(messageClass, key, defaultMessage, serverLocalizationService.getDefaultLocale(localeStr));
    }

    /**
     * get messageClass for the key from the resource bundle.
     * @param locale
     * @param defaultMessage the value to return if the key is not defined in the resource bundle
     * @return
     */
    public String getMessage(String messageClass, String key, String defaultMessage, Locale locale) {
        try {
            // The lookup key is the class prefix joined to the key by a dot, for example
            // "GlobalMessages" and "title" give "GlobalMessages.title".
            return serverLocalizationService.getStringMap(locale).getShort(messageClass + "." + key);
        } catch (MissingStringException e) {
            // A missing string falls back to defaultMessage, or to the bare key without the class
            // prefix when no default is given, so callers never get null from a miss.
            return defaultMessage != null ? defaultMessage : key;
        }
    }

    /**
     * return global message
     * @param key
     * @param localeStr
     * @return
     */
    public String getGlobalMessage(String key, String localeStr) {
        return getMessage("GlobalMessages", key, localeStr);
    }

    /**
     * return global message
     * @param key
     * @param defaultMessage the value to return if the key is not defined in the resource bundle
     * @param locale
     * @return
     */
    public String getGlobalMessage(String key, String defaultMessage, Locale locale) {
        return getMessage("GlobalMessages", key, defaultMessage, locale);
    }

    public StringBundle getMessageMap(String messageClassWithPath, Locale locale) {
        // Only MissingStringException is handled in getMessage; this path passes the mapping
        // through without any fallback.
        return new MessageMapStringBundle(serverLocalizationService.getStringMap(locale).getMappingFor(messageClassWithPath));
    }

    public StringBundle getErrorMessageMap (String userLocaleStr) {
        Locale myLocale = serverLocalizationService.getDefaultLocale(userLocaleStr);
        // The map is looked up by the fully qualified class name, whereas getGlobalMessage and
        // getLoginMessage prefix keys with the simple names "GlobalMessages" and "LoginMessages".
        return getMessageMap(ErrorMessages.class.getName(), myLocale);
    }

    public StringBundle getLoginMessageMap (String userLocaleStr) {
        Locale myLocale = serverLocalizationService.getDefaultLocale(userLocaleStr);
        return getMessageMap(LoginMessages.class.getName(), myLocale);
    }

    public LoginMessages getLoginMessagesStringBundle(String userLocaleStr) {
        Locale myLocale = serverLocalizationService.getDefaultLocale(userLocaleStr);
        return serverLocalizationService.getImplementation(LoginMessages.class, myLocale);
    }
    
    /**
     * return login message
     * @param key
     * @param localeStr
     * @return
     */
    public String getLoginMessage(String key, String localeStr) {
        return getMessage("LoginMessages", key, localeStr);
    }
}
