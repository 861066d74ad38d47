/*
 * Defines the store keys and struct types that describe a map layer's state in the store model,
 * and reads the cached product times for a layer. initializeLayerTypes must run before anything
 * else: initState creates the key objects, and then the radar and lightning builders register
 * those keys with their defaults. Until then, every key field except LAYER_EXPANDED_KEY, and both
 * type fields, are null. getProductTimes returns cached times only while they still match the
 * layer's current product selection, and isRadarLayer tells radar layers apart from other layers
 * of the same struct type.
 */
package com.landetia.fire.client.state;

import com.google.gwt.dom.client.ImageElement;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.client.map.ProductSelectionType;
import com.landetia.fire.client.map.SpecialProductDataType;
import com.landetia.fire.client.renderers.RenderableProductData;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.shared.dto.ProductImage;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SpecialProductData;
import com.landetia.fire.shared.dto.VvpTimeHeightOptions;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.storemodel.client.AuxType;
import com.landetia.platform.storemodel.client.StructModelView;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.BooleanType;
import com.landetia.platform.storemodel.shared.DoubleType;
import com.landetia.platform.storemodel.shared.IntegerType;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StringValueType;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;
import com.landetia.platform.storemodel.shared.ValueType;

import java.util.List;

/**
 * The state of a layer.
 */
public class LayerState {


	/**
	 * Get product times
	 * 
	 * @param layer
	 *            layer
	 * @return product times
	 */
	public static List<ProductTime> getProductTimes(StructRef layer) {
		// Delegates to the view overload, so both entry points share the same staleness check.
		return getProductTimes(layer.getView());
	}

	/**
	 * Get product times
	 * 
	 * @param view
	 *            layer view
	 * @return product times
	 */
	public static List<ProductTime> getProductTimes(StructModelView view) {
		// The cached value pairs the selection the times were stored for with the time list, so
		// staleness can be detected by comparing against the current selection.
		Pair<ProductSelection, List<ProductTime>> times = view
				.getOrDefault(PRODUCT_TIMES_KEY);
		ProductSelection selection = view.getOrDefault(PRODUCT_SELECTION_KEY);

		// If the times were stored for selection A and the layer now holds selection B, equals
		// fails and null is returned. A caller cannot tell these stale times apart from the case
		// where no times are cached at all.
		if (times != null && times.getLeft().equals(selection)) {
			return times.getRight();
		}

		return null;
	}
	
	/**
	 * These keys are created in initState with AuxType, unlike the keys below, whose value types
	 * carry validators.
	 */
	public static StoreKey<RenderableProductData> PRODUCT_DATA_KEY;
	public static StoreKey<ProductImage> PRODUCT_IMAGE_KEY;
	public static StoreKey<ProductSpecificInfo> PRODUCT_INFO_KEY;
	public static StoreKey<Integer> PRODUCT_INDEX_KEY;
	public static StoreKey<ColorScaleWithId> PRODUCT_COLOR_SCALE_KEY;
	public static StoreKey<ProductImageKey> PRODUCT_IMAGE_KEY_KEY;
	public static StoreKey<ImageElement> PRODUCT_IMAGE_ELEMENT_KEY;
	public static StoreKey<Pair<ProductSelection, List<ProductTime>>> PRODUCT_TIMES_KEY;
	public static StoreKey<BoundingBox> MAP_BOUNDING_BOX_KEY;
	public static StoreKey<RasterSize> MAP_SIZE_KEY;
	
