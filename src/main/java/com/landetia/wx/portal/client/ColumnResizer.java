/*
 * Provides a draggable vertical handle between portal columns, plus an optional square button that
 * collapses the column on one side. The owner places the handle with updatePosition, but that call
 * is ignored while a drag is running. A left-button press on an enabled handle starts the drag:
 * move, up and out handlers go onto the whole portal panel, and portlet bodies are hidden. Each
 * move sends a position to portal.canMoveResizer to be limited, then passes the pixel change to
 * portal.updateCol. Mouse-up, or leaving the panel, ends the drag with one last update that has
 * fireEvent set to true. At most one side is collapsible at a time.
 */
package com.landetia.wx.portal.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseEvent;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.SimplePanel;

public class ColumnResizer {

    protected static final String WX_COLLAPSE_PANEL_LEFT_STYLE = "wx-CollapsePanel-left";
    protected static final String WX_COLLAPSE_PANEL_RIGHT_STYLE = "wx-CollapsePanel-right";
    protected static final String WX_COLLAPSE_PANEL_HOVERING_LEFT_STYLE = "wx-CollapsePanel-hovering-left";
    protected static final String WX_COLLAPSE_PANEL_HOVERING_RIGHT_STYLE = "wx-CollapsePanel-hovering-right";

    protected static final String WX_COLLAPSE_PANEL_ZINDEX = "wx-CollapsePanel-zindex";

    /**
     * Side length in pixels of the square collapse button; updatePosition centres it on the
     * handle.
     */
    protected static final int COLLAPSE_PANEL_SIZE = 47;

    /**
     * The handle itself, added to portalPanel by the constructor and removed by release.
     */
    protected final SimplePanel resizePanel = GWT.create(SimplePanel.class);
    /**
     * Null unless one side is collapsible; createCollapsePanel and removeCollapsePanel switch it
     * between null and a live widget.
     */
    protected FocusPanel collapsePanel;
    private final AbsolutePanel portalPanel;
    private final int column;
    private final WxAbstractPortal portal;

    private HandlerRegistration mouseDownRegistration;
    private HandlerRegistration mouseMoveRegistration;
    private HandlerRegistration mouseOutRegistration;

    private HandlerRegistration portalPanelMouseUpRegistration;
    private HandlerRegistration portalPanelMouseOutRegistration;
    private HandlerRegistration portalPanelMouseMoveRegistration;

    /**
     * Last known handle position; updatePortalColumn measures each drag step from left and then
     * moves left forward.
     */
    private int left;
    private int top;

    /**
     * True only between startResizing and stopResizing, so layout calls from outside cannot move
     * the handle while it is being dragged.
     */
    protected boolean updateDisabled = false;

    /**
     * Whether the previous drag step was clamped; updatePortalColumn uses it to skip repeated
     * clamped steps.
     */
    private boolean outOfBound = false;
    private boolean enabled = false;

    /**
     * The setters keep these two flags exclusive: turning one on turns the other off.
     */
    private boolean leftCollapsible = false;
    private boolean rightCollapsible = false;

