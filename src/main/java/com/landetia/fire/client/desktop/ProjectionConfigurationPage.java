/*
 * Builds a settings page where the user picks the map projection for single-site and for composite
 * radar views, and saves that choice to the backend. The page stays masked until the data
 * repository delivers site metadata. Each delivery then fetches the saved configuration with a
 * jQuery GET and rebuilds a table of radio buttons, one row per projection, or shows a no-data
 * message if the GET fails. When radar is enabled, projections whose extent holds no located radar
 * site are left out. Saving goes through a confirmation dialog and POSTs both choices; only on
 * success are they written into the map state stores and a success toast shown.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.DuplicateAvoidingScriptInjector;
import com.landetia.fire.client.desktop.toaster.MessageType;
import com.landetia.fire.client.desktop.toaster.NotificationToaster;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.lib.LibraryResources;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.ToolHeader;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.SitesUtils;
import com.landetia.fire.client.react.ReactResources;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;
import com.landetia.wx.webcomp.widgets.MaskableLayoutPanel;
import com.landetia.wx.webcomp.widgets.RadioButtonGroup;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ProjectionConfigurationPage extends Composite {
	private static final ProjectionConfigurationStrings STR = GWT.create(ProjectionConfigurationStrings.class);
	private static final MapStrings MAP_STR = GWT.create(MapStrings.class);
	private static final ProjectionConfigurationResources RES = ProjectionConfigurationResources.INSTANCE;
	private static final ProjectionConfigurationResources.Css CSS = RES.css();
	private static final LibraryResources LIBRARY_RESOURCES = LibraryResources.INSTANCE;
	private static final ReactResources REACT_RESOURCES = ReactResources.INSTANCE;
	/**
	 * Maps projection code to display name; being a HashMap, the table's row order follows hash
	 * iteration, not the order of the puts below.
	 */
	private static final Map<String, String> PROJECTIONS = new HashMap<>();
	private final static String BASE_URL = GWT.getHostPageBaseURL();
	/**
	 * GET and SET share one path; only the HTTP method (GET versus POST in the native methods)
	 * tells them apart.
	 */
	private static final String PROJECTION_GET_URL = BASE_URL + "/focus-webapp/api/v2/projection-configuration/projection-config";
	private static final String PROJECTION_SET_URL = BASE_URL + "/focus-webapp/api/v2/projection-configuration/projection-config";

	private final MaskableLayoutPanel maskPanel;
	private final SimplePanel resultWidget = new SimplePanel();
	private final UiConfigurationBundle config;	
	/**
	 * Both groups are recreated every time the grid is built, and the save dialog reads whichever
	 * groups were built last.
	 */
	private RadioButtonGroup<String> singleSiteGroup;
	private RadioButtonGroup<String> compositeSiteGroup;
	private final MapState mapState;
	/**
	 * Latest non-null metadata delivered by the repository; while it is null, initialize fails and
	 * the panel stays masked.
	 */
	private SiteProductMetadata allMetadata;
	private boolean initialized = false;

	/**
	 * The localized label serves as map key, table text and radio value at once; it is translated
	 * to and from "AzEq" when read from or saved to the stores.
	 */
	private static final String VARIES_CODE = STR.variesLabel();
	private final HasValue<Boolean> loadingState;

	static {
		PROJECTIONS.put(VARIES_CODE, STR.variesDescription());
		PROJECTIONS.put("EPSG:3857", "Web Mercator/Google Maps");
		PROJECTIONS.put("EPSG:27493", "Hayford-Gauss");

		// The native request methods call $wnd.jQuery, and this block runs on class
		// initialization, before any instance can issue a request.
		DuplicateAvoidingScriptInjector.inject(LIBRARY_RESOURCES.jquery(), "jQuery");
		DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.react(), "React");
		DuplicateAvoidingScriptInjector.inject(REACT_RESOURCES.reactDom(), "ReactDOM");
	}

	ProjectionConfigurationPage(FireModule fm) {
		this.loadingState = FireState.getInstance().getLoadStore();
		this.config = fm.getConfigurationBundle();
		DataRepository dataRepository = fm.getDataRepository();

		CSS.ensureInjected();

		this.mapState = FireState.getInstance().getMapState();

		// This listener drives the whole page: every delivery, once metadata is known, refetches
		// the configuration and rebuilds the table.
		dataRepository.addAllMetadataListener(this::updateSiteMetadata);

		FlowPanel content = new FlowPanel();
		content.addStyleName(CSS.content());

		// Create result widget
		resultWidget.addStyleName(CSS.resultWidgetContent());

		// Put header and result into a header content panel
		HeaderContentPanel headerContentPanel = new HeaderContentPanel(createHeader(),
				resultWidget);
		content.add(headerContentPanel);

		// The mask set below stays until the first successful initialize call.
		maskPanel = new MaskableLayoutPanel(content);
		initWidget(maskPanel);

		// Mask the panel with the loading message until we have data
		maskPanel.mask(STR.loadingMetadata());
	}

	/**
	 * Initializes this UI component - ensures that metadata has been loaded at least
	 * once and unmasks the panel the first time it succeeds
	 * 
	 * @return {@code true} if initialization was successful, {@code false} otherwise
	 */
	private boolean initialize() {
		// Without metadata the radar-extent check cannot run, so the caller stops before
		// requesting the configuration.
		if (allMetadata == null) {
			return false;
		}

		// Unmask the panel once initialization is done
		if (!initialized) {
			maskPanel.unmask();
			initialized = true;
		}

		return true;
	}

	/**
	 * Load defaults for init projections using the get request to the backend
	 */
	private void loadDefaults() {
		getProjectionConfig(this, PROJECTION_GET_URL);
	}

	/**
	 * Check for all metadata to see if we can build the radar list
	 * 
	 * @param metadata
	 *            metadata, may be null
	 */
	private void updateSiteMetadata(SiteProductMetadata metadata) {
		// A null delivery keeps the earlier metadata, so if metadata already arrived the
		// configuration is still reloaded.
		if (metadata != null) {
			allMetadata = metadata;
		}

		if (!initialize()) {
			return;
		}

		// once all the metadata has been setup we can load the rest of what we need
		loadDefaults();
	}

	private Widget createHeader() {
		PushButton helpButton = DocUtils.createHelpButtonWithText("projection_configuration.html",
				"projection-configuration-help");

		ToolHeader header = new ToolHeader();

		header.titleLabel.setText(STR.projectionConfigurationPageTitle());

		helpButton.addStyleName(CSS.helpButton());
		header.right.add(helpButton);

		return header;
	}

	private void displayError() {
		FlowPanel flow = new FlowPanel();
		flow.add(createErrorDescription());
		resultWidget.setWidget(flow);
	}

	private void createProjectionConfigContent(String singleSiteDefault, String compositeSiteDefault) {
		// An empty backend value means nothing is saved, so the current map state value becomes
		// the default.
		if(singleSiteDefault.isEmpty()){
			singleSiteDefault = mapState.getSingleSiteSrsStore().getValue();
		}

		if(compositeSiteDefault.isEmpty()){
			compositeSiteDefault = mapState.getCompositeSiteSrsStore().getValue();
		}

		FlowPanel flow = new FlowPanel();
		flow.add(createDescription());
		flow.add(createDataGrid(singleSiteDefault, compositeSiteDefault));
		// setWidget replaces the previous content, so repeated loads show one table rather than
		// stacking them.
		resultWidget.setWidget(flow);
	}

	private Widget createDataGrid(String singleSiteDefault, String compositeSiteDefault) {
		// Create data grid
		FlexTable flexTable = new FlexTable();

		// Create header
		flexTable.insertRow(0);

		flexTable.getRowFormatter().addStyleName(0, CSS.tableHeader());
		flexTable.setText(0, 0, STR.singleSite());
		flexTable.setText(0, 1, STR.compositeSite());
		flexTable.setText(0, 2, STR.epsgCode());
		flexTable.setText(0, 3, STR.projectionName());

		// Make radio buttons
		singleSiteGroup = new RadioButtonGroup<>("projection-config-singleSiteGroup");
		compositeSiteGroup = new RadioButtonGroup<>("projection-config-compositeSiteGroup");

		// Fill in row content
		int row = 1;
		// Each entry becomes at most one row; row is the next free table row, starting below the
		// header at 1.
		for (Map.Entry<String, String> entry : PROJECTIONS.entrySet()) {
			String code = entry.getKey();
			boolean valid = projectionCodeIsValidSrs(code);
			boolean universal = !code.equals(VARIES_CODE);
			boolean radarEnabled = config.isRadarEnabled();
			// Only codes that parse as an Srs are checked against radar sites, and only with radar
			// enabled; otherwise every entry is offered.
			if(valid && radarEnabled) {
				if(!radarExistsForProjection(code)){
					continue;
				}
			}
			// Set even/odd row styles
			if (row % 2 == 0) {
				flexTable.getRowFormatter().addStyleName(row, CSS.evenRow());
			} else {
				flexTable.getRowFormatter().addStyleName(row, CSS.oddRow());
			}

			boolean rowAdded = false;
			// The Varies row gets only a single-site button, and only with radar enabled; e.g.
			// with radar disabled it fills no cell, rowAdded stays false and row is not advanced.
			if (universal || radarEnabled) {
				RadioButton singleOpt = singleSiteGroup.create("", code);
				singleOpt.addStyleName(CSS.multiChoice());
				singleOpt.ensureDebugId("projection-config-single-opt-" + code);
				flexTable.setWidget(row, 0, singleOpt);
				rowAdded = true;
			}
			if (universal) {
				RadioButton compositeOpt = compositeSiteGroup.create("", code);
				compositeOpt.addStyleName(CSS.multiChoice());
				compositeOpt.ensureDebugId("projection-config-composite-opt-" + code);
				flexTable.setWidget(row, 1, compositeOpt);
				rowAdded = true;
			}
			if (rowAdded) {
				flexTable.setText(row, 2, code);
				flexTable.setText(row, 3, PROJECTIONS.get(code));
				row++;
			}
		}
		// The stored single-site value for Varies is "AzEq", which is not a radio value here, so
		// it is mapped to the Varies label to select that row.
		if(singleSiteDefault.equals("AzEq")) {
			singleSiteGroup.setValue(VARIES_CODE);
		} else {
			singleSiteGroup.setValue(singleSiteDefault);
		}
		compositeSiteGroup.setValue(compositeSiteDefault);

		// The save button takes the row after the last projection and spans all four columns.
		flexTable.getFlexCellFormatter().setColSpan(row, 0, 4);
		flexTable.setWidget(row, 0, createSaveButton());
		flexTable.addStyleName(CSS.configTable());
		return flexTable;
	}

	/**
	 * Validity rests solely on whether the Srs constructor throws IllegalArgumentException for the
	 * code.
	 */
	private boolean projectionCodeIsValidSrs(String code) {
		try {
			new Srs(code);
		} catch (IllegalArgumentException e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false without logging when there is no metadata or no site; otherwise true on the
	 * first located site inside the extent, ignoring sites that carry no location.
	 */
	private boolean radarExistsForProjection(String code) {
		if (allMetadata == null) {
			return false;
		}
		Srs srs = new Srs(code);
		Collection<RadarSite> allSites = allMetadata.getUiOrderedSites();
		if (allSites.isEmpty()){
			return false;
		}
		for (RadarSite site : allSites) {
			if (site instanceof RadarSiteWithLocation){
				RadarSiteWithLocation siteWithLocation = (RadarSiteWithLocation)site;
				if(SitesUtils.isSiteInsideProjectionExtent(siteWithLocation, srs)){
					return true;
				}
			}
		}
		ClientLog.warn("No site found for projection " + code + "; Projection will not be used.");
		return false;
	}

	private Label createDescription() {
		Label description = new HTML(STR.projectionConfigurationDescription());
		description.addStyleName(CSS.description());

		return description;
	}

	private Label createErrorDescription() {
		Label description = new HTML(MAP_STR.noData());
		description.addStyleName(CSS.description());

		return description;
	}

	private Button createSaveButton() {
		Button button = new Button();
		button.ensureDebugId("save-projection-config-button");
		button.addStyleName(CSS.saveButton());
		button.setText(STR.save());

		// Nothing is sent on click; the request is made only from the dialog's confirm button.
		button.addClickHandler(clickEvent -> {
			WxDialogBox confirmDialog = createSaveConfirmDialog(this);
			confirmDialog.setGlassStyleName(CSS.glassPanel());
			confirmDialog.show();
		});

		return button;
	}

	private WxMessageDialog createSaveConfirmDialog(final ProjectionConfigurationPage page) {
		return new WxMessageDialog(STR.save(), STR.confirmSave()) {
			@Override
			public String getButtonTwoText() {
				return MESSAGES.cancel();
			}

			@Override
			public boolean onButtonOneClicked() {
				// Varies is saved as "AzEq", the inverse of the mapping in createDataGrid. Map
				// state changes only once the backend accepts the POST.
				String singleSiteStoreSetting = singleSiteGroup.getValue().equals(VARIES_CODE) ? "AzEq" :singleSiteGroup.getValue();
				setProjectionConfig(page, PROJECTION_SET_URL, singleSiteStoreSetting, compositeSiteGroup.getValue());
				return true;
			}
		};
	}

	/**
	 * Runs from the POST success callback with the values that were sent, so map state only ever
	 * holds values the backend accepted.
	 */
	private void onProjectionConfigSaved(String singleSiteStoreSetting, String compositeSiteStoreSetting) {
		mapState.getSingleSiteSrsStore().setValue(singleSiteStoreSetting, true);
		mapState.getCompositeSiteSrsStore().setValue(compositeSiteStoreSetting, true);
		addToasterSuccessMessage();
	}

	private void addToasterSuccessMessage(){
		addToasterMessage(STR.successfulSave(), "SUCCESS");
	}

	private void addToasterFailureMessage(){
		addToasterMessage(STR.failedToSave(), "ERROR");
	}

	private void addToasterMessage(String message, String messageType) {
		// MessageType.valueOf needs the exact enum constant name, so "SUCCESS" and "ERROR" must
		// match it or it throws IllegalArgumentException.
		NotificationToaster.INSTANCE.addMessage(message, MessageType.valueOf(messageType));
	}

	/**
	 * Expects a JSON object with singleSiteProjection and compositeSiteProjection fields (ProjectionConfig). Any request failure
	 * shows the error view.
	 */
	private static native void getProjectionConfig(ProjectionConfigurationPage page, String getUrl) /*-{
		$wnd.jQuery.get(getUrl, function(data) {
			page.@com.landetia.fire.client.desktop.ProjectionConfigurationPage::createProjectionConfigContent(Ljava/lang/String;Ljava/lang/String;)(data.singleSiteProjection, data.compositeSiteProjection);
		})
			.fail(function(){
				page.@com.landetia.fire.client.desktop.ProjectionConfigurationPage::displayError()();
			});
	}-*/;

	/**
	 * The two values are POSTed as a JSON ProjectionConfig. Success applies them to map state,
	 * and failure shows an error toast.
	 */
	private static native void setProjectionConfig(ProjectionConfigurationPage page, String setUrl, String chosenSingleSiteProjection, String chosenCompositeSiteProjection) /*-{
		var projectionConfiguration = {"singleSiteProjection": chosenSingleSiteProjection, "compositeSiteProjection": chosenCompositeSiteProjection};
		$wnd.jQuery.ajax({url: setUrl, type: "POST", contentType: "application/json", data: JSON.stringify(projectionConfiguration)})
			.done(function(){
				page.@com.landetia.fire.client.desktop.ProjectionConfigurationPage::onProjectionConfigSaved(Ljava/lang/String;Ljava/lang/String;)(chosenSingleSiteProjection, chosenCompositeSiteProjection);
			})
			.fail(function(){
				page.@com.landetia.fire.client.desktop.ProjectionConfigurationPage::addToasterFailureMessage()();
			});
	}-*/;

	@Override
	protected void onLoad() {
		// Flag the data as loading when this page is the active tab
		if (FireState.getInstance().getTabStore().getValue().equals("projection_config")) {
			// onLoad runs on each attach, but the loading flag is raised only when the projection
			// tab is the selected one.
			this.loadingState.setValue(true, true);
		}
	}
}
