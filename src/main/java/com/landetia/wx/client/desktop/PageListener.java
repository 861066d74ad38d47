/*
 * Receives DesktopController page events: a single page added, removed, selected or moved, and the
 * full page list after loads and moves.
 */
package com.landetia.wx.client.desktop;

import com.landetia.vsoweb.client.model.component.Page;

import java.util.List;

public interface PageListener {

    public void pageAdded(Page page);

    public void pageRemoved(Page page);

    public void pageSelected(Page page);

    public void pageMoved(Page page);

    public void pagesAdded(List<Page> pageList, DesktopController desktopController);

}
