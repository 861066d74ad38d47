/*
 * A DataValueFormat mapping integer state codes to display names, with the short and long names
 * kept in separate maps, both stored and returned as given.
 */
package com.landetia.wx.localization.shared.dto;

import java.util.Map;

/**
 * Shows a state value by its short (and long) name.
 */
public class StateDataValueFormat extends DataValueFormat {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by state code; a code absent from the map gives null from get.
     */
    private Map<Integer, String> shortStateMap;

    private Map<Integer, String> longStateMap;

    protected StateDataValueFormat() {
    }

    public StateDataValueFormat(Map<Integer, String> shortStateMap, Map<Integer, String> longStateMap) {
        this.shortStateMap = shortStateMap;
        this.longStateMap = longStateMap;
    }

    public Map<Integer, String> getShortStateMap() {
        return shortStateMap;
    }

    public Map<Integer, String> getLongStateMap() {
        return longStateMap;
    }
}
