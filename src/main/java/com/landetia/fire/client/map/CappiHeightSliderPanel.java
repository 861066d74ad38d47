/*
 * Shows a slider that picks which CAPPI layer of a layer state is displayed, bound to the state's
 * layer index. The layer count comes from the state's special product data, and the slider is
 * hidden when there is only one layer. Each update of that data with more than one layer replaces
 * the slider with a new one sized to the new count.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.dto.CappiSpecialProductData;
import com.landetia.fire.shared.dto.SpecialProductData;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;

/**
 * This panel holds slider which provides the CAPPI height selection for a layer.
 */
public class CappiHeightSliderPanel extends SimplePanel {
	private static final MapStrings STRINGS = (MapStrings) GWT.create(MapStrings.class);

	private final StructRef layerState;
	private ValueSliderPanel slider;

	/**
	 * @param layerState layer state
	 */
	public CappiHeightSliderPanel(final StructRef layerState) {
		this.layerState = layerState;

		final HasValue<SpecialProductData> valueRef = layerState.getValueRef(LayerState.SPECIAL_DATA_KEY);
		SpecialProductData specialProductData = valueRef.getValue();
		final int layerCount = getLayerCount(specialProductData);

		slider = createSlider(layerCount);
		// Only a count above one gives the user something to choose.
		slider.setVisible(layerCount > 1);
		add(slider);

		StoreUtils.registerUpdateHandler(this, valueRef, new UpdateHandler() {
			@Override
			public void update() {
				SpecialProductData specialProductData = valueRef.getValue();
				int layerCount = getLayerCount(specialProductData);
				if (layerCount > 1) {
					remove(slider);
					// A new slider is built on every such update, even when the count has not
					// changed.
					slider = createSlider(layerCount);
					add(slider);
				}
				else
					slider.setVisible(false);
			}
		});
	}

	private int getLayerCount(SpecialProductData specialProductData) {
		int layerCount = 1;
		if (specialProductData instanceof CappiSpecialProductData) {
			CappiSpecialProductData cappiSpecialProductData = (CappiSpecialProductData) specialProductData;
			// Counts below 1 are raised to 1; data that is not CAPPI, null included, stays at 1.
			layerCount = Math.max(cappiSpecialProductData.getLayerCount(), 1);
		}
		return layerCount;
	}

	/**
	 * Bound to the layer index, from 0 to layerCount - 1 in steps of 1; the label is the same for
	 * every value.
	 */
	private ValueSliderPanel createSlider(Integer layerCount) {
		// With 5 layers the slider runs from 0 to 4.
		return new ValueSliderPanel(layerState.getValueRef(LayerState.LAYER_INDEX_KEY),
				0, layerCount - 1, 1, "cappi-height-slider") {

			@Override
			protected String getText(double value) {
				return STRINGS.pregenCappiHeightSliderName();
			}
		};
	}
}
