package com.landetia.wx.portal.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.common.client.time.WxRepeatingCommand;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.common.client.util.JsUtils;
import com.landetia.wx.portal.client.portlet.WxDraggablePortlet;
import com.landetia.wx.portal.client.portlet.WxDummyPortlet;
import com.landetia.wx.portal.client.portlet.WxPortlet;

/**
 * Drag'n'drop support for the portal.
 */
public class WxInteractivePortal extends WxAbstractPortal {

    /**
     * Dashed outline around the portal; hidden by default and resized by updatePortalSize.
     */
    private final SimplePanel portalPanelBorder = new SimplePanel();

    /**
     * Border width in pixels; used for the CSS border and subtracted on both sides in
     * updatePortalSize.
     */
    private int borderSize = 5;
    /**
     * Distance from the press point to the dragged portlet's top-left, fixed at drag start so the
     * ghost keeps the same grab point. Example: a press at x 350 on a portlet whose left is 300
     * gives offsetX 50.
     */
    private int offsetX;
    private int offsetY;

    /**
     * Shows the real time move of a portlet by temporally relocate it to the selected position.
     */
    private WxDummyPortlet dummyPortlet = null;

    /**
     * Shows a ghost of the portlet that is being drag'n'dropped.
     */
    private final SimplePanel ghostPanel = new SimplePanel();

    // Used to wait for a potential dragging of the the portlet, i.e. if the user just clicks on the portlet
    // header, we don't do anything. If the mouse button is kept down and moved we wait
    // for 400ms at the times when the mouse has been moved, if the mouse button is still pressed, we assume
    // dragging has started.
    private WxRepeatingCommand dragStartCommand;

    // Registration for mouse handlers on top of the entire portal.
    private HandlerRegistration mouseDownRegistration;
    private HandlerRegistration mouseUpRegistration;
    private HandlerRegistration mouseMoveRegistration;
    private HandlerRegistration mouseOutRegistration;

    /**
     * To prevent too much sorting and repositioning of items in the portlet container on mouse moves, instead
     * only reposition an item at fixed intervals, to give the mouse time to move to another place before the
     * item gets moved again.
     */
    private boolean dragWait = false;

    public WxInteractivePortal(final int numColumns) {
        super(numColumns);

        portalPanelBorder.getElement().getStyle().setBorderStyle(Style.BorderStyle.DASHED);
        portalPanelBorder.getElement().getStyle().setBorderWidth(borderSize, Style.Unit.PX);
        portalPanelBorder.getElement().getStyle().setBorderColor("#0F0");
        portalPanelBorder.setSize("100%", "100%");
        portalPanelBorder.setVisible(false);

        ghostPanel.getElement().getStyle().setBorderStyle(Style.BorderStyle.DASHED);
        ghostPanel.getElement().getStyle().setBorderWidth(4.0, Style.Unit.PX);
        ghostPanel.getElement().getStyle().setBorderColor("#B95927");
        ghostPanel.getElement().getStyle().setBackgroundColor("#E87D1E");
        ghostPanel.getElement().getStyle().setOpacity(0.6);
        ghostPanel.getElement().getStyle().setZIndex(10000);
        // Hidden through visibility; updatePositionInPortalPanel shows it only after placing it,
        // so it never appears at a stale position.
        ghostPanel.getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);

