/*
 * Wraps a given control widget in a draggable popup whose header holds a title label, a centred
 * grip image and a toggle button that collapses or expands the body. The toggle works by adding or
 * removing the open style on the outer flow panel. The constructor builds the header before
 * setting the popup's widget. The click handler flips the isOpen flag and reapplies the style,
 * keeping the flag, the style and the button's down state in step. The header carries the
 * draggable style, while buttons placed in it get the not-draggable style.
 */
package com.landetia.fire.client.map;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.webcomp.widgets.drag.DragPopup;

public class FloatingToolWindow extends DragPopup {

    private static final FloatingToolWindowResources RES = FloatingToolWindowResources.INSTANCE;
    private static final FloatingToolWindowResources.Css CSS = RES.css();

    private final FlowPanel flow = new FlowPanel();
    private final SimplePanel bodyContainer = new SimplePanel();
    private final FlowPanel header;
    private ToggleButton openButton;
    private final String displayName;
    private boolean isOpen = true;

    public FloatingToolWindow(String displayName, String displayNameDebugId, Widget controlWidget) {
        // Takes the default width in pixels from the stylesheet's boxWidth value.
        this(displayName, displayNameDebugId, controlWidget, CSS.boxWidth());
    }

    public FloatingToolWindow(String displayName, String displayNameDebugId, Widget controlWidget, int widthPx) {
        this.displayName = displayName;

        CSS.ensureInjected();
        // Must run before setOpenStyle because it assigns openButton, which setOpenStyle calls
        // setDown on; setHeaderHelpButton later appends to the header built here.
        header = makeHeader(widthPx);
        header.ensureDebugId(displayNameDebugId + "-header");
        flow.add(header);
        bodyContainer.addStyleName(CSS.body());
        bodyContainer.setWidget(controlWidget);

        flow.add(bodyContainer);
        setWidget(flow);

        flow.addStyleName(CSS.box());
        flow.setWidth(widthPx + "px");

        // isOpen starts true, so the window begins expanded with the button down, showing the
        // collapse image.
        setOpenStyle();
    }

    private FlowPanel makeHeader(int widthPx) {
        final FlowPanel header = new FlowPanel();
        final Label text = new Label(displayName);
        text.addStyleName(CSS.headerText());
        header.add(text);
        // The grip's left offset is half the width: widthPx 300 puts it at 150 px, and
        // createGrip's negative margin centres the image on that point.
        header.add(createGrip(widthPx / 2));

        openButton = new ToggleButton();
        openButton.getUpFace().setImage(new Image(RES.expandControls()));
        openButton.getDownFace().setImage(new Image(RES.collapseControls()));
        openButton.addStyleName(CSS.headerMinimizeButton());
        openButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                // The flag is flipped before restyling because setOpenStyle reads it to decide the
                // style and the button state.
                isOpen = !isOpen;
                setOpenStyle();
            }
        });
        openButton.addStyleName(getNotDraggableStyleName());
        openButton.ensureDebugId("map-tool-window-minimize-button");
        header.add(openButton);
        header.addStyleName(CSS.header());
        header.addStyleName(getDraggableStyleName());
        return header;
    }

    /**
     * Appends the help button after the minimize button; each call adds another button to the
     * header.
     */
    public void setHeaderHelpButton(PushButton helpButton) {
        helpButton.addStyleName(getNotDraggableStyleName());
        helpButton.addStyleName(CSS.headerHelp());
        header.add(helpButton);
    }

    private Image createGrip(int leftPx) {
        final Image grip = new Image(RES.moveControls());
        // A negative left margin of half the image width makes the left offset mark the image
        // centre rather than its edge.
        grip.getElement().getStyle().setMarginLeft(-RES.moveControls().getWidth() / 2, Style.Unit.PX);
        grip.addStyleName(CSS.headerGrip());
        grip.getElement().getStyle().setLeft(leftPx, Style.Unit.PX);

        return grip;
    }

    /**
     * Keeps the open style and the button's down state equal to isOpen; down shows the collapse
     * image, up shows the expand image.
     */
    private void setOpenStyle() {
        if (isOpen) {
            flow.addStyleName(CSS.open());
            openButton.setDown(true);
        } else {
            flow.removeStyleName(CSS.open());
            openButton.setDown(false);
        }
    }

}
