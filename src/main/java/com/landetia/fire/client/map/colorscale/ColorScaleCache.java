/*
 * Holds, per data type, the known color scales keyed by id, each with an active or inactive
 * status, in one static Guava cache limited to 100 data types. Readers ask for the active scale or
 * for a list sorted by name. Writers add single scales, replace a whole data type's map from a
 * poll, or swap and remove scales. Activation lives only in the status field, so the write methods
 * move it by storing new immutable copies of entries. Each change that reaches the cache
 * increments the color scale cache version store, which tells panels to re-read.
 */
package com.landetia.fire.client.map.colorscale;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleStatus;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithIdAndStatus;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ColorScaleCache {

    public static final ColorScaleCache INSTANCE = new ColorScaleCache();

    private static final Cache<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> cache = CacheBuilder.newBuilder().maximumSize(100).build();

    /**
     * Returns the first active entry in the map's iteration order, or null when the data type is
     * absent or has no active scale.
     */
    public ColorScaleWithId getActive(DataType key) {
        if (key == null) {
            throw new IllegalArgumentException("Datatype key was null");
        }

        Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = cache.getIfPresent(key);
        if (colorScales != null) {
            for (ColorScaleWithIdAndStatus colorScale : colorScales.values()) {
                if (colorScale.isActive()) {
                    return colorScale.getColorScale();
                }
            }
        }
        return null;
    }

    /**
     * Returns a fresh list that callers may change; an absent data type yields an immutable empty
     * list.
     */
    public List<ColorScaleWithIdAndStatus> getAvailable(DataType dataType) {
        Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = cache.getIfPresent(dataType);
        if (colorScales == null) {
            return Collections.emptyList();
        } else {
            List<ColorScaleWithIdAndStatus> result = new ArrayList<>();
            result.addAll(colorScales.values());
            sortByName(result);
            return result;
        }
    }

    private void sortByName(List<ColorScaleWithIdAndStatus> colorScales) {
        Collections.sort(colorScales, new Comparator<ColorScaleWithIdAndStatus>() {
            @Override
            public int compare(ColorScaleWithIdAndStatus o1, ColorScaleWithIdAndStatus o2) {
                // Lower-casing makes the order case-insensitive, e.g. "blue" sorts before "Green".
                String name1 = o1.getColorScale().getColorScale().getName().toLowerCase();
                String name2 = o2.getColorScale().getColorScale().getName().toLowerCase();
                return name1.compareTo(name2);
            }
        });
    }

    public void put(ColorScaleWithIdAndStatus colorScale) {
        DataType dataType = colorScale.getColorScale().getColorScale().getDataType();
        Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = cache.getIfPresent(dataType);
        if (colorScales == null) {
            colorScales = new HashMap<>();
        }
        // An incoming active scale first turns every existing entry inactive, so it ends up the
        // only active one for its data type.
        if (colorScale.isActive()) {
            colorScales = deactivate(colorScales);
        }
        colorScales.put(colorScale.getColorScale().getId(), colorScale);
        cache.put(dataType, colorScales);
        incrementVersion();
    }

    /**
     * Builds a new map of inactive copies of every entry instead of changing the given map.
     */
    private static Map<ColorScaleId, ColorScaleWithIdAndStatus> deactivate(Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales) {
        Map<ColorScaleId, ColorScaleWithIdAndStatus> deactivated = new HashMap<>();
        for (ColorScaleWithIdAndStatus cs : colorScales.values()) {
            deactivated.put(cs.getColorScale().getId(), ImmutableColorScaleWithIdAndStatus.builder()
                    .colorScale(cs.getColorScale())
                    .status(ColorScaleStatus.INACTIVE)
                    .build());
        }
        return deactivated;
    }

    /**
     * The caller's map itself is stored, so later activate and remove calls change that map in
     * place.
     */
    public void put(DataType key, Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales) {
        List<DataType> dataTypesWithNoColorScale = Arrays.asList(DataType.UV, DataType.UNKNOWN);
        // An empty map never replaces what is cached; the warning is skipped for UV and UNKNOWN,
        // which have no color scale.
        if (colorScales.size() == 0) {
            if (!dataTypesWithNoColorScale.contains(key)) {
                ClientLog.warn("Ignored attempt to set empty color scale list for " + key.name());
            }
            return;
        }

        // Read before the overwrite so the scale active until now can be restored.
        ColorScaleWithId oldActive = getActive(key);
        cache.put(key, colorScales);

        if (oldActive != null) {
            ColorScaleId priorActiveId = oldActive.getId();
            for (ColorScaleWithIdAndStatus colorScale : colorScales.values()) {
                ColorScaleId newId = colorScale.getColorScale().getId();
                // Example: A was active and the new map has A inactive and B active; every entry
                // is made inactive and A is activated again, so the local choice wins over the
                // incoming one.
                if (priorActiveId.equals(newId) && !colorScale.isActive()) {
                    colorScales = deactivate(colorScales);
                    cache.put(key, colorScales);
                    activate(priorActiveId);
                    break;
                }
            }

            // If nothing is active now, the first entry in the map's iteration order becomes
            // active; this fallback runs only when a scale was active before the put.
            if (getActive(key) == null) {
                Iterator<ColorScaleWithIdAndStatus> iter = colorScales.values().iterator();
                if (iter.hasNext()) {
                    activate(iter.next().getColorScale().getId());
                }
            }
        }

        incrementVersion();
    }

    /**
     * put already increments the version, so a replace raises it by two.
     */
    public void replace(ColorScaleId oldId, ColorScaleWithIdAndStatus colorScale) {
        remove(oldId, colorScale.getColorScale().getColorScale().getDataType());
        put(colorScale);
        incrementVersion();
    }

    /**
     * Searches every data type and stops at the first map holding id; when none does, nothing is
     * activated and the version stays the same.
     */
    public void remove(ColorScaleId id, ColorScaleId toActivate) {
        for (DataType dataType : DataType.values()) {
            Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = cache.getIfPresent(dataType);
            if (colorScales != null && colorScales.keySet().contains(id)) {
                colorScales.remove(id);
                activate(toActivate);
                incrementVersion();
                return;
            }
        }
    }

    /**
     * Marks id active in every cached map that holds it, without making any other entry inactive.
     */
    private void activate(ColorScaleId id) {
        for (DataType dataType : DataType.values()) {
            Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = cache.getIfPresent(dataType);
            if (colorScales != null && colorScales.containsKey(id)) {
                colorScales.put(id,
                        ImmutableColorScaleWithIdAndStatus.builder()
                                .colorScale(colorScales.get(id).getColorScale())
                                .status(ColorScaleStatus.ACTIVE).build());
            }
        }
    }

    private void remove(ColorScaleId oldId, DataType dataType) {
        Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = cache.getIfPresent(dataType);
        if (colorScales != null) {
            colorScales.remove(oldId);
        }
    }

    private void incrementVersion() {
        HasValue<Integer> colorScaleCacheVersion = FireState.getInstance().getColorScaleCacheVersion();
        // The value is unboxed here, so the version store must already hold a number when the
        // cache first changes.
        int version = colorScaleCacheVersion.getValue();
        // Passing true fires change events, which ActiveColorScalePanel listens for to reload the
        // active scale.
        colorScaleCacheVersion.setValue(Integer.valueOf(version + 1), true);
    }
}
