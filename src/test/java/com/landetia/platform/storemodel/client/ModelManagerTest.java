/*
 * Builds a small state schema and drives ModelManager through it: an app struct with a tab string
 * and a list of layer structs holding opacity, visibility and an auxiliary image. The tests follow
 * values from their defaults through refs, update handlers and the change listener. They cover
 * list edits that raise a version and make refs to moved items unusable, and delayed events
 * dropped after their item moves. Serialization is checked to a Map and List tree and to the URL
 * form and back, with the values left out of the state and the inputs refused.
 */
package com.landetia.platform.storemodel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.landetia.fire.client.SourceIdType;
import com.landetia.fire.client.map.WeatherLayerStackUtils;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.storemodel.shared.BasicTypeRepository;
import com.landetia.platform.storemodel.shared.BooleanType;
import com.landetia.platform.storemodel.shared.IntegerType;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.ListType;
import com.landetia.platform.storemodel.shared.StateDeserializeException;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StringValueType;
import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.storemodel.shared.StructModelBuilder;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;

/**
 * The application state store the desktop keeps its tabs, map and layers in: defaults, change
 * handlers, list versions and the serialized state written to the URL and read back.
 */
class ModelManagerTest {

    /**
     * Key names appear as field names in the serialized state, as the layers, img and op lookups
     * below show.
     */
    private static final StoreKey<String> TAB = new StoreKey<>("tab", new StringValueType());
    private static final StoreKey<ListModel> LAYERS = new StoreKey<>("layers", ListType.INSTANCE);
    /**
     * Opacity is validated to 0..100; a stored 500 is refused when state is read.
     */
    private static final StoreKey<Integer> OPACITY =
            new StoreKey<>("op", new IntegerType(new IntegerType.IntegerRangeValidator(0, 100)));
    private static final StoreKey<Boolean> VISIBLE = new StoreKey<>("vis", BooleanType.INSTANCE);
    /**
     * AuxType values live in the model but are left out of the serialized state.
     */
    private static final StoreKey<Object> IMAGE = new StoreKey<>("img", new AuxType<>());

    /**
     * Layers default to opacity 70 and visible; the image has no default.
     */
    private final StructType layerType = new StructTypeBuilder("layer")
            .defineStore(OPACITY, 70).defineStore(VISIBLE, true).defineStore(IMAGE).build();
    private final StructType appType = new StructTypeBuilder("app")
            .defineStore(TAB, "map").defineStore(LAYERS).build();
    private final BasicTypeRepository types = new BasicTypeRepository();

    private ModelManager newModel() {
        types.putStructType(appType);
        types.putStructType(layerType);
        return new ModelManager(appType, types);
    }

    @Test
    void valuesStartAtDefaultsAndTellHandlersAndListenerOfChanges() {
        ModelManager model = newModel();
        List<String> changed = new ArrayList<>();
        // The listener receives the path of each changed value, such as /tab.
        model.setModelChangeListener(changed::add);
        StructRef root = model.getRootRef();
        List<String> seen = new ArrayList<>();
        StoreUtils.addUpdateHandler(root.getValueRef(TAB), () -> seen.add(root.getValueRef(TAB).getValue()));

        assertEquals("map", root.getValueRef(TAB).getValue());
        root.getValueRef(TAB).setValue("alerts", true);
        // Setting the same value again notifies neither the handler nor the listener a second
        // time.
        root.getValueRef(TAB).setValue("alerts", true);

        assertEquals(List.of("alerts"), seen);
        assertEquals(List.of("/tab"), changed);
    }

    @Test
    void listChangesMakeNewVersionsAndInvalidateMovedItems() {
        ModelManager model = newModel();
        ListRef layers = model.getRootRef().getListRef(LAYERS);
        List<Integer> versions = new ArrayList<>();
        layers.addVersionChangeHandler(event -> versions.add(event.getValue()));

        // addItem with a type creates an item at its defaults and returns a ref to it.
        StructRef first = layers.addItem(layerType);
        layers.addItem(new StructModelBuilder(layerType).put(OPACITY, 30).build());
        StructRef second = layers.getRef(1);
        layers.removeItem(0);

        // Two adds and one removal give three version changes.
        assertEquals(3, versions.size());
        assertEquals(1, layers.getSize());
        assertFalse(first.isValidVersion());
        // The removal moved that item to index 0, so its old ref throws IllegalVersionException
        // instead of reading it.
        assertThrows(IllegalVersionException.class, () -> second.getValueRef(OPACITY));
        // A fresh ref at the new index reads the item added with opacity 30.
        assertEquals(30, layers.getRef(0).getValueRef(OPACITY).getValue());
    }

