/*
 * Provides a map search box. Each keystroke sends a geographic search and lists the matching
 * names. Enter selects the first match. Choosing a result moves every map view to that place at
 * ZOOM_LEVEL and stores it in the search-location store. Under web mercator, or when the current
 * source has no fixed radar site, the search is global; otherwise it is limited to SEARCH_RANGE_M
 * around the site. currentSearch holds the latest term, and any reply with a different term is
 * dropped. overSearchResults keeps the list open when the box loses focus, so a click on a row
 * still lands.
 */
package com.landetia.fire.client.map.search;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.landetia.fire.client.map.MapPosition;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.fire.shared.dto.GeoSearchResultRow;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.rpc.ClientGeographicalSearchService;
import com.landetia.fire.shared.rpc.ClientGeographicalSearchServiceImpl;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

public class SearchPanel extends Composite {
    
    private static final SearchPanelResources RES = GWT.create(SearchPanelResources.class);
    private static final SearchPanelResources.Css CSS = RES.css();
    private static final SearchPanelStrings STRINGS = GWT.create(SearchPanelStrings.class);
    
    /**
     * Zoom used for every selected result.
     */
    public static final int ZOOM_LEVEL = 7;
    /**
     * Radius passed to searchInRange around the fixed radar site's location.
     */
    public static final int SEARCH_RANGE_M = 2000000;
    
    /**
     * The placeholder text is stored as the box's actual value, so code comparing the value must
     * compare it against searchBoxText.
     */
    private final TextBox searchBox = new TextBox();
    private final VerticalPanel searchResults = new VerticalPanel();
    
    private ClientGeographicalSearchService searchService = new ClientGeographicalSearchServiceImpl();
    
    private MapState mapState; 
    
    public SearchPanel(MapState mapState) {
        this.mapState = mapState;

        CSS.ensureInjected();
        
        VerticalPanel container = new VerticalPanel();
        container.setStyleName(CSS.container());

        FlowPanel search = new FlowPanel();

        // search box
        searchBox.setValue(STRINGS.searchBoxText());
        searchBox.setStyleName(CSS.searchBox());

        searchBox.ensureDebugId("map-search");

        searchBox.addClickHandler(new SearchBoxClickHandler());
        searchBox.addKeyDownHandler(new SearchBoxEnterKeyHandler());

        searchBox.addKeyUpHandler(new SearchBoxKeyUpHandler());
        searchBox.addBlurHandler(new SearchBoxBlurHandler());
        searchBox.addFocusHandler(new SearchBoxFocusHandler());
        search.add(searchBox);
        container.add(search);

        // searchStatus is declared further down but is already set here, because field
        // initializers run before the constructor body.
        searchStatus.setSearch();
        searchStatus.setStyleName(CSS.searchStatus());
        container.add(searchStatus);

        // search results
        searchResults.setVisible(false);
        searchResults.setStyleName(CSS.searchResults());
        
        container.add(searchResults);
        
        // keep search results when showing on map
        searchResults.addDomHandler(new MouseOverHandler() {
            
            public void onMouseOver(MouseOverEvent event) {
                // Read by the blur handler; set while the pointer is over the result list.
                overSearchResults = true;
            }
        }, MouseOverEvent.getType());
        
        searchResults.addDomHandler(new MouseOutHandler() {
            
            public void onMouseOut(MouseOutEvent event) {
                overSearchResults = false;
            }
        }, MouseOutEvent.getType());

        initWidget(container);
    }

    private class SearchBoxClickHandler implements ClickHandler {
        public void onClick(ClickEvent event) {
            // Only the placeholder is cleared, so text the user typed stays on later clicks.
            if (searchBox.getValue().equals(STRINGS.searchBoxText())) {
                searchBox.setValue("");
                searchBox.setStyleName(CSS.searchBoxSelected());
            }
        }
    };

    private class SearchBoxKeyUpHandler implements KeyUpHandler {
        public void onKeyUp(KeyUpEvent event) {
            // Every key release except Enter starts a list search with the trimmed text, so each
            // keystroke sends a request. Skipping Enter keeps the list search from replacing the
            // first-match search that key down started.
            if (!isEnterKey(event.getNativeKeyCode())) {
                search(searchBox.getValue().trim(), DISPLAY_RESULTS_HANDLER);
            }
        }
    }

    private class SearchBoxEnterKeyHandler implements KeyDownHandler {

