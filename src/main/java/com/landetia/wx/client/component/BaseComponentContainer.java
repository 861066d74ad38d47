/*
 * Composite wrapper that hosts a component view's widget inside a simple panel and passes portlet
 * size changes on to the view. The view may not have built its widget yet, so attaching schedules
 * a conditional command. That command adds the widget once it exists and then tells the view its
 * visual components are created. Every resize call updates the view's stored size. A ResizeEvent
 * is fired and a RequiresResize widget is notified only when the size actually changes.
 */
package com.landetia.wx.client.component;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.common.client.time.WxConditionalCommand;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.portal.client.body.WxPortletContent;

public class BaseComponentContainer extends Composite implements WxPortletContent
{

    private static final String CLASS_NAME = "base-component-container";

    private final BaseComponentView view;
    private Widget widget = null;
    private final SimplePanel mainPanel = new SimplePanel();

    /**
     * Last content size passed to onContentResized, starting at 0 by 0; setHeight does not change
     * it.
     */
    private int height = 0;
    private int width = 0;

    private WxRepeatingCommand attachRepeatingCommand;

    public BaseComponentContainer(BaseComponentView view)
    {
        this.view = view;
        mainPanel.setStyleName(CLASS_NAME);
        mainPanel.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
        mainPanel.setWidth("100%");

        initWidget(mainPanel);
    }

    @Override
    protected void onAttach()
    {
        super.onAttach();
        // Cancelling any pending command first stops repeated attach and detach cycles from adding
        // the widget more than once.
        if (attachRepeatingCommand != null) {
            attachRepeatingCommand.cancel();
            attachRepeatingCommand = null;
        }
        if (widget == null) {
            attachRepeatingCommand = WxScheduler.get().scheduleConditional(new WxConditionalCommand() {
                @Override
                public boolean condition()
                {
                    return view.getWidget() != null;
                }

                @Override
                public void command()
                {
                    widget = view.getWidget();
                    mainPanel.add(widget);
                    view.actionOnVisualComponentsCreated();
                }
            });
        } else {
            // On re-attach with the widget already in place, the view is notified straight away.
            view.actionOnVisualComponentsCreated();
        }
    }

    public void onContentResized(final int contentWidth, final int contentHeight)
    {
        // The panel height is only forced for auto-height, non-maximized views whose element has
        // an offset parent, meaning it is rendered in the document.
        if (view.isAutoHeight() && !view.isMaximized() && getElement() != null && getElement().getOffsetParent() != null) {
            mainPanel.setHeight(contentHeight + "px");
        }

        view.setWidgetHeight(contentHeight);
        view.setWidgetWidth(contentWidth);

        // For example, two calls with 400 by 300 store the size in the view both times, but only
        // the first one fires the resize event.
        if (height != contentHeight || width != contentWidth) {

            height = contentHeight;
            width = contentWidth;

            view.requestUpdateWidget();

            ResizeEvent.fire(BaseComponentContainer.this, contentWidth, contentHeight);

            if (widget != null && widget instanceof RequiresResize) {
                ((RequiresResize) widget).onResize();
            }
        }
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int heightPx)
    {
        mainPanel.setHeight(heightPx + "px");
    }

    /**
     * Allows derived controller to remove widgets
     */
    public void remove(Widget widget)
    {
        mainPanel.remove(widget);
    }

    /**
     * Allows derived controller to add widgets
     */
    public void add(Widget widget)
    {
        mainPanel.add(widget);
    }

    @Override
    public HandlerRegistration addResizeHandler(ResizeHandler handler)
    {
        return addHandler(handler, ResizeEvent.getType());
    }
}
