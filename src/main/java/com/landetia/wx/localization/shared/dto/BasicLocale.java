/*
 * Carries a language code and a country code as plain serializable strings; neither code is
 * checked or normalised here.
 */
package com.landetia.wx.localization.shared.dto;

import java.io.Serializable;

/**
 * A locale as language and country codes.
 */
public class BasicLocale implements Serializable {

    private static final long serialVersionUID = 1L;

    private String language;

    private String country;

    /**
     * Leaves both codes null.
     */
    protected BasicLocale() {
    }

    public BasicLocale(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }
}
