/*
 * Picks the product time of a map layer that matches the map's current display time.
 * resolveForLayer reads the layer's product-times pair from its struct, takes the list of times
 * from the pair's right side, reads the display time from the shared FireState map state, and
 * hands both to AnimationTimeUtil.selectMatchingTime. An invalid layer version or any missing
 * piece yields null.
 */
package com.landetia.fire.client.map;

import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.animation.AnimationTimeUtil;

import java.util.List;

public class LayerMatchingTimeResolver {

    public static ProductTime resolveForLayer(StructRef layer) {

        if (layer.isValidVersion()) {

            // The left element of the pair, the product selection, is not used here.
            Pair<ProductSelection, List<ProductTime>> layerTimes = layer.getValueRef(LayerState.PRODUCT_TIMES_KEY).getValue();
            if (layerTimes == null) {
                return null;
            }
            List<ProductTime> times = layerTimes.getRight();
            if (times == null) {
                return null;
            }
            DateTime dateTime = FireState.getInstance().getMapState().getDisplayTimeStore().getValue();
            if (dateTime == null) {
                return null;
            }

            return AnimationTimeUtil.selectMatchingTime(times, dateTime);
        } else {
            return null;
        }
    }
}
