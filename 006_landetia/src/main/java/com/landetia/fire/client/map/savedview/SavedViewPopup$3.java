/*
 * Shows a dialog that asks for a name and saves the current map view under the given username and
 * query, using chained asynchronous calls. If radar is enabled and the current product source id
 * starts with "temp_comp_id_", the dialog first fetches that temporary radar and saves it. It then
 * removes the temporary entry and saves the view with the saved radar's oid. Once the view is
 * saved, it closes the popup, switches the map to that radar when an id was passed, and records a
 * preconfigured product for each qualifying layer. nameTextBox is created in getDialogCenterPanels
 * and read by the save steps, so that method must run before a save.
 */
package com.landetia.fire.client.map.savedview;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.sites.RadarSitesHelperTs;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.UiSiteProductMetadata;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.PregenProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SitesAndProducts;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.dialog.client.WxMessageDialog;

import java.util.Iterator;
import java.util.List;

class SavedViewPopup$3 extends WxMessageDialog {
    /**
     * Null until getDialogCenterPanels builds it; onButtonOneClicked treats null the same as an
     * empty name.
     */
    private TextBox nameTextBox;
    final String username;
    final String query;
    /**
     * Supplies the config, the services and the map state that every save step reads.
     */
    final SavedViewPopup popup;

    SavedViewPopup$3(SavedViewPopup widget, String caption, String message, String username, String query) {
        super(caption, message);
        this.popup = widget;
        this.username = username;
        this.query = query;
    }

    public String getButtonTwoText() {
        return SavedViewPopup.STRINGS.cancel();
    }

    public int getDialogWidth() {
        return 430;
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {

        // The text box is appended to the first panel the parent dialog builds.
        List<FlowPanel> flowPanels = super.getDialogCenterPanels();

        FlowPanel flow = flowPanels.get(0);

        nameTextBox = new TextBox();
        nameTextBox.addStyleName(SavedViewPopup.CSS.savePopupInput());
        flow.add(nameTextBox);

        // Styles every widget in that panel, not only the new text box.
        Iterator<Widget> iter = flow.iterator();

        while (iter != null && iter.hasNext()) {

            iter.next().addStyleName(SavedViewPopup.CSS.savePopupFormItems());
        }

        return flowPanels;
    }

    public boolean onButtonOneClicked() {
        // A blank or whitespace-only name returns false and starts nothing.
        if (this.nameTextBox == null || this.nameTextBox.getText().trim().length() == 0) {
            return false;
        }

        // With radar disabled, the source id is not inspected and no radar oid is passed.
        if (this.popup.config.isRadarEnabled()) {
            String radarId = this.popup.mapState.getProductSourceStore().getValue().getValue();
            // Ids with this prefix mark a temporary radar that must be saved before the view can
            // refer to it.
            if (radarId != null && radarId.startsWith("temp_comp_id_")) {
                saveSavedViewWithTempRadar(radarId);
            } else {
                saveView(this.username, this.query, null);
            }
        } else {
            saveView(this.username, this.query, null);
        }
        // True only means a save was started; its outcome is reported later by the callbacks.
        return true;
    }

    /*
     * SavedView radar management
     */
    private void saveSavedViewWithTempRadar(String tempRadarId) {
        this.popup.compositeConfig.getRadarById(tempRadarId, new AsyncCallback<RadarSiteWithLocation>() {

            @Override
            public void onFailure(Throwable caught) {
                WxMessageDialog.info(Window.getClientWidth() / 2, "Cannot save view", "Cannot query temporal radar");
            }

            @Override
            public void onSuccess(final RadarSiteWithLocation tempRadar) {
                // A null radar stops the chain before saveRadar is called.
                if (tempRadar == null) {
                    WxMessageDialog.info(Window.getClientWidth() / 2, "Cannot save view",
                            "Cannot save view without a radar");
                    return;
                }
                saveViewAndRadar(tempRadar, tempRadarId);

            }
        });

    }

    final void saveViewAndRadar(final RadarSiteWithLocation svRadar, final String tempRadarId) {

        this.popup.compositeConfig.saveRadar(svRadar, new AsyncCallback<RadarSiteWithLocation>() {

            @Override
            public void onFailure(Throwable caught) {
                WxMessageDialog.info(Window.getClientWidth() / 2, "Cannot save view", "Cannot save view with radar");
            }

            @Override
            public void onSuccess(RadarSiteWithLocation result) {
                // Runs before the null check, so the temporary entry is removed even when
                // saveRadar returns null.
                removeTempRadarEntry();
                if (result == null) {
                    WxMessageDialog.info(Window.getClientWidth() / 2, "Cannot save view", "Cannot save Saved View");
                    return;
                }
                // The saved radar's oid becomes svRadarId, which saveView uses to switch the site
                // after saving.
                saveView(SavedViewPopup$3.this.username, SavedViewPopup$3.this.query, result.getOid());
            }

            private void removeTempRadarEntry() {
                if (tempRadarId != null) {
                    SavedViewPopup$3.this.popup.compositeConfig.removeTemporalRadar(tempRadarId);
                    // Writes the temporary id onto the radar object that was passed to saveRadar.
                    svRadar.setRadarId(tempRadarId);
                }

            }
        });

    }

    final void saveView(final String username, final String validatedQuery, final String svRadarId) {

        // The name is read when the save call is made, which may be after the radar round trips
        // have finished.
        String viewName = nameTextBox.getText().trim();

        this.popup.savedViewService.save(username, viewName, validatedQuery, new AsyncCallback<Void>() {

            @Override
            public void onFailure(Throwable caught) {
                WxMessageDialog.info(Window.getClientWidth() / 2, "Cannot save view", "Save view failed");
            }

            @Override
            public void onSuccess(Void result) {
                // The popup is removed only on success; on failure it stays open, so the user can
                // try again.
                SavedViewPopup.removePopup();

                // A null or empty id skips the site switch, but the view and its products are
                // still saved.
                if (svRadarId != null && !svRadarId.isEmpty()) {
                    updateMetaAndSwitchSite(svRadarId);
                }

                savePreconfiguredProducts(username, viewName);

                WxMessageDialog.info("Saved", "Saved view");
            }

        });
    }

    final void savePreconfiguredProducts(final String username, final String viewName) {
        ListRef layers = SavedViewPopup$3.this.popup.mapState.getLayers();
        for (StructRef layer : layers.getRefs()) {

            ProductImageKey key = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY).getValue();
            String moment = layer.getValueRef(LayerState.MOMENT_KEY).getValue();

            // Only live-raster and pregenerated keys are recorded; layers with any other key are
            // skipped. Each matching layer sends its own request along with its moment.
            if ((key instanceof LiveRasterProductImageKey) || (key instanceof PregenProductImageKey)) {
                SavedViewPopup$3.this.popup.savedViewPreconfiguredProductService.createSavedViewPreconf(key, username, viewName, moment, preconfCallback());
            }
        }

    }

