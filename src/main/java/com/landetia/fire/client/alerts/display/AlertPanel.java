/*
 * Shows the current alert groups in a popup anchored under a target widget, split into a Weather
 * tab and a Technical tab. The constructor builds the header and both tabs once, then calls
 * refreshPopupContents, which can be called again later to clear both tabs and rebuild them from a
 * new map of groups. Each group becomes one AlertGroupPanel, whose row type is picked from its
 * first alert's event. Radar-site metadata from the DataRepository builds up in radarSitesMap,
 * which protected-area rows receive. The popup hides itself when the page store leaves the main
 * page, when the close button is clicked, or when a refresh finds no groups.
 */
package com.landetia.fire.client.alerts.display;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TabLayoutPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.map.ToolHeader;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.eventsandalerts.AlertHousekeepEvent;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.common.HandlerRegistrationListHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A popup containing one or more AlertGroupPanels */
public class AlertPanel extends PopupPanel {

	private static final AlertPanelResources RES = AlertPanelResources.INSTANCE;
	private static final AlertPanelResources.Css CSS = RES.css();
	private static final AlertPanelStrings STR = GWT.create(AlertPanelStrings.class);

	/** the width of AlertPanel */
	private static final int ALERT_PANEL_WIDTH_PX = 400;

	/**
	 * The technical tab holds dataflow-failure and alert-repository groups, and the weather tab
	 * holds every other group; both are emptied and rebuilt on each refresh.
	 */
	private final FlowPanel popupContentsTechnical = new FlowPanel();
	private final FlowPanel popupContentsWeather = new FlowPanel();


	/**
	 * There is a single header instance: makeHeader decorates it once, and setHeaderLabel rewrites
	 * its title on each refresh.
	 */
	private final ToolHeader header = new ToolHeader();
	/**
	 * The tab bar is 35 px high. Tab index 0 is weather and index 1 is technical because of the
	 * add order in the constructor, and setWeatherTabText and setTechnicalTabText rely on that
	 * order.
	 */
	private final TabLayoutPanel alertTabPanel = new TabLayoutPanel(35, Style.Unit.PX);

	/** widget the popup is displayed above */
	private final Widget target;

	/** Map of radar sites **/
	private final Map<String, RadarSite> radarSitesMap = new HashMap<>();

	/**
	 * Construct a new AlertPanel
	 *
	 * @param target
	 *            widget the popup is displayed above
	 */
	public AlertPanel(final Widget target, final Map<AlertGroupKey, AlertGroup> alerts,
			final DataRepository dataRepository) {
		CSS.ensureInjected();

		this.target = target;

		popupContentsTechnical.setStyleName(CSS.popupContents());
		popupContentsWeather.setStyleName(CSS.popupContents());

		// When the pointer leaves the weather tab's contents, the map state's weather hover value
		// is cleared and change events are fired, so listeners of that store learn that no weather
		// event is hovered.
		this.popupContentsWeather.addDomHandler((MouseOutHandler) event -> {
			HasValue<String> store = FireState.getInstance().getMapState().getWeatherEventHoverOnPanelStore();
			store.setValue(null, true);
		}, MouseOutEvent.getType());

		// The count is the number of map entries, which are alert groups, not individual alerts;
		// for example, two groups holding five alerts show "2 Alerts".
		ToolHeader popupHeader = makeHeader(alerts.size() + " " + STR.alerts());

		alertTabPanel.add(this.popupContentsWeather, STR.weather());
		alertTabPanel.add(this.popupContentsTechnical, STR.technical());
		alertTabPanel.selectTab(0);

		// set it up so it displays below the target
		FlowPanel popupContentsWrapper = new FlowPanel();
		popupContentsWrapper.add(popupHeader);
		popupContentsWrapper.add(alertTabPanel);
		add(popupContentsWrapper);
		// The initial position aligns the left edges and puts the top just below the target;
		// refreshPopupContents moves the popup left whenever there are groups.
		setPopupPosition(target.getAbsoluteLeft(),
				target.getAbsoluteTop() + target.getOffsetHeight());
		addStyleName(CSS.alertPopupPanel());
		getElement().getStyle().setZIndex(101);

		refreshPopupContents(alerts);

		// Merges each metadata update into radarSitesMap, which is the same map object that
		// protected-area rows are given.
		dataRepository.addAllMetadataListener(this::updateSiteMetadata);

		HandlerRegistrationListHolder handlers = new HandlerRegistrationListHolder();
		handlers.add(listenForPageChange());
	}

