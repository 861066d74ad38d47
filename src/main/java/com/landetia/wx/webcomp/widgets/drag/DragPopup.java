package com.landetia.wx.webcomp.widgets.drag;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.wx.webcomp.widgets.Margins;

/**
 * <p>
 *     This is a utility for showing popup panels in context of a given widget. The position of the panel is
 *     remembered so that if the context of the widget is resized or the whole context is re-rendered,
 *     a user configured position is reapplied.
 * </p>
 * <p>
 *     Notice however that onContextResize-method must be manually called as the widget itself does not listen
 *     resize events.
 * </p>
 */
public class DragPopup {

    /**
     * Every method delegates here. After destroy this is null, so any further call throws
     * NullPointerException.
     */
    private DraggablePopupPanel popupPanel = new DraggablePopupPanel();

    /**
     * Can be assigned only once; a second call throws IllegalStateException. Each store update
     * moves the popup to the stored position.
     */
    public void setPositionStore(HasValue<Pixel> positionStore) {
        popupPanel.setPositionStore(positionStore);
    }

    public void destroy() {
        popupPanel.destroy();
        popupPanel = null;
    }

    /**
     * The movement area is the context minus the margins. From now on the popup follows the
     * context's attach state. A null context detaches it.
     */
    public void setContext(Widget context, Margins margins) {
        popupPanel.attachToWidget(context, margins);
    }

    public void onContextResize() {
        popupPanel.onContextResize();
    }

    /**
     * Relative to the movement area's top left, and clamped inside it while showing.
     */
    public void setRelativePosition(int x, int y) {
        popupPanel.setRelativePosition(x, y);
    }

    /**
     * Takes absolute page coordinates, so a context must be set first.
     */
    public void setPopupPosition(int x, int y) {
        popupPanel.setPopupPosition(x, y);
    }

    public void setWidget(Widget widget) {
        popupPanel.setWidget(widget);
    }

    public boolean isShowing() {
        return popupPanel.isShowing();
    }

    public void show() {
        popupPanel.show();
    }

    public void hide() {
        popupPanel.hide();
    }

    public String getDraggableStyleName() {
        return popupPanel.getDraggableStyleName();
    }
    public String getNotDraggableStyleName() {
        return popupPanel.getNotDraggableStyleName();
    }

    /**
     * Even with visible true, the popup stays hidden while the context is detached.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    public void ensureDebugId(String debugId) {
        popupPanel.ensureDebugId(debugId);
    }

    public Element getPopupPanelElement() {
        return popupPanel.getPopupPanelElement();
    }

    /**
     * Set on the outer popup element, which is what stacks against other page content.
     */
    public void setZIndex(int zIndex) {
        getPopupPanelElement().getStyle().setZIndex(zIndex);
    }

}
