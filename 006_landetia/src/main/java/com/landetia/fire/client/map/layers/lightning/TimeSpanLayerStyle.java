package com.landetia.fire.client.map.layers.lightning;

import com.google.gwt.core.client.JavaScriptObject;
import com.landetia.fire.client.map.mapapi.vector.Style;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;

/**
 * Represents the style of the time span layer.
 */
public class TimeSpanLayerStyle implements Style {

    /**
     * The string representation of the type of an intra-cloud lightning with a negative polarity.
     */
    public static final String IC_NEG = "IC_NEG";

    /**
     * The string representation of the type of an intra-cloud lightning with a positive polarity.
     */
    public static final String IC_POS = "IC_POS";

    /**
     * The string representation of the type of a cloud-to-ground lightning with a negative polarity.
     */
    public static final String CG_NEG = "CG_NEG";

    /**
     * The string representation of the type of a cloud-to-ground lightning with a positive polarity.
     */
    public static final String CG_POS = "CG_POS";

    private final JavaScriptObject style;

    /**
     * Constructs a new style for the time span layer.
     *
     * @param colorScale the color scale to use.
     */
    public TimeSpanLayerStyle(ColorScale colorScale) {
        // Throws ClassCastException for any scale that is not a JointsColorScale.
        final var jointsColorScale = (JointsColorScale) colorScale;
        final var colors = getColors(jointsColorScale);
        style = createStyle(colors);
    }

    @Override
    public JavaScriptObject getStyle() {
        return style;
    }

    private static JavaScriptObject getColors(JointsColorScale colorScale) {
        final var colors = TimeSpanLayerUtil.createJsListObject();
        final var joints = colorScale.getJoints();

        // Two joints with the same colour between them and no outer colours collapse to a single
        // constant colour string.
        if (joints.size() == 2) {
            final var j0 = joints.get(0);
            final var j1 = joints.get(1);

            if (j0.getColorAfter().toHex().equals(j1.getColorBefore().toHex()) && j0.getColorBefore() == null
                    && j1.getColorAfter() == null) {
                TimeSpanLayerUtil.addToList(colors, j0.getColorAfter().toHex());
                return colors;
            }
        }

        // Build a match expression that maps each color bin to its color
        TimeSpanLayerUtil.addToList(colors, "match");
        // The expression has the form ["match", ["get", "colorBin"], 0, c0, 1, c1, ..., fallback].
        final var featureId = TimeSpanLayerUtil.createJsListObject();
        TimeSpanLayerUtil.addToList(featureId, "get");
        TimeSpanLayerUtil.addToList(featureId, "colorBin");
        TimeSpanLayerUtil.addToList(colors, featureId);
        int colorBin = 0;
        for (ColorScaleJoint joint : joints) {
            // A joint without a colour before it adds no bin, so bin numbering starts at the first
            // joint that has one.
            if (joint.getColorBefore() == null) {
                continue;
            }
            // For example, joints at 0, 5 and 10 min with no colour before the first give [match,
            // get colorBin, 0, before(5), before(10)]. Bin 0 (0–5 min) gets the first colour, and
            // every other bin falls through to the last.
            if (joints.indexOf(joint) == joints.size() - 1) {
                // for the last item, only add a color hex, like fallthrough color
                TimeSpanLayerUtil.addToList(colors, joint.getColorBefore().toHex());
            } else {
                TimeSpanLayerUtil.addToList(colors, colorBin);
                TimeSpanLayerUtil.addToList(colors, joint.getColorBefore().toHex());
                colorBin++;
            }
        }
        return colors;
    }

    /**
     * Construct the actual style.
     *
     * @param colors the JS color expression to apply to the events.
     *
     * @return the actual style.
     */
    private native static JavaScriptObject createStyle(JavaScriptObject colors) /*-{
        return {
            symbol: {
                symbolType: 'circle',
                size: 10,
                color: colors,
                rotateWithView: false
            }
        };
    }-*/;
}
