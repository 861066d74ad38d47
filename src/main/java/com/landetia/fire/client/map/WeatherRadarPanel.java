package com.landetia.fire.client.map;

import com.google.common.collect.ImmutableSet;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ToggleButton;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.storemodel.client.StoreUtils;

import java.util.Set;

/**
 * The radar tool panel.
 *
 * Represents the current radar site and provide a toggle button to enable/disable site selection mode.
 *
 */
final class WeatherRadarPanel extends AbstractToolPanel {

    /**
     * Map state.
     */
    private final MapState mapState;

    /**
     * The radar site label.
     */
    private Label siteLabel = new Label();

    /**
     * Constructor.
     *
     * @param mapState
     *            Current state of the FireWeb UI.
     */
    WeatherRadarPanel(final MapState mapState) {
        super(MapConstants.STRINGS.radarTitle());
        this.mapState = mapState;

        siteLabel.addStyleName(MapConstants.CSS.siteLabel());
        addTool(siteLabel);
        // The label is filled once here, and the handlers below refresh it when the source or the
        // metadata changes.
        updateSiteLabelFromStore();
        StoreUtils.registerUpdateHandler(this, mapState.getProductSourceStore(), this::updateSiteLabelFromStore);
        // The selection list is registered on both the product source store and the metadata
        // store.
        StoreUtils.registerUpdateHandler(this, mapState.getProductSourceStore(), this::updateSiteSelectionList);
        StoreUtils.registerUpdateHandler(this, mapState.getSiteProductMetadata(), this::updateSiteLabelFromStore);
        StoreUtils.registerUpdateHandler(this, mapState.getSiteProductMetadata(), this::updateSiteSelectionList);

        ToggleButton siteSelectionModeButton = new ToggleButton(MapConstants.STRINGS.radar());
        siteSelectionModeButton.ensureDebugId("site-selection-mode-button");
        // Explicitly set a primary style to ensure that theme specific styles override the ToggleButtons
        // default styles instead of getting overridden by the default styles.
        siteSelectionModeButton.setStylePrimaryName("gwt-NormalToggleButton");
        StoreUtils.bindAndRegister(this, (HasValue) siteSelectionModeButton, mapState.getSiteSelectionModeStore());

        addTool(siteSelectionModeButton);
        addStyleName(MapConstants.CSS.radarPanel());
    }

    /**
     * Update the radar site label from the site name in product source metadata.
     */
    private void updateSiteLabelFromStore() {
        // With no site found, the label stays empty.
        String siteName = "";

        RadarSite radarSite = getRadarSiteFromMetadata();

        if (radarSite != null) {
            siteName = radarSite.getName();
        }

        // Site names with these prefixes are shown as the localized temporary composite name
        // instead of the raw name.
        if (siteName.startsWith("temp_comp_id_") || siteName.startsWith("saved_view_id_")) {
            siteName = MapConstants.STRINGS.tempCompositeName();
        }

        siteLabel.setText(siteName);
    }

    private void updateSiteSelectionList() {
        RadarSite radarSite = getRadarSiteFromMetadata();

        // With no site, the selection list store is left as it was.
        if (radarSite == null) {
            return;
        }

        // Set the site selection list from radar site and composite site list.
        // Listeners can then use the list to e.g declutter sites in the selection mode.
        if (radarSite instanceof CompositeRadarSite && (radarSite.getName().startsWith("temp_comp_id_")
                || radarSite.getName().startsWith("saved_view_id_"))) {
            // Only composites whose names carry these prefixes reach here. The list is filled from
            // their member radars.
            CompositeRadarSite compositeRadarSite = (CompositeRadarSite) radarSite;
            // ImmutableSet.copyOf drops duplicate radars and throws on null entries.
            Set<RadarSiteWithLocation> sites = ImmutableSet.copyOf(compositeRadarSite.getRadars());
            mapState.getSiteSelectionListStore().setValue(sites);
        } else if (radarSite instanceof RadarSiteWithLocation) {
            // A composite with any other name ends up here. It sets a value only if it is also a
            // RadarSiteWithLocation, and otherwise the list store is left unchanged.
            mapState.getSiteSelectionListStore().setValue(ImmutableSet.of((RadarSiteWithLocation) radarSite));
        }
    }

    /**
     * Get the current radar site metadata. If metadata is not found, returns {@code null}.
     *
     * @return metadata of the current site
     */
    private RadarSite getRadarSiteFromMetadata() {
        // This returns null when either the product source or the metadata is not set.
        SourceId sourceId = mapState.getProductSourceStore().getValue();
        if (sourceId != null) {
            SiteProductMetadata metadata = mapState.getSiteProductMetadata().getValue();
            if (metadata != null) {
                return metadata.getSite(sourceId);
            }
        }

        return null;
    }
}
