package com.landetia.wx.desktop.client.admin;

/**
 * Used to validate the page name.
 */
public interface PageNameValidator
{
    /**
     * Validate the given name
     *
     * @param name The current page name.
     * @return True if the passed in page name is valid, false otherwise
     */
    boolean validate(String name);
}
