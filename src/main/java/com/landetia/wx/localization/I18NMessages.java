package com.landetia.wx.localization;

/**
 * Server-side access to a {@link StringBundle} in the current user's locale.
 *
 * @param <T> bundle type
 */
public interface I18NMessages<T extends StringBundle> {

    /** @return the bundle for the current locale */
    T get();
}
