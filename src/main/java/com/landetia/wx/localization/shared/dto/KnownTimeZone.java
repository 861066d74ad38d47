package com.landetia.wx.localization.shared.dto;

import java.io.Serializable;

/**
 * A time zone by its tz database id (e.g. "Europe/Helsinki").
 */
public class KnownTimeZone implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final KnownTimeZone UTC = new KnownTimeZone("UTC");

    private String id;

    protected KnownTimeZone() {
    }

    public KnownTimeZone(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
