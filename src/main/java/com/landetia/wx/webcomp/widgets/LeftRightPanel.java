/*
 * A full-width row whose left cell is aligned left and whose right cell is aligned right. Callers
 * add widgets to the HorizontalPanels returned by getLeft and getRight. Every widget in both
 * groups is centred vertically.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;

/**
 * A row with a left-aligned and a right-aligned group of widgets.
 */
public class LeftRightPanel extends Composite {

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();

    private final HorizontalPanel left = new HorizontalPanel();
    private final HorizontalPanel right = new HorizontalPanel();

    public LeftRightPanel() {
        CSS.ensureInjected();
        HorizontalPanel row = new HorizontalPanel();
        // The row spans its parent's full width, so the two cells spread to opposite edges.
        row.setWidth("100%");
        // Both the row and each group centre their cells vertically, so widgets of different
        // heights line up.
        row.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        left.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        right.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        left.addStyleName(CSS.bannerLeft());
        right.addStyleName(CSS.bannerRight());
        row.add(left);
        // setCellHorizontalAlignment needs the widget to be in the row already, so it follows each
        // add.
        row.setCellHorizontalAlignment(left, HasHorizontalAlignment.ALIGN_LEFT);
        row.add(right);
        row.setCellHorizontalAlignment(right, HasHorizontalAlignment.ALIGN_RIGHT);
        initWidget(row);
    }

    public HorizontalPanel getLeft() {
        return left;
    }

    public HorizontalPanel getRight() {
        return right;
    }
}
