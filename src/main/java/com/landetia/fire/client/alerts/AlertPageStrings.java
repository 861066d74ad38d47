/*
 * Declares the English default texts of the place-of-interest and event-criteria page as a
 * StringBundle, with one method per text and each default given by its @Default annotation.
 * Several keys share the same English text, such as name and defaultName, or circle and
 * defaultCircleName, and remain separate keys. Some defaults embed HTML tags, which appear
 * literally unless the text is rendered as HTML.
 */
package com.landetia.fire.client.alerts;

import com.landetia.wx.localization.StringBundle;

public interface AlertPageStrings extends StringBundle {
    @Default("Places of Interest")
    String toolsPanelTitle();

    @Default("Shape")
    String shape();

    @Default("Create a new place of interest:")
    String createProtectedAreas();

    @Default("Edit event criteria:")
    String editEventCriteria();

    @Default("Draw a protected area")
    String drawShape();

    @Default("Name")
    String name();

    @Default("Name")
    String defaultName();

    @Default("Circle")
    String defaultCircleName();

    @Default("Shape")
    String defaultPolygonName();

    @Default("Pin")
    String defaultPointName();

    @Default("Save")
    String save();

    @Default("Cancel")
    String cancel();

    /**
     * The concatenation is joined at compile time into one constant; <b> and <p /> are markup, not
     * visible text.
     */
    @Default("To start drawing, click <b>Shape</b>." + "<p />" + "To edit an existing area, click the area.")
    String defaultHelpText();

    /**
     * Each <br /> starts a new line and <p /> a paragraph break, so the steps show on separate
     * lines only when rendered as HTML.
     */
    @Default("Move your cursor to where you want to start drawing."
            + "<br />Click points on the map to form the shape. "
            + "<br/>To finish drawing your shape, click the starting point."
            + "<p />"
            + "To edit an existing protected area, click an existing shape, hover on an edge and click+drag to add new points."
            + "<br /><br />" + "To remove points, press SHIFT+click.")
    String drawShapeHelpText();

    @Default("Click a location on the map to define the center of the new circle. " +
            "Move your cursor to define the radius and click again.")
    String drawCircleHelpText();

    /**
     * Ends with a <br/>, which adds a line break after the sentence when rendered as HTML.
     */
    @Default("Click the map to place a pin." + "<br/>")
    String drawPinHelpText();

    @Default("Center")
    String center();

    @Default("Location")
    String location();

    @Default("Circle")
    String circle();

    @Default("Pin")
    String pin();

    @Default("Lat")
    String latitude();

    @Default("Lon")
    String longitude();

    @Default("\u00B0N")
    String north();

    @Default("\u00B0E")
    String east();

    @Default("Radius")
    String radius();

    /**
     * The limit of 50 characters appears only as wording here; this interface enforces nothing.
     */
    @Default("Name must be defined and can not be longer than 50 characters.")
    String nameTooltip();

    /**
     * Holds two {} placeholders side by side before the final period. If the first becomes 10 and
     * the second km, the text reads "between 0 and 10 km."
     */
    @Default("Radius must be between 0 and {} {}.")
    String radiusTooltip();

    /**
     * The stated ranges, -90 to 90 for latitude and -180 to 180 for longitude, are the full ranges
     * of geographic coordinates in degrees.
     */
    @Default("Latitude must be between -90\u00B0 and 90\u00B0. Longitude must be between -180\u00B0 and 180\u00B0.")
    String locationTooltip();

    @Default("Concentric circles")
    String concentricCircles();

    @Default("Show concentric circles")
    String concentricCirclesTooltip();

    @Default("New Shape")
    String defaultAreaName();

    @Default("Shape could not be saved. Make sure the shape does not intersect with itself.")
    String validationFailed();

    @Default("(Mouse clicks)")
    String instructionMouseClicks();

    @Default("(Shift+Draw)")
    String instructionShiftDraw();

    @Default("Delete")
    String delete();

    @Default("Area saved.")
    String saveSuccess();

    @Default("Event criteria saved.")
    String saveEventCriteriaSuccess();

    @Default("Pin saved.")
    String savePinSuccess();

