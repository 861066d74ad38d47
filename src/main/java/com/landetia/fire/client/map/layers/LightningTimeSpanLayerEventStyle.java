package com.landetia.fire.client.map.layers;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.lightning.LightningEvent;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds OpenLayers icon styles in a static cache shared by every user of the class. buildCache
 * must run before getStyle, or getStyle always returns null.
 */
public class LightningTimeSpanLayerEventStyle {
    /**
     * Keys are the type, then the icon size, then the encoded color, with no separators. For
     * example a negative cloud-to-ground event at size 14 with color ff0000 gives
     * "CG_NEG14%23ff0000".
     */
    private static HashMap<String, JavaScriptObject> cache = new HashMap<String, JavaScriptObject>();

    /**
     * This should most likely be 1 or 2 pixels.
     */
    private static int ICON_SIZE_INCREMENT = 2;

    /**
     * This is related to ICON_SIZE_INCREMENT as to how many kiloamps are needed for the next step up.
     * It is suggested to have the "steps" being uniform.
     */
    private static double MAX_SIZE_KA = 40.0;
    /**
     * With MAX_SIZE_KA 40 and a step of 10 kA, the sizes are 12, 14, 16, 18 and 20 pixels. Keeping
     * MAX_SIZE_KA a multiple of this step keeps the largest size reachable by both
     * calculateIconSize and getAvailableSizes.
     */
    private static int KA_STEP_SIZE = 10;

    /**
     * Pixel size of the smallest icon. The SVGs are drawn at 20px and scaled by size/20, so 12
     * gives a scale of 0.6.
     */
    private static Integer MIN_ICON_SIZE = 12;

    private static String IC_NEG = "IC_NEG";
    private static String IC_POS = "IC_POS";
    private static String CG_NEG = "CG_NEG";
    private static String CG_POS = "CG_POS";

    /**
     * If the icon size is set to false, then there will be a single icon, set to the minimum size,
     * that does not change in size based on lightning strength.
     */
    private static boolean ENABLE_SIZED_ICONS = true;

    /**
     * Gets the proper lightning icon style given properties of the lightning event and the given color.
     *
     * @param event The event to style
     * @param hexColor The color for the event
     *
     * @return The properly styled icon, or null if none is cached for the event.
     */
    public static JavaScriptObject getStyle(LightningEvent event, String hexColor) {
        // This key must be built the same way as the keys in buildCache. Any mismatch in type,
        // size or color format makes the lookup miss.
        String key = getKeyForEvent(event, hexColor);

        // Returns null when the color did not come from a joint's colorBefore, or when the cache
        // has not been built for the current scale.
        return cache.get(key);
    }

    /**
     * Run through the joints of the color scale, building the icon for each one.
     */
    public static void buildCache(ColorScale colorScale) {
        // Cleared first so colors from a previous scale never survive a rebuild. The clear also
        // happens when the scale type is rejected below, leaving the cache empty.
        cache.clear();

        // Only a JointsColorScale is accepted; any other type throws after the cache has been
        // emptied.
        if (colorScale instanceof JointsColorScale) {
            JointsColorScale jointsColorScale = (JointsColorScale)colorScale;

            List<ColorScaleJoint> joints = jointsColorScale.getJoints();
            ColorScaleJoint joint;
            String hexColor;

            for (Iterator iterator = joints.iterator(); iterator.hasNext(); ) {
                joint = (ColorScaleJoint)iterator.next();
                // A joint without colorBefore produces no icons, so events colored that way get a
                // null style.
                if (joint.getColorBefore() == null)
                    continue;

                // The color is encoded here so the cache key matches getKeyForEvent. The encoded
                // form is also what goes into the SVG fill, because a raw '#' inside a data URI
                // would start a fragment.
                hexColor = LightningTimeSpanLayerEventStyle.encodeHexColor(joint.getColorBefore().toHex());

                // The same list comes back for every joint. It must hold every size
                // calculateIconSize can return, or those events miss the cache.
                List<Integer> sizes = getAvailableSizes();
                for(Integer size : sizes) {
                    // Four types per size. With five sizes that makes 20 cache entries per joint.
                    cache.put(getKeyForEvent(CG_POS, size.toString(), hexColor), createStyleWithIcon(getIconPositiveCG(hexColor, size.toString()) ) );
                    cache.put(getKeyForEvent(CG_NEG, size.toString(), hexColor), createStyleWithIcon(getIconNegativeCG(hexColor, size.toString()) ) );
                    cache.put(getKeyForEvent(IC_POS, size.toString(), hexColor), createStyleWithIcon(getIconPositiveIC(hexColor, size.toString()) ) );
                    cache.put(getKeyForEvent(IC_NEG, size.toString(), hexColor), createStyleWithIcon(getIconNegativeIC(hexColor, size.toString()) ) );
                }
            }
        }
        else
            throw new RuntimeException( "Wrong type of ColorScale in the Lightning TimeSpan Layer; should be JointsColorScale." );
    }

