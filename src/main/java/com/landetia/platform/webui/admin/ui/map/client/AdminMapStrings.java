/*
 * Declares the localized texts of the admin map screens: labels, dialog titles, help texts, and
 * validation and error messages for layers, layer groups, map view contexts, coordinate reference
 * systems, map extents and layer query settings. Each method's @Default annotation holds its
 * default text. Methods with parameters fill the numbered placeholders in parameter order, so {0}
 * takes the first argument and {1} the second. Most methods return plain String, while several
 * help texts return SafeHtml so that any markup in them renders.
 */
package com.landetia.platform.webui.admin.ui.map.client;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.StringBundleOptions;

@StringBundleOptions(adminOnly = true)
public interface AdminMapStrings extends StringBundle {

	/**
	 * The add-new, delete, add and edit titles below come in sets of four, one for each of layer,
	 * map view context, layer group and coordinate reference system; map extents get their own set
	 * further down.
	 */
	@Default("Add New Layer")
	String addNewLayer();

	@Default("Add New Map View Context")
	String addNewMapViewContext();

	@Default("Add New Layer Group")
	String addNewLayerGroup();

	@Default("Add New Coordinate Reference System")
	String addNewCoordinateReferenceSystem();

	@Default("Append SLD to request")
	String appendSldToRequest();

	@Default("Base layer")
	String baseLayer();

	@Default("Coverage")
	String coverage();

	@Default("Copyright")
	String copyright();

	/**
	 * Kept apart from the plain opacity label further down, so the two can be worded and
	 * translated differently.
	 */
	@Default("Default opacity")
	String defaultOpacity();

	@Default("Delete Layer")
	String deleteLayer();

	@Default("Delete Map View Context")
	String deleteMapViewContext();

	@Default("Delete Layer Group")
	String deleteLayerGroup();

	@Default("Delete Coordinate Reference System")
	String deleteCoordinateReferenceSystem();

	@Default("Add Map Layer")
	String addMapLayer();

	@Default("Add Map View Context")
	String addMapViewContext();

	@Default("Add Layer Group")
	String addLayerGroup();

	@Default("Add Coordinate Reference System")
	String addCoordinateReferenceSystem();

	@Default("Edit Map Layer")
	String editMapLayer();

	@Default("Edit Map View Context")
	String editMapViewContext();

	@Default("Edit Layer Group")
	String editLayerGroup();

	@Default("Edit Coordinate Reference System")
	String editCoordinateReferenceSystem();

	@Default("EPSG Code")
	String epsgCode();

	@Default("Layer")
	String layer();

	@Default("Layers")
	String layers();

	@Default("Layer Style")
	String layerStyle();

	@Default("Map Layer Information")
	String mapLayerInformation();

	@Default("Map Layers")
	String mapLayers();

	@Default("Map")
	String map();

	@Default("Map View Context Information")
	String mapViewContextInformation();

	@Default("Map view context")
	String mapViewContext();

	@Default("Map View Contexts")
	String mapViewContexts();

	@Default("Max zoom level")
	String maxZoomLevel();

	/**
	 * Validation text for the pair of fields labelled by maxZoomLevel and minZoomLevel, shown when
	 * the entered max is below the min.
	 */
	@Default("Max zoom level cannot be smaller than min zoom level")
	String maxZoomLevelCannotBeSmallerThanMinZoomLevel();

	/**
	 * Same phrase as layerGroup further down but with each word capitalised, for headings; the two
	 * keys are translated separately.
	 */
	@Default("Layer Group")
	String layerGroupAllCap();

	@Default("Layer Groups")
	String layerGroups();

	@Default("Min zoom level")
	String minZoomLevel();

	/**
	 * Validation text for the supported projections selection when nothing is chosen.
	 */
	@Default("You must select at least one projection")
	String oneProjectionNeedsToBeSelected();

	@Default("Opacity")
	String opacity();

	@Default("Refresh rate")
	String refreshRate();