	/**
	 * These keys are created in initState with short names and typed value types, several of them
	 * range-validated, for example opacity 0..100.
	 */
	public static StoreKey<ProductSelection> PRODUCT_SELECTION_KEY;
	public static StoreKey<Integer> OPACITY_KEY;
	public static StoreKey<Boolean> VISIBLE_KEY;
	public static StoreKey<String> COMPOSITE_ALGO_LIVE_KEY;
	/** (dBZ) */
	public static StoreKey<Double> REFLECTIVITY_THRESHOLD_KEY;
	/** (m) */
	public static StoreKey<Double> MAX_MIN_HEIGHT_KEY;
	/** (m) */
	public static StoreKey<Double> MAX_MAX_HEIGHT_KEY;
	/** (m) */
	public static StoreKey<Double> ALTITUDE_KEY;
	/**
	 * The layer index, special data, moment and live composite key are registered in both the
	 * radar and the lightning type.
	 */
	public static StoreKey<Integer> LAYER_INDEX_KEY;
	public static StoreKey<SpecialProductData> SPECIAL_DATA_KEY;
	public static StoreKey<Integer> SWEEP_INDEX_KEY;
	public static StoreKey<Boolean> PSEUDO_CAPPI_KEY;
	public static StoreKey<Integer> BLUR_KEY;
	public static StoreKey<String> MOMENT_KEY;

	/**
	 * VVP and VAD keys exist only in the radar type, and their defaults are set in
	 * initializeRadarLayerType.
	 */
	public static StoreKey<Boolean> VVP_TIME_HEIGHT_KEY;
	/** (km) */
	public static StoreKey<Double> VVP_MAX_HEIGHT_KEY;
	public static StoreKey<String> VVP_UNDERLAY_KEY;
	/** (m/s) */
	public static StoreKey<Double> VAD_MAX_VELOCITY_KEY;
	public static StoreKey<Boolean> VVP_GRAPH_HVEL_KEY;
	public static StoreKey<Boolean> VVP_GRAPH_HDIR_KEY;
	public static StoreKey<Boolean> VVP_GRAPH_VVEL_KEY;
	public static StoreKey<Boolean> VVP_GRAPH_REFL_KEY;
	public static StoreKey<Boolean> VVP_GRAPH_RHOHV_KEY;
	public static StoreKey<Double> VVP_GRAPH_MAX_HVEL_KEY;
	public static StoreKey<Double> VVP_GRAPH_MAX_VVEL_KEY;
	public static StoreKey<Double> VVP_GRAPH_MAX_REFL_KEY;
	public static StoreKey<Double> VVP_GRAPH_MIN_RHOHV_KEY;

	/**
	 * Each threshold comes as a pair: a boolean that switches the check on and a value for it. All
	 * flags default to false. The values default to 10.0, except the minimum sample count, which
	 * defaults to 5.
	 */
	public static StoreKey<Boolean> VVP_THR_IS_HVEL_STD_KEY;
	public static StoreKey<Double> VVP_THR_HVEL_STD_KEY;
	public static StoreKey<Boolean> VVP_THR_IS_MAX_HVEL_KEY;
	public static StoreKey<Double> VVP_THR_MAX_HVEL_KEY;
	public static StoreKey<Boolean> VVP_THR_IS_MIN_HVEL_KEY;
	public static StoreKey<Double> VVP_THR_MIN_HVEL_KEY;
	public static StoreKey<Boolean> VVP_THR_IS_MAX_VVEL_KEY;
	public static StoreKey<Double> VVP_THR_MAX_VVEL_KEY;
	public static StoreKey<Boolean> VVP_THR_IS_MAX_REFL_KEY;
	public static StoreKey<Double> VVP_THR_MAX_REFL_KEY;
	public static StoreKey<Boolean> VVP_THR_IS_MIN_SAMPLES_KEY;
	public static StoreKey<Integer> VVP_THR_MIN_SAMPLES_KEY;

	/**
	 * Lightning keys are registered only in the lightning type, so a radar layer does not define
	 * them.
	 */
	public static StoreKey<NetworkHealthReport> LIGHTNING_HEALTH_REPORT_KEY;

	public static StoreKey<Integer> LIGHTNING_TIME_SPAN_KEY;

	public static StoreKey<Boolean> LIGHTNING_CG_POS_KEY;
	public static StoreKey<Boolean> LIGHTNING_CG_NEG_KEY;
	public static StoreKey<Boolean> LIGHTNING_IC_POS_KEY;
	public static StoreKey<Boolean> LIGHTNING_IC_NEG_KEY;

