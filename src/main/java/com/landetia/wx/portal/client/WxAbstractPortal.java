/*
 * Lays out portlet widgets in an absolute panel with several columns inside a scroll panel, with
 * column resizers and optional collapsing of the first and last columns. Column widths live in
 * colWidths, where a value of at most 1 is a fraction of the width and a larger value is pixels;
 * computeDispColWidths derives the widths actually drawn. Adding, removing, resizing and
 * collapsing all end in updateLayout, which cancels the pending layout command and creates a new
 * one that calls performPortletsLayout. That method computes tops and heights per column in
 * portletList order, sets the portal height, then computes lefts and widths and finally resizer
 * positions. Subclasses receive the resulting size through updatePortalSize.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.portal.client.portlet.PortletCloseEvent;
import com.landetia.wx.portal.client.portlet.PortletCloseEventHandler;
import com.landetia.wx.portal.client.portlet.PortletMaximizeEvent;
import com.landetia.wx.portal.client.portlet.PortletMaximizeEventHandler;
import com.landetia.wx.portal.client.portlet.PortletUpdateEvent;
import com.landetia.wx.portal.client.portlet.PortletUpdateEventHandler;
import com.landetia.wx.portal.client.portlet.WxMaximizedPortlet;
import com.landetia.wx.portal.client.portlet.WxPortlet;

import java.util.ArrayList;
import java.util.List;

public abstract class WxAbstractPortal extends Composite
{
    /**
     * Minimum column width in pixels; canMoveResizer adds spacing to it and
     * resizePercentBasedColumns clamps to it.
     */
    protected static final int MIN_COL_WIDTH     = 50;

    protected final ScrollPanel mainPanel = GWT.create(ScrollPanel.class);

    protected final AbsolutePanel portalPanel = GWT.create(AbsolutePanel.class);

    protected final List<WxPortlet> portletList = new ArrayList<WxPortlet>();

    /**
     * One resizer per boundary between adjacent columns, so numColumns - 1 entries; entry i sits
     * between column i and i + 1, which performPortletsLayout relies on when it reads
     * resizers.get(col - 1).
     */
    protected final List<ColumnResizer> resizers = new ArrayList<ColumnResizer>();

    protected boolean resizersEnabled;

    private int numColumns;

    protected int spacing = 5;

    /**
     * The layout command currently pending; updateLayout cancels it before creating another, so
     * only the latest request runs.
     */
    protected WxRepeatingCommand updateCommand;

    /**
     * Per-column widths: values up to 1 are treated as fractions of the available width, larger
     * values as pixels.
     */
    protected double[] colWidths;

    /**
     * Widths used for drawing; it is the same array as colWidths when neither side is collapsed,
     * otherwise a new array with collapsed columns set to 0.
     */
    protected double[] dispColWidths;

    protected boolean leftCollapsible  = false;
    protected boolean rightCollapsible = false;
    protected boolean leftCollapsed    = false;
    protected boolean rightCollapsed   = false;

    public WxAbstractPortal(int numColumns)
    {
        super();

        // Styles are injected before any of their class names is assigned below.
        WxPortalResources.INSTANCE.wxPortalCss().ensureInjected();

        mainPanel.setStyleName(WxPortalResources.INSTANCE.wxPortalCss().mainPanel());
        mainPanel.setSize("100%", "100%");

        portalPanel.setWidth("100%");
        mainPanel.add(portalPanel);

        // The widget is initialised before updateNumColumns, because that call lays out and
        // measures mainPanel.
        initWidget(mainPanel);

        updateNumColumns(numColumns);
    }

    public ScrollPanel getMainPanel()
    {
        return mainPanel;
    }

    public AbsolutePanel getPortalPanel()
    {
        return portalPanel;
    }

    public List<WxPortlet> getPortletList()
    {
        return portletList;
    }

    public int getNumColumns()
    {
        return numColumns;
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    public boolean isResizersEnabled()
    {
        return resizersEnabled;
    }

    /**
     * Enable or disable the column resizers.
     */
    public void setResizersEnabled(final boolean resizersEnabled)
    {
        // Resizers are only touched when the flag actually changes.
        if (this.resizersEnabled != resizersEnabled)
        {
            this.resizersEnabled = resizersEnabled;

            for (ColumnResizer resizer : resizers)
            {
                resizer.setEnabled(resizersEnabled);
            }
        }
    }

    // column handling

    public void updateNumColumns(int numColumns)
    {
        // Zero or negative counts fall back to a single column.
        if (numColumns > 0)
        {
            this.numColumns = numColumns;
        }
        else
        {
            this.numColumns = 1;
        }
        // Every column starts with an equal fraction, e.g. 4 columns get 0.25 each; any earlier
        // widths are discarded.
        colWidths = new double[this.numColumns];
        for (int i = 0; i < this.numColumns; i++)
        {
            colWidths[i] = 1.0 / this.numColumns;
        }
        dispColWidths = computeDispColWidths();
        // Old resizers are released and numColumns - 1 new ones are created for the new count.
        resetResizers();
        updateLayout(500, true);
    }

    private void resetResizers()
    {
        for (ColumnResizer resizer : resizers)
        {
            resizer.release();
        }
        resizers.clear();

        // New resizers take the current enabled state.
        for (int i = 0; i < (numColumns - 1); i++)
        {
            ColumnResizer resizer = new ColumnResizer(portalPanel, i, this);
            resizer.setEnabled(resizersEnabled);
            resizers.add(resizer);
        }
    }

    @Override
    public void removeFromParent()
    {
        // Only an attached portal is detached and released, so a second call does nothing.
        if (getParent() != null)
        {
            super.removeFromParent();
            releaseResources();
        }
    }

    public void releaseResources()
    {
        // Iterates over a copy because removePortlet removes entries from portletList; passing
        // false avoids scheduling a layout for each removal.
        for (WxPortlet portlet : new ArrayList<WxPortlet>(portletList))
        {
            removePortlet(portlet, false);
        }
        for (ColumnResizer resizer : resizers)
        {
            resizer.release();
        }
        resizers.clear();
    }

    public boolean isLeftCollapsible()
    {
        return leftCollapsible;
    }

    public void setLeftCollapsible(boolean leftCollapsible)
    {
        this.leftCollapsible = leftCollapsible;
        // With a single column there are no resizers, so only the flag is stored.
        if (!resizers.isEmpty())
        {
            resizers.get(0).setLeftCollapsible(leftCollapsible);
        }
    }

    public boolean isRightCollapsible()
    {
        return rightCollapsible;
    }

    public void setRightCollapsible(boolean rightCollapsible)
    {
        this.rightCollapsible = rightCollapsible;
        if (!resizers.isEmpty())
        {
            // The last resizer borders the right-most column.
            resizers.get(resizers.size() - 1).setRightCollapsible(rightCollapsible);
        }
    }

    /**
     * Returns the x position the resizer may take: newPosX itself, or a clamped value keeping the
     * neighbouring columns at least MIN_COL_WIDTH + spacing wide. With spacing 5 the minimum is
     * 55, so moving the first resizer to 30 returns 55, and on an 800-pixel panel moving the last
     * resizer to 770 returns 745. The first check that fails decides the result.
     */
    public int canMoveResizer(ColumnResizer columnResizer, int newPosX)
    {
        int minWidth = MIN_COL_WIDTH + spacing;

        // Check the left-most column
        if (columnResizer.getColumn() == 0 && newPosX < minWidth)
        {
            return minWidth;
        }

        // Check the right-most column
        if (columnResizer.getColumn() == (numColumns - 2))
        {
            if ((portalPanel.getOffsetWidth() - newPosX) < minWidth)
            {
                return portalPanel.getOffsetWidth() - minWidth;
            }
        }

        // A neighbour resizer on the right at x 400 with newPosX 370 gives diff 30, below 55, so
        // 345 is returned; a neighbour on the left gets the mirror case, its position plus the
        // minimum.
        for (ColumnResizer resizer : resizers)
        {
            if (!resizer.equals(columnResizer))
            {
                int diff = resizer.getXPos() - newPosX;
                int colDiff = resizer.getColumn() - columnResizer.getColumn();

                if ((colDiff == 1) && (diff < minWidth))
                {

                    return resizer.getXPos() - minWidth;
                }
                else if ((colDiff == -1) && (diff > -minWidth))
                {
                    return resizer.getXPos() + minWidth;
                }
            }
        }
        return newPosX;
    }

    /**
     * Shifts the boundary between col and col + 1 by delta pixels. When both columns are fractions
     * they are resized as a pair; otherwise col grows by delta and col + 1 shrinks by delta, each
     * only if it holds a pixel width. Always returns true.
     */
    public boolean updateCol(int col, int delta, boolean fireEvent)
    {
        // spacing is subtracted once from the panel width before fractions are converted to
        // pixels.
        int totalWidth = portalPanel.getOffsetWidth() - spacing;
        if (colWidths[col] < 1 && colWidths[col + 1] < 1)
        {
            resizePercentBasedColumns(col, delta, totalWidth);
        }
        else
        {
            if (colWidths[col] > 1)
            {
                colWidths[col] = colWidths[col] + delta;
            }
            if (colWidths[col + 1] > 1)
            {
                colWidths[col + 1] = colWidths[col + 1] - delta;
            }
            dispColWidths = computeDispColWidths();
        }
        // Layout runs after 20 ms without hiding the portal, so content stays visible during a
        // drag.
        updateLayout(20, false);

        if (fireEvent)
        {
            // The event carries colWidths itself, not the display widths.
            fireEvent(new ColumnsResizedEvent(colWidths));
        }

        return true;
    }

    /**
     * Converts the left column to pixels, adds delta, clamps to MIN_COL_WIDTH, converts back and
     * rounds to four decimals with a floor of 0.01; the right column absorbs the difference so the
     * pair's sum is unchanged. Example: totalWidth 1000, widths 0.5 and 0.5, delta 30 gives 530
     * px, so 0.53 and 0.47.
     */
    protected void resizePercentBasedColumns(int col, int delta, int totalWidth)
    {
        double newColSizePixels = (totalWidth * colWidths[col]) + delta;
        if (newColSizePixels < MIN_COL_WIDTH)
        {
            newColSizePixels = MIN_COL_WIDTH;
        }
        double newColSize = (newColSizePixels / totalWidth);
        // limit to 0.01% precision
        newColSize = Math.max(0.01, Math.round(newColSize * 10000d) / 10000d);
        colWidths[col + 1] += colWidths[col] - newColSize;
        colWidths[col] = newColSize;
        dispColWidths = computeDispColWidths();
    }

    public HandlerRegistration addColumnsResizedEventHandler(ColumnsResizedEventHandler handler)
    {
        return this.addHandler(handler, ColumnsResizedEvent.TYPE);
    }

    public void updateColumnWidth(int col, double width)
    {
        // Out-of-range columns and non-positive widths are ignored, but display widths are
        // recomputed either way; no layout is triggered here.
        if (col >= 0 && col < colWidths.length && width > 0)
        {
            colWidths[col] = width;
        }
        dispColWidths = computeDispColWidths();
    }

    /**
     * Closing a portlet removes it from the portal and lays out again.
     */
    private void addCloseHandler(final WxPortlet portlet)
    {
        portlet.addOnCloseHandler(new PortletCloseEventHandler()
        {
            @Override
            public void onClose(PortletCloseEvent event)
            {
                removePortlet(event.getPortlet(), true);
            }
        });
    }

    /**
     * Portlets request a new layout with their own delay and hide choice.
     */
    private void addUpdateHandler(final WxPortlet portlet)
    {
        portlet.addOnUpdateHandler(new PortletUpdateEventHandler()
        {
            @Override
            public void onUpdate(PortletUpdateEvent event)
            {
                updateLayout(event.getDelay(), event.isHidePortal());
            }
        });
    }

    /**
     * Maximizing moves the portlet's body into a new WxMaximizedPortlet with the same header and
     * nickname; closing that one moves the body back to the original portlet and releases the
     * maximized one. The portal layout is not involved.
     */
    private static void addMaximizeHandler(final WxPortlet portlet)
    {
        portlet.addOnMaximizeHandler(new PortletMaximizeEventHandler()
        {
            @Override
            public void onMaximize(final PortletMaximizeEvent event)
            {
                WxMaximizedPortlet portlet = new WxMaximizedPortlet();
                portlet.setBodyContentFrom(event.getPortlet());
                portlet.getPortletHeader().getNickNameHeader().setHeader(event.getPortlet().getPortletHeader().getNickNameHeader().getHeader());
                portlet.getPortletHeader().getNickNameHeader().setNickname(event.getPortlet().getPortletHeader().getNickNameHeader().getNickname());
                portlet.addOnCloseHandler(new PortletCloseEventHandler()
                {
                    @Override
                    public void onClose(PortletCloseEvent closeEvent)
                    {
                        event.getPortlet().setBodyContentFrom(portlet);
                        portlet.release();
                    }
                });
            }
        });
    }

    /**
     * The column is set before insertion so the layout places the portlet there.
     */
    public void addPortlet(WxPortlet portlet, int order, int column, boolean update)
    {
        portlet.setColumn(column);
        addPortlet(portlet, order, update);
    }

    public void addPortlet(WxPortlet portlet)
    {
        addPortlet(portlet, -1, true);
    }

    protected void addPortlet(WxPortlet portlet, int order, boolean update)
    {
        portalPanel.add(portlet);
        // A negative or too large order appends at the end; otherwise the portlet is inserted at
        // that index, which decides its stacking position within its column.
        if (order < 0 || order > portletList.size())
        {
            portletList.add(portlet);
        }
        else
        {
            portletList.add(order, portlet);
        }

        // Handlers are registered on each add; removePortlet calls removeHandlers.
        addCloseHandler(portlet);
        addUpdateHandler(portlet);
        addMaximizeHandler(portlet);

        if (update)
        {
            // Layout runs after 300 ms with the portal hidden meanwhile.
            updateLayout(300, true);
        }
    }

    public void removePortlet(WxPortlet portlet, final boolean update)
    {
        portalPanel.remove(portlet);
        portletList.remove(portlet);
        portlet.removeHandlers();
        if (update)
        {
            // After a removal the portal stays visible during the new layout.
            updateLayout(300, false);
        }
    }

    protected int getPortletIndex(WxPortlet portlet)
    {
        return portletList.indexOf(portlet);
    }

    public boolean isLeftCollapsed()
    {
        return leftCollapsed;
    }

    public boolean isRightCollapsed()
    {
        return rightCollapsed;
    }

    /**
     * Only portlets in column 0 spanning one column are hidden; wider ones stay visible. Layout
     * runs after 10 ms with the portal hidden, and it is revealed 500 ms after a successful pass.
     */
    public void setLeftCollapsed(boolean collapsed)
    {
        leftCollapsed = collapsed;
        for (WxPortlet portlet : portletList)
        {
            if ((portlet.getColumn() == 0) && (portlet.getColumnSpan() == 1))
            {
                portlet.setVisible(!leftCollapsed);
            }
        }

        dispColWidths = computeDispColWidths();

        updateLayout(10, true, 500);
    }

    /**
     * Every portlet whose column is the last or beyond is hidden, whatever its span.
     */
    public void setRightCollapsed(boolean collapsed)
    {
        rightCollapsed = collapsed;

        for (WxPortlet portlet : portletList)
        {
            if (portlet.getColumn() >= (numColumns - 1))
            {
                portlet.setVisible(!rightCollapsed);
            }
        }

        dispColWidths = computeDispColWidths();

        updateLayout(10, true, 500);
    }

    /**
     * Example with widths 0.3, 0.4, 0.3 and the left side collapsed: the two remaining fraction
     * columns each gain 0.3 / 2, giving 0, 0.55, 0.45. Pixel columns keep their width and receive
     * no share.
     */
    protected double[] computeDispColWidths()
    {
        // When no column is collapsed, we just have to use the values in colWidths
        if (!this.leftCollapsed && !this.rightCollapsed)
        {
            return colWidths;
        }

        double[] result = new double[colWidths.length];

        // For collapsed columns, we set the width to 0
        result[0] = 0.0;
        // When only the left side is collapsed, this entry is overwritten by the loop below
        // because stop then includes the last column.
        result[colWidths.length - 1] = 0.0;

        // For not collapsed columns, we add the width of the collapsed columns to them
        double delta = 0.0;

        int start = this.leftCollapsed ? 1 : 0;
        int stop = this.rightCollapsed ? colWidths.length - 1 : colWidths.length;
        int nbPctCols = 0;
        for (int i = start; i < stop; i++)
        {
            if (colWidths[i] <= 1.0)
            {
                nbPctCols++;
            }
        }
        // Without any remaining fraction column nothing is redistributed; a collapsed pixel column
        // never contributes.
        if (nbPctCols > 0)
        {
            if (leftCollapsed && colWidths[0] <= 1.0)
            {
                delta = colWidths[0] / nbPctCols;
            }
            if (rightCollapsed && colWidths[colWidths.length - 1] <= 1.0)
            {
                delta += colWidths[colWidths.length - 1] / nbPctCols;
            }
        }

        for (int i = start; i < stop; i++)
        {
            if (colWidths[i] <= 1.0)
            {
                result[i] = colWidths[i] + delta;
            }
            else
            {
                result[i] = colWidths[i];
            }
        }

        return result;
    }

    public void updateLayout(int delay, boolean hidePortalWhileUpdating)
    {
        updateLayout(delay, hidePortalWhileUpdating, 0);
    }

    /**
     * Hides mainPanel and covers its area with WxHidePanel when asked, then runs the layout at
     * once when delay is 0 or schedules it with a fixed delay of delay ms. The portal is revealed
     * only after a successful layout pass, immediately or after delayHide ms.
     */
    public void updateLayout(int delay, boolean hidePortalWhileUpdating, final int delayHide)
    {
        if (updateCommand != null)
        {
            updateCommand.cancel();
        }
        if (hidePortalWhileUpdating)
        {
            mainPanel.getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
            WxHidePanel.get().showPanel(mainPanel.getAbsoluteLeft(), mainPanel.getAbsoluteTop(), mainPanel.getOffsetWidth(), mainPanel.getOffsetHeight());
        }

        final WxRepeatingCommand hidePanelCommand = new WxRepeatingCommand()
        {
            @Override
            protected boolean executeCommand()
            {
                mainPanel.getElement().getStyle().setVisibility(Style.Visibility.VISIBLE);
                WxHidePanel.get().hidePanel();
                return false;
            }
        };

        // E.g. 500 iterations for a 20 ms delay; 0 when delay is 0, which also avoids dividing by
        // zero.
        int maxNbIteration = (delay > 0) ? (10000 / delay) : 0;
        updateCommand = new WxRepeatingCommand(maxNbIteration)
        {
            @Override
            protected boolean executeCommand()
            {
                boolean needMoreIterations = true;

                // Weird case when portal is inside collapsible panel and
                // the panel is in collapsed state while layout is performed. As there's not
                // enough space, not all the portlets can be accommodated and you get 0
                // offsetWidth
                if (mainPanel.getOffsetWidth() > 0)
                {
                    needMoreIterations = false;

                    if (performPortletsLayout())
                    {
                        if (delayHide > 0)
                        {
                            WxScheduler.getScheduler().scheduleFixedDelay(hidePanelCommand, delayHide);
                        }
                        else
                        {
                            hidePanelCommand.execute();
                        }
                    }
                }

                // Returning true repeats the command, which happens only while mainPanel has no
                // width; after a failed layout pass it stops and the reveal step is skipped.
                return needMoreIterations;
            }
        };

        if (delay > 0)
        {
            WxScheduler.getScheduler().scheduleFixedDelay(updateCommand, delay);
        }
        else
        {
            updateCommand.execute();
        }
    }

    /**
     * Returns the lowest bottom edge over all columns, or spacing when no portlet is visible.
     */
    private int firstPassSetPortletTopHeight(int portalHeight)
    {
        double[] tops = new double[numColumns];
        double[] heights = new double[numColumns];
        double maxHeight = spacing;
        WxPortalUtils.get().resetTopsAndHeights(portalHeight, tops, heights, spacing);

        assertPortletColumnAndComputeFixedHeights(heights);

        maxHeight = computePortletsTopAndHeight(tops, heights, maxHeight);

        return (int) maxHeight;
    }

    /**
     * Stacks visible portlets in portletList order: each gets a top from tops, and every spanned
     * column's top moves below it. Example: top 5, height 200, spacing 5 puts the next top at 210.
     * Spanned columns past numColumns are skipped.
     */
    protected double computePortletsTopAndHeight(double[] tops, double[] heights, double maxHeight)
    {
        for (WxPortlet portlet : portletList)
        {
            if (!portlet.isVisible())
            {
                continue;
            }
            portlet.setTempTop(WxPortalUtils.get().computePortletTop(portlet, tops));

            portlet.setTempHeight(WxPortalUtils.get().computePortletHeight(portlet, heights, spacing));

            // max top and height
            for (int j = 0; j < portlet.getColumnSpan(); j++)
            {
                if (portlet.getColumn() + j < numColumns)
                {
                    // A zero or negative computed height falls back to the rendered height.
                    double portletHeight = (portlet.getTempHeight() > 0) ? portlet.getTempHeight() : portlet.getOffsetHeight();
                    tops[portlet.getColumn() + j] = portlet.getTempTop() + spacing + portletHeight;
                    maxHeight = Math.max(maxHeight, tops[portlet.getColumn() + j]);
                }
            }
        }

        return maxHeight;
    }

    /**
     * Also moves any portlet whose column is beyond the last into the last column, hidden ones
     * included. A pixel height of 150 with spacing 5 removes 155 from each spanned column's
     * remaining height.
     */
    protected void assertPortletColumnAndComputeFixedHeights(double[] heights)
    {
        for (WxPortlet portlet : portletList)
        {
            if (portlet.getColumn() >= numColumns)
            {
                // Reset the column to the last one
                portlet.setColumn(numColumns - 1);
            }

            if (!portlet.isVisible())
            {
                continue;
            }

            if (portlet.getHeight() > 1)
            {
                // Fixed pixel heights are subtracted now; percentage-based heights are deferred.
                for (int j = 0; j < portlet.getColumnSpan(); j++)
                {
                    if (portlet.getColumn() + j < numColumns)
                    {
                        heights[portlet.getColumn() + j] -= (portlet.getHeight() + spacing);
                    }
                }
            }
        }
    }

    /**
     * Apply the given size on the portal.
     * The height is explicitly set, so the mainPanel height is forced to be in
     * synch with portalPanel's.
     *
     * @return the client width of the main panel
     */
    protected int applyPortalHeightAndComputeWidth(int newPortalHeight)
    {
        // Horizontal overflow is hidden while measuring so a horizontal scrollbar does not reduce
        // the client width, then restored to auto.
        mainPanel.getElement().getStyle().setOverflowX(Style.Overflow.HIDDEN);
        portalPanel.setHeight(newPortalHeight + "px");
        int portalWidth = mainPanel.getElement().getClientWidth();
        mainPanel.getElement().getStyle().setOverflowX(Style.Overflow.AUTO);

        portalPanel.setWidth(portalWidth + "px");

        // The subclass receives the rendered size after width and height are set.
        updatePortalSize(portalPanel.getOffsetWidth(), portalPanel.getOffsetHeight());

        return portalWidth;
    }

    protected abstract void updatePortalSize(int width, int height);

    private boolean secondPassSetPortletLeftWidth(int portalWidth, int proportionalPortletWidth)
    {
        for (WxPortlet portlet : portletList)
        {
            if (!portlet.isVisible())
            {
                continue;
            }

            portlet.setTempLeft(WxPortalUtils.get().computePortletLeft(portlet, proportionalPortletWidth, dispColWidths, spacing));
            portlet.setTempWidth(WxPortalUtils.get().computePortletWidth(portlet, portalWidth, proportionalPortletWidth, dispColWidths, spacing));

            if (!portlet.applySizeAndPosition(portalPanel))
            {
                // Something wrong happened in this Portal but we don't know. We take the decision
                // to wait for another update round to avoid weird Portal layout.
                return false;
            }
        }

        return true;
    }

    protected boolean performPortletsLayout()
    {
        // 1) remove portal from its parent in order to independently compute its
        // optimal height
        // 2) compute all the non-percent layout heights and tops as well
        mainPanel.remove(portalPanel);
        // Measured with the portal removed so its current height does not inflate the client
        // height.
        int portalHeight = mainPanel.getElement().getClientHeight();
        mainPanel.add(portalPanel);
        int maxHeight = firstPassSetPortletTopHeight(portalHeight);

        // Notify the panel of its own optimal new size.
        // 4) update portal height
        int totalWidth = applyPortalHeightAndComputeWidth(Math.max(maxHeight, mainPanel.getOffsetHeight()));

        // 5) compute portlet width and lefts
        int proportionalPortletWidth = WxPortalUtils.get().computeProportionalWidth(totalWidth, dispColWidths, spacing);
        // A failed placement returns before the resizers move.
        if (!secondPassSetPortletLeftWidth(totalWidth, proportionalPortletWidth))
        {
            return false;
        }

        // 6) update resizers
        for (int col = 1; col < numColumns; col++)
        {
            // Assumes resizers holds numColumns - 1 entries, as built by resetResizers.
            ColumnResizer resizer = resizers.get(col - 1);
            int left = WxPortalUtils.get().computeResizerPosition(proportionalPortletWidth, col, dispColWidths, spacing);
            // Resizers get the measured client height, not the portal's new height.
            resizer.updatePosition(left, /*top*/0, /*width*/spacing, portalHeight);
        }

        return true;
    }


    /**
     * Hide the portlet bodies without removing them from the DOM.
     * This allows to keep the sizes and content if required.
     */
    public void hidePortletBody()
    {
        for (WxPortlet portlet : portletList)
        {
            // Hidden visibility keeps each body's space in the layout.
            portlet.getPortletBody().getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
        }
    }

    /**
     * Show the portlet bodies.
     */
    public void showPortletBody()
    {
        for (WxPortlet portlet : portletList)
        {
            portlet.getPortletBody().getElement().getStyle().setVisibility(Style.Visibility.VISIBLE);
        }
    }
}