	/**
	 * Adds a site under its id value only when that id is not present yet, so the first site seen
	 * for an id is kept and later ones with the same id are ignored; entries are never removed.
	 */
	private void updateSiteMetadata(SiteProductMetadata metadata) {
		List<RadarSite> radarSites = new ArrayList<RadarSite>();
		radarSites.addAll(metadata.getUiOrderedSites());

		for (RadarSite site : radarSites) {
			if (!radarSitesMap.containsKey(site.getId().getValue())) {
				radarSitesMap.put(site.getId().getValue(), site);
			}
		}
	}

	/**
	 * Registers on the page store with this popup as owner. Any page value other than "main",
	 * including null, hides the popup.
	 */
	private HandlerRegistration listenForPageChange() {
		return StoreUtils.registerUpdateHandler(this, FireState.getInstance().getPageStore(), () -> {
			String page = FireState.getInstance().getPageStore().getValue();

			// Hide alert panel when the page changes away from the main map
			if ("main".equals(page) == false) {
				hide();
			}
		});
	}

	/**
	 * Rebuilds both tabs from scratch: it clears them, re-adds an Acknowledge header to each, and
	 * updates the title count. It then either fills the tabs and repositions the popup, or hides
	 * the popup when the map is empty. With a target whose left edge is at 600, the popup's left
	 * edge lands at 600 - 400 + 150 = 350, so its 400 px width ends 150 px to the right of the
	 * target's left edge.
	 */
	public void refreshPopupContents(final Map<AlertGroupKey, AlertGroup> alerts) {

		popupContentsWeather.clear();

		popupContentsTechnical.clear();

		FlowPanel weatherHeader = createAckHeaderPanel();
		popupContentsWeather.add(weatherHeader);
		FlowPanel techHeader = createAckHeaderPanel();
		popupContentsTechnical.add(techHeader);

		setHeaderLabel(alerts.size() + " " + STR.alerts());

		if (!alerts.isEmpty()) {
			// make the panel a specific width (needed for alignment)
			getElement().getStyle().setWidth(ALERT_PANEL_WIDTH_PX, Style.Unit.PX);
			populateAlertList(alerts);

			// Align the popup to the right, meaning that the popup appears below
		        // the main Alert icon and to the left of it:
			//
			//                  |   icon  |
			// |<---P--->|
			// +---------+-------+
			// |        P        |
			//
			// where the figure P is the display for the AlertPanel.
			super.setPopupPosition(
				target.getAbsoluteLeft() - ALERT_PANEL_WIDTH_PX + 150,
				target.getAbsoluteTop() + target.getOffsetHeight());
		}
		else {
			// An empty map hides the popup, and the cleared tabs keep only their Acknowledge
			// headers.
			hide();
		}
	}

	private FlowPanel createAckHeaderPanel() {

		FlowPanel flowPanel = new FlowPanel();
		flowPanel.addStyleName(CSS.ackHeaderPanel());

		Label ackLabel = new Label(STR.acknowledge());
		ackLabel.addStyleName(CSS.ackHeaderLabel());

		flowPanel.add(ackLabel);

		return flowPanel;
	}

	private FlowPanel createAlertGroupPanelTop() {
		FlowPanel flowPanel = new FlowPanel();
		flowPanel.addStyleName(CSS.alertGroupPanelTop());
		return flowPanel;
	}