    @Test
    void aChangeStillToFireWhenItsItemLeavesTheListIsDropped() {
        ModelManager model = newModel();
        List<Runnable> queued = new ArrayList<>();
        // The scheduler only collects events, so the test decides when delayed events run.
        model.setEventScheduler(new DelayedEventScheduler() {
            @Override
            public void schedule(Runnable event) {
                queued.add(event);
            }
        });
        ListRef layers = model.getRootRef().getListRef(LAYERS);
        StructRef layer = layers.addItem(layerType);
        // Events from the first addItem are discarded; only those of the steps below get run.
        queued.clear();
        List<Object> seen = new ArrayList<>();
        // as a layer's widget in the layer stack rebuilds itself from its layer
        StoreUtils.addUpdateHandler(layer.getValueRef(VISIBLE), () -> seen.add(layer.getValueRef(OPACITY).getValue()));
        layers.addVersionChangeHandler(event -> seen.add("new version"));

        // the stack's Add Product: the open layer is closed, a layer added and moved to the top
        layer.getValueRef(VISIBLE).setValue(false, true);
        layers.addItem(layerType);
        WeatherLayerStackUtils.changeListRefOrder(layers, 1, 0);
        queued.forEach(Runnable::run);

        // Only the two version changes reach seen: the visibility handler's event was dropped once
        // its layer moved.
        assertEquals(List.of("new version", "new version"), seen);
        // The value itself was still set: the layer, now at index 1, is hidden.
        assertFalse(layers.getRef(1).getValueRef(VISIBLE).getValue());
    }

    @Test
    void stateRoundTripsWithoutAuxiliaryValuesAndRejectsInvalidValues() {
        ModelManager model = newModel();
        StructRef root = model.getRootRef();
        root.getValueRef(TAB).setValue("preferences", true);
        StructRef layer = root.getListRef(LAYERS).addItem(layerType);
        layer.getValueRef(OPACITY).setValue(40, true);
        layer.getValueRef(IMAGE).setValue("loaded image", true);

        Object state = model.serializeToObject();
        Map<?, ?> layerState = (Map<?, ?>) ((List<?>) ((Map<?, ?>) state).get("layers")).get(0);
        assertFalse(layerState.containsKey("img"));

        ModelManager restored = newModel();
        List<Integer> rootVersions = new ArrayList<>();
        // Counts version changes of the root while the state is read in.
        restored.getRootRef().addVersionChangeHandler(event -> rootVersions.add(event.getValue()));
        restored.deserializeFromObject(state);
        StructRef restoredLayer = restored.getRootRef().getListRef(LAYERS).getRef(0);
        assertEquals("preferences", restored.getRootRef().getValueRef(TAB).getValue());
        assertEquals(40, restoredLayer.getValueRef(OPACITY).getValue());
        assertTrue(restoredLayer.getValueRef(VISIBLE).getValue());
        // The image was not in the state, so it reads null.
        assertNull(restoredLayer.getValueRef(IMAGE).getValue());
        // Reading in the whole state raises the root's version once, to 1.
        assertEquals(List.of(1), rootVersions);

        assertThrows(StateDeserializeException.class,
                () -> restored.deserializeFromObject(Map.of("layers", List.of(Map.of("@type", "layer", "op", 500.0)))));
        assertThrows(StateDeserializeException.class,
                () -> restored.deserializeFromObject(Map.of("layers", List.of(Map.of("@type", "unknown")))));
    }

    @Test
    void unsetValuesWithoutDefaultAreLeftOutOfTheState() {
        StoreKey<SourceId> source = new StoreKey<>("ps", new SourceIdType());
        StructType type = new StructTypeBuilder("map").defineStore(source).build();

        // A value with neither a default nor a setting is left out, leaving only the @type entry.
        assertEquals(Map.of("@type", "map"), type.serializeToObject(new StructModelBuilder(type).build()));
    }

