/*
 * Hosts a draggable panel inside a GWT PopupPanel and keeps it within a movement area, which is
 * the context widget's box less the given margins. The last requested position is kept in posX and
 * posY, relative to that area. It is reapplied after a resize, on a re-show, or when the optional
 * position store updates, and each drag writes its final position back to that store. The popup
 * shows only while show has been requested and the context is attached; an attach handler on the
 * context hides or re-shows it as the context leaves or joins the page.
 */
package com.landetia.wx.webcomp.widgets.drag;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.event.logical.shared.AttachEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.webcomp.common.HandlerRegistrationHolder;
import com.landetia.wx.webcomp.widgets.Margins;

class DraggablePopupPanel extends DraggablePanel {

    private final PopupPanel popupPanel = new PopupPanel();
    private MovementArea movementArea;
    private final HandlerRegistrationHolder handlerRegistrationHolder = new HandlerRegistrationHolder();
    /**
     * shouldShow records the latest show or hide request; whether the popup is actually visible
     * also depends on the context being attached.
     */
    private boolean shouldShow;
    /**
     * posX and posY hold the last requested position relative to the movement area, before
     * clamping.
     */
    private int posX;
    private int posY;
    private Widget context;
    private HasValue<Pixel> positionStore;

    public DraggablePopupPanel() {
        popupPanel.setWidget(this);
    }

    public void setMovementArea(MovementArea movementArea) {
        this.movementArea = movementArea;
    }

    public void setMovementArea(final Widget widget, final Margins margins) {
        setMovementArea(movementAreaFromWidget(widget,margins));
    }

    public void destroy() {
        context = null;
        popupPanel.setWidget(null);
        popupPanel.hide();
        // Passing null clears the movement area and the attach handler held for the old context.
        attachToWidget(null, null);
    }

    public void attachToWidget(Widget context, Margins margins) {
        this.context = context;

        if (context == null) {
            movementArea = null;
            handlerRegistrationHolder.clear();
            return;
        }

        setMovementArea(context, margins);
        // Applies the current show request at once, since no attach event arrives if the context
        // is already attached.
        updateVisibility();

        handlerRegistrationHolder.set(context.addAttachHandler(new AttachEvent.Handler() {
            @Override
            public void onAttachOrDetach(AttachEvent event) {
                updateVisibility(event.isAttached());
            }
        }));
    }

    public void onContextResize() {
        // Schedule re-setting the position for the end of the frame to give the
        // ui a chance to move if required.
        if (context != null) {
            Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
                @Override
                public void execute() {
                    // Replaying the stored position lets setRelativePosition clamp it against the
                    // area's new size.
                    setRelativePosition(posX, posY);
                }
            });
        }
    }

    void setPositionStore(final HasValue<Pixel> positionStore) {
        if (this.positionStore != null) {
            throw new IllegalStateException("Currently position store can only be assigned once");
        }
        this.positionStore = positionStore;

        StoreUtils.registerUpdateHandler(this, positionStore, new UpdateHandler() {
            @Override
            public void update() {
                // A non-null stored position is applied; a null value leaves the popup where it
                // is.
                Pixel pos = positionStore.getValue();
                if (pos != null) {
                    setRelativePosition(pos.getXInt(), pos.getYInt());
                }
            }
        });
    }

    @Override
    protected void moveWidget(Event event) {
        if (movementArea == null) {
            return;
        }

        int x = determineRelativeX(event);
        int y = determineRelativeY(event);
        setRelativePosition(x, y);
    }

    @Override
    protected void stopDragging(Event event) {
        int x = determineRelativeX(event);
        int y = determineRelativeY(event);

        // A position is written only when it has changed, with fireEvent true. The value written
        // is the unclamped position taken from the release event.
        if (positionStore != null) {
            Pixel oldPosition = positionStore.getValue();
            Pixel newPosition = new Pixel(x, y);
            if (oldPosition == null || !oldPosition.equals(newPosition)) {
                positionStore.setValue(newPosition, true);
            }
        }
    }

    public void setRelativePosition(int x, int y){
        posX = x;
        posY = y;

        // The position is recorded even when it cannot be applied yet, so a later show or resize
        // uses it.
        if (movementArea == null || !popupPanel.isShowing()) {
            return;
        }

        x = Math.max(0, x);
        y = Math.max(0, y);

        // Example: an area 300 wide at left 40 and a popup 100 wide. An x of 250 is cut to 200 and
        // placed at page x 240, while an x of -5 becomes 0, at page x 40. If the popup is wider
        // than the area, the minimum wins and x can end up negative.
        x = Math.min(x, movementArea.getWidth() - getOffsetWidth()); //Restrict to the box
        y = Math.min(y, movementArea.getHeight() - getOffsetHeight()); //Restrict to the box

        popupPanel.setPopupPosition(x + movementArea.getLeft(), y + movementArea.getTop());
    }

    public void setPopupPosition(int x, int y) {
        setRelativePosition(x - movementArea.getLeft(), y - movementArea.getTop());
    }

    public void hide() {
        shouldShow = false;
        updateVisibility();
    }

    public boolean isShowing() {
        return popupPanel.isShowing();
    }

    private void updateVisibility() {
        updateVisibility(context != null && context.isAttached());
    }

    private void updateVisibility(boolean contextAttached) {
        if (context != null && contextAttached && shouldShow) {
            if (!popupPanel.isShowing()) {
                // Show hidden first; positioning and revealing are deferred to the end of the frame.
                popupPanel.show();
                popupPanel.setVisible(false);
                Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
                    @Override
                    public void execute() {
                        // Positioning needs the popup to be showing, since setRelativePosition
                        // returns early otherwise. Keeping the popup invisible until then stops it
                        // from appearing first at its old spot.
                        setRelativePosition(posX, posY);
                        popupPanel.setVisible(true);
                    }
                });
            }
        } else {
            popupPanel.hide();
        }
    }

    public void show() {
        shouldShow = true;
        updateVisibility();
    }

    private int determineRelativeX(Event event) {
        // Subtracting the press offset keeps the same point of the panel under the pointer: client
        // x 250, area left 100 and offset 10 give a relative x of 140.
        return event.getClientX() - movementArea.getLeft() - xMouseClickOffset;
    }

    private int determineRelativeY(Event event) {
        return event.getClientY() - movementArea.getTop() - yMouseClickOffset;
    }

    public Element getPopupPanelElement() {
        return popupPanel.getElement();
    }

    public static MovementArea movementAreaFromWidget(final Widget widget, final Margins margins) {
        // Each getter reads the widget's current geometry, so the area follows the widget as it
        // moves or resizes; for example, absolute left 50 and a left margin of 10 give a left of
        // 60.
        return new MovementArea() {
            @Override
            public int getLeft() {
                return widget.getAbsoluteLeft() + margins.getLeft();
            }

            @Override
            public int getTop() {
                return widget.getAbsoluteTop() + margins.getTop();
            }

            @Override
            public int getWidth() {
                return widget.getOffsetWidth() - margins.getTotalWidth();
            }

            @Override
            public int getHeight() {
                return widget.getOffsetHeight() - margins.getTotalHeight();
            }
        };
    }

    public interface MovementArea {
        int getLeft();
        int getTop();
        int getWidth();
        int getHeight();
    }
}