	/**
	 * Each group goes to exactly one tab according to its key's code: dataflow-failure and
	 * alert-repository codes go to Technical, and anything else goes to Weather. The counts become
	 * the tab titles; for example, three groups including one dataflow failure give "2 Weather"
	 * and "1 Technical".
	 */
	private void populateAlertList(final Map<AlertGroupKey, AlertGroup> alertGroups) {
		int weather = 0;
		int technical = 0;
		FlowPanel alertGroupPanelWeather = createAlertGroupPanelTop();
		FlowPanel alertGroupPanelTechnical = createAlertGroupPanelTop();
		// Both group containers are added before they are filled, so each one sits below its tab's
		// Acknowledge header.
		popupContentsTechnical.add(alertGroupPanelTechnical);
		popupContentsWeather.add(alertGroupPanelWeather);
		for (Map.Entry<AlertGroupKey, AlertGroup> entry : alertGroups.entrySet()) {
			AlertGroup alertGroup = entry.getValue();
			AlertGroupPanel alertGroupPanel = new AlertGroupPanel(alertGroup.getAlerts());

			if (alertGroup.getKey().getCode().equals(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE)
					|| alertGroup.getKey().getCode().equals(AlertCode.VAI_RADARSW_ALERT_REPO)) {
				alertGroupPanelTechnical.add(alertGroupPanel);
				technical++;
			} else {
				alertGroupPanelWeather.add(alertGroupPanel);
				weather++;
			}
		}
		setWeatherTabText(weather + " " + STR.weather());
		setTechnicalTabText(technical + " " + STR.technical());
	}

	private void setWeatherTabText(final String title) {
		alertTabPanel.setTabText(0, title);
	}

	private void setTechnicalTabText(final String title) {
		alertTabPanel.setTabText(1, title);
	}

	/**
	 * Decorates the shared header field. Each call appends another close button, so the
	 * constructor is its only caller.
	 */
	private ToolHeader makeHeader(final String title) {
		header.right.add(makeCloseButton());
		header.titleLabel.addStyleName(CSS.alertPanelTitle());
		setHeaderLabel(title);
		header.addStyleName(CSS.alertPanelHeader());
		return header;
	}

	private void setHeaderLabel(final String title) {
		header.titleLabel.setText(title);
	}

	/**
	 * The close button only hides the popup; the debug id gives it a stable element id when GWT
	 * debug ids are enabled.
	 */
	private PushButton makeCloseButton() {
		PushButton closeButton = new PushButton(new Image(RES.closePanel()));
		closeButton.addClickHandler(event -> hide());
		closeButton.ensureDebugId("alert-panel-close-button");
		closeButton.addStyleName(CSS.alertPanelCloseButton());
		return closeButton;
	}

	/** A panel containing one or more AlertRows. */
	private class AlertGroupPanel extends FlowPanel {

		/**
		 * Holds exactly one row, built in the constructor; destroy forwards to that row.
		 */
		private final List<AlertRowBase> alertRows = new ArrayList<>();

		/**
		 * Construct an AlertPanelGroup
		 *
		 * @param alerts
		 *            the Alerts to display rows for
		 */
		AlertGroupPanel(final List<Alert> alerts) {
			addStyleName(CSS.alertGroup());
			AlertRowBase row;
			// The row type is chosen from the first alert's event alone, so an empty list fails
			// here with an index error. Dataflow events get a DataflowAlertRow, housekeeping
			// events get a HousekeepingAlertRow, and all others get a ProtectedAreaAlertRow, which
			// receives the shared site map.
			if (alerts.get(0).getEvent() instanceof DataflowAlertEvent) {
				row = new DataflowAlertRow(alerts);
			} else if (alerts.get(0).getEvent() instanceof AlertHousekeepEvent) {
				row = new HousekeepingAlertRow(alerts);
			} else {
				row = new ProtectedAreaAlertRow(radarSitesMap, alerts);
			}
			alertRows.add(row);
			// createWrapperPanel builds the row's content into the row itself and returns the row,
			// so the row widget is what gets added here.
			add(row.createWrapperPanel());
		}

		public void destroy() {
			for (AlertRowBase row : alertRows) {
				row.destroy();
			}
		}
	}

}