    /**
     * Returns the key for the lightning event used for looking up the proper style in the get function.
     * This should be identical in string format to the cache key string format.
     */
    private static String getKeyForEvent(LightningEvent event, String hexColor) {
        // Accepts the color with or without a leading '#'.
        hexColor = encodeHexColor(hexColor);
        String size = calculateIconSize(event);
        String type = getLightningTypeString(event);

        return getKeyForEvent(type, size, hexColor);
    }

    private static String getKeyForEvent(String lightningType, String iconSize, String hexColor) {
        // The type names end in letters, the sizes are digits and the color starts with "%23", so
        // the three parts cannot run into each other.
        return "" + lightningType + iconSize + hexColor;
    }

    /**
     * The hex number given to for lightning is sent a full hex with # included; however, elsewhere
     * the # is stripped off and replaced with "%23" instead; so swap it out and return the
     * encoded version.
     */
    private static String encodeHexColor(String hexColor) {
        // An empty string throws StringIndexOutOfBoundsException here, and null throws a
        // NullPointerException.
        if(hexColor.charAt(0) == '#')
            hexColor = hexColor.substring(1);

        // "#ff0000" and "ff0000" both become "%23ff0000".
        return "%23" + hexColor;
    }

    /**
     * Takes the event and returns what size the icon should be.
     */
    private static String calculateIconSize(LightningEvent event) {
        if(!ENABLE_SIZED_ICONS)
            return MIN_ICON_SIZE.toString();

        // Only the magnitude counts, so positive and negative events of equal strength get the
        // same size.
        double bField = Math.abs(event.getSignal());

        // Cap it at the max allowed value.
        if(bField > MAX_SIZE_KA)
            bField = MAX_SIZE_KA;

        // The integer cast truncates to whole steps. For example 9.9 kA gives 12, 25 kA gives 12 +
        // 2*2 = 16, and anything at or above 40 kA gives 20.
        Integer iconSize = MIN_ICON_SIZE + ((int)(bField/KA_STEP_SIZE) * ICON_SIZE_INCREMENT );
        return iconSize.toString();
    }

    /**
     * Calculates what possible sizes there can be and returns it. If the ENABLE_SIZED_ICONS is set to
     * false, then this will only return a single value, the minimum icon size.
     */
    private static List<Integer> getAvailableSizes() {
        List<Integer> sizes = new LinkedList<Integer>();
        sizes.add(MIN_ICON_SIZE);

        if(ENABLE_SIZED_ICONS) {
            // Produces 14, 16, 18 and 20 with the current constants. The formula mirrors
            // calculateIconSize so both sides agree on the possible sizes.
            for(double currentSize = KA_STEP_SIZE; currentSize <= MAX_SIZE_KA; currentSize += KA_STEP_SIZE)
                sizes.add(MIN_ICON_SIZE + ((int)(currentSize/KA_STEP_SIZE) *  ICON_SIZE_INCREMENT));
        }

        return sizes;
    }

    /**
     * Returns the appropriate lightning type string.
     */
    private static String getLightningTypeString(LightningEvent event) {
        // The first matching flag wins. An event that is none of CG negative, CG positive or IC
        // negative is styled as IC_POS.
        if(event.isCgNeg())
            return CG_NEG;
        if(event.isCgPos())
            return CG_POS;
        if(event.isIcNeg())
            return IC_NEG;
        return IC_POS;
    }

    /** Generic icon style; does not change the actual icon. */
    private static native JavaScriptObject createStyleWithIcon(JavaScriptObject icon) /*-{
        var iconStyle = new $wnd.ol.style.Style({
            image : icon
        });

        return iconStyle;
    }-*/;

