/*
 * Draws a live range-time indicator by passing layer data from the store to an embedded React
 * application through JSNI calls. draw reads the product image key and the live data from the
 * layer's StructRef, skips work when the key matches the last one drawn, and sends either the real
 * arrays or a fixed placeholder dataset. productImageKey and isReset carry state between calls:
 * the first blocks redundant redraws, the second makes resets run only once and forces a redraw
 * after one. Mounting and unmounting pass straight through to the React application's own methods.
 */
package com.landetia.fire.client.nonmap.rti;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.landetia.fire.client.map.EmbeddedReactComponent;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.ImmutableLiveNonmapProductImageKey;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.ClientLog;

/**
 * Live Nonmap Range-Time Indicator, uses externally provided data from an external source.
 */
public class LiveRtiComponent extends EmbeddedReactComponent {

    /**
     * Base time in seconds for the placeholder graph; the JS side multiplies times by 1000.
     */
    private static final long NO_RESULTS_TIME = 946684800L;

    /**
     * Last key rendered or attempted; draw compares the next key against it to skip unchanged
     * data.
     */
    ImmutableLiveNonmapProductImageKey productImageKey;
    /**
     * True while the placeholder is shown, which makes resetGraph a no-op and lets the next draw
     * render even with an unchanged key.
     */
    boolean isReset;

    public LiveRtiComponent(String idName, String debugIdName) {
        super(idName, debugIdName);
    }

    @Override
    protected void unmountReactComponent(JavaScriptObject reactApplication, Element element) {
        unmountReactComponentJs(reactApplication, element);
    }

    @Override
    protected void mountReactComponent(JavaScriptObject reactApplication, int width, int height, int offsetHeight, String panelId) {
        mountReactComponentJs(reactApplication, width, height, offsetHeight, panelId);
    }

    private static native void unmountReactComponentJs(JavaScriptObject reactApplication, Element element) /*-{
        reactApplication.unmount(element);
    }-*/;

    private static native void mountReactComponentJs(JavaScriptObject reactApplication, int width,
                                                     int height, int offsetHeight, String panelId) /*-{
        reactApplication.mount(width, height, offsetHeight, panelId);
    }-*/;

    @Override
    public void draw(StructRef layerStructRef, int layerNumber) {
        // Fetch the product image key from the store.
        ProductImageKey pik = layerStructRef.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY).getValue();
        // A null key also fails instanceof, so a missing key resets the graph just like a non-live
        // key.
        if (!(pik instanceof LiveNonmapProductImageKey)) {
            ClientLog.info("Attempt to draw a ProductImageKey in LiveRtiComponent that is not a LiveNonmapImageKey, ignoring RTI render.");
            resetGraph(layerStructRef.getVersionedPath(), layerNumber);
            return;
        }
        ImmutableLiveNonmapProductImageKey lnpik = (ImmutableLiveNonmapProductImageKey) pik;
        // Same key with isReset false returns early; same key after a reset falls through and
        // redraws.
        if (productImageKey != null && productImageKey.equals(lnpik) && !isReset) {
            ClientLog.info("LiveNonmapProductImageKeys are the same, not re-rendering RTI.");
            return;
        }

        // Stored before the data check, so a key with null data is remembered while the graph is
        // reset; isReset still forces a redraw for it later.
        productImageKey = lnpik;

        LiveNonmapProductData data = layerStructRef.getValueRef(LayerState.LIVE_NONMAP_DATA_KEY).getValue();
        if (data == null) {
            // No data: reset the graph.
            resetGraph(layerStructRef.getVersionedPath(), layerNumber);
            return;
        }

        // Cleared before the real data is sent, so a later resetGraph will run again.
        isReset = false;

        // Arguments follow the native signature's order; min and max times stay in seconds here.
        updateReactRtiData(
                getReactApplication(),
                layerStructRef.getVersionedPath(),
                data.getMinRange(),
                data.getMaxRange(),
                data.getMinTime(),
                data.getMaxTime(),
                data.getRanges(),
                data.getStartTimes(),
                data.getUniqueRanges(),
                data.getUniqueTimes(),
                data.getRgb(),
                data.getData(),
                data.getDataType(),
                layerNumber,
                data.getAzimuths(),
                data.getElevations());
    }

    /**
     * Runs at most once per reset period: while isReset is true it returns without calling the
     * React application.
     */
    private void resetGraph(String layerId, int layerNumber) {
        if (isReset) {
            return;
        }
        isReset = true;

        // The 946684800d literals equal NO_RESULTS_TIME, giving a 100-150 range over a 300-second
        // window with empty colour, data, azimuth and elevation arrays.
        updateReactRtiData(getReactApplication(), layerId, 100, 150, 946684800d, 946685100d,
                new int[]{100, 150},
                new long[]{NO_RESULTS_TIME, NO_RESULTS_TIME + 300},
                new int[]{100, 150},
                new long[]{NO_RESULTS_TIME, NO_RESULTS_TIME + 300},
                new int[][]{},
                new double[]{},
                DataType.REFLECTIVITY.name(),
                layerNumber,
                new double[]{},
                new double[]{});
    }

    /**
     * Packs every argument into a single object passed to the React application's updateRtiData.
     */
    private static native void updateReactRtiData(JavaScriptObject reactApplication, String layerId,
                                                  int minRange, int maxRange,
                                                  double minTime, double maxTime, int[] ranges, long[] startTimes,
                                                  int[] uniqueRanges, long[] uniqueTimes, int[][] rgb,
                                                  double[] data, String dataType, int layerNumber, double[] azimuths,
                                                  double[] elevations) /*-{
        reactApplication.updateRtiData({
            minRange: minRange,
            maxRange: maxRange,
            // Get times in milliseconds for Javascript.
            minTime: minTime * 1000,
            maxTime: maxTime * 1000,
            ranges: ranges,
            startTimes: startTimes,
            uniqueRanges: uniqueRanges,
            uniqueTimes: uniqueTimes,
            rgb: rgb,
            data: data,
            dataType: dataType,
            layerNumber: layerNumber,
            azimuths: azimuths,
            elevations: elevations
        });
    }-*/;
}
