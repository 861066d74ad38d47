/*
 * Gives empty bodies for every PageListener callback; it is abstract, so subclasses override only
 * the events they handle.
 */
package com.landetia.wx.client.desktop;

import com.landetia.vsoweb.client.model.component.Page;

import java.util.List;

public abstract class DoNothingPageListener implements PageListener {

    public void pageAdded(Page page) {
    }

    public void pageRemoved(Page page) {
    }

    public void pageSelected(Page page) {
    }

    public void pageMoved(Page page) {
    }

    public void pagesAdded(List<Page> pageList, DesktopController desktopController) {
    }
}