        // Only the border panel is added here; the ghost joins the portal panel at drag start and
        // leaves it at drag end.
        getPortalPanel().add(portalPanelBorder);
    }

    /**
     * Adds or removes drag'n'drop handlers.
     *
     * @param add
     *            <code>true</code> to add interactive handlers, <code>false</code> to remove them.
     */
    protected void updatePortalInteraction(final boolean add) {
        // Every existing registration is removed first, so repeated calls never register a handler
        // twice, and false leaves none.
        if (mouseDownRegistration != null) {
            mouseDownRegistration.removeHandler();
            mouseDownRegistration = null;
        }
        if (mouseUpRegistration != null) {
            mouseUpRegistration.removeHandler();
            mouseUpRegistration = null;
        }
        if (mouseOutRegistration != null) {
            mouseOutRegistration.removeHandler();
            mouseOutRegistration = null;
        }
        if (mouseMoveRegistration != null) {
            mouseMoveRegistration.removeHandler();
            mouseMoveRegistration = null;
        }

        if (add) {
            mouseDownRegistration = addMouseDownHandler();
            mouseUpRegistration = addMouseUpHandler();
            mouseOutRegistration = addMouseOutHandler();
            mouseMoveRegistration = addMouseMoveHandler();
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Handlers exist only while attached; onDetach removes them.
        updatePortalInteraction(true);
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        updatePortalInteraction(false);
    }

    /**
     * Enable dragging of items.
     *
     * @return mouse move events handler registration.
     */
    protected HandlerRegistration addMouseMoveHandler() {
        // Registered on the main panel so that moves over any portlet bubble up here.
        return getMainPanel().addDomHandler(new MouseMoveHandler() {
            @Override
            public void onMouseMove(final MouseMoveEvent event) {
                if (WxInteractivePortal.this.onDragMove(event.getClientX(), event.getClientY())) {
                    // Stopped only while a drag is active; ordinary moves pass through untouched.
                    event.stopPropagation();
                    event.preventDefault();
                }
            }
        }, MouseMoveEvent.getType());
    }

    /**
     * Stops dragging of items.
     *
     * @return mouse up events handler registration.
     */
    protected HandlerRegistration addMouseUpHandler() {
        return getMainPanel().addDomHandler(new MouseUpHandler() {
            @Override
            public void onMouseUp(final MouseUpEvent event) {
                // Only a left-button release ends a drag.
                if (event.getNativeButton() == NativeEvent.BUTTON_LEFT
                        && WxInteractivePortal.this.onDragStop(event.getClientX(), event.getClientY())) {
                    event.stopPropagation();
                    event.preventDefault();
                }
            }
        }, MouseUpEvent.getType());
    }

    /**
     * Also stops dragging when dragging out from portal.
     *
     * @return mouse out events handler registration.
     */
    protected HandlerRegistration addMouseOutHandler() {
        return getMainPanel().addDomHandler(new MouseOutHandler() {
            @Override
            public void onMouseOut(final MouseOutEvent event) {
                // Leaving the panel with the left button ends the drag at the exit point, as a
                // release would.
                if (event.getNativeButton() == NativeEvent.BUTTON_LEFT
                        && (event.getRelatedTarget() == null
                                || !getMainPanel().getElement().isOrHasChild(Node.as(event.getRelatedTarget())))
                        && WxInteractivePortal.this.onDragStop(event.getClientX(), event.getClientY())) {
                    event.stopPropagation();
                    event.preventDefault();
                }
            }
        }, MouseOutEvent.getType());
    }

    /**
     * Handles dragging.
     *
     * @return mouse down events handler registration.
     */
    protected HandlerRegistration addMouseDownHandler() {
        return getMainPanel().addDomHandler(new MouseDownHandler() {
            @Override
            public void onMouseDown(final MouseDownEvent event) {
                // Only the left button can start a drag.
                if (event.getNativeButton() == NativeEvent.BUTTON_LEFT) {
                    WxInteractivePortal.this.onDragStart(event.getClientX(), event.getClientY());
                }
            }
        }, MouseDownEvent.getType());
    }

    /**
     * Handling the dragstart event. Mainly register that the mouse as pressed and hold.
     *
     * @param clientX
     *            The x-position of the mouse click.
     * @param clientY
     *            The y-position of the mouse click.
     */
    private boolean onDragStart(final int clientX, final int clientY) {
        // A press during an active drag is ignored. Any pending start check is cancelled, so at
        // most one is queued.
        if (dummyPortlet == null) {
            if (dragStartCommand != null) {
                dragStartCommand.cancel();
                dragStartCommand = null;
            }

            // Runs once, 400 ms after the press, and starts a drag only if some portlet then
            // reports isDragging. A release before that cancels it in onDragStop. Uses the press
            // coordinates, not the current pointer position.
            dragStartCommand = new WxRepeatingCommand() {
                @Override
                protected boolean executeCommand() {
                    dummyPortlet = getDummyPortlet();
                    if (dummyPortlet != null) {
                        addGhostPanel(dummyPortlet.getOwner());

                        // Measured against the real portlet before the dummy takes its place in
                        // the layout.
                        offsetX = clientX - dummyPortlet.getOwner().getAbsoluteLeft();
                        offsetY = clientY - dummyPortlet.getOwner().getAbsoluteTop();

                        // Puts the dummy in the layout in place of the real portlet, at the column
                        // and index under the press point.
                        updatePortletPositionInPortal(dummyPortlet.getOwner(), dummyPortlet, clientX, clientY);
                        // Ghost coordinates are relative to the portal panel: pointer minus grab
                        // offset minus panel origin.
                        updatePositionInPortalPanel(ghostPanel, clientX - offsetX
                                - getPortalPanel().getAbsoluteLeft(), clientY - offsetY
                                - getPortalPanel().getAbsoluteTop());
                    }
                    return false;
                }
            };
            WxScheduler.getScheduler().scheduleFixedDelay(dragStartCommand, 400);
        }

        // Always false; the mouse-down handler ignores the result, so the press keeps propagating.
        return false;
    }

    /**
     * Handling the drag event. Mainly moving the ghost portlet in the portlet container and registering a new
     * place when passing the portlet position at the middle.
     *
     * @param clientX
     *            The x-position of the mouse.
     * @param clientY
     *            The y-position of the mouse
     */
    private boolean onDragMove(final int clientX, final int clientY) {
        // The ghost follows every move, but reordering is throttled through dragWait to one
        // pending update per 200 ms.
        if (dummyPortlet != null) {
            updatePositionInPortalPanel(ghostPanel, clientX - offsetX
                    - getPortalPanel().getAbsoluteLeft(), clientY - offsetY
                    - getPortalPanel().getAbsoluteTop());

            // Scrolls the main panel when the ghost sticks out above its top or below its bottom.
            if (ghostPanel.getAbsoluteTop() < getMainPanel().getAbsoluteTop()
                    || ghostPanel.getAbsoluteTop() + ghostPanel.getOffsetHeight() > getMainPanel()
                            .getAbsoluteTop() + getMainPanel().getOffsetHeight()) {
                getMainPanel().ensureVisible(ghostPanel);
            }

            // The queued update uses the coordinates of the move that scheduled it, not the latest
            // ones. Example: moves at 0, 50 and 150 ms give one reorder at 200 ms, using the 0 ms
            // position.
            if (!dragWait) {
                dragWait = true;
                WxScheduler.getScheduler().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
                    @Override
                    public boolean execute() {
                        // The drag may have ended within the 200 ms. dragWait is still cleared so
                        // the next drag can schedule again.
                        if (dummyPortlet != null) {
                            // Moves the dummy itself; the real portlet stays out of the layout
                            // until the drop.
                            updatePortletPositionInPortal(dummyPortlet, dummyPortlet, clientX, clientY);
                        }
                        dragWait = false;
                        return false;
                    }
                }, 200);
            }

            return true;
        }
        return false;
    }

    /**
     * Handling the drag end event. Mainly reset the dragging flag of the affected portlet.
     *
     * @param clientX
     *            The x-position of the mouse.
     * @param clientY
     *            The y-position of the mouse
     */
    public boolean onDragStop(final int clientX, final int clientY) {
        /* Stop timer to prevent dragging */
        if (dragStartCommand != null) {
            // Cancelling here means a click shorter than 400 ms never starts a drag.
            dragStartCommand.cancel();
            dragStartCommand = null;
        }

        if (dummyPortlet != null) {
            dummyPortlet.getOwner().setDragging(false);
            // The old position is read before updatePortletPositionInPortal changes it, for the
            // moved event.
            final int oldIndex = dummyPortlet.getOwnerIndexInPortal();
            final int oldColumn = dummyPortlet.getOwner().getColumn();
            // Swaps the dummy back for the real portlet at the drop point. PortletMovedEvent fires
            // only when this reports a relocation.
            if (updatePortletPositionInPortal(dummyPortlet, dummyPortlet.getOwner(), clientX, clientY)) {
                final int newIndex = getPortletIndex(dummyPortlet.getOwner());
                final int newColumn = dummyPortlet.getOwner().getColumn();
                fireEvent(new PortletMovedEvent(dummyPortlet.getOwner(), newColumn, newIndex, oldColumn,
                        oldIndex));
            }
            getMainPanel().ensureVisible(dummyPortlet.getOwner());

            removeGhostPanel();
            dummyPortlet = null;
            return true;
        } else {
            // No drag in progress: clear leftover dragging flags so the next delayed start check
            // does not pick up a stale portlet.
            reinitDraggingAttribute();
        }
        return false;
    }

    /**
     * Re-initialize the dragging attribute of each portlet.
     */
    protected void reinitDraggingAttribute() {
        for (final WxPortlet portlet : getPortletList()) {
            if (portlet instanceof WxDraggablePortlet) {
                final WxDraggablePortlet draggablePortlet = (WxDraggablePortlet) portlet;
                if (draggablePortlet.isDragging()) {
                    draggablePortlet.setDragging(false);
                }
            }
        }
    }

    /**
     * Adds a ghost copy of the portlet to the portal panel.
     *
     * @param portletToGhost
     *            portlet to be ghosted.
     */
    protected void addGhostPanel(final WxDraggablePortlet portletToGhost) {
        ghostPanel.setPixelSize(portletToGhost.getPortletWidth(), portletToGhost.getPortletHeight());
        getPortalPanel().add(ghostPanel);
    }

    /**
     * Removes the ghost copy of the portlet that is being dragged.
     */
    protected void removeGhostPanel() {
        getPortalPanel().remove(ghostPanel);
        // Reset to hidden so the next drag does not flash the ghost at its old spot.
        ghostPanel.getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
        showPortletBody();
    }

    /**
     * Move source portlet to the new position and set new column and index.
     * <p/>
     * If portlet's old and new positions are the same, does nothing.
     *
     * @param portletToRemove
     *            portlet to remove.
     * @param portletToAdd
     *            portlet to add to the new position.
     * @param clientX
     *            The x-position of the mouse.
     * @param clientY
     *            The y-position of the mouse
     * @return <code>true</code> if portlet has been relocated, <code>false</code> otherwise.
     */
    protected boolean updatePortletPositionInPortal(final WxDraggablePortlet portletToRemove,
            final WxDraggablePortlet portletToAdd, final int clientX, final int clientY) {
        final int newColumn = getColumn(clientX);
        final int newIndex = getPortletIndex(newColumn, portletToAdd.getColumnSpan(), clientY);
        // Relocates only when the column or index changes, so moves within the same slot cause no
        // relayout.
        if (newColumn != portletToAdd.getColumn() || newIndex != getPortletIndex(portletToAdd)) {
            portletToAdd.setColumn(newColumn);
            removePortlet(portletToRemove, false);
            addPortlet(portletToAdd, newIndex, false);
            updateLayout(0, true);
            return true;
        }
        return false;
    }

    /**
     * If a portlet is being dragged, return an info object about it.
     *
     * @return A wrapper object around the dragged portlet, or null if no portlet is dragged.
     */
    protected WxDummyPortlet getDummyPortlet() {
        // Returns the first dragging portlet in list order; any others also flagged are ignored.
        for (final WxPortlet portlet : getPortletList()) {
            if (portlet instanceof WxDraggablePortlet) {
                final WxDraggablePortlet draggablePortlet = (WxDraggablePortlet) portlet;
                if (draggablePortlet.isDragging()) {
                    return new WxDummyPortlet(draggablePortlet, getPortletIndex(draggablePortlet));
                }
            }
        }
        return null;
    }

    /**
     * Sets position on widget in portalPanel.
     *
     * Use to move widget inside portalPanel.
     *
     * @param widget
     *            widget to be moved.
     * @param x
     *            x coordinate in portalPanel.
     * @param y
     *            y coordinate in portalPanel.
     */
    protected void updatePositionInPortalPanel(final Widget widget, final int x, final int y) {
        getPortalPanel().setWidgetPosition(widget, x, y);
        widget.getElement().getStyle().setVisibility(Style.Visibility.VISIBLE);
    }

    @Override
    protected void updatePortalSize(final int width, final int height) {
        // With content-box sizing the border lies outside the set size, so both borders are
        // subtracted. Example: width 800 gives 790px plus 2 × 5px border = 800.
        if (JsUtils.isContentBoxSizing(getMainPanel().getElement())) {
            portalPanelBorder.setSize(width - 2 * borderSize + "px", height - 2 * borderSize + "px");
        } else {
            portalPanelBorder.setSize(width + "px", height + "px");
        }
    }

    /**
     * Get the column of the given x coordinate.
     *
     * @param x
     *            x coordinate.
     * @return column, zero-based.
     */
    private int getColumn(final int x) {
        // clientX is viewport-relative. Adding the body scroll and subtracting the panel's
        // absolute left gives a panel-relative x.
        int x_ = x + JsUtils.getBodyScrollLeft();
        int xColPrev = 0;
        // Each column's right edge: a relative width (≤ 1) adds its share of the proportional
        // width plus half the spacing, a larger value adds pixels. A column owns (previous edge,
        // edge]. Example: spacing 10, proportional 600, widths {0.5, 0.5} give edges 315 and 620.
        int xCol = spacing;
        final int xStart = getPortalPanel().getAbsoluteLeft();
        x_ -= xStart;
        final int totalWidth = WxPortalUtils.get().computeProportionalWidth(getPortalPanel().getOffsetWidth(), colWidths, spacing);
        for (int i = 0; i < getNumColumns(); i++) {
            if (colWidths[i] <= 1) {
                xCol += (int) Math.round(totalWidth * colWidths[i]) + spacing / 2;
            } else {
                xCol += colWidths[i];
            }
            if (x_ > xColPrev && x_ <= xCol) {
                return i;
            }
            xColPrev = xCol;
        }
        // Points at or left of 0, or past the last edge, fall back to column 0.
        return 0;
    }

    /**
     * Get the portlet index in the given column that has to move to the given y coordinate.
     *
     * @param col
     *            column, zero-based.
     * @param colSpan
     *            number of columns to advance on.
     * @param y
     *            y coordinate.
     * @return portlet index.
     */
    private int getPortletIndex(final int col, final int colSpan, final int y) {
        // Converts clientY to a panel-relative y, the same way getColumn does for x.
        int y_ = y + JsUtils.getBodyScrollTop();
        y_ -= getPortalPanel().getAbsoluteTop();
        int pos = 0;
        // Don't add 1 for the dummy portlets that are in motion, since that portlet only exists temporarily when
        // it's being dragged, it hasn't been resorted to its proper place yet
        int dummyOffset = 0;
        // The result is an index into the whole portlet list, not the column. It is one past the
        // last visible portlet overlapping columns [col, col + colSpan) whose vertical centre lies
        // above y, or 0 when there is none.
        for (int i = 0; i < getPortletList().size(); i++) {
            final WxPortlet portlet = getPortletList().get(i);
            if (portlet.isVisible()
                    && col + colSpan > portlet.getColumn()
                    && col < (portlet.getColumn() + portlet.getColumnSpan())) {
                if (portlet instanceof WxDummyPortlet) {
                    dummyOffset = -1;
                } else {
                    // Uses the layout's temporary top. Example: top 100 and height 200 give centre
                    // 200, so y 250 lands after it.
                    final int curCenter = (int) (portlet.getTempTop() + portlet.getOffsetHeight() / 2.0);
                    if (y_ > curCenter) {
                        pos = i + 1 + dummyOffset;
                    }
                }
            }
        }
        return pos;
    }

    public HandlerRegistration addPortletMovedHandler(final PortletMovedEventHandler handler) {
        return addHandler(handler, PortletMovedEvent.TYPE);
    }
}