	/**
	 * Unlike the other keys, this one is created at declaration, so it is non-null even before
	 * initializeLayerTypes. addLayerCommonKeys puts it in both layer types.
	 */
	public static StoreKey<Boolean> LAYER_EXPANDED_KEY = new StoreKey<>("exp", BooleanType.INSTANCE);

	/** Utility class only. No instantiation. */
	private LayerState() {
		// Throwing makes construction fail even when the private constructor is reached through
		// reflection.
		throw new AssertionError("Utility class");
	}

	/**
	 * Assigned by initializeRadarLayerType, and stays null until initializeLayerTypes has run.
	 */
	private static StructType sRadarLayerType;

	public static StructType getRadarLayerType() {
		return sRadarLayerType;
	}

	/**
	 * Assigned by initializeLightningLayerType, and stays null until initializeLayerTypes has run.
	 */
	private static StructType sLightningLayerType;

	public static StructType getLightningLayerType() {
		return sLightningLayerType;
	}
	
	private static StructType sLiveCappiRadarLayerType;

	public static StructType getLiveCappiRadarLayerType() {
		return sLiveCappiRadarLayerType;
	}

	/**
	 * The result is true only for a struct of the radar type whose selection is not a
	 * WmsLayerProductSelection. A lightning layer returns false without its selection being read.
	 * A null selection fails instanceof, so it counts as radar.
	 */
	public static boolean isRadarLayer(StructRef ref) {
		boolean isRadar = false;
		if (ref.getType().equals(LayerState.getRadarLayerType())) {
			ProductSelection product = ref.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
			isRadar = !(product instanceof WmsLayerProductSelection);
		}
		return isRadar;
	}

	/**
	 * initState must come first because both builders pass the key fields to defineStore. Each
	 * call replaces every key field except LAYER_EXPANDED_KEY, and both type fields, with new
	 * objects.
	 */
	public static void initializeLayerTypes() {
		initState();
		initializeRadarLayerType();
		initializeLightningLayerType();
	}

	private static void initializeRadarLayerType() {
		// The radar type gets the common keys, then the radar-specific keys with their defaults.
		StructTypeBuilder builder = new StructTypeBuilder("radarLayer");

		addLayerCommonKeys(builder);

		// Each default lies inside its validator range from initState. Altitude 500 is inside
		// 0..20000, the reflectivity threshold -32 is the lower bound of -32..96, and the max
		// height 20000 is the upper bound of 0..20000.
		builder.defineStore(ALTITUDE_KEY, 500D);
		builder.defineStore(REFLECTIVITY_THRESHOLD_KEY, -32D);
		builder.defineStore(MAX_MIN_HEIGHT_KEY, 0D);
		builder.defineStore(MAX_MAX_HEIGHT_KEY, 20000D);

		builder.defineStore(LAYER_INDEX_KEY, 0);
		// Registered without a default, unlike the keys around it.
		builder.defineStore(SPECIAL_DATA_KEY);

		builder.defineStore(SWEEP_INDEX_KEY, 0);
		builder.defineStore(PSEUDO_CAPPI_KEY, true);
		builder.defineStore(BLUR_KEY, 0);
		builder.defineStore(MOMENT_KEY, "Z");
		builder.defineStore(COMPOSITE_ALGO_LIVE_KEY, "UNKNOWN");

		builder.defineStore(VVP_TIME_HEIGHT_KEY, true);
		builder.defineStore(VVP_MAX_HEIGHT_KEY, 10.0);
		builder.defineStore(VAD_MAX_VELOCITY_KEY, 20.0);
		// The default is stored as the enum constant's name, which the StringSetValidator on
		// VVP_UNDERLAY_KEY accepts because it is built from the same enum's values.
		builder.defineStore(VVP_UNDERLAY_KEY, VvpTimeHeightOptions.UnderlayType.REFLECTIVITY.name());

		builder.defineStore(VVP_GRAPH_HDIR_KEY, true);
		builder.defineStore(VVP_GRAPH_HVEL_KEY, true);
		builder.defineStore(VVP_GRAPH_VVEL_KEY, false);
		builder.defineStore(VVP_GRAPH_REFL_KEY, false);
		builder.defineStore(VVP_GRAPH_RHOHV_KEY, false);

		builder.defineStore(VVP_GRAPH_MAX_HVEL_KEY, 10.0);
		builder.defineStore(VVP_GRAPH_MAX_VVEL_KEY, 10.0);
		builder.defineStore(VVP_GRAPH_MAX_REFL_KEY, 20.0);
		builder.defineStore(VVP_GRAPH_MIN_RHOHV_KEY, 0.0);

		builder.defineStore(VVP_THR_IS_HVEL_STD_KEY, false);
		builder.defineStore(VVP_THR_IS_MAX_HVEL_KEY, false);
		builder.defineStore(VVP_THR_IS_MIN_HVEL_KEY, false);
		builder.defineStore(VVP_THR_IS_MAX_REFL_KEY, false);
		builder.defineStore(VVP_THR_IS_MAX_VVEL_KEY, false);
		builder.defineStore(VVP_THR_IS_MIN_SAMPLES_KEY, false);

		builder.defineStore(VVP_THR_HVEL_STD_KEY, 10.0);
		builder.defineStore(VVP_THR_MAX_HVEL_KEY, 10.0);
		builder.defineStore(VVP_THR_MIN_HVEL_KEY, 10.0);
		builder.defineStore(VVP_THR_MAX_REFL_KEY, 10.0);
		builder.defineStore(VVP_THR_MAX_VVEL_KEY, 10.0);
		builder.defineStore(VVP_THR_MIN_SAMPLES_KEY, 5);

		sRadarLayerType = builder.build();
	}