    /**
     * The color is inserted straight into the SVG fill, so it must already be in the "%23..."
     * encoded form. The size string must parse as an integer, and the 20px drawing is scaled by
     * size/20.
     */
    private static native JavaScriptObject getIconPositiveIC(String color, String size) /*-{
        var icon_svg = '<svg enable-background="new 0 0 20 20" height="20px" id="Layer_1" version="1.1" viewBox="0 0 20 20" width="20px" xml:space="preserve" xmlns="http://www.w3.org/2000/svg" xmlns:xlink="http://www.w3.org/1999/xlink"><g><path d="M9.965,1c2.191,3.629,4.757,4.809,4.757,8.487c0,1.235-0.434,2.433-1.226,3.382l-0.018,0.021   c-0.007,0.009-0.016,0.018-0.026,0.029c-0.003,0.003-0.048,0.055-0.069,0.078c-0.026,0.025-0.156,0.143-0.108,0.094   c1.371-1.4,2.036-3.516,1.457-5.515C14.884,6,13.846,5.005,12.782,4.01c-0.158-0.149-0.313-0.298-0.467-0.448   c-1.385,0.977-1.773,3.012-0.899,4.501c0.833,1.418,0.652,3.237-0.793,4.192c-1.352,0.892-3.175,0.601-4.213-0.576   c-1.204-1.368-0.838-3.351,0.318-4.455c2.425-2.32,4.284-4.586,5.050-7.908C10.342,1.051,10.244,0.944,9.965,1L9.965,1z" fill="' + color + '" stroke="' + color + '" stroke-width="1.5"/></g></svg>';

        var icon = new $wnd.ol.style.Icon({
            src: "data:image/svg+xml," + icon_svg,
            scale: parseInt(size)/20
        });

        return icon;
    }-*/;

    /**
     * Same color and size rules as getIconPositiveIC.
     */
    private static native JavaScriptObject getIconPositiveCG(String color, String size) /*-{
        var icon_svg = '<svg enable-background="new 0 0 20 20" height="20px" id="Layer_1"  version="1.1" viewBox="0 0 20 20" width="20px" xml:space="preserve" xmlns="http://www.w3.org/2000/svg" xmlns:xlink="http://www.w3.org/1999/xlink"><g><g><path d="M6.042,19.993c0.205-0.535,0.408-1.073,0.63-1.604c1.661-3.956,5.083-8.022,7.325-11.89    c-1.098,0.402-2.214,0.729-3.316,1.071c-0.465,0.144-0.93,0.288-1.396,0.431c-0.264-0.283-0.529-0.568-0.795-0.851    c0.003-0.005,0.007-0.01,0.01-0.017c0.831-1.475,2.064-2.716,3.145-3.998c0.287-0.341,0.564-0.686,0.838-1.036    c0.931-0.198,1.896-0.338,2.838-0.535c0.365-0.076,0.598,0.246,0.595,0.562c-0.002,0.14,0.005,0.277,0.005,0.417    c-0.397,2.791-2.021,4.805-3.828,6.839c0.933-0.305,1.867-0.606,2.802-0.904c1.326-0.422,2.647-0.853,3.97-1.281    C8.606,9.343,4.978,15.54,4.438,20C4.386,20.335,4.114,20.063,4.2,19.812C4.101,19.734,4.024,19.88,4.009,19.905    c-0.053,0.076-0.109,0.168-0.174,0.236c-0.189,0.194-0.29-0.015-0.375-0.166C3.77,20.037,3.993,19.411,4.078,19.2    c-0.238,0.205-0.446,0.514-0.744,0.633C3.253,19.874,3.178,19.857,3.118,19.816c-0.07-0.023-0.143-0.04-0.218-0.03    C3.14,19.761,3.423,19.947,3.71,20c0.08,0.044,0.16,0.077,0.249,0.073c0.12-0.005,0.242-0.01,0.361-0.02    c0.237-0.205,0.52-0.386,0.814-0.495c0.175-0.063,0.29,0.023,0.347,0.115c0.082,0.114,0.062,0.288,0.176,0.308    c0.262-0.192,0.395-0.635,0.587-0.889c0.42-0.555,0.892-1.08,1.339-1.615c1.08-1.301,2.208-2.571,3.284-3.879    c2.459-2.99,4.729-6.354,5.765-10.085c0.482-0.541,0.846-1.251,1.072-1.943c0.024-0.004,0.047-0.017,0.072-0.025    c0.055-0.071,0.127-0.114,0.195-0.066c0.05,0.035,0.067,0.105,0.083,0.159c0.127,0.458,0.052,0.996-0.104,1.44    c0.019-0.005,0.039-0.012,0.06-0.017c0.054-0.016,0.134-0.032,0.148,0.035c0.007,0.032-0.015,0.067-0.025,0.097    c-0.072,0.22-0.181,0.427-0.259,0.645c-1.81,1.466-3.596,2.96-5.414,4.411c-0.525,0.418-1.048,0.838-1.572,1.258    c-2.008,3.108-4.076,6.172-6.239,9.175c-0.743,1.032-1.514,2.042-2.268,3.066C6.311,19.956,6.188,20.004,6.042,19.993L6.042,19.993    z" fill="' + color + '" stroke-width="1.2"/><path d="M10.798,9.014l0.352,0.452c0.189,0.205,0.575,0.34,0.479,0.714c-0.088,0.297-0.325,0.567-0.764,0.436    C10.4,10.188,10.531,9.25,10.645,8.93L10.798,9.014z" fill="none"/><polygon fill="' + color + '" points="7.659,14.468 10.627,11.503 13.048,9.234 10.909,8.978 11.037,8.263 12.89,6.589 10.383,6.177     7.148,7.02 4.949,7.815 6.242,9.506 4.905,11.472 5.063,12.221 8.375,11.122   "/></g><g><path d="M6.242,9.506l1.572-0.305l3.234-0.843l2.508,0.412l-1.852,1.674l-0.128,0.715l2.139,0.256l-1.082,0.957    c-0.26,0.344-0.521,0.674-0.771,1.024l-1.3,1.93c-0.441,0.128-0.677-0.141-0.765-0.438c-0.141-0.474,0.297-0.658,0.441-0.864    c0.029-0.042,0.063-0.07,0.103-0.106c0.469-0.411,0.844-0.847,0.892-1.366c0.024-0.276,0.005-0.578-0.087-0.84    C6.414,15.027,4.92,13.241,3.6,11.465c-0.428-0.574-0.906-1.2-0.54-1.852C3.103,9.266,3.579,9.401,4.01,9.508    c0.777,0.194,1.552,0.483,2.328,0.694C6.286,10.139,6.264,9.831,6.242,9.506z" fill="none"/></g></g></svg>';

        var icon = new $wnd.ol.style.Icon({
            src: "data:image/svg+xml," + icon_svg,
            scale: parseInt(size)/20
        });

        return icon;
    }-*/;

