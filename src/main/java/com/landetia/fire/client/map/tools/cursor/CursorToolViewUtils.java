/*
 * Builds the widgets shown in the map's cursor tool popup: the popup itself, latitude, longitude
 * and altitude labels, colored value frames for product data values, and detail panels for
 * lightning strikes and network health. Feature maps from a layer are turned into a
 * ProductDataValue by parseProductDataValue. From that value, getValueString derives the text and
 * getValueColor derives the background, and makeValueLabelAux puts both into a one-row table with
 * the index in column 0 and the text in column 1. All widgets share the static CSS bundle, which
 * makePopup injects into the page. The lightning and network-health panels read only the first
 * feature map of a LayerFeatures and parse its string entries into numbers, booleans and
 * timestamps.
 */
package com.landetia.fire.client.map.tools.cursor;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.NumberFormat;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.TimeFormatter;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.map.LatLonFormatter;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.colorscale.ColorScaleStrings;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.featureinfo.LayerFeatures;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Color;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.util.ColorInterpolationUtils;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

import java.util.Map;

public final class CursorToolViewUtils {

    /**
     * Formats with at most one fraction digit, so an amplitude of 12.34 is shown as 12.3.
     */
    private static final NumberFormat AMPLITUDE_FORMAT = NumberFormat.getFormat(".#");
    /**
     * Up to three fraction digits, used only for error ellipse axes converted to miles or nautical
     * miles.
     */
    private static final NumberFormat ERROR_ELLIPSE_FORMAT = NumberFormat.getFormat(".###");
    private static final NumberFormat NETWORK_HEALTH_FORMAT = NumberFormat.getFormat(".##");

