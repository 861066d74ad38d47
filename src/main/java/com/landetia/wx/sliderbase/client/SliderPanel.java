/*
 * Composes a slider from one SliderLine and any number of knobs, stacked in an AbsolutePanel
 * inside a FocusPanel that receives the mouse events. Each knob's value listener repositions it
 * whenever its value is set, so dragging only changes values and the layout follows. A mouse down
 * picks the knob under the pointer, or else moves the nearest knob that allows direct movement to
 * the click. Moves then set that knob's value until mouse up, which fires its slide-stop event.
 */
package com.landetia.wx.sliderbase.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;

/**
 * A slider: a line with knobs the user drags along it (or moves by clicking the line).
 */
public class SliderPanel extends Composite {

    interface Templates extends SafeHtmlTemplates {
        @Template("<div class=\"{0}\" style=\"{1}\"></div>")
        SafeHtml div(String styleName, SafeStyles styles);
    }

    /**
     * Created on first use by makeDiv and shared by all panels.
     */
    private static Templates templates;

    private final SliderLine line;
    private final AbsolutePanel panel = new AbsolutePanel();
    private final List<SliderKnobBase> knobs = new ArrayList<>();
    /**
     * The knob being moved between mouse down and mouse up. It is null otherwise, which makes
     * moves and releases no-ops.
     */
    private SliderKnobBase draggedKnob;

    public SliderPanel(SliderLine line) {
        this.line = line;
        SliderBaseResources.INSTANCE.css().ensureInjected();
        FocusPanel focus = new FocusPanel(panel);
        focus.addStyleName(SliderBaseResources.INSTANCE.css().sliderPanel());
        panel.add(line, 0, 0);
        focus.addMouseDownHandler(this::onMouseDown);
        focus.addMouseMoveHandler(this::onMouseMove);
        focus.addMouseUpHandler(this::onMouseUp);
        initWidget(focus);
    }

    /** An empty div of the given style class and inline style. */
    public static SafeHtml makeDiv(String styleName, SafeStyles styles) {
        if (templates == null) {
            templates = GWT.create(Templates.class);
        }
        return templates.div(styleName, styles);
    }

    public void addKnob(final SliderKnobBase knob) {
        knobs.add(knob);
        panel.add(knob, 0, 0);
        knob.setValueListener(value -> positionKnob(knob));
        positionKnob(knob);
    }

    /** Lays the line out to the panel's size and places the knobs. */
    public void redraw() {
        int width = getOffsetWidth();
        int height = getOffsetHeight();
        // Before layout the offset width is 0, and the line is then only redrawn. SliderLineBase,
        // for one, draws nothing while its width is 0.
        if (width > 0) {
            line.onResize(width, height);
        } else {
            line.redraw();
        }
        for (SliderKnobBase knob : knobs) {
            positionKnob(knob);
        }
    }

    @Override
    protected void onLoad() {
        // Deferred until the browser has laid the widget out, so the offset sizes read by redraw
        // are real.
        Scheduler.get().scheduleDeferred(this::redraw);
    }

    private void positionKnob(SliderKnobBase knob) {
        // Centres the knob on its value's position, then keeps it inside the panel. With a 300 px
        // panel and a 10 px knob, position 298 gives 293, clamped to 290.
        int x = line.getPositionForValue(knob.getValue()) - knob.getOffsetWidth() / 2;
        // at either end of the line the knob stays inside the slider's box (once it has a width)
        if (getOffsetWidth() > 0) {
            x = Math.max(0, Math.min(x, getOffsetWidth() - knob.getOffsetWidth()));
        }
        panel.setWidgetPosition(knob, x, knob.getPerpendicularPosition(line.getHeight()));
    }

    private void onMouseDown(MouseDownEvent event) {
        int x = event.getRelativeX(panel.getElement());
        draggedKnob = null;
        for (SliderKnobBase knob : knobs) {
            if (knob.getElement().isOrHasChild(com.google.gwt.dom.client.Element.as(event.getNativeEvent().getEventTarget()))) {
                draggedKnob = knob;
            }
        }
        if (draggedKnob == null) {
            SliderKnobBase nearest = null;
            for (SliderKnobBase knob : knobs) {
                // Strict comparison keeps the earlier knob on a tie; knobs that disallow direct
                // movement are never chosen here.
                if (knob.isDirectMovementAllowed() && (nearest == null
                        || Math.abs(line.getPositionForValue(knob.getValue()) - x)
                        < Math.abs(line.getPositionForValue(nearest.getValue()) - x))) {
                    nearest = knob;
                }
            }
            draggedKnob = nearest;
            if (draggedKnob != null) {
                draggedKnob.setValue(line.getValueForPosition(x), true);
            }
        }
        if (draggedKnob != null) {
            // Capture routes further mouse moves and the release to this widget even when the
            // pointer is outside it, so a drag ends properly. preventDefault stops the browser's
            // text selection.
            DOM.setCapture(getElement());
            event.preventDefault();
        }
    }

    private void onMouseMove(MouseMoveEvent event) {
        if (draggedKnob != null) {
            draggedKnob.setValue(line.getValueForPosition(event.getRelativeX(panel.getElement())), true);
        }
    }

    private void onMouseUp(MouseUpEvent event) {
        if (draggedKnob != null) {
            DOM.releaseCapture(getElement());
            SliderKnobBase knob = draggedKnob;
            draggedKnob = null;
            knob.fireSlideStop();
        }
    }
}
