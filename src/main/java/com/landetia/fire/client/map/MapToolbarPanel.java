/*
 * Builds the map toolbar as a two-sided row of tool panels, both sides aligned to the top. Callers
 * add panels to the left or right side, optionally with an image divider. A left divider follows
 * its panel and a right divider precedes it, so each divider falls between panels.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Image;
import com.landetia.wx.webcomp.widgets.LeftRightPanel;

public class MapToolbarPanel extends Composite {
    private final LeftRightPanel leftRight = new LeftRightPanel();

    MapToolbarPanel() {
        initWidget(leftRight);
        leftRight.getLeft().setHorizontalAlignment(HasHorizontalAlignment.ALIGN_DEFAULT);
        leftRight.getRight().setHorizontalAlignment(HasHorizontalAlignment.ALIGN_DEFAULT);
        leftRight.getLeft().setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
        leftRight.getRight().setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);

        leftRight.addStyleName(MapConstants.CSS.mapToolbarPanel());
        ensureDebugId("map-toolbar-panel");
    }

    /**
     * Appends to the left side; the divider, when requested, goes after the panel.
     */
    void addLeft(AbstractToolPanel panel, boolean addSeparator) {
        leftRight.getLeft().add(panel);
        if (addSeparator) {
            leftRight.getLeft().add(createDivider());
        }
    }

    /**
     * Appends to the right side; the divider, when requested, goes before the panel, mirroring
     * addLeft.
     */
    void addRight(AbstractToolPanel panel, boolean addSeparator) {
        if (addSeparator) {
            leftRight.getRight().add(createDivider());
        }
        leftRight.getRight().add(panel);
    }

    /**
     * Creates a new Image for each call, because one widget can be attached in only one place.
     */
    private Image createDivider() {
        Image divider = new Image(MapConstants.RES.divider11X47());
        divider.setStyleName(MapConstants.CSS.divider());
        return divider;
    }
}
