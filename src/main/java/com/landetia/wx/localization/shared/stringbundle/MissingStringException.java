package com.landetia.wx.localization.shared.stringbundle;

/**
 * No string is defined under the requested key.
 */
public class MissingStringException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MissingStringException(String key) {
        super("Missing string " + key);
    }
}