	/**
	 * Unit shown next to the refreshRate field, matching the seconds used in
	 * refreshPeriodValidRange and refreshRateHelp.
	 */
	@Default("seconds")
	String refreshRateUnit();

	@Default("Request as tiles")
	String requestAsTiles();

	@Default("Selected")
	String selected();

	@Default("Selected layer")
	String selectedLayer();

	@Default("A selected layer usage has errors")
	String selectedLayerUsageHasErrors();

	@Default("Selection required")
	String selectionRequired();

	@Default("Settings")
	String settings();

	@Default("SLD URL")
	String sldUrl();

	@Default("Coordinate Reference System")
	String coordinateReferenceSystem();

	@Default("CRS Definition")
	String crsDefinition();

	@Default("CRS Definitions")
	String crsDefinitions();

	@Default("Supported Projections")
	String supportedProjections();

	@Default("Time Support")
	String timeSupport();

	@Default("Time zone")
	String timeZone();

	@Default("Title")
	String title();

	@Default("Transparent")
	String transparent();

	@Default("Type")
	String type();

	@Default("Units")
	String units();

	@Default("URL")
	String url();

	@Default("Value required")
	String valueRequired();

	/**
	 * The bounds arrive as already formatted strings, so the caller chooses the number format;
	 * with "0" and "3600" the text reads "Value must be a number between 0 and 3600 seconds."
	 * followed by the note that an empty value or 0 turns refreshing off.
	 */
	@Default("Value must be a number between {0} and {1} seconds. No value or 0 disables the update mechanism")
	String refreshPeriodValidRange(String min, String max);

	/**
	 * The number and integer variants let a validator name the kind of input it accepts; arguments
	 * "0" and "1" give "Value must be a number between 0 and 1".
	 */
	@Default("Value must be a number between {0} and {1}")
	String valueMustBeNumberBetween(String min, String max);

	@Default("Value must be an integer between {0} and {1}")
	String valueMustBeIntegerBetween(String min, String max);

	@Default("Visible")
	String visible();

	@Default("Z level")
	String zLevel();

	@Default("Zoom levels")
	String zoomLevels();

	/**
	 * Error texts below follow one pattern: a load message for a whole list takes no argument,
	 * while save and delete messages put the name of the affected item in place of {0}.
	 */
	@Default("Error loading layers")
	String errorLoadingLayers();

	@Default("Error saving layer {0}")
	String errorSavingLayer(String layerName);

	@Default("Error deleting layer {0}")
	String errorDeletingLayer(String layerName);

	@Default("Error loading layer types")
	String errorLoadingLayerTypes();

	@Default("Error loading geo format types")
	String errorLoadingGeoFormatTypes();

	@Default("Error loading SRS definitions")
	String errorLoadingSrsDefinitions();

	@Default("Error loading layer groups")
	String errorLoadingLayerGroups();

	@Default("Error saving layer group {0}")
	String errorSavingLayerGroup(String layerGroupName);

	@Default("Error deleting layer group {0}")
	String errorDeletingLayerGroup(String layerGroupName);

	@Default("Error saving SRS definition {0}")
	String errorSavingSrsDefinition(String srsName);

	@Default("Error deleting SRS definition {0}")
	String errorDeletingSrsDefinition(String srsName);

	@Default("Error loading map view contexts")
	String errorLoadingMapViewContexts();

	@Default("Error saving map view context {0}")
	String errorSavingMapViewContext(String mapViewContextName);

	@Default("Error deleting map view context {0}")
	String errorDeletingMapViewContext(String mapViewContextName);

	@Default("MIME type")
	String mimeType();

	/**
	 * Label for the time parameter setting; its choices are the next three strings.
	 */
	@Default("Time parameter supported")
	String appendTimeToRequest();

	@Default("none")
	String timeParamSupportNone();

	@Default("every request")
	String timeParamSupportEveryRequest();

	@Default("animation/archive only")
	String timeParamSupportAnimationArchive();