        public void onKeyDown(KeyDownEvent event) {
            // Uses MATCH_FIRST_HANDLER instead of the list handler, so the first result is
            // selected rather than displayed.
            if (isEnterKey(event.getNativeKeyCode())) {
                search(searchBox.getValue().trim(), MATCH_FIRST_HANDLER);
            }
        }
    }

    private boolean isEnterKey(int keyCode) {
        // Both the standard and the Mac Enter codes count as Enter.
        return keyCode == KeyCodes.KEY_ENTER || keyCode == KeyCodes.KEY_MAC_ENTER;
    }

    private class SearchBoxBlurHandler implements BlurHandler {

        public void onBlur(BlurEvent event) {
            // Blur comes before the click on a row; hiding the list while the pointer is over it
            // would swallow that click.
            if (!overSearchResults) {
                searchResults.setVisible(false);
            }
        }
    }

    private class SearchBoxFocusHandler implements FocusHandler {

        public void onFocus(FocusEvent event) {
            // The list is shown on focus even when it holds no rows.
            searchResults.setVisible(true);
        }
    }

    /**
     * Latest requested term; null once a first-match selection has completed.
     */
    private String currentSearch = null;

    private void search(String value, SearchResultHandler handler) {
        // Set before the request so that both handlers can drop replies for older terms.
        currentSearch = value;
        Srs srs = mapState.getSrsStore().getValue();
        if (srs.equals(Srs.WEB_MERCATOR)) {
            globalSearch(value, handler);
        } else {
            // this only work for EQRCT projection where we have radar site
            SourceId sourceId = mapState.getProductSourceStore().getValue();
            SiteProductMetadata sitesProducts = mapState.getSiteProductMetadata().getValue();
            // A null or non-fixed site fails the instanceof check and falls back to a global
            // search.
            RadarSite site = sitesProducts.getSite(sourceId);
            if (site instanceof FixedRadarSite) {
                FixedRadarSite fixedRadarSite = (FixedRadarSite) site;
                LonLat location = fixedRadarSite.getLocation();
                searchInRange(value, location, SEARCH_RANGE_M, handler);
            } else {
                globalSearch(value, handler);
            }
        }
    }


    /**
     * Each handler is passed along with a request and picks what happens to that request's reply.
     */
    private final SearchResultHandler DISPLAY_RESULTS_HANDLER = new SearchResultHandler() {
        
        @Override
        public void handle(GeoSearchResult result) {
            displaySearchResults(result);
        }
    };

    private final SearchResultHandler MATCH_FIRST_HANDLER = new SearchResultHandler() {

        @Override
        public void handle(GeoSearchResult result) {
            selectFirstMatch(result);
        }
    };

    private void selectFirstMatch(GeoSearchResult result) {
        // Drops replies for older terms, and every reply once the search has been completed.
        if (currentSearch == null || !currentSearch.equals(result.getSearchTerm())) {
            return;
        }
        // The search is complete, so a late list reply for the same term is dropped too.
        currentSearch = null;
        // selects first match
        searchResults.clear();
        searchResults.setVisible(false);
        // With no results, nothing is selected, but the list is still hidden and the box loses
        // focus.
        if (!result.getResults().isEmpty()) {
            selectLocation(result.getResults().get(0));
        }
        searchBox.setFocus(false);
    }

    private void searchInRange(String searchTerm, LonLat centerPoint, int range, final SearchResultHandler handler) {
        searchService.searchInRange(searchTerm, centerPoint, range, new SimpleAsyncCallback<GeoSearchResult>() {

            @Override
            public void onSuccess(GeoSearchResult result) {
                handler.handle(result);
            }

        });
    }

    private void displaySearchResults(GeoSearchResult result) {
        // The reply's term must equal the latest search; otherwise results from an earlier
        // keystroke could overwrite newer ones.
        if (currentSearch == null || !currentSearch.equals(result.getSearchTerm())) {
            // newer results shown, this has been ignored
            return;
        }
        searchResults.clear();
        if (result.getResults().isEmpty()) {
            searchResults.setVisible(false);
        } else {
            // i counts the rows added so far; with 3 results, the row at i=2 satisfies size()==i+1
            // and gets the last-row style.
            int i = 0;
            for (GeoSearchResultRow r : result.getResults()) {
                GeoLabel resultRow = new GeoLabel(r, result.getSearchTerm());
                if (result.getResults().size() == i + 1) {
                    // last row
                    resultRow.addStyleName(CSS.lastSearchResult());
                }
                searchResults.add(resultRow);
                i++;
            }
            searchResults.setVisible(true);
        }
    }