    /**
     * GWT.create returns the generated implementation of these localized message interfaces.
     */
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);
    private static final ColorScaleStrings COLOR_SCALE_STRINGS = GWT.create(ColorScaleStrings.class);

    private static final CursorToolResources RES = CursorToolResources.INSTANCE;
    private static final CursorToolResources.Css CSS = RES.css();

    /**
     * Throwing here also blocks instantiation through reflection, so only the static methods are
     * usable.
     */
    private CursorToolViewUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Creates a basic popup panel for cursor tool messages.
     * 
     * @return Popup panel.
     */
    public static PopupPanel makePopup() {
        // The style names used below have no effect until the stylesheet is injected into the
        // page.
        CSS.ensureInjected();
        final PopupPanel popupPanel = new PopupPanel();
        popupPanel.addStyleName(CSS.cursorToolPopup());
        return popupPanel;
    }

    /**
     * @param gp
     *            mouse position
     * @return wide label for displaying longitude
     */
    public static Label makeLongitudeLabel(final LonLat gp) {
        // The longitude is formatted with four decimal places before being wrapped in the
        // localized label text.
        final Label label = new Label(STRINGS.lon(LatLonFormatter.formatLongitude4Dec(gp.getLongitude())));
        label.setStyleName(CSS.cursorToolWideValue());
        label.ensureDebugId("cursor-tool-longitude");
        return label;
    }

    /**
     * @param mousePosition
     *            geographic position of mouse cursor
     * @return wide label for displaying latitude
     */
    public static Label makeLatitudeLabel(final LonLat mousePosition) {
        final Label label = new Label(STRINGS.lat(LatLonFormatter.formatLatitude4Dec(mousePosition.getLatitude())));
        label.setStyleName(CSS.cursorToolWideValue());
        label.ensureDebugId("cursor-tool-latitude");
        return label;
    }

    /**
     * @param altitudeFmt
     *            Altitude formatter
     * @param altitudeMeters
     *            mouse cursor altitude in meters
     * @return wide label for displaying altitude
     */
    public static Label makeAltitudeLabel(final DataValueFormatter altitudeFmt, final double altitudeMeters) {
        // The formatter is given the altitude in kilometers, so 2500 meters is passed as 2.5.
        final Label label = new Label(STRINGS.alt(altitudeFmt.formatWithUnit(altitudeMeters / 1000)));
        label.setStyleName(CSS.cursorToolWideValue());
        label.ensureDebugId("cursor-tool-altitude");
        return label;
    }

    /**
     * Creates a new value label for cursor tool items, using default value label style.
     * 
     * @param indexText
     *            Index string (or null if no index)
     * @param valueText
     *            Text of value
     * @param valueColor
     *            Value color
     * @param active
     *            true if the frame uses the active style
     * @param customText
     *            whether text value uses custom style
     * @return value label
     */
    private static Widget makeValueLabelAux(final String indexText, final String valueText, final Color valueColor,
            final boolean active, boolean customText) {
        // Row 0 holds an optional index label in column 0 and the value text in column 1.
        final FlexTable frame = new FlexTable();

        // A color with zero alpha adds no background or text color, so the frame keeps the colors
        // from the stylesheet.
        if (valueColor.getAlpha() > 0) {
            frame.getElement().getStyle().setBackgroundColor(valueColor.toHex());
            // Text color is chosen for contrast. Pure blue (0,0,255) has brightness 29.07, below
            // 128, so the text is white; yellow (255,255,0) gives 225.9, so the text is black.
            frame.getElement().getStyle().setColor(getBrightness(valueColor) < 128 ? "white" : "black");
        }

        // Index
        if (indexText != null) {
            final Label indexLabel = new Label(indexText);
            indexLabel.setStyleName(CSS.cursorToolValueIndex());
            frame.setWidget(0, 0, indexLabel);
        }

        // Data value
        final HTML textLabel = new HTML(new SafeHtmlBuilder().appendEscapedLines(valueText).toSafeHtml());
        if (customText) {
            textLabel.setStyleName(CSS.cursorToolValueCustom());
        } else {
            textLabel.setStyleName(CSS.cursorToolValue());
        }
        frame.setWidget(0, 1, textLabel);
        if (active) {
            frame.setStyleName(CSS.cursorToolValueFrameActive());
            // The border is the value color interpolated 0.4 of the way toward black, giving a
            // darker edge in the same hue.
            final Color borderColor = ColorInterpolationUtils.interpolateColorGamma(0.4, valueColor, Color.BLACK);
            frame.getElement().getStyle().setBorderColor(borderColor.toHex());
        } else {
            frame.setStyleName(CSS.cursorToolValueFrame());
        }
        return frame;
    }

    /**
     * Weighted sum of red, green and blue with weights that add up to 1, so with 0–255 channels
     * the result also stays within 0–255.
     */
    private static double getBrightness(final Color c) {
        return 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
    }

    /**
     * Special values are checked by identity before any color scale lookup, and a null value gets
     * the undefined color.
     */
    private static Color getValueColor(final ProductDataValue pdv) {
        if (pdv == null) {
            return ColorScale.COLOR_NOT_DEFINED;
        }

        final DataType dataType = pdv.getDataType();
        DataValue value = pdv.getDataValue();
        if (value == SpecialValue.NOT_SCANNED) {
            return ColorScale.NOT_SCANNED;
        } else if (value == SpecialValue.UNKNOWN_QUANTITY) {
            // Unknown quantities use a color defined by the active scale of the data type instead
            // of a value lookup.
            final ColorScaleWithId scaleId = ColorScaleCache.INSTANCE.getActive(dataType);
            return scaleId.getColorScale().unknownQuantityColor();
        } else if (value == SpecialValue.UNDER_THRESHOLD) {
            return ColorScale.COLOR_NOT_DEFINED;
        }
        // If the scale lookup or colorFor throws, or colorFor returns null, the label falls back
        // to the undefined color.
        try {
            final ColorScaleWithId scaleId = ColorScaleCache.INSTANCE.getActive(dataType);
            Color color = scaleId.getColorScale().colorFor(value);
            return color == null ? ColorScale.COLOR_NOT_DEFINED : color;
        } catch (final Exception e) {
            return ColorScale.COLOR_NOT_DEFINED;
        }
    }

    /**
     * Reads the "value" and "dataType" entries. A missing value gives null, which the label
     * methods show as not available. The dataType must be the name of a DataType constant. Special
     * values are matched by constant name first, then enum data types resolve the string through
     * the type, and any other value must parse as a double.
     */
    static ProductDataValue parseProductDataValue(final Map<String, String> features) {
        String valueString = features.get("value");
        if (valueString == null) {
            return null;
        }
        final DataType dataType = DataType.valueOf(features.get("dataType"));
        final DataValue value;
        if (valueString.equals(SpecialValue.UNDER_THRESHOLD.name())) {
            value = SpecialValue.UNDER_THRESHOLD;
        } else if (valueString.equals(SpecialValue.NOT_SCANNED.name())) {
            value = SpecialValue.NOT_SCANNED;
        } else if (valueString.equals(SpecialValue.UNKNOWN_QUANTITY.name())) {
            value = SpecialValue.UNKNOWN_QUANTITY;
        } else if (dataType.isEnumType()) {
            value = dataType.getEnumValue(valueString);
        } else {
            value = new ScalarValue(Double.parseDouble(valueString));
        }
        return new ProductDataValue(dataType, value);
    }

    /**
     * Special values map to fixed text: under threshold shows "-", while not scanned and unknown
     * show localized strings.
     */
    private static String getValueString(final ProductDataValue pdv) {
        if (pdv == null) {
            return STRINGS.valueNotAvailable();
        }
        final DataValue value = pdv.getDataValue();

        if (value == SpecialValue.UNDER_THRESHOLD) {
            return "-";
        } else if (value == SpecialValue.NOT_SCANNED) {
            return STRINGS.valueNotScanned();
        } else if (value == SpecialValue.UNKNOWN_QUANTITY) {
            return STRINGS.valueUnknown();
        }
        final DataType dataType = pdv.getDataType();
        // The formatter is looked up by the data type's name, but it is used only in the scalar
        // branch.
        final DataValueFormatter formatter = ClientLocalization.getDataValueFormatter(dataType.name());

        if (dataType.isEnumType()) {
            // Enum values are shown through the color scale messages, keyed by the value's
            // toString.
            return COLOR_SCALE_STRINGS.get(value.toString());
        } else if (value instanceof ScalarValue) {
            return formatter.formatWithUnit(((ScalarValue) value).getValue());
        } else {
            // Any other DataValue kind is shown in braces so it can still be seen in the popup.
            return "{" + value + "}";
        }
    }

    /**
     * Creates a value label colored by the active color scale of the value's data type.
     */
    public static Widget makeValueLabel(final String indexText, final ProductDataValue pdv, final boolean active) {
        // Text and color are derived separately from the same value, and a null value gives the
        // not-available text on the undefined color.
        return makeValueLabelAux(indexText, getValueString(pdv), getValueColor(pdv), active, false);
    }

    /**
     * Creates a panel showing the details of a lightning event.
     * 
     * @return panel with lightning details, or an empty value label if none are available
     */
    @SuppressWarnings("unchecked")
    static Widget makeLightningValueLabel(final String indexText, final LayerFeatures layer, final boolean active, FireModule fireModule) {

        FlowPanel lightningPanel = new FlowPanel();
        // Only the first feature of the layer is read; the raw cast treats its entries as strings.
        Map<String, String> features = (Map) layer.getFeatures().get(0);

        // Without a feature map, or when the session lacks the lightning cursor tool, the panel
        // becomes a single "-" label.
        if (features == null || GlobalClientSessionState.sessionHasLightningCursorTool() == false) {
            return makeEmptyValueLabel(indexText, "-", active);
        }
        // Label for kiloampere measure and lightning type
        String amplitude = AMPLITUDE_FORMAT.format(Double.valueOf(features.get("amplitude"))) + " kA";
        String lightningType = features.get("lightningType");
        // The active flag is passed as customText, so an active row gets the custom text style on
        // the regular frame.
        final Widget labelLightningType = makeLightningIndexValueLabel(indexText, amplitude + "  " + lightningType, active, null);
        lightningPanel.add(labelLightningType);

        // Label for error ellipse
        Double majorEllipse = Double.valueOf(features.get("errorEllipse-errorSemiMajor"));
        Double minorEllipse = Double.valueOf(features.get("errorEllipse-errorSemiMinor"));

        UserPreferenceRepository userPreferences = fireModule.getPrefRepo();
        // The stored units preference selects the conversion used in formatErrorEllipseMeasure.
        String units = userPreferences.getStore(FirePreferences.UNITS_KEY).getValue();

        String ellipseText;
        // Both semi-axes must be positive. A zero or negative axis shows the not-available text
        // instead of the measures.
        if (majorEllipse > 0 && minorEllipse > 0) {
            ellipseText = STRINGS.ellipse(formatErrorEllipseMeasure(majorEllipse, units), formatErrorEllipseMeasure(minorEllipse, units));
        } else {
            ellipseText = STRINGS.ellipseNA(STRINGS.valueNotAvailable());
        }
        final Label labelEllipse = new Label(ellipseText);
        labelEllipse.setStyleName(CSS.cursorToolDetailsValue());
        lightningPanel.add(labelEllipse);

        // Label for local date and time of strike
        String timeStampWithNanoseconds = features.get("id");
        // The "id" entry is read as a nanosecond timestamp. Integer division by 1,000,000 gives
        // milliseconds and drops the sub-millisecond part, so 1,500,000,000,123,456,789 becomes
        // 1,500,000,000,123.
        long timeStampWithNanosecondsLong = Long.parseLong(timeStampWithNanoseconds);
        long millisTimestamp = timeStampWithNanosecondsLong / 1000000;

        JxDateTime dateTimeWithLocalTimeZone = JxDateTimeBuilder.fromMillis(millisTimestamp);
        final Label labelTime = new Label(STRINGS.time(TimeFormatter.formatToMillis(dateTimeWithLocalTimeZone)));
        labelTime.setStyleName(CSS.cursorToolDetailsValue());
        lightningPanel.add(labelTime);

        // Time and date come from the same JxDateTime and are shown as two separate detail lines.
        final Label labelDate = new Label(STRINGS.date(TimeFormatter.formatDate(dateTimeWithLocalTimeZone)));
        labelDate.setStyleName(CSS.cursorToolDetailsValue());
        lightningPanel.add(labelDate);
        return lightningPanel;
    }

    @SuppressWarnings("unchecked")
    static Widget makeNetworkHealthValueLabel(final String indexText, final LayerFeatures layer, boolean active) {
        final FlowPanel networkHealthPanel = new FlowPanel();

        // As with lightning, only the first feature map is read.
        Map<String, String> features = (Map) layer.getFeatures().get(0);

        if (features == null) {
            return makeEmptyValueLabel(indexText, "-", active);
        }

        // parseBoolean returns true only for "true" in any letter case, so a missing or other
        // entry counts as unhealthy and is highlighted.
        boolean healthy = Boolean.parseBoolean(features.get("healthy"));
        String healthyText = healthy ? COLOR_SCALE_STRINGS.NetworkHealthGood() : COLOR_SCALE_STRINGS.NetworkHealthBad();

        // The highlight style replaces the regular text style in makeLightningIndexValueLabel, so
        // only unhealthy rows look different.
        String healthStyle = healthy ? null : CSS.highlightValue();
        final Widget healthLabel = makeLightningIndexValueLabel(indexText, healthyText, active, healthStyle);
        networkHealthPanel.add(healthLabel);

        double efficiencyCurrent = Double.parseDouble(features.get("detectionEfficiencyCurrent"));
        double degreesOfFreedomCurrent = Double.parseDouble(features.get("degreesOfFreedomCurrent"));

        double efficiencyMinimum = Double.parseDouble(features.get("detectionEfficiencyMinimum"));
        double degreesOfFreedomMinimum = Double.parseDouble(features.get("degreesOfFreedomMinimum"));

        // Each line pairs a current value with its minimum, each formatted with at most two
        // fraction digits.
        String efficiencyString = STRINGS.efficiency(NETWORK_HEALTH_FORMAT.format(efficiencyCurrent), NETWORK_HEALTH_FORMAT.format(efficiencyMinimum));
        String degreesOfFreedomString = STRINGS.degreesOfFreedomCursor(NETWORK_HEALTH_FORMAT.format(degreesOfFreedomCurrent),
                NETWORK_HEALTH_FORMAT.format(degreesOfFreedomMinimum));

        final Label labelEfficiency = new Label(efficiencyString);
        final Label labelDegreesOfFreedom = new Label(degreesOfFreedomString);
        labelEfficiency.setStyleName(CSS.cursorToolDetailsValue());
        labelDegreesOfFreedom.setStyleName(CSS.cursorToolDetailsValue());
        networkHealthPanel.add(labelEfficiency);
        networkHealthPanel.add(labelDegreesOfFreedom);

        return networkHealthPanel;
    }

    /**
     * Converts a length in meters for display. METRIC and any unrecognized unit show whole meters
     * truncated by intValue, so 1234.9 becomes "1234 m". IMPERIAL divides by 1609.344 meters per
     * statute mile, so 1000 m is about 0.621 mi. AVIATION divides by 1852 meters per nautical
     * mile, so 1852 m is 1 nmi.
     */
    private static String formatErrorEllipseMeasure(Double valueInMeters, String units) {
        String errorEllipseMeasure;

        switch (units) {
        case "METRIC":
            errorEllipseMeasure = valueInMeters.intValue() + " m";
            break;
        case "IMPERIAL":
            valueInMeters /= 1609.344;
            errorEllipseMeasure = ERROR_ELLIPSE_FORMAT.format(valueInMeters) + " mi";
            break;
        case "AVIATION":
            valueInMeters /= 1852.0;
            errorEllipseMeasure = ERROR_ELLIPSE_FORMAT.format(valueInMeters) + " nmi";
            break;
        default:
            errorEllipseMeasure = valueInMeters.intValue() + " m";
            break;
            
        }
        
        return errorEllipseMeasure;
    }
    
    /**
     * Helper method for makeLightningValueLabel.
     * 
     * @param customText whether text value uses custom style
     * @param highlightStyle - can be null if no special style needed
     */
    private static Widget makeLightningIndexValueLabel(final String indexText, final String valueText, final boolean customText, String highlightStyle) {
        // Unlike makeValueLabelAux, this sets no background or border color and always uses the
        // regular frame style.
        final FlexTable frame = new FlexTable();

        // Index
        if (indexText != null) {
            final Label indexLabel = new Label(indexText);
            indexLabel.setStyleName(CSS.cursorToolValueIndex());
            frame.setWidget(0, 0, indexLabel);
        }

        // Data value
        final HTML textLabel = new HTML(new SafeHtmlBuilder().appendEscapedLines(valueText).toSafeHtml());
        if (customText) {
            textLabel.setStyleName(CSS.cursorToolValueCustom());
        } else {
            textLabel.setStyleName(CSS.cursorToolValue());
        }
        
        // setStyleName replaces every earlier style name, so the highlight takes the place of the
        // value style rather than adding to it.
        if (highlightStyle != null) {
            textLabel.setStyleName(highlightStyle);
        }
        
        frame.setWidget(0, 1, textLabel);
        frame.setStyleName(CSS.cursorToolValueFrame());
        return frame;
    }

    /**
     * Creates a transparent text label for an empty value.
     */
    static Widget makeEmptyValueLabel(final String indexText, final String label, final boolean active) {
        // Uses Color.TRANSPARENT with the regular text style, so the label text sits in the plain
        // frame.
        return makeValueLabelAux(indexText, label, Color.TRANSPARENT, active, false);
    }

    /**
     * Creates custom label for event.
     */
    static Widget makeCustomValueLabel(final String indexText, final String label, final boolean active) {
        // Same as makeEmptyValueLabel, except the text gets the custom style used for event types.
        return makeValueLabelAux(indexText, label, Color.TRANSPARENT, active, true);
    }

    /**
     * A plain wide label with no frame or index, unlike the value labels.
     */
    static Widget makeEventLabel(String value) {
        final Label label = new Label(value);
        label.setStyleName(CSS.cursorToolWideValue());
        return label;
    }

    /**
     * Latitude is added before longitude, so it is shown first in the panel.
     */
    static Widget createLonLatPanel(LonLat lonLat) {
        final FlowPanel lonLatPanel = new FlowPanel();
        lonLatPanel.setStyleName(CSS.lonLatPanel());

        lonLatPanel.add(makeLatitudeLabel(lonLat));
        lonLatPanel.add(makeLongitudeLabel(lonLat));
        return lonLatPanel;
    }
}
