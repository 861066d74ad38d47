package com.landetia.fire.client.state;

import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.MapPositionType;
import com.landetia.fire.client.map.PixelType;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;

/**
 * Wrapper of the current view state to hide the store access. Other code
 * shall use this class and never the plain StructRef to access the view state.
 * <p>
 * KEY NAME || VALUE TYPE || DESCRIPTION
 * <ul>
 * <li>pos || MapPosition || Current MapPosition
 * <li>ls.pos || Pixel || Pixel position of layer selector control
 * </ul>
 */
public final class MapViewState {

	/**
	 * View store.
	 */
	private final StructRef mapViewStruct;

	
	private static StoreKey<MapPosition> MAP_POSITION_KEY;
	private static StoreKey<Pixel> LAYER_SELECTOR_POSITION_KEY;

	/**
	 * @param mapViewStruct
	 *            Store structure with all the state
	 */
	public MapViewState(StructRef mapViewStruct) {
		// Recreates the static keys for each instance. initializeMapViewType must already have
		// run, or ensureType receives a null type.
		initState();
		mapViewStruct.ensureType(sMapViewType);
		this.mapViewStruct = mapViewStruct;
	}

	/**
	 * @return store for getting and setting map position
	 */
	public HasValue<MapPosition> getMapPositionStore() {
		return mapViewStruct.getValueRef(MAP_POSITION_KEY);
	}

	/**
	 * @return store for getting and setting layer selector position
	 */
	public HasValue<Pixel> getLayerSelectorPositionStore() {
		return mapViewStruct.getValueRef(LAYER_SELECTOR_POSITION_KEY);
	}

	/**
	 * Type of view store
	 */
	private static StructType sMapViewType;

	public static StructType getMapViewType() {
		return sMapViewType;
	}

	/**
	 * Initializes the store keys and builds the view store type.
	 */
	public static void initializeMapViewType() {
		initState();
		StructTypeBuilder builder = new StructTypeBuilder("mapv");

		// New views start at longitude 0, latitude 0. The layer selector position has no default
		// and starts unset.
		builder.defineStore(MAP_POSITION_KEY, new MapPosition(new LonLat(0.0, 0.0), 2));
		builder.defineStore(LAYER_SELECTOR_POSITION_KEY);

		sMapViewType = builder.build();
	}

	private static void initState() {
		// These key names match the table in the class comment. Renaming them changes the names
		// under which the values are stored.
		MAP_POSITION_KEY = new StoreKey<>("pos", new MapPositionType());
		LAYER_SELECTOR_POSITION_KEY = new StoreKey<>("ls.pos", new PixelType());
	}
}
