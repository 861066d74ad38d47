/*
 * Wraps a ScaleLine as a map feature that starts active, sits in the bottom-left corner of a
 * layout panel and is deactivated on destroy.
 */
package com.landetia.fire.client.map;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.map.mapapi.MapApi;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformer;

public class ScaleLineFeature extends SimplePanel implements MapFeature {
    private ScaleLine scaleLine;

    public ScaleLineFeature(MapApi map, LonLatCoordinateTransformer coordinateTransformer) {
        scaleLine = new ScaleLine(map, coordinateTransformer);
        scaleLine.activate();
        add(scaleLine);
    }

    public void addTo(LayoutPanel parent) {
        parent.add(this);
        parent.setWidgetBottomHeight(this, 10, Style.Unit.PX, 15, Style.Unit.PX);
        // The layout slot is 0px wide, so the parent element's overflow is set to visible so the
        // scale bar can draw beyond it.
        parent.setWidgetLeftWidth(this, 10, Style.Unit.PX, 0, Style.Unit.PX);
        getElement().getParentElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
    }

    @Override
    public void destroy() {
        scaleLine.deactivate();
        // The reference is dropped after deactivation so the destroyed feature no longer holds the
        // scale line.
        scaleLine = null;
    }
}
