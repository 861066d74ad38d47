package com.landetia.wx.client.componentutils;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.portal.client.body.WxPortletContent;

/**
 * See base class.
 */
public abstract class AbstractComponentView extends Composite implements WxPortletContent
{
    /** Main panel. */
    private final SimplePanel mainPanel = new SimplePanel();
    /** Content widget. */
    private Widget content;

    /** Create widget. */
    public AbstractComponentView()
    {
        // Main panel is portlets wigdet, always.
        initWidget(mainPanel);
    }

    //~Methods-----------------------------------------------------------------

    /**
     * Resizes the content widget, or this view if no content is set.
     *
     * @param contentWidth  - new width
     * @param contentHeight - new height
     */
    public void onContentResized(int contentWidth, int contentHeight)
    {
        // With no content set, the composite itself, whose widget is mainPanel, takes the size.
        if(content != null)
        {
            content.setPixelSize(contentWidth, contentHeight);
        }
        else
        {
            setPixelSize(contentWidth, contentHeight);
        }
    }

    /**
     * Gets content widget.
     *
     * @return content widget
     */
    public Widget getContent()
    {
        return content;
    }

    /**
     * Sets the content widget.
     *
     * @param content - new content
     */
    public void setContent(Widget content)
    {
        this.content = content;
        // A SimplePanel holds one child and throws if a second is added, so the old content is
        // cleared first.
        mainPanel.clear();
        mainPanel.add(content);
    }
}
