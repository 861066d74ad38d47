/*
 * Builds the map feature options as up to three styled groups stacked in one flow panel: a base
 * map chooser shown only when more than one base layer exists, a detail features group that is
 * always shown, and a radar group shown only when the configuration enables radar. Every control
 * is bound to a store on the given MapState through StoreUtils.bindAndRegister, with this panel
 * passed as the owner. The range ring checkbox is kept as a field so that
 * disableOrEnableRangeRingSelection can later switch it off and restore it, using
 * shouldSwitchRangeRingsBack to carry the earlier choice between calls.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.ClientStringUtils;
import com.landetia.fire.client.SelectorDebugUtils;
import com.landetia.fire.client.factory.FireModule;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.tabpanel.client.common.view.WidgetUtils;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that shows the map feature options: base map, detail features and radar features.
 */
class MapFeaturesPanel extends Composite {

	/**
	 * Turns a layer title into its display label; both selectors pass the result through
	 * ClientStringUtils.cleanupString before showing it.
	 */
	private static final LayerStrings LAYER_STRINGS = GWT.create(LayerStrings.class);

	/**
	 * The checkboxes are built with the panel, but they only receive store bindings when their
	 * group is created, so the radar boxes stay unbound when radar is disabled.
	 */
	private final CheckBox radarNames = new CheckBox(MapConstants.STRINGS.radarNames());
	private final CheckBox enableRangeRings = new CheckBox(MapConstants.STRINGS.rangeRings());
	private final CheckBox floatingTimeLabelCheckbox = new CheckBox(MapConstants.STRINGS.floatingTimeLabel());
	private final CheckBox graticuleBox = new CheckBox(MapConstants.STRINGS.graticule());
	private final CheckBox protectedAreaBox = new CheckBox(MapConstants.STRINGS.protectedAreas());
	private final FireModule fm;
	/**
	 * Set only when a disable call clears a checked range ring box, and cleared again by the next
	 * enable call that re-checks it.
	 */
	private boolean shouldSwitchRangeRingsBack;

	/**
	 * Constructs the view.
	 *
	 * @param fm The FireModule object.
	 * @param mapState The MapState object backing the panel.
	 * @param mapLayers The map layers to offer as choices.
	 */
	MapFeaturesPanel(final FireModule fm, final MapState mapState, final List<Layer> mapLayers) {
		// The CSS must be injected before any group below applies its style names.
		MapConstants.CSS.ensureInjected();
		this.fm = fm;

		// Base layers are collected separately because their count decides whether a base map
		// chooser is shown; the full list still goes to the detail features group.
		final List<Layer> baseLayers = new ArrayList<Layer>();

		for (final Layer layer : mapLayers) {
			if (layer.isBaseLayer()) {
				baseLayers.add(layer);
			}
		}

		final FlowPanel flow = new FlowPanel();

		// With zero or one base layer there is nothing to choose, so the group is left out
		// entirely.
		if (baseLayers.size() > 1) {
			flow.add(optionGroup(createBaseMapPanel(mapState, baseLayers)));
		}

		flow.add(optionGroup(createGenericFeaturesPanel(mapState, mapLayers)));

		if (fm.getConfigurationBundle().isRadarEnabled()) {
			flow.add(optionGroup(createRadarFeaturesPanel(mapState)));
		}

		initWidget(flow);
	}

	/**
	 * Disable or enable range ring selection for radar widget.
	 *
	 * @param enable true to enable, false to disable.
	 */
	void disableOrEnableRangeRingSelection(final boolean enable) {
		// Trace: checked box and enable=false gives unchecked with the flag set, then enable=true
		// re-checks it and clears the flag; if the box was already unchecked when disabled,
		// nothing is remembered and enabling only re-enables it.
		enableRangeRings.setEnabled(enable);

		// Remember a checked range ring selection while disabled and restore it when enabled again.
		if (enableRangeRings.getValue() && !enable) {
			enableRangeRings.setValue(false);
			shouldSwitchRangeRingsBack = true;
		} else if (shouldSwitchRangeRingsBack && enable) {
			enableRangeRings.setValue(true);
			shouldSwitchRangeRingsBack = false;
		}
	}

	/**
	 * Wraps a group in a simple panel carrying the optionGroup style, which gives each option
	 * group the same framing.
	 */
	private static Widget optionGroup(final Widget widget) {
		return WidgetUtils.simplePanel(widget, MapConstants.CSS.optionGroup());
	}

	private Widget createAlertsFeaturesCheckbox(final MapState mapState) {
		// Both the configuration check and the session permission must pass; otherwise an empty
		// FlowPanel is returned, so the caller can add the result without a null check.
		if (fm.getConfigurationBundle().isAnyProviderEnabled() && GlobalClientSessionState
		    .sessionHasPermission(FeaturePermission.EVENTS_AND_ALERTING)) {
			final CheckBox alertsBox = new CheckBox(MapConstants.STRINGS.alerts());
			alertsBox.ensureDebugId("map-alerts-features-checkbox");

			StoreUtils.bindAndRegister(this, alertsBox, mapState.getAlertsPanelStore());
			alertsBox.addStyleName(MapConstants.CSS.multiChoice());

			return alertsBox;
		} else {
			return new FlowPanel();
		}
	}