    /**
     * Same color and size rules as getIconPositiveIC.
     */
    private static native JavaScriptObject getIconNegativeIC(String color, String size) /*-{
        var icon_svg = '<svg height="20px" id="Layer_1" version="1.1" viewBox="0 0 20 20" width="20px" xml:space="preserve" xmlns="http://www.w3.org/2000/svg" xmlns:xlink="http://www.w3.org/1999/xlink"><g><path d="M10.96,19c2.192-3.629,4.757-4.809,4.757-8.487c0-1.235-0.434-2.433-1.226-3.382l-0.018-0.021   c-0.007-0.009-0.018-0.021-0.028-0.032c-0.003-0.003-0.047-0.052-0.068-0.075c-0.026-0.025-0.154-0.143-0.107-0.094   c1.371,1.4,2.036,3.516,1.457,5.515C14.878,14.005,13.844,15.001,12.779,15.996c-0.159,0.149-0.315,0.298-0.469,0.448   c-1.384-0.977-1.772-3.012-0.898-4.501c0.834-1.418,0.651-3.235-0.794-4.192c-1.354-0.893-3.175-0.601-4.214,0.577   c-1.204,1.367-0.837,3.351,0.319,4.455c2.426,2.32,4.283,4.585,5.05,7.908C10.558,18.95,10.656,19.055,10.96,19L10.96,19z" fill="' + color + '" stroke="' + color + '" stroke-width="1.5"/></g></svg>';

        var icon = new $wnd.ol.style.Icon({
            src: "data:image/svg+xml," + icon_svg,
            scale: parseInt(size)/20
        });

        return icon;
    }-*/;

