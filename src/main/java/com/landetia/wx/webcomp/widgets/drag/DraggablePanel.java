/*
 * Lets the user drag a panel with mouse or touch and leaves the actual movement to subclasses
 * through three hook methods. A press starts a drag only when it lands on the child widget's root
 * element or inside an element with the draggable class, and not inside one with the not-draggable
 * class. During a drag the panel captures pointer events and records where inside the panel the
 * press happened. It forwards moves to moveWidget, and on release it clears the dragging style and
 * calls stopDragging.
 */
package com.landetia.wx.webcomp.widgets.drag;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.wx.webcomp.widgets.DomUtils;

public abstract class DraggablePanel extends SimplePanel {

    private static final DragResources RES = DragResources.INSTANCE;
    private static final DragResources.Css CSS = RES.css();

    private final String draggableStyle;
    private final String notDraggableStyle;
    /**
     * True from an accepted press until its release; move events are ignored while it is false.
     */
    private boolean currentlyMovingWidget;
    private Element draggedElement;
    protected int xMouseClickOffset;
    protected int yMouseClickOffset;


    public DraggablePanel() {
        sinkEvents(Event.MOUSEEVENTS | Event.TOUCHEVENTS);
        CSS.ensureInjected();
        draggableStyle = CSS.draggable();
        notDraggableStyle = CSS.notDraggable();
    }

    public String getDraggableStyleName() {
        return draggableStyle;
    }

    public String getNotDraggableStyleName() {
        return notDraggableStyle;
    }

    @Override
    public void onBrowserEvent(Event event) {
        int eventType = DOM.eventGetType(event);
        switch(eventType) {
            case Event.ONMOUSEDOWN: //Fall through
            case Event.ONTOUCHSTART:
                if (event.getButton() == Event.BUTTON_RIGHT) {
                    return;
                }
                if (!Element.is(event.getEventTarget())) {
                    return;
                }
                Element element = Element.as(event.getEventTarget());
                // The walk runs from the pressed element up to the child widget's root and returns
                // the nearest element with either class, or null, which hasClassName treats as
                // having neither class.
                Element draggableParent = DomUtils.findParentByAnyClassName(
                        getWidget().getElement(), element, draggableStyle, notDraggableStyle);

                final boolean draggable = DomUtils.hasClassName(draggableParent, draggableStyle);
                final boolean notDraggable = DomUtils.hasClassName(draggableParent, notDraggableStyle);

                // Because the nearest marked element decides, a not-draggable area nested inside a
                // draggable handle still blocks the drag; an element with both classes is not
                // draggable.
                if (!notDraggable && (element.equals(getWidget().getElement()) || draggable)) {
                    currentlyMovingWidget = true;
                    draggedElement = element;
                    draggedElement.addClassName(CSS.dragging());
                    // Capture sends later mouse events to this panel even after the pointer leaves
                    // it, so a fast drag does not lose its moves or its release.
                    DOM.setCapture(getElement());
                    event.preventDefault();
                    event.stopPropagation();
                    // Offset of the pointer from the panel's top left corner at drag start
                    xMouseClickOffset = event.getClientX() - getAbsoluteLeft();
                    yMouseClickOffset = event.getClientY() - getAbsoluteTop();
                    startDragging(event);
                }
                break;
            case Event.ONMOUSEMOVE:
            case Event.ONTOUCHMOVE:
                if (currentlyMovingWidget) {
                    moveWidget(event);
                }
                break;
            case Event.ONMOUSEUP:
            case Event.ONTOUCHEND:
            case Event.ONTOUCHCANCEL:
                if (event.getButton() == Event.BUTTON_RIGHT) {
                    return;
                }
                if (currentlyMovingWidget) {
                    if (draggedElement != null) {
                        draggedElement.removeClassName(CSS.dragging());
                        draggedElement = null;
                    }
                    DOM.releaseCapture(getElement());
                    currentlyMovingWidget = false;
                    stopDragging(event);
                }
                break;
        }
    }

    protected void startDragging(@SuppressWarnings("UnusedParameters") Event event) {
    }

    protected void stopDragging(@SuppressWarnings("UnusedParameters") Event event) {}

    protected void moveWidget(@SuppressWarnings("UnusedParameters") Event event) {
    }

}