	private Widget createRadarFeaturesPanel(final MapState mapState) {
		final FlowPanel flow = new FlowPanel();
		flow.ensureDebugId("map-radar-features-collapse");
		flow.add(new Label(MapConstants.STRINGS.radarFeatures()));

		radarNames.ensureDebugId("map-radar-features-radar-names-checkbox");
		StoreUtils.bindAndRegister(this, radarNames, mapState.getRadarNamesStore());
		radarNames.addStyleName(MapConstants.CSS.multiChoice());
		flow.add(radarNames);

		enableRangeRings.ensureDebugId("map-radar-features-rangerings-checkbox");
		StoreUtils.bindAndRegister(this, enableRangeRings, mapState.getRangeRingStore());
		enableRangeRings.addStyleName(MapConstants.CSS.multiChoice());
		// The enabled state is read once from the store here; later changes arrive only through
		// disableOrEnableRangeRingSelection.
		enableRangeRings.setEnabled(mapState.getRangeRingsEnabledStore().getValue());
		flow.add(enableRangeRings);

		return flow;
	}

	private Widget createGenericFeaturesPanel(final MapState mapState, final List<Layer> mapLayers) {
		final FlowPanel flow = new FlowPanel();
		flow.add(new Label(MapConstants.STRINGS.detailFeatures()));

		final List<SelectElement<String>> choices = new ArrayList<SelectElement<String>>();
		// The no-features entry goes first, ahead of every feature layer, with an empty string as
		// its value.
		choices.add(new SelectElement<String>(MapConstants.STRINGS.noFeatures(), ""));

		for (final Layer layer : mapLayers) {
			// Only layers accepted by MapUtils.isFeatureLayer become choices; all others are
			// skipped.
			if (!MapUtils.isFeatureLayer(layer)) {
				continue;
			}

			final String label = ClientStringUtils.cleanupString(LAYER_STRINGS.get(layer.getTitle()));

			// The label shown comes from the translated title, but the value stored is the layer
			// name, so the feature layer store holds layer names.
			choices.add(new SelectElement<String>(label, layer.getName()));
		}

		final SingleChoiceInput<String> featureLayerInput = new SingleChoiceInput<String>(choices,
		    SingleChoiceInput.Type.SELECT_FIRST);
		featureLayerInput.setHighlightModified(false);
		featureLayerInput.ensureDebugId("map-layers-selector");
		SelectorDebugUtils.addJavascriptHooks(featureLayerInput);

		final HasValue<String> store = mapState.getFeatureLayerStore();
		// After binding, a change to the selection or to the store is reflected in the other.
		StoreUtils.bindAndRegister(this, featureLayerInput, store);

		flow.add(featureLayerInput);

		graticuleBox.ensureDebugId("map-radar-features-graticule");
		StoreUtils.bindAndRegister(this, graticuleBox, mapState.getGraticulesStore());
		graticuleBox.addStyleName(MapConstants.CSS.multiChoice());
		flow.add(graticuleBox);

		floatingTimeLabelCheckbox.ensureDebugId("map-radar-features-floatingdatetime-checkbox");
		StoreUtils.bindAndRegister(this, floatingTimeLabelCheckbox, mapState.getTimeLabelStore());
		floatingTimeLabelCheckbox.addStyleName(MapConstants.CSS.multiChoice());
		flow.add(floatingTimeLabelCheckbox);


		protectedAreaBox.ensureDebugId("map-protected-area-checkbox");
		StoreUtils.bindAndRegister(this, protectedAreaBox, mapState.getProtectedAreaStore());
		protectedAreaBox.addStyleName(MapConstants.CSS.multiChoice());
		flow.add(protectedAreaBox);


		// Adds either the alerts checkbox or an empty placeholder panel.
		flow.add(createAlertsFeaturesCheckbox(mapState));

		return flow;
	}


	private Widget makeBaseLayerInput(final MapState mapState, final List<Layer> baseLayers) {
		final List<SelectElement<String>> choices = new ArrayList<SelectElement<String>>();
		// Every layer passed in becomes a choice; the constructor only calls this path when there
		// are at least two base layers.
		for (final Layer layer : baseLayers) {
			final String label = ClientStringUtils.cleanupString(LAYER_STRINGS.get(layer.getTitle()));
			choices.add(new SelectElement<String>(label, layer.getName()));
		}

		final SingleChoiceInput<String> baseLayerInput = new SingleChoiceInput<String>(choices,
		    SingleChoiceInput.Type.SELECT_FIRST);
		baseLayerInput.setHighlightModified(false);
		baseLayerInput.ensureDebugId("map-base-layer-selector");
		SelectorDebugUtils.addJavascriptHooks(baseLayerInput);

		final HasValue<String> store = mapState.getBaseLayerStore();
		StoreUtils.bindAndRegister(this, baseLayerInput, store);

		return baseLayerInput.asWidget();
	}

	private Widget createBaseMapPanel(final MapState mapState, final List<Layer> baseLayers) {
		final FlowPanel flow = new FlowPanel();
		flow.add(new Label(MapConstants.STRINGS.baseMap()));
		flow.add(makeBaseLayerInput(mapState, baseLayers));

		return flow;
	}
}