    @Test
    void stateRoundTripsThroughTheUrlFormThatSavedViewsAndTheSnapshotExportRead() {
        StoreKey<Object> metadata = new StoreKey<>("_spm", new AuxType<>());
        StoreKey<SourceId> source = new StoreKey<>("ps", new SourceIdType());
        StoreKey<String> algorithm = new StoreKey<>("cad", new StringValueType());
        StoreKey<String> position = new StoreKey<>("s.loc", new StringValueType());
        StructType mapType = new StructTypeBuilder("map").defineStore(metadata).defineStore(source)
                .defineStore(algorithm, "UNKNOWN").defineStore(position).build();
        StoreKey<StructModel> map = new StoreKey<>("map", mapType);
        StoreKey<String> user = new StoreKey<>("su", new StringValueType());
        StructType rootType = new StructTypeBuilder("app").defineStore(TAB, "map").defineStore(user)
                .defineStore(map).defineStore(LAYERS).build();
        types.putStructType(layerType);
        ModelManager model = new ModelManager(rootType, types);
        StructRef mapRef = model.getRootRef().getRef(map);
        model.getRootRef().getValueRef(TAB).setValue("alerts", true);
        mapRef.getValueRef(source).setValue(new SourceId("saved_view_id_1f-2c"), true);
        mapRef.getValueRef(position).setValue("5,24.94,60.17", true);
        StructRef layer = model.getRootRef().getListRef(LAYERS).addItem(layerType);
        layer.getValueRef(OPACITY).setValue(40, true);
        layer.getValueRef(VISIBLE).setValue(false, true);

        // The check below shows that a string is written as ' followed by its text, with no
        // closing quote, and is ended by the next comma.
        String token = ClientJsonUtils.stringifyObjectToJsUrl(model.serializeToObject());
        // the saved view popup finds the view's source between these; the snapshot export prefixes the user
        assertEquals("saved_view_id_1f-2c", token.substring(token.indexOf(":(ps:'") + 6, token.indexOf(",cad:")));
        ModelManager restored = new ModelManager(rootType, types);
        StructRef restoredMap = restored.getRootRef().getRef(map);
        // Set before reading in and not part of the state, so it survives.
        restoredMap.getValueRef(metadata).setValue("sites", true);
        StructRef restoredLayer = restored.getRootRef().getListRef(LAYERS).addItem(layerType);
        // The token without its opening parenthesis is spliced after su and soc fields; soc is not
        // a key of rootType, yet reading in succeeds.
        restored.deserializeFromObject(ClientJsonUtils.parseJsUrlToObject("(su:'someone,soc:'org," + token.substring(1)));

        assertEquals("someone", restored.getRootRef().getValueRef(user).getValue());
        assertEquals("alerts", restored.getRootRef().getValueRef(TAB).getValue());
        assertEquals("5,24.94,60.17", restoredMap.getValueRef(position).getValue());
        assertEquals("sites", restoredMap.getValueRef(metadata).getValue());
        // the page's widgets keep their references to the items of an unchanged type
        assertTrue(restoredLayer.isValidVersion());
        assertEquals(40, restoredLayer.getValueRef(OPACITY).getValue());
        assertFalse(restoredLayer.getValueRef(VISIBLE).getValue());

        // Null, a negative double, a string with comma, parentheses, quote, asterisk, colon and
        // non-ASCII characters, a boolean, and an empty list and map all survive the URL form.
        List<Object> values = Arrays.asList(null, -1.5, "a,b)'c*(:ä€", true, List.of(), new LinkedHashMap<>());
        assertEquals(values, ClientJsonUtils.parseJsUrlToObject(ClientJsonUtils.stringifyObjectToJsUrl(values)));
        // With its last character cut off the token can't be parsed, and parseJsUrlToObject throws
        // StateDeserializeException.
        assertThrows(StateDeserializeException.class,
                () -> ClientJsonUtils.parseJsUrlToObject(token.substring(0, token.length() - 1)));
    }
}
