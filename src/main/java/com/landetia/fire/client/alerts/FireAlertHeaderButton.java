/*
 * Shows the current alert groups from the shared ActiveAlertPoller as a header button. On load it
 * registers onNewAlerts with the poller and starts it. Each poll result is diffed against the
 * previous map, both the current and the removed keys are turned into header DTOs and passed to
 * onChange, and then the map is replaced and the panel refreshed. A click toggles the AlertPanel,
 * which opens only while there are alerts.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.landetia.fire.client.alerts.display.AlertPanel;
import com.landetia.fire.client.alerts.display.AlertPanelStrings;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDto;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEvent;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.header.dto.shared.AlertType;
import com.landetia.wx.header.client.status.AlertHeaderButton;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FireAlertHeaderButton extends AlertHeaderButton {

	private static final AlertPageResources.Css ALERT_PAGE_CSS = AlertPageResources.INSTANCE.css();
	private static final AlertPanelStrings STR = GWT.create(AlertPanelStrings.class);
	
	private final ActiveAlertPoller activeAlertPoller = ActiveAlertPoller.INSTANCE;
	/**
	 * Each poll result replaces this map rather than changing it in place, so the panel is handed
	 * the new map through refreshPopupContents after every poll.
	 */
	private Map<AlertGroupKey, AlertGroup> alerts = new HashMap<AlertGroupKey, AlertGroup>();
	private final AlertPanel alertPanel;

	public FireAlertHeaderButton(DataRepository dataRepository) {
		super();
		this.text = STR.alerts();
		CSS.ensureInjected();
		alertPanel = new AlertPanel(this, alerts, dataRepository);
            
	}

	private final SimpleAsyncCallback<Map<AlertGroupKey, AlertGroup>> onNewAlerts =
            new SimpleAsyncCallback<Map<AlertGroupKey, AlertGroup>>() {

		@Override
		public void onSuccess(final Map<AlertGroupKey, AlertGroup> newAlerts) {
            // Must run before the field is reassigned below; otherwise the new map would be diffed
            // against itself and no removals would be reported.
            List<AlertGroupKey> removedAlerts = getRemovedAlerts(alerts, newAlerts);
            AlertHeaderDtoChangeEvent alertHeaderDtoChangeEvent = 
                new AlertHeaderDtoChangeEvent(toAlertHeaders(newAlerts.keySet()),
                                           toAlertHeaders(removedAlerts)); 
            onChange(alertHeaderDtoChangeEvent);
            alerts = newAlerts;
            alertPanel.refreshPopupContents(alerts);
		}
		
		private List<AlertHeaderDto> toAlertHeaders(Collection<AlertGroupKey> alerts) {
			List<AlertHeaderDto> result = new ArrayList<AlertHeaderDto>();
			for (AlertGroupKey alert : alerts) {
				// The id is the key's hash code as text, so equal keys give the same id in both
				// the added and the removed lists.
				final AlertHeaderDto alertHeaderDto = new AlertHeaderDto(
						String.valueOf(alert.hashCode()), AlertSeverity.ALARM, true,
						AlertType.OPERATIONAL, null, null, null, false, null);
				result.add(alertHeaderDto);
			}
			return result;
		}
	};
        
	@Override
	protected void onLoad() {
		super.onLoad();
		// The class name is the listener key, and onUnload passes the same key to stop.
		activeAlertPoller.addListener(FireAlertHeaderButton.class.getName(), onNewAlerts);
		activeAlertPoller.start();
	}
	
	protected void handleOnClick(ClickEvent event) {
            if (alertPanel.isShowing()) {
                alertPanel.hide();
            } else {
               // With no alerts, a click on a hidden panel does nothing.
               if (!alerts.isEmpty()) {
                    alertPanel.refreshPopupContents(alerts);
                    alertPanel.show();
               }
            }
        }

	@Override
	protected void onUnload() {
		super.onUnload();
		activeAlertPoller.stop(FireAlertHeaderButton.class.getName());
	}

	/**
	 * Initialize the components of the Button.
	 */
	@Override
	protected void initButton() {
		super.initButton();
		addStyleName(ALERT_PAGE_CSS.alarmBellButton());
	}
        
	public static List<AlertGroupKey> getRemovedAlerts(Map<AlertGroupKey, AlertGroup> oldAlerts,
								Map<AlertGroupKey, AlertGroup> newAlerts) {
            List<AlertGroupKey> removedAlerts = new ArrayList<AlertGroupKey>();
            Set<AlertGroupKey> oldAlertGroupKeys = oldAlerts.keySet();
            Set<AlertGroupKey> newAlertGroupKeys = newAlerts.keySet();
            // Example: old keys {A, B} and new keys {B, C} give [A]. Equal key sets skip the loop
            // and return an empty list.
            if (!oldAlertGroupKeys.equals(newAlertGroupKeys)) { //Skip if whole list is equal
                //Create list which contains difference (e.g. removed alerts) of old and new states
                for (AlertGroupKey oldAlertGroupKey : oldAlertGroupKeys) {
                    if (!newAlertGroupKeys.contains(oldAlertGroupKey)) {
                        removedAlerts.add(oldAlertGroupKey);
                    }
                }
            }

            return removedAlerts;	
	}
       

}