	private static void initializeLightningLayerType() {
		// The lightning type shares the common keys and the layer index, special data, moment and
		// composite keys with the radar type. It has no altitude, sweep, blur or VVP keys.
		StructTypeBuilder builder = new StructTypeBuilder("lightningLayer");

		addLayerCommonKeys(builder);

		builder.defineStore(LAYER_INDEX_KEY, 0);
		builder.defineStore(SPECIAL_DATA_KEY);
		builder.defineStore(MOMENT_KEY, "Z");
		builder.defineStore(COMPOSITE_ALGO_LIVE_KEY, "UNKNOWN");

		// An explicit null default, unlike the keys registered without a default value.
		builder.defineStore(LIGHTNING_HEALTH_REPORT_KEY, null);
		// 1500 * 1000 evaluates to the int 1,500,000, well inside the int range of IntegerType.
		builder.defineStore(LIGHTNING_TIME_SPAN_KEY, 1500 * 1000);

		builder.defineStore(LIGHTNING_CG_POS_KEY, true);
		builder.defineStore(LIGHTNING_CG_NEG_KEY, true);
		builder.defineStore(LIGHTNING_IC_POS_KEY, true);
		builder.defineStore(LIGHTNING_IC_NEG_KEY, true);

		sLightningLayerType = builder.build();
	}

	/**
	 * Keys shared by every layer type. Opacity defaults to 100, the top of its 0..100 range,
	 * visibility to true and the expanded flag to false. The remaining keys get no default.
	 */
	private static void addLayerCommonKeys(StructTypeBuilder builder) {
		builder.defineStore(PRODUCT_TIMES_KEY);
		builder.defineStore(PRODUCT_SELECTION_KEY);
		builder.defineStore(OPACITY_KEY, 100);
		builder.defineStore(VISIBLE_KEY, true);
		builder.defineStore(LAYER_EXPANDED_KEY, false);
		builder.defineStore(MAP_BOUNDING_BOX_KEY);
		builder.defineStore(MAP_SIZE_KEY);
		builder.defineStore(PRODUCT_IMAGE_KEY_KEY);
		builder.defineStore(PRODUCT_INFO_KEY);
		builder.defineStore(PRODUCT_INDEX_KEY);
		builder.defineStore(PRODUCT_COLOR_SCALE_KEY);
		builder.defineStore(PRODUCT_IMAGE_KEY);
		builder.defineStore(PRODUCT_IMAGE_ELEMENT_KEY);
		builder.defineStore(PRODUCT_DATA_KEY);
	}