	/**
	 * Label, unit and help text of the realtime offset come as three keys, so the unit reads
	 * "seconds in the past" after the value.
	 */
	@Default("Realtime offset")
	String timeParamRealTimeOffset();

	@Default("seconds in the past")
	String timeParamRealTimeOffsetUnit();

	@Default("Offset to realtime in seconds to ensure requested data is available")
	SafeHtml timeParamRealTimeOffsetHelp();

	@Default("Coordinate Reference Systems")
	String coordinateReferenceSystems();

	@Default("Supported Coordinate Reference Systems")
	String supportedCoordinateReferenceSystems();

	@Default("Order index")
	String orderIndex();

	@Default("Map Extent")
	String mapExtent();

	@Default("Map Extents")
	String mapExtents();

	/**
	 * Map extent errors follow the same load, save and delete pattern as the other entity types.
	 */
	@Default("Error loading map extents")
	String errorLoadingMapExtents();

	@Default("Error saving map extent {0}")
	String errorSavingMapExtent(String mapExtentName);

	@Default("Error deleting map extent {0}")
	String errorDeletingMapExtent(String mapExtentName);

	@Default("Latitude")
	String latitude();

	@Default("Longitude")
	String longitude();

	@Default("Zoom")
	String zoom();

	@Default("Add New Map Extent")
	String addNewMapExtent();

	@Default("Delete Map Extent")
	String deleteMapExtent();

	@Default("Edit Map Extent")
	String editMapExtent();

	@Default("Add Map Extent")
	String addMapExtent();

	/**
	 * Validation text for a title that another item already uses.
	 */
	@Default("Title is already in use")
	String titleNotUnique();

	@Default("Search")
	String search();

	@Default("Max resolution")
	String maxResolution();

	@Default("Service URL")
	String serviceUrl();

	@Default("Invalid URL")
	String invalidUrl();

	/**
	 * Same default as queryParameterName further down, but a separate key, so each context can be
	 * translated on its own.
	 */
	@Default("Name")
	String name();

	@Default("Min latitude")
	String minLatitude();

	@Default("Min longitude")
	String minLongitude();

	@Default("Max latitude")
	String maxLatitude();

	@Default("Max longitude")
	String maxLongitude();

	/**
	 * The three hints that follow differ in whether they mention relative URLs and comma
	 * separation, so each field can pick the one that matches what it accepts.
	 */
	@Default("You can use relative URLs")
	String relativeUrlInfoHtml();

	@Default("To enter many URLs, separate each URL with a comma. You can also use relative URLs.")
	String relativeUrlInfoHtmlAndMultipleCommaSeparated();

	@Default("To enter many names, separate each name with a comma.")
	String canUseMultipleCommaSeparatedNames();

	@Default("Description")
	String description();

	@Default("Second level")
	String secondLevel();

	/**
	 * The limit is passed as a String; with "255" it reads "Text cannot have more than 255
	 * characters".
	 */
	@Default("Text cannot have more than {0} characters")
	String textCannotHaveMoreThanCharacters(String maxLength);

	@Default("Layer group")
	String layerGroup();

	@Default("Second level layer group")
	String secondLevelLayerGroup();

	@Default("Use this to group separate layers on a second level within a main layer group")
	String secondLevelLayerGroupHelpInfo();

	/**
	 * Label and help text for the toggle that makes a layer usable by the map cursor tool.
	 */
	@Default("Usable in map cursor tool")
	String queryable();

	@Default("Toggle whether this layer is queryable for the cursor tool in the map")
	String queryableHelp();

	@Default("Feature Info URL")
	String queryUrl();

	/**
	 * Help for the feature info URL field, telling the user to give a proxy URL when the layer URL
	 * has no CORS.
	 */
	@Default("If the layer url does not have CORS on, you must give a proxy URL here")
	String queryUrlHelp();

	@Default("Name")
	String queryParameterName();