    private void globalSearch(String value, final SearchResultHandler handler) {
        searchService.search(value, new SimpleAsyncCallback<GeoSearchResult>() {

            @Override
            public void onSuccess(GeoSearchResult result) {
                handler.handle(result);
            }

        });
    }

    private class GeoLabel extends FlowPanel {
        public GeoLabel(final GeoSearchResultRow searchResult, String searchTerm) {
            // Matching ignores case; a name that does not contain the term gets no text but is
            // still clickable.
            if (searchResult.getName().toLowerCase().contains(searchTerm.toLowerCase())) {
                // For the name "Springfield" and the term "FIELD", start is 6 and end is 11,
                // giving prefix "Spring", matched "field" and suffix "".
                int start = searchResult.getName().toLowerCase().indexOf(searchTerm.toLowerCase());
                int end = start + searchTerm.length();

                String prefix = searchResult.getName().substring(0, start);
                String matched = searchResult.getName().substring(start, end);
                String suffix = searchResult.getName().substring(end);

                // Each piece is escaped separately, so only the <b> tags are treated as markup.
                HTML html = new HTML(SafeHtmlUtils.htmlEscape(prefix) + "<b>" + SafeHtmlUtils.htmlEscape(matched)
                        + "</b>" + SafeHtmlUtils.htmlEscape(suffix));
                add(html);
            }

            setStyleName(CSS.searchResult());
            addClickHandler(new ClickHandler() {

                @Override
                public void onClick(ClickEvent event) {
                    selectLocation(searchResult);
                }
            });
        }

        /**
         * Registers a DOM click listener, since FlowPanel has no click handler method of its own.
         */
        public HandlerRegistration addClickHandler(ClickHandler handler) {
            return addDomHandler(handler, ClickEvent.getType());
        }
    }

    private void selectLocation(GeoSearchResultRow searchResult) {
        showOnMap(searchResult.getLonLat());
        searchBox.setValue(searchResult.getName());
        searchResults.setVisible(false);
        // Shows the cross icon so the user can reset the search.
        searchStatus.setCross();
    }

    private void showOnMap(LonLat location) {
        // map position
        MapPosition mapPosition = new MapPosition(location, ZOOM_LEVEL);

        // move every map view to the location
        ListRef mapViews = mapState.getMapViews();
        // Each list entry is wrapped in a MapViewState, and its position store is updated.
        for (int i = 0; i < mapViews.getSize(); i++) {
            MapViewState mapViewState = new MapViewState(mapViews.getRef(i));
            mapViewState.getMapPositionStore().setValue(mapPosition, true);
        }

        // Records the position for readers of the search-location store.
        mapState.getSearchLocationStore().setValue(mapPosition, true);
    }

    private void clearMap() {
        // Null clears the stored search location.
        mapState.getSearchLocationStore().setValue(null, true);
    }

    /**
     * Composite for the search list and a button that allows to close (cancel) the search.
     */
    private class SearchStatus extends Composite {
        final Image closeIcon;
        final Image searchIcon; 
         
        public SearchStatus() {
            closeIcon = new Image(RES.crossIcon());
            searchIcon = new Image(RES.searchIcon());
            
            // The cross puts back the placeholder text and style, swaps the icons and clears the
            // stored location.
            closeIcon.addClickHandler(new ClickHandler() {
                
                @Override
                public void onClick(ClickEvent event) {
                    // clear box
                    searchBox.setStyleName(CSS.searchBox());
                    searchBox.setValue(STRINGS.searchBoxText());
                    
                    closeIcon.setVisible(false);
                    searchIcon.setVisible(true);
                    clearMap(); 
                }
            });
            closeIcon.setStyleName(CSS.closeIcon());
            // Only the search icon is visible until a location is selected.
            closeIcon.setVisible(false);
            searchIcon.setStyleName(CSS.searchIcon());
            
            FlowPanel flowPanel = new FlowPanel();
            flowPanel.add(closeIcon);
            flowPanel.add(searchIcon);
            initWidget(flowPanel);
        }
        
        public void setSearch() {
            closeIcon.setVisible(false);
            searchIcon.setVisible(true);
        }
        
        public void setCross() {
            closeIcon.setVisible(true);
            searchIcon.setVisible(false);
        }
    }
    /**
     * Initialized before the constructor body runs, although it is declared after the constructor.
     */
    private SearchStatus searchStatus = new SearchStatus(); 

    private interface SearchResultHandler {
        void handle(GeoSearchResult result);
    }

    /**
     * Changed only by the mouse over and mouse out handlers on the result list.
     */
    private boolean overSearchResults = false; 
}
