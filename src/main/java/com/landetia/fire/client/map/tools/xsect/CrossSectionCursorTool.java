/*
 * Shows a popup near the cursor with the value, latitude, longitude and altitude of a cross
 * section at the cursor pixel, fetched from the cross section service once the cursor rests
 * briefly. Callers supply the current pixel with setLastPixel and the product key with setLastKey.
 * mouseMoved only positions the popup and starts a debounced fetch, which uses whatever pixel and
 * key are stored at that moment. A response is shown only if the pixel and key still match and the
 * tool is visible.
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.landetia.fire.client.map.tools.cursor.CursorToolViewUtils;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.rpc.ClientCrossSectionServiceImpl;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.Objects;

/**
 * Displays a cursor value popup on the map for showing latitude, longitude,
 * altitude and the value of a cross section at a particular location on the
 * map.  Its visibility, the last cursor pixel and the cross section key
 * can be set from outside.
 */
public class CrossSectionCursorTool {
    private final DataValueFormatter altitudeFmt = ClientLocalization.getDataValueFormatter(DataType.HEIGHT.name());
    private final PopupPanel popupPanel = CursorToolViewUtils.makePopup();
    private final FlowPanel valueFlow = new FlowPanel();

    /**
     * Pending debounce timer; at most one is scheduled, since each new schedule cancels the
     * previous one.
     */
    private Timer valueFetcher;
    private Pixel lastPixel;
    /**
     * Pixel whose value the popup currently shows, or null when nothing is shown; moves within 4
     * pixels of it keep the popup as it is.
     */
    private Pixel havePixel;
    private CrossSectionProductImageKey lastKey;

    private boolean visibility;

    public CrossSectionCursorTool() {
        popupPanel.setWidget(valueFlow);
        popupPanel.getElement().getStyle().setZIndex(1000);
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
        // Hiding resets both pixels, so the next mouseMoved always starts a fresh fetch instead of
        // treating the old value as current.
        if (!visibility) {
            lastPixel = null;
            havePixel = null;
            popupPanel.hide();
            valueFlow.clear();
        }
    }

    public void mouseMoved(int absX, int absY) {
        setVisibility(true);

        // lastPixel here is the value last given to setLastPixel, not absX and absY, which only
        // place the popup.
        if (havePixel != null && havePixel.isNear(lastPixel, 4.0)) {
            return;
        }

        popupPanel.hide();
        havePixel = null;
        valueFlow.clear();
        popupPanel.setPopupPosition(absX - 10, absY + 25);
        // The 150 ms delay means a stream of moves produces one request, after the cursor stops.
        scheduleValueFetcher(150);
    }

    private void scheduleValueFetcher(int timeout) {
        // Key and pixel are captured now so the response can be checked against whatever is
        // current when it arrives.
        final CrossSectionProductImageKey requestKey = lastKey;
        final Pixel requestPixel = lastPixel;

        if (requestKey == null || requestPixel == null) {
            return;
        }

        if (valueFetcher != null) {
            valueFetcher.cancel();
            valueFetcher = null;
        }

        valueFetcher = new Timer() {
            @Override
            public void run() {
                new ClientCrossSectionServiceImpl().getCrossSectionValue(
                        requestKey,
                        requestPixel,
                        new SimpleAsyncCallback<CrossSectionValue>() {

                            @Override
                            public void onSuccess(CrossSectionValue v) {
                                // Drops stale responses: if the pixel or key changed while the
                                // request was in flight, a newer fetch owns the popup.
                                if (!Objects.equals(requestKey, lastKey) || !Objects.equals(requestPixel, lastPixel)) {
                                    return;
                                }

                                if (!visibility) {
                                    return;
                                }

                                /* Save position for move delta check. */

                                havePixel = requestPixel;

                                /* Show table. */

                                popupPanel.show();
                                // The popup is shown before the rows are rebuilt;
                                // recreateValueFlow clears the old rows first.
                                recreateValueFlow(v);
                            }
                        });

            }
        };

        valueFetcher.schedule(timeout);
    }

    private void recreateValueFlow(CrossSectionValue v) {
        valueFlow.clear();

        LonLat gp = v.getLocation();

        /* Value row. */
        valueFlow.add(CursorToolViewUtils.makeValueLabel(null, v.getValue(), false));

        /* Latitude row. */
        valueFlow.add(CursorToolViewUtils.makeLatitudeLabel(gp));

        /* Longitude row. */
        valueFlow.add(CursorToolViewUtils.makeLongitudeLabel(gp));

        /* Height row. */
        valueFlow.add(CursorToolViewUtils.makeAltitudeLabel(altitudeFmt, v.getAltitude()));

    }

    public void setLastPixel(Pixel lastPixel) {
        this.lastPixel = lastPixel;
    }

    public void setLastKey(CrossSectionProductImageKey lastKey) {
        this.lastKey = lastKey;
    }
}