	/**
	 * Name, value path and unit of a query parameter each have a label, a help text and an
	 * invalid-input message; the name and unit must be alphanumeric, while the value path must be
	 * a JSONPath string.
	 */
	@Default("Name to be displayed for this value, must be alphanumeric")
	String queryParameterNameHelp();

	@Default("Invalid name: alphanumeric")
	String invalidQueryParameterName();

	@Default("Invalid value path: JSONPATH")
	String invalidQueryParameterValuePath();

	@Default("Value path")
	String queryParameterValuePath();

	@Default("The value path is a JSONPath string pointing to the wanted value from the response")
	String queryParameterValuePathHelp();

	@Default("Unit")
	String queryParameterUnit();

	/**
	 * A unit may be left empty, and the invalid-unit text applies only when one is given.
	 */
	@Default("The unit is optional, but must be alphanumeric if given.")
	String queryParameterUnitHelp();

	@Default("Invalid unit: alphanumeric")
	String invalidQueryParameterUnit();

	@Default("Layer querying settings")
	String layerQuerySettings();

	@Default("Delete")
	String delete();

	@Default("Actions")
	String actions();

	@Default("Add query parameter")
	String addQueryParameter();

	/**
	 * Order label and help; nonUniqueNumber is the validation text when two query parameters share
	 * an order value.
	 */
	@Default("Order")
	String queryParameterOrder();

	@Default("The values are displayed in this order")
	String queryParameterOrderHelp();

	@Default("Orders must be unique")
	String nonUniqueNumber();

	/**
	 * The field name fills {0}; with "Name" it reads "Name is mandatory".
	 */
	@Default("{0} is mandatory")
	String isMandatory(String fieldName);

	/**
	 * Returned as SafeHtml, so the <br>, &nbsp; and bullet entities render as markup rather than
	 * as text, and translations must keep that markup well formed. The three bullet labels repeat
	 * the defaults of timeParamSupportNone, timeParamSupportEveryRequest and
	 * timeParamSupportAnimationArchive, so change them together.
	 */
	@Default("Used to query a specific time for the layer:<br>&#8226 none<br>&nbsp; Time parameter is not supported by the layer.<br>&#8226 every request<br>&nbsp; Time parameter is required by the layer on every request.<br>&#8226 animation/archive only<br>&nbsp; Time parameter is used for animation/archive requests only. It is not used for latest requests.")
	SafeHtml timeHelp();

	/**
	 * Help for the second time parameter, returned as SafeHtml like timeHelp although its default
	 * text holds no markup.
	 */
	@Default("Used to select second time parameter, such as when a forecast was calculated")
	SafeHtml referenceTimeHelp();

	@Default("The metadata service provides additional information about the data of the map layer, such as forecast reference time for forecast layers.")
	SafeHtml metadataHelp();

	/**
	 * States the same rule as refreshPeriodValidRange, that an empty value or 0 disables updates,
	 * so the two texts should be changed together.
	 */
	@Default("Refresh rate for layer in non-animating mode, in seconds. No value or 0 disables the update mechanism")
	SafeHtml refreshRateHelp();

	/**
	 * Label and help for the number of decimals shown for a query parameter value.
	 */
	@Default("Decimal amount")
	String queryParameterPrecision();

	@Default("Amount of decimals for value")
	String queryParameterPrecisionHelp();

	@Default("All")
	String all();

	/**
	 * Legend sizes come as three labels, the displayed height and the requested width and height,
	 * each paired with a longer description at the end of the interface.
	 */
	@Default("Height of legend in pixels")
	String displayHeight();

	@Default("Width of legend requested in pixels")
	String requestWidth();

	@Default("Height of legend requested in pixels")
	String requestHeight();

	/**
	 * The displayed height can differ from the requested height, which is why the two are separate
	 * settings.
	 */
	@Default("Height of legend for Focus display in pixels (sometimes different than request height)")
	String displayHeightDescription();

	@Default("Legend width hint to send in request in pixels")
	String requestWidthDescription();

	@Default("Legend height hint to send in request in pixels")
	String requestHeightDescription();
}