    /**
     * Same color and size rules as getIconPositiveIC.
     */
    private static native JavaScriptObject getIconNegativeCG(String color, String size) /*-{
        var icon_svg = '<svg height="20px" id="Layer_1" version="1.1" viewBox="0 0 20 20" width="20px" xml:space="preserve" xmlns="http://www.w3.org/2000/svg" xmlns:xlink="http://www.w3.org/1999/xlink"><g><g><path d="M8.708,0c-0.206,0.534-0.41,1.073-0.63,1.604c-1.662,3.956-5.083,8.021-7.325,11.887   c1.098-0.399,2.214-0.725,3.317-1.068c0.465-0.143,0.931-0.287,1.398-0.432c0.264,0.283,0.528,0.566,0.792,0.849   c-0.002,0.004-0.007,0.01-0.012,0.018c-0.83,1.475-2.063,2.716-3.146,3.996c-0.284,0.342-0.562,0.688-0.836,1.039   c-0.931,0.197-1.894,0.332-2.838,0.534c-0.364,0.074-0.598-0.249-0.596-0.562C0.2,17.041,0.202,16.903,0.2,16.765   c0.397-2.792,2.019-4.807,3.825-6.839c-0.93,0.306-1.864,0.607-2.8,0.903c-1.324,0.422-2.645,0.853-3.967,1.283   c2.048-3.287,5.675-9.487,6.213-13.947c0.053-0.334,0.327-0.063,0.239,0.188C5.25,0.483,5.348,0.336,5.361,0.313   C5.416,0.235,5.468,0.145,5.53,0.076C5.72-0.12,5.821,0.088,5.907,0.24c0.033-0.167,0.138-0.593,0.337-0.557   c0.121,0.021,0.129,0.148,0.103,0.242c0.024-0.078,0.047-0.146,0.067-0.173c0.052-0.074,0.142-0.031,0.167,0.034   C6.654-0.416,6.669-0.361,6.678-0.319c0.042-0.21,0.13-0.557,0.338-0.571c0.096-0.007,0.181,0.075,0.186,0.165   c-0.03-0.081-0.022-0.13,0.021-0.15c0.086-0.041,0.343,0.94,0.406,1.214c0.139-0.1,0.28-0.198,0.418-0.297   c-0.006-0.01-0.015-0.019-0.02-0.029C8.395-0.59,8.943,0.236,8.708,0L8.708,0z" fill="' + color + '" stroke-width="1.2"/><path d="M4.014,9.911L3.767,9.952c-0.123,0.043-0.24,0.125-0.36,0.206C3.368,10.157,3.32,10.292,3.25,10.4    c-0.03,0.046-0.058,0.099-0.059,0.154c-0.003,0.138,0.062,0.266,0.145,0.362c0.308,0.356,0.67,0.637,1.031,0.942    c-0.082-0.35-0.165-0.695-0.247-1.045C4.037,10.508,4.011,10.209,4.014,9.911L4.014,9.911z" fill="none"/><polygon fill="' + color + '" points="7.197,6.738 4.35,3.891 3.592,1.636 5.553,3.051 6.612,2.935 7.904,0 8.328,2.77 9.85,3.995     8.393,3.94 8.106,5.014   "/></g><g><path d="M5.553,3.051l0.362,1.033l0.209,1.059c-0.091,1.108,0.239,2.26-0.288,3.293C5.219,9.98,3.673,10.536,2.36,9.969    c-0.936-0.404-1.072-1.393-0.221-1.967c0.021-0.014,0.044-0.04,0.065-0.048c0.137-0.04,0.271-0.08,0.408-0.116    C3.511,7.711,4.129,7.48,4.736,7.1c-0.164-0.144-0.328-0.288-0.494-0.432l-0.738,0.033L2.11,7.078L1.387,6.287l0.813-1.18    l1.418-0.158l1.21-0.103c0.409,0.019,0.706,0.096,0.89,0.419c0.167,0.268,0.229,0.605,0.256,0.917    C5.69,6.501,5.738,6.86,5.556,7.175C5.181,7.851,4.347,8.223,3.58,8.041C3.587,8.183,3.596,8.326,3.6,8.467    c1.183-0.061,2.102-0.858,2.689-1.861c0.691-1.189,0.499-2.649-0.525-3.611C5.028,2.684,4.795,2.371,4.573,2.08    c-0.14-0.212,0.135-0.441,0.303-0.361C5.07,1.825,5.242,2.083,5.412,2.33C5.441,2.537,5.514,2.838,5.553,3.051z" fill="none"/></g></g></svg>';
        var icon = new $wnd.ol.style.Icon({
            src: "data:image/svg+xml," + icon_svg,
            scale: parseInt(size)/20
        });

        return icon;
    }-*/;

}
