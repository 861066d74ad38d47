package com.landetia.fire.client.map;

import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.StructModel;

import java.util.List;

/**
 * Utility functions for the WeatherLayerStack UI.
 *
 */
public final class WeatherLayerStackUtils {
    /**
     * Just to prevent construction.
     */
    private WeatherLayerStackUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Move a list element from 1 index to another, and move following elements accordingly.
     *
     * @param <T> The type of the entries.
     * @param list The list to update
     * @param fromId The index to move.
     * @param toIdInGap The index in gap of the destination.
     */
    public static <T> void changeListOrder(List<T> list, int fromId, int toIdInGap) {
        // Removing the element shifts every later element left by one.
        T out = list.remove(fromId);

        // toIdInGap counts gaps in the list before removal, so gaps after fromId move down by one.
        // Example: in [A,B,C,D], moving 0 to gap 3 inserts at 2 and gives [B,C,A,D]; moving 3 to
        // gap 1 gives [A,D,B,C].
        if (toIdInGap > fromId) {
            toIdInGap--;
        }

        // Valid gaps run from 0 to the original size.
        list.add(toIdInGap, out);
    }

    /**
     * Move a list element from 1 index to another, and move following elements accordingly.
     *
     * @param list The list to update
     * @param fromId The index to move.
     * @param toIdInGap The index in gap of the destination.
     */
    public static void changeListRefOrder(ListRef list, int fromId, int toIdInGap) {
        List<StructRef> layers = list.getRefs();
        changeListOrder(layers, fromId, toIdInGap);

        // The store sees the new order only through replaceList, with the whole list rebuilt from
        // each layer's view.
        ListModel listModel = new ListModel();

        for (StructRef layer : layers) {
            listModel.add(new StructModel(layer.getView()));
        }

        list.replaceList(listModel);
    }
}
