package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.landetia.fire.client.map.search.SearchPanel;
import com.landetia.fire.client.map.search.SearchPanelStrings;
import com.landetia.fire.client.state.MapState;

/**
 * Map taskbox tool for map searches.
 */
final class MapSearchPanel extends AbstractToolPanel {
	private static final SearchPanelStrings STRINGS = GWT.create(SearchPanelStrings.class);

	/**
	 * Construct panel and all user interface elements contained within the
	 * panel.
	 *
	 * @param mapState The map state store model.
	 */
	MapSearchPanel(final MapState mapState) {
		// Panel title comes from the generated search strings.
		super(STRINGS.title());
		// The only tool is a SearchPanel sharing this map state.
		addTool(new SearchPanel(mapState));
	}
}
