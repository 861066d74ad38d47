/*
 * Holds a string bundle with the active locale, a doc locale and the list of supported locales,
 * storing each as given and returning it unchanged. UiConfigurationBundle extends it.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Container type for UI object export to client.
 */
public class UiStringBundle implements Serializable {

    private String stringBundle;

    private String activeLocale;
    private String docLocale;
    private List<String> supportedLocales;

    /**
     * Package-private, so only classes in this package can create an empty instance with all
     * fields null.
     */
    UiStringBundle() {
    }

    public UiStringBundle(
        String stringBundle,
        String activeLocale,
        String docLocale,
        List<String> supportedLocales) {
        this.stringBundle = stringBundle;
        this.activeLocale = activeLocale;
        this.docLocale = docLocale;
        this.supportedLocales = supportedLocales;
    }

    public String getStringBundle() {
        return stringBundle;
    }

    public String getActiveLocale() {
        return activeLocale;
    }

    public String getDocLocale() {
        return docLocale;
    }

    public List<String> getSupportedLocales() {
        return supportedLocales;
    }

}