    /**
     * Both registration calls register nothing here, because enabled starts false and
     * collapsePanel is null, so the handle ignores the mouse until setEnabled(true).
     */
    public ColumnResizer(AbsolutePanel portalPanel, int column, WxAbstractPortal portal) {
        WxPortalResources.INSTANCE.wxPortalCss().ensureInjected();
        this.portalPanel = portalPanel;
        this.column = column;
        this.portal = portal;
        portalPanel.add(resizePanel);
        resizePanel.setStyleName(WxPortalResources.INSTANCE.wxPortalCss().resizePanel());
        resizePanel.ensureDebugId("resizePanel" + column);
        initMainPanelRegistrations();
        initCollapsePanelRegistrations();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Passing the current value does nothing; otherwise the cursor is changed and
     * initMainPanelRegistrations removes any old mouse-down handler before adding a new one, so
     * handlers never stack.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                resizePanel.getElement().getStyle().setCursor(Style.Cursor.COL_RESIZE);
            } else {
                resizePanel.getElement().getStyle().setCursor(Style.Cursor.DEFAULT);
            }
            initMainPanelRegistrations();
        }
    }

    public boolean isLeftCollapsible() {
        return leftCollapsible;
    }

    /**
     * Turning this on first clears right-collapsible, which removes that button, and then builds a
     * new one. The new button gets its position and size only on the next updatePosition call.
     */
    public void setLeftCollapsible(boolean leftCollapsible) {
        if (this.leftCollapsible != leftCollapsible) {
            this.leftCollapsible = leftCollapsible;
            if (leftCollapsible) {
                setRightCollapsible(false);
                createCollapsePanel();
                collapsePanel.addClickHandler(new ClickHandler() {

                    @Override
                    public void onClick(ClickEvent event) {
                        // Flips the portal's collapsed state, then sets the handle's highlighted
                        // style to match the new state.
                        portal.setLeftCollapsed(!portal.isLeftCollapsed());
                        if (portal.isLeftCollapsed()) {
                            resizePanel.addStyleName(WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE);
                        } else {
                            resizePanel.removeStyleName(WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE);
                        }
                        updateCollapsePanelStyle();
                    }
                });
                updateCollapsePanelStyle();
            } else {
                removeCollapsePanel();
            }
        }
    }

    public boolean isRightCollapsible() {
        return rightCollapsible;
    }

    /**
     * Mirrors setLeftCollapsible for the right side, using portal.setRightCollapsed.
     */
    public void setRightCollapsible(boolean rightCollapsible) {
        if (this.rightCollapsible != rightCollapsible) {
            this.rightCollapsible = rightCollapsible;
            if (rightCollapsible) {
                setLeftCollapsible(false);
                createCollapsePanel();
                collapsePanel.addClickHandler(new ClickHandler() {

                    @Override
                    public void onClick(ClickEvent event) {
                        portal.setRightCollapsed(!portal.isRightCollapsed());
                        if (portal.isRightCollapsed()) {
                            resizePanel.addStyleName(WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE);
                        } else {
                            resizePanel.removeStyleName(WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE);
                        }
                        updateCollapsePanelStyle();
                    }
                });
                updateCollapsePanelStyle();
            } else {
                removeCollapsePanel();
            }
        }
    }

    /**
     * Handlers are released before the widget is removed; the null assignment makes updatePosition
     * and initCollapsePanelRegistrations skip the button afterwards.
     */
    private void removeCollapsePanel() {
        if (collapsePanel != null) {
            releaseCollapsePanelRegistrations();
            portalPanel.remove(collapsePanel);
            collapsePanel = null;
        }
    }

    /**
     * initCollapsePanelRegistrations must run after the field is assigned, because it registers
     * nothing while collapsePanel is null.
     */
    private void createCollapsePanel() {
        collapsePanel = GWT.create(FocusPanel.class);
        portalPanel.add(collapsePanel);
        collapsePanel.addStyleName(WxPortalResources.INSTANCE.wxPortalCss().collapsePanel());
        collapsePanel.addStyleName(WX_COLLAPSE_PANEL_ZINDEX);
        initCollapsePanelRegistrations();
    }

    protected static final String WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE = "wx-CollapsePanel-highlighted";

    /**
     * Always stores left and top, even during a drag. Example: left 100, top 0, width 6, height
     * 400 puts the button at x = 100 - (47 - 6) / 2 = 80 and y = 0 + 200 - 23 = 177.
     */
    public void updatePosition(int left, int top, int width, int height) {

        this.left = left;
        this.top = top;

        if (!updateDisabled) {
            portalPanel.setWidgetPosition(resizePanel, left, top);
            resizePanel.setPixelSize(width, height);

            if (collapsePanel != null) {
                portalPanel.setWidgetPosition(collapsePanel, left - (COLLAPSE_PANEL_SIZE - width) / 2,
                        top + height / 2 - COLLAPSE_PANEL_SIZE / 2);
                collapsePanel.setPixelSize(COLLAPSE_PANEL_SIZE, COLLAPSE_PANEL_SIZE);
            }
        }
    }

    private void initMainPanelRegistrations() {
        releaseMainPanelRegistrations();

        if (enabled) {
            mouseDownRegistration = resizePanel.addDomHandler(new MouseDownHandler() {

                @Override
                public void onMouseDown(MouseDownEvent event) {
                    handleMouseDown(event);
                }
            }, MouseDownEvent.getType());
        }
    }

    private void releaseMainPanelRegistrations() {
        if (mouseDownRegistration != null) {
            mouseDownRegistration.removeHandler();
            mouseDownRegistration = null;
        }
    }

    /**
     * Hover styles: a move over the button swaps the resting class for a hovering class, and
     * mouse-out restores the resting class through updateCollapsePanelStyle.
     */
    private void initCollapsePanelRegistrations() {
        releaseCollapsePanelRegistrations();

        if (collapsePanel != null) {
            mouseMoveRegistration = collapsePanel.addDomHandler(new MouseMoveHandler() {

                @Override
                public void onMouseMove(MouseMoveEvent event) {
                    collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_LEFT_STYLE);
                    collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_RIGHT_STYLE);
                    // The "right" variant is chosen when the left side is collapsed or the right
                    // side is expanded, and the "left" variant otherwise; updateCollapsePanelStyle
                    // uses the same test.
                    if ((isLeftCollapsible() && portal.isLeftCollapsed())
                            || (isRightCollapsible() && !portal.isRightCollapsed())) {
                        collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_HOVERING_LEFT_STYLE);
                        collapsePanel.addStyleName(WX_COLLAPSE_PANEL_HOVERING_RIGHT_STYLE);
                    } else {
                        collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_HOVERING_RIGHT_STYLE);
                        collapsePanel.addStyleName(WX_COLLAPSE_PANEL_HOVERING_LEFT_STYLE);
                    }
                }

            }, MouseMoveEvent.getType());

            mouseOutRegistration = collapsePanel.addDomHandler(new MouseOutHandler() {

                @Override
                public void onMouseOut(MouseOutEvent event) {
                    updateCollapsePanelStyle();
                }
            }, MouseOutEvent.getType());
        }
    }

    /**
     * Clears both hovering classes and sets one resting class. This needs a non-null
     * collapsePanel.
     */
    private void updateCollapsePanelStyle() {
        collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_HOVERING_LEFT_STYLE);
        collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_HOVERING_RIGHT_STYLE);

        if ((isLeftCollapsible() && portal.isLeftCollapsed()) || (isRightCollapsible() && !portal.isRightCollapsed())) {
            collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_LEFT_STYLE);
            collapsePanel.addStyleName(WX_COLLAPSE_PANEL_RIGHT_STYLE);
        } else {
            collapsePanel.removeStyleName(WX_COLLAPSE_PANEL_RIGHT_STYLE);
            collapsePanel.addStyleName(WX_COLLAPSE_PANEL_LEFT_STYLE);
        }
    }

    private void releaseCollapsePanelRegistrations() {
        if (mouseMoveRegistration != null) {
            mouseMoveRegistration.removeHandler();
            mouseMoveRegistration = null;
        }
        if (mouseOutRegistration != null) {
            mouseOutRegistration.removeHandler();
            mouseOutRegistration = null;
        }
    }

    /**
     * Releases any earlier drag handlers first, so a second mouse-down without a mouse-up does not
     * register them twice. The handlers go on portalPanel, not the handle, so moves still reach
     * this code when the cursor runs ahead of the narrow handle.
     */
    private void startResizing() {
        releasePortalPanelRegistrations();
        updateDisabled = true;
        outOfBound = false;
        resizePanel.addStyleName(WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE);
        // Paired with showPortletBody in stopResizing.
        portal.hidePortletBody();
        initPortalPanelRegistrations();
    }

    private void initPortalPanelRegistrations() {
        portalPanelMouseMoveRegistration = portalPanel.addDomHandler(new MouseMoveHandler() {

            @Override
            public void onMouseMove(MouseMoveEvent event) {
                handleMouseMove(event);
            }
        }, MouseMoveEvent.getType());
        portalPanelMouseUpRegistration = portalPanel.addDomHandler(new MouseUpHandler() {

            @Override
            public void onMouseUp(MouseUpEvent event) {
                handleMouseUpOrOut(event);
            }
        }, MouseUpEvent.getType());
        // Leaving the portal panel ends the drag in the same way as a mouse-up.
        portalPanelMouseOutRegistration = portalPanel.addDomHandler(new MouseOutHandler() {

            @Override
            public void onMouseOut(MouseOutEvent event) {
                // A mouse-out bubbled from an element inside the panel does not end the drag.
                if (event.getRelatedTarget() == null
                        || !portalPanel.getElement().isOrHasChild(Node.as(event.getRelatedTarget()))) {
                    handleMouseUpOrOut(event);
                }
            }
        }, MouseOutEvent.getType());
    }

    /**
     * GWT reports the left button as 1 (NativeEvent.BUTTON_LEFT), so presses, moves and releases
     * made with any other button are ignored.
     */
    private boolean isButtonLeft(MouseEvent event) {
        return event.getNativeButton() == 1;
    }

    protected void handleMouseDown(MouseEvent event) {
        if (isButtonLeft(event)) {
            startResizing();
        }
    }

    /**
     * preventDefault and stopPropagation stop the browser's default handling and stop enclosing
     * handlers from also handling drag moves.
     */
    protected void handleMouseMove(MouseEvent event) {
        if (isButtonLeft(event)) {
            updatePortalColumn(event.getX(), false);
            event.preventDefault();
            event.stopPropagation();
        }
    }

    /**
     * stopResizing runs before the final update, so updateDisabled is already false during that
     * update; fireEvent true also skips the out-of-bound check, so the last position is always
     * applied.
     */
    protected void handleMouseUpOrOut(MouseEvent event) {
        if (isButtonLeft(event)) {
            stopResizing();
            updatePortalColumn(event.getX(), true);
        }
    }

    private void stopResizing() {
        releasePortalPanelRegistrations();
        updateDisabled = false;
        resizePanel.removeStyleName(WX_COLLAPSE_PANEL_HIGHLIGHTED_STYLE);
        portal.showPortletBody();
    }

    /**
     * x is the event's coordinate, and resizerWidth is half the handle width, so x marks the
     * handle's centre. Example: width 6 gives 3; x = 250 asks canMoveResizer for 247; if 247 is
     * returned, allowedLeft is 250 and the step is in bounds; with left 200, diff is 47 and the
     * handle moves to 247. If 220 were returned, allowedLeft 223 differs from 250, so the step is
     * out of bounds: the first clamped step is applied, and later clamped steps are skipped until
     * the cursor comes back.
     */
    protected void updatePortalColumn(int clientX, boolean fireEvent) {
        // make sure that resizer does not exceed the portal bounds
        int resizerWidth = resizePanel.getOffsetWidth() / 2;
        int allowedLeft = portal.canMoveResizer(this, clientX - resizerWidth) + resizerWidth;
        boolean isOutOfBound = allowedLeft != clientX;
        if (fireEvent || !outOfBound || !isOutOfBound) {
            outOfBound = isOutOfBound;
            int diff = allowedLeft - resizerWidth - left;
            portalPanel.setWidgetPosition(resizePanel, allowedLeft - resizerWidth, top);
            portal.updateCol(column, diff, fireEvent);
            left = allowedLeft - resizerWidth;
        }

    }

    /**
     * Each field is checked for null, so this can be called safely when no drag is running.
     */
    private void releasePortalPanelRegistrations() {
        if (portalPanelMouseMoveRegistration != null) {
            portalPanelMouseMoveRegistration.removeHandler();
            portalPanelMouseMoveRegistration = null;
        }
        if (portalPanelMouseUpRegistration != null) {
            portalPanelMouseUpRegistration.removeHandler();
            portalPanelMouseUpRegistration = null;
        }
        if (portalPanelMouseOutRegistration != null) {
            portalPanelMouseOutRegistration.removeHandler();
            portalPanelMouseOutRegistration = null;
        }
    }

    /**
     * Removes both widgets and releases the handle and collapse-button handlers.
     */
    public void release() {
        portalPanel.remove(resizePanel);
        if (collapsePanel != null) {
            portalPanel.remove(collapsePanel);
        }
        releaseCollapsePanelRegistrations();
        releaseMainPanelRegistrations();
    }

    /**
     * The handle's centre in absolute page pixels; for example, absolute left 300 and width 6 give
     * 303.
     */
    public int getXPos() {
        return resizePanel.getAbsoluteLeft() + resizePanel.getOffsetWidth() / 2;
    }

    public int getColumn() {
        return column;
    }

}
