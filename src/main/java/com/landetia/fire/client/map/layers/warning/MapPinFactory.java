/*
 * Lookup from Icon to MapPin, filled once with ten entries in the private constructor of the
 * single shared instance. createForIcon returns the stored MapPin itself, so every caller gets the
 * same object for a given icon, and it returns null for any icon without an entry. The four
 * pin-shaped icons share one set of numeric arguments; the other shapes use their own.
 */
package com.landetia.fire.client.map.layers.warning;

import com.landetia.fire.shared.dto.eventsandalerts.Icon;

import java.util.EnumMap;
import java.util.Map;

public final class MapPinFactory {

    private static final MapPinFactory INSTANCE = new MapPinFactory();
    /**
     * EnumMap keeps entries in Icon declaration order.
     */
    private final Map<Icon, MapPin> mapPinMap = new EnumMap<>(Icon.class);

    private MapPinFactory() {
        mapPinMap.put(Icon.PIN, new MapPin("fire/img/pin/pin.svg", 10.0, 22.0, 16.0));
        mapPinMap.put(Icon.PIN_STAR, new MapPin("fire/img/pin/pin-star.svg", 10.0, 22.0, 16.0));
        mapPinMap.put(Icon.PIN_HEXAGON, new MapPin("fire/img/pin/pin-hexagon.svg", 10.0, 22.0, 16.0));
        mapPinMap.put(Icon.PIN_SQUARE, new MapPin("fire/img/pin/pin-square.svg", 10.0, 22.0, 16.0));
        mapPinMap.put(Icon.PLUS, new MapPin("fire/img/pin/plus.svg", 10.0, 10.0, 22.0));
        mapPinMap.put(Icon.CIRCLE, new MapPin("fire/img/pin/circle.svg", 10.0, 10.0, 22.0));
        mapPinMap.put(Icon.DIAMOND, new MapPin("fire/img/pin/diamond.svg", 10.0, 10.0, 22.0));
        mapPinMap.put(Icon.SQUARE, new MapPin("fire/img/pin/square.svg", 10.0, 10.0, 22.0));
        mapPinMap.put(Icon.STAR, new MapPin("fire/img/pin/star.svg", 10.0, 11.0, 23.0));
        mapPinMap.put(Icon.HOME, new MapPin("fire/img/pin/home.svg", 10.0, 9.0, 21.0));
    }

    public static MapPinFactory getInstance() {
        return INSTANCE;
    }

    public MapPin createForIcon(Icon icon) {
        return mapPinMap.get(icon);
    }

}