    @Default("Could not save area.")
    String saveFail();

    @Default("Could not save pin.")
    String savePinFail();

    @Default("Area deleted.")
    String deleteSuccess();

    @Default("Event criteria deleted.")
    String warningDeleteSuccess();

    @Default("Pin deleted.")
    String deletePinSuccess();

    @Default("Area could not be deleted.")
    String deleteFail();

    @Default("Pin could not be deleted.")
    String deletePinFail();

    @Default("Enabled")
    String enabled();

    @Default("Enabled areas generate alerts and are shown on the map page.")
    String enabledTooltip();

    @Default("Show label")
    String showLabel();

    @Default("Show area names on the map.")
    String showLabelTooltip();

    @Default("Yes")
    String yes();

    @Default("No")
    String no();

    @Default("Edit")
    String edit();

    @Default("Add")
    String add();

    @Default("Create")
    String create();

    @Default("Coordinates")
    String coordinates();

    /**
     * The leading space is part of the value and shows up wherever the text is placed.
     */
    @Default(" Event criteria")
    String eventCriteria();

    @Default("No event criteria available.")
    String noEventCriteriaAvailable();

    @Default("Contact a poweruser.")
    String contactAPoweruser();

    /**
     * The > signs separate menu levels in plain text; in HTML a lone > still shows as >.
     */
    @Default("To define event criteria, select Place of Interest>Event Criteria>Edit.")
    String defineEventCriteria();

    /**
     * Starts with < followed by a space, which HTML parsers also show literally because no tag
     * name follows.
     */
    @Default("< Back")
    String back();

    @Default("Exit")
    String exit();

    @Default("Add new")
    String addNew();

    @Default("Add criterion")
    String addCriterion();

    @Default("Symbol")
    String symbol();

    @Default("Icon")
    String icon();

    @Default("Over an area of")
    String overAnAreaOf();

    @Default("For more than")
    String forMoreThan();

    @Default("threshold")
    String threshold();

    @Default("dBZ")
    String dBZ();

    @Default("height")
    String height();

    @Default("km")
    String km();

    @Default("deg/km")
    String degKm();

    @Default("mm")
    String mm();

    @Default("mm/h")
    String mmh();

    @Default("m/s")
    String ms();

    @Default("Minutes")
    String minutes();

    @Default("elevation")
    String elevation();

    @Default("degrees")
    String degrees();

    @Default("lower")
    String lower();

    @Default("upper")
    String upper();

    @Default("strokes")
    String strokes();

    /**
     * The key is clearTime while the text reads "all clear after", so search by key when tracing
     * where it is used.
     */
    @Default("all clear after")
    String clearTime();

    @Default("Positive CG")
    String positiveCg();

    @Default("Negative CG")
    String negativeCg();

    @Default("Positive IC")
    String positiveIc();

    @Default("Negative IC")
    String negativeIc();

    /**
     * The 22 icon labels below match in count the 22 shape and weather cases of EventIcon, though
     * some names differ, such as iconRain and RAINFALL or iconWind and WINDSHEAR.
     */
    @Default("Circle")
    String iconCircle();

    @Default("Cloud")
    String iconCloud();

    @Default("Cloud-Sun")
    String iconCloudSun();

    @Default("Cyclone")
    String iconCyclone();

    @Default("Diamond")
    String iconDiamond();

    @Default("Downburst")
    String iconDownburst();

    @Default("Fire")
    String iconFire();

    @Default("Flood")
    String iconFlood();

    @Default("Fog")
    String iconFog();

    @Default("Hail")
    String iconHail();

    @Default("Lightning")
    String iconLightning();

    @Default("Rain")
    String iconRain();

    @Default("Storm")
    String iconStorm();

    @Default("Sleet")
    String iconSleet();

    @Default("Snow")
    String iconSnow();

    @Default("Snowflake")
    String iconSnowflake();

    @Default("Square")
    String iconSquare();

    @Default("Star")
    String iconStar();

    @Default("Sun")
    String iconSun();

    @Default("Tornado")
    String iconTornado();

    @Default("Triangle")
    String iconTriangle();

    @Default("Wind")
    String iconWind();
}