	private static void initState() {
		// Cache-like keys use underscore-prefixed names and AuxType, while the others are short
		// names with validating value types.
		PRODUCT_DATA_KEY = new StoreKey<>("_product_data", new AuxType());
		PRODUCT_IMAGE_KEY = new StoreKey<>("_product_image", new AuxType());
		PRODUCT_INFO_KEY = new StoreKey<>("_product_info", new AuxType());
		// The product index is range-limited to 0..3, unlike LAYER_INDEX_KEY, which has no
		// validator.
		PRODUCT_INDEX_KEY = new StoreKey<>("_product_idx",
				new IntegerType(new IntegerType.IntegerRangeValidator(0, 3)));
		PRODUCT_COLOR_SCALE_KEY = new StoreKey<>("_product_color_scale", new AuxType());
		PRODUCT_IMAGE_KEY_KEY = new StoreKey<>("_product_image_key", new AuxType());
		PRODUCT_IMAGE_ELEMENT_KEY = new StoreKey<>("_product_image_element", new AuxType());
		PRODUCT_TIMES_KEY = new StoreKey<>("_product_times", new AuxType());
		MAP_BOUNDING_BOX_KEY = new StoreKey<>("_map_bounding_box", new AuxType());
		MAP_SIZE_KEY = new StoreKey<>("_map_size", new AuxType());

		// The selection key uses ProductSelectionType, and isRadarLayer and getProductTimes both
		// read it.
		PRODUCT_SELECTION_KEY = new StoreKey<>("p", new ProductSelectionType());
		OPACITY_KEY = new StoreKey<>("op", new IntegerType(new IntegerType.IntegerRangeValidator(0, 100)));
		VISIBLE_KEY = new StoreKey<>("vis", BooleanType.INSTANCE);
		COMPOSITE_ALGO_LIVE_KEY = new StoreKey<>("cal", new StringValueType());

		// The reflectivity threshold range -32..96 includes the radar default of -32 at its lower
		// edge.
		REFLECTIVITY_THRESHOLD_KEY = new StoreKey<>("refThr",
				new DoubleType(new DoubleType.DoubleRangeValidator(-32D, 96D)));
		MAX_MIN_HEIGHT_KEY = new StoreKey<>("maxMinHeight",
				new DoubleType(new DoubleType.DoubleRangeValidator(0D, 20000D)));
		MAX_MAX_HEIGHT_KEY = new StoreKey<>("maxMaxHeight",
				new DoubleType(new DoubleType.DoubleRangeValidator(0D, 20000D)));
		ALTITUDE_KEY = new StoreKey<>("altitude", new DoubleType(new DoubleType.DoubleRangeValidator(0D, 20000D)));

		LAYER_INDEX_KEY = new StoreKey<>("li", new IntegerType());
		SPECIAL_DATA_KEY = new StoreKey<>("spd", new SpecialProductDataType());

		// The sweep index is limited to 0..100 and blur to 0..2000, and both radar defaults of 0
		// sit at the lower bound.
		SWEEP_INDEX_KEY = new StoreKey<>("sweep", new IntegerType(new IntegerType.IntegerRangeValidator(0, 100)));
		PSEUDO_CAPPI_KEY = new StoreKey<>("pc", BooleanType.INSTANCE);
		BLUR_KEY = new StoreKey<>("blur", new IntegerType(new IntegerType.IntegerRangeValidator(0, 2000)));
		MOMENT_KEY = new StoreKey<>("m", new StringValueType());

		VVP_TIME_HEIGHT_KEY = new StoreKey<>("vvp.th", BooleanType.INSTANCE);
		// The VVP and VAD doubles have no range validator, so any double is accepted.
		VVP_MAX_HEIGHT_KEY = new StoreKey<>("vvp.mh", new DoubleType());
		// Only names of VvpTimeHeightOptions.UnderlayType constants pass this validator.
		VVP_UNDERLAY_KEY = new StoreKey<>("vvp.ul",
				new StringValueType(new StringValueType.StringSetValidator(VvpTimeHeightOptions.UnderlayType.values())));
		VAD_MAX_VELOCITY_KEY = new StoreKey<>("vad.mv", new DoubleType());

		// These boolean keys get a new BooleanType each, while vis, pc and exp share
		// BooleanType.INSTANCE.
		VVP_GRAPH_HVEL_KEY = new StoreKey<>("vvp.ghvel", new BooleanType());
		VVP_GRAPH_HDIR_KEY = new StoreKey<>("vvp.ghdir", new BooleanType());
		VVP_GRAPH_VVEL_KEY = new StoreKey<>("vvp.gvvel", new BooleanType());
		VVP_GRAPH_REFL_KEY = new StoreKey<>("vvp.grefl", new BooleanType());
		VVP_GRAPH_RHOHV_KEY = new StoreKey<>("vvp.grhohv", new BooleanType());

		VVP_GRAPH_MAX_HVEL_KEY = new StoreKey<>("vvp.gmaxhvel", new DoubleType());
		VVP_GRAPH_MAX_VVEL_KEY = new StoreKey<>("vvp.gmaxvvel", new DoubleType());
		VVP_GRAPH_MAX_REFL_KEY = new StoreKey<>("vvp.gmaxrefl", new DoubleType());
		VVP_GRAPH_MIN_RHOHV_KEY = new StoreKey<>("vvp.gminrhohv", new DoubleType());

		VVP_THR_IS_HVEL_STD_KEY = new StoreKey<>("vvp.th.ihvelstd", new BooleanType());
		VVP_THR_HVEL_STD_KEY = new StoreKey<>("vvp.th.hvelstd", new DoubleType());

		VVP_THR_IS_MAX_HVEL_KEY = new StoreKey<>("vvp.th.imaxhvel", new BooleanType());
		VVP_THR_MAX_HVEL_KEY = new StoreKey<>("vvp.th.maxhvel", new DoubleType());

		VVP_THR_IS_MIN_HVEL_KEY = new StoreKey<>("vvp.th.iminhvel", new BooleanType());
		VVP_THR_MIN_HVEL_KEY = new StoreKey<>("vvp.th.minhvel", new DoubleType());

		VVP_THR_IS_MAX_VVEL_KEY = new StoreKey<>("vvp.th.imaxvvel", new BooleanType());
		VVP_THR_MAX_VVEL_KEY = new StoreKey<>("vvp.th.maxvvel", new DoubleType());

		VVP_THR_IS_MAX_REFL_KEY = new StoreKey<>("vvp.th.imaxrefl", new BooleanType());
		VVP_THR_MAX_REFL_KEY = new StoreKey<>("vvp.th.maxrefl", new DoubleType());

		VVP_THR_IS_MIN_SAMPLES_KEY = new StoreKey<>("vvp.th.iminsamp", new BooleanType());
		// The minimum sample count is an unvalidated integer, with a default of 5 set in the radar
		// type.
		VVP_THR_MIN_SAMPLES_KEY = new StoreKey<>("vvp.th.minsamp", new IntegerType());

		// The lightning health report uses AuxType like the other underscore-prefixed keys, and
		// its default is null.
		LIGHTNING_HEALTH_REPORT_KEY = new StoreKey<>("_lightning_nethealth", new AuxType());

		// The lightning time span is an unvalidated integer, with a default of 1500 * 1000 set in
		// the lightning type.
		LIGHTNING_TIME_SPAN_KEY = new StoreKey<>("lightning.timespan", new IntegerType());

		// The four lightning flags each default to true in the lightning type.
		LIGHTNING_CG_POS_KEY = new StoreKey<>("lightning.cg.pos", new BooleanType());
		LIGHTNING_CG_NEG_KEY = new StoreKey<>("lightning.cg.neg", new BooleanType());
		LIGHTNING_IC_POS_KEY = new StoreKey<>("lightning.ic.pos", new BooleanType());
		LIGHTNING_IC_NEG_KEY = new StoreKey<>("lightning.ic.neg", new BooleanType());
	}

}
