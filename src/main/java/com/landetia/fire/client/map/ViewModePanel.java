/*
 * Tool panel with a layers/tiles toggle bound to the tiled store and a sync-tiles checkbox bound
 * to the sync store. Updates to the non-map-products or tiled store recompute which controls are
 * enabled. Site selection mode forces tiled mode off and restores the earlier value when it ends.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.webcomp.widgets.TextToggleButton;

final class ViewModePanel extends AbstractToolPanel {


    /**
     * Saved on entering site selection mode and written back on leaving it; it is seeded from the
     * store, so leaving without a recorded entry keeps the current value.
     */
    boolean isTiledBeforeSiteSelectionMode = false;
    TextToggleButton tileToggle;
    CheckBox synchronize;


    ViewModePanel(final MapState mapState) {
        super(MapConstants.STRINGS.viewMode());

        isTiledBeforeSiteSelectionMode = mapState.getTiledStore().getValue(); 

        tileToggle = new TextToggleButton(MapConstants.STRINGS.viewModeLayers(), MapConstants.STRINGS.viewModeTiles());
        tileToggle.ensureDebugId("map-view-mode-toggle-button");
        StoreUtils.bindAndRegister(this, tileToggle, mapState.getTiledStore());
        addTool(tileToggle);

        synchronize = new CheckBox(MapConstants.STRINGS.syncTiles());
        synchronize.ensureDebugId("map-view-mode-synchronize");
        StoreUtils.bindAndRegister(this, synchronize, mapState.getSyncTilesStore());
        addTool(synchronize);

        StoreUtils.registerUpdateHandler(this, mapState.getShowingNonMapProductsStore(),
                () -> updateEnabledFromStore(mapState));

        StoreUtils.registerUpdateHandler(this, mapState.getTiledStore(),
                () -> updateEnabledFromStore(mapState));

        StoreUtils.registerUpdateHandler(this, mapState.getSiteSelectionModeStore(),
                () -> updateSiteSelectionModeFromStore(mapState));
    }

    private void updateEnabledFromStore(final MapState mapState) {
        // The toggle is usable only when no non-map products are shown and site selection mode is
        // off; the checkbox follows the toggle's value, so sync is editable only in tiled mode.
        tileToggle.setEnabled(!mapState.getShowingNonMapProductsStore().getValue() 
                && !mapState.getSiteSelectionModeStore().getValue());
        synchronize.setEnabled(tileToggle.getValue());
    }


    /** Turns tiled mode off while site selection mode is on and restores it afterwards. */
    private void updateSiteSelectionModeFromStore(MapState mapState) {

        final boolean isSiteSelectionModeOn = mapState.getSiteSelectionModeStore().getValue();	
        if (isSiteSelectionModeOn) {
            // save original value of tiled/selected so that tiled mode can be restored later.
            isTiledBeforeSiteSelectionMode = mapState.getTiledStore().getValue();

            // Written with events fired so that bound widgets and the tiled-store handler see the
            // change.
            mapState.getTiledStore().setValue(false, true);

        } else {
            // restore original value
            mapState.getTiledStore().setValue(isTiledBeforeSiteSelectionMode, true);
        }
    }	

}
