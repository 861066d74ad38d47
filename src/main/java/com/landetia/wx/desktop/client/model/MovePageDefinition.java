/*
 * Carries the state of one page move: the constructor fixes the desktop, the page being moved and
 * the list of tabbed pages, while the destination page, the before flag, a page name and the
 * empty-tabbed-page flag are filled in later through setters, for example by
 * MovePageSelectionPanel.getDefinition.
 */
package com.landetia.wx.desktop.client.model;

import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Page;

import java.util.List;

public class MovePageDefinition
{
    private Desktop desktop;
    private Page page;
    private List<Page> tabbedPageList;
    private String pageName;
    private Page destinationPage;
    private boolean isBefore;
    /**
     * Set to true by the selection panel only when the child-page placeholder under an empty
     * tabbed page is chosen; destinationPage then holds that tabbed page itself.
     */
    private boolean isAddToEmptyTabbedPage;

    public MovePageDefinition(Desktop desktop, Page page, List<Page> tabbedPageList)
    {
        this.desktop = desktop;
        this.page = page;
        this.tabbedPageList = tabbedPageList;
    }

    public Desktop getDesktop()
    {
        return desktop;
    }

    public Page getPage()
    {
        return page;
    }

    public List<Page> getTabbedPageList()
    {
        return tabbedPageList;
    }

    public String getPageName()
    {
        return pageName;
    }

    public void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public Page getDestinationPage()
    {
        return destinationPage;
    }

    public void setDestinationPage(Page destinationPage)
    {
        this.destinationPage = destinationPage;
    }

    public boolean isBefore()
    {
        return isBefore;
    }

    public void setBefore(boolean isBefore)
    {
        this.isBefore = isBefore;
    }

    public boolean isAddToEmptyTabbedPage()
    {
        return isAddToEmptyTabbedPage;
    }

    public void setAddToEmptyTabbedPage(boolean isAddToEmptyTabbedPage)
    {
        this.isAddToEmptyTabbedPage = isAddToEmptyTabbedPage;
    }
}