    private AsyncCallback<Void> preconfCallback() {

        // A new callback is made for each request, so every failed product shows its own dialog,
        // and success does nothing.
        return new AsyncCallback<Void>() {

            @Override
            public void onFailure(Throwable caught) {
                WxMessageDialog.info("Saved view", "Cannot save view preconfigured product");
            }

            @Override
            public void onSuccess(Void result) {
            }

        };
    }

    final void updateMetaAndSwitchSite(final String svRadarId) {
        AsyncCallback<SitesAndProducts> callback = new AsyncCallback<SitesAndProducts>() {

            @Override
            public void onFailure(Throwable caught) {
                WxMessageDialog.warning("Saved view", "Cannot change meta view selector");
            }

            @Override
            public void onSuccess(SitesAndProducts result) {
                if (result == null) {
                    WxMessageDialog.warning("Saved view", "Cannot get meta view selector");
                    return;
                }

                // Fusion filtering is applied before the metadata is built, so the store receives
                // the filtered sites.
                result.filterZSiteProductsToFusion(RadarSitesHelperTs.newTimezoneProvider());

                SiteProductMetadata meta = new UiSiteProductMetadata(result.getProductGroups(), result.getUnits(),
                        result.getSites());

                // The metadata is replaced before the source id changes, so readers of the new
                // source find the refreshed sites.
                SavedViewPopup$3.this.popup.mapState.getSiteProductMetadata().setValue(meta, true);
                SavedViewPopup$3.this.popup.mapState.getProductSourceStore().setValue(new SourceId(svRadarId), true);
            }

        };
        SavedViewPopup$3.this.popup.radarViewService.getSitesAndProducts(callback);

    }

    @Override
    public void show() {
        super.show();
        // Deferred so that focus is set after show has finished attaching the dialog.
        Scheduler.get().scheduleDeferred(() -> nameTextBox.setFocus(true));
    }
}
