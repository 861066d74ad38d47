package com.landetia.wx.client.component;

import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;

import java.util.logging.Logger;

/**
 * This is the BaseView implementation that all portal widgets need to extend.
 */
public abstract class BaseComponentViewImpl<M> implements
        BaseComponentView
{
    private static final Logger logger = Logger
            .getLogger(BaseComponentViewImpl.class
                    .getName());

    /* Widget dimensions. */
    private int widgetHeight = 0;
    /**
     * Both stored sizes stay 0 until a positive value is set. The getters fall back to them only
     * when the rendered size is 0 or less, which happens before the widget is shown.
     */
    private int widgetWidth = 0;

    /*
     * All widgets needs a content panel. We implement it already to all derived types here.
     */
    private BaseComponentContainer mainPanel;

    /* The widget controller. */
    private final BaseComponentControllerImpl<M> controller;

    /* This is a command used when requestUpdateWidget() is called. */
    private WxRepeatingCommand repeatingCommand;

    /**
     * Init component controller and main panel used with all views.
     *
     * @param controller - component controller
     */
    public BaseComponentViewImpl(BaseComponentControllerImpl<M> controller)
    {
        this.controller = controller;
        // This calls an overridable factory from the constructor. An override therefore runs
        // before the subclass constructor body and must not rely on subclass fields.
        this.mainPanel = createNewComponentContainer();
    }

    /**
     * Get a new BaseComponentContainer.
     *
     * @return new BaseComponentContainer.
     */
    protected BaseComponentContainer createNewComponentContainer()
    {
        return new BaseComponentContainer(this);
    }

    protected BaseComponentControllerImpl<M> getComponentController()
    {
        return controller;
    }

    protected M getWidgetController()
    {
        return controller.getWidgetController();
    }

    public BaseComponentContainer getMainPanel()
    {
        return mainPanel;
    }

    @Override
    public void setWidgetHeight(int widgetHeight)
    {
        // Zero or negative heights are ignored and the stored height is kept.
        if(widgetHeight > 0)
        {
            // The height is raised to the minimum, e.g. a request of 50 with a minimum of 120
            // becomes 120.
            widgetHeight = Math.max(widgetHeight,
                    getMinWidgetHeight());
            
            // When the widget is detached or absent, the value is only remembered and not applied.
            if(this.mainPanel.isAttached() && 
               getWidget() != null)
            {
                int h = getWidget().getOffsetHeight();
                
                if(h == widgetHeight)
                {
                    // We don't change it since this is the actual height of the widget
                    logger.finest("We don't change it since this is the " +
                                  "actual height of the widget");
                    // The value is still stored before returning, so the stored height stays
                    // current.
                    this.widgetHeight = widgetHeight;
                    return;
                }
                applyHeightToWidget(widgetHeight);
            }

            this.widgetHeight = widgetHeight;
        }
    }

    @Override
    public void setWidgetWidth(int widgetWidth)
    {
        // Unlike height, width gets no minimum clamp.
        if(widgetWidth > 0)
        {
            if(this.mainPanel.isAttached() && 
               getWidget() != null)
            {
                int w = getWidget().getOffsetWidth();
                
                // Skips only when the rendered, stored and requested widths are all equal;
                // otherwise the width is reapplied.
                if(w == this.widgetWidth && 
                   w == widgetWidth)
                {
                    // We don't change it since this is the actual width of the widget
                    logger.finest("We don't change it since this is the " +
                                  "actual height of the widget");
                    return;
                }
                applyWidthToWidget(widgetWidth);
            }
            this.widgetWidth = widgetWidth;
        }
    }

    /**
     * Returns widget height. If the widget is rendered to the screen this method returns the
     * current height of the widget.
     */
    public int getWidgetHeight()
    {
        // getWidget() must be non-null here. A widget that is not displayed reports an offset
        // height of 0.
        final int h = getWidget().getOffsetHeight();
        if(h <= 0)
        {
            return Math.max(this.widgetHeight,
                    getMinWidgetHeight());
        }
        return h;
    }
    
    /**
     * Returns widget width. If the widget is rendered to the screen this method returns the
     * current width of the widget.
     */
    public int getWidgetWidth()
    {
        final int w = getWidget().getOffsetWidth();
        if(w <= 0)
        {
            // There is no minimum here, so this can return 0 if no width was ever set.
            return this.widgetWidth;
        }
        return w;
    }

    /**
     * Gets a flag that indicates whether it is a component that should be set to autoHeight or
     * not.
     */
    @Override
    public boolean isAutoHeight()
    {
        return getComponentController().isAutoHeight();
    }

    /**
     * Gets a flag that indicates whether the widget should be set to it maximized size when
     * displayed in the portlet.
     */
    @Override
    public boolean isMaximized()
    {
        return getComponentController().isMaximized();
    }

    /**
     * If necessary create actions on visual components, when widget visual components are created.
     * This implementation does nothing.
     */
    @Override
    public void actionOnVisualComponentsCreated()
    {}

    /**
     * This method should return widgets main widget single/composite component.
     *
     * @return widget.
     */
    @Override
    public abstract Widget getWidget();

    /**
     * Updates the widget component size using the height value.
     *
     * @param height - new height
     */
    protected abstract void applyHeightToWidget(int height);
    
    /**
     * Updates the widget component size using the width value. Base implementation is empty.
     *
     * @param width - new width
     */
    protected void applyWidthToWidget(int width)
    {
        // empty
    }
    
    /**
     * A command for updating the panel layout.
     */
    @Override
    public void requestUpdateWidget()
    {
        // we want to cancel any previous updates that were issued
        final WxRepeatingCommand previousCommand = repeatingCommand;
        // A burst of requests cancels each earlier pending command, so only the last one runs
        // after the 200 delay.
        if(previousCommand != null)
        {
            previousCommand.cancel();
        }

        repeatingCommand = new WxRepeatingCommand()
        {
            @Override
            protected boolean executeCommand()
            {
                updateWidget();
                // The command clears its own reference so a later request does not cancel one that
                // already ran. Returning false runs the update once.
                repeatingCommand = null;
                return false;
            }
        };
        WxScheduler.getScheduler().scheduleFixedDelay(repeatingCommand,
                200);
    }

    /**
     * Updates the widget. Called by the delayed command scheduled in requestUpdateWidget().
     */
    @Override
    public abstract void updateWidget();
    
    /** {@inheritDoc} */
    @Override
    public void reattachWidget()
    {
        // empty
    }

    /**
     * Called when the widget has been loaded. Base implementation is empty.
     */
    public void onWidgetLoaded()
    {
        // empty
    }
}
