/*
 * Shows the current user's saved map views in a popup, with a load and a delete button for each
 * view and a save button at the bottom. The list comes from the saved view service each time the
 * popup is built or attached, and each reply rebuilds the whole widget. Saving checks whether the
 * current query points at this session's temporary composite radar. If it does, the composite is
 * copied under a permanent id, the query is rewritten to that id, and the map is switched to it.
 * Deleting runs a chain of service calls that may remove or replace the view's composite before
 * removing its preconfigured products and the view itself.
 */
package com.landetia.fire.client.map.savedview;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ToggleButton;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.ToolHeader;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.PregenProductImageKey;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SavedView;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.rpc.ClientCompositeRadarConfigService;
import com.landetia.fire.shared.rpc.ClientCompositeRadarConfigServiceImpl;
import com.landetia.fire.shared.rpc.ClientRadarViewService;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.fire.shared.rpc.ClientSavedViewPreconfiguredProductService;
import com.landetia.fire.shared.rpc.ClientSavedViewPreconfiguredProductServiceImpl;
import com.landetia.fire.shared.rpc.ClientSavedViewService;
import com.landetia.fire.shared.rpc.ClientSavedViewServiceImpl;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Saved view panel
 */
public class SavedViewPopup extends PopupPanel {

  /**
   * Resource bundle giving the popup's images and CSS.
   */
  private static final SavedViewPopupResources RES = SavedViewPopupResources.INSTANCE;
  static final SavedViewPopupResources.Css CSS = RES.css();
  /**
   * GWT.create resolves the localized string interface at compile time.
   */
  static final SavedViewStrings STRINGS = GWT.create(SavedViewStrings.class);

  /**
   * The header is built once and placed at the top of every rebuilt panel. In GWT, adding a widget
   * to a new panel detaches it from its old one.
   */
  private final ToolHeader header = getHeader(STRINGS.savedViews());
  /**
   * Set in onLoad and cleared in onUnload, so at most one resize handler is active while the popup
   * is attached.
   */
  private HandlerRegistration resizeHandlerRegistration;

  /**
   * Map state from the application singleton, shared by the save and delete chains.
   */
  final MapState mapState = FireState.getInstance().getMapState();
  /**
   * Toolbar toggle that opens this popup; used for positioning and turned off on close.
   */
  private final ToggleButton savedViewButton;

  /**
   * Replaced as a whole by each successful fetch. The save and delete dialogs look up views in
   * this list by name.
   */
  List<SavedView> savedViews = new ArrayList<>();
  /**
   * Saved views panel
   * 
   * @param autoHide Hide this panel by clicking outside if true, otherwise require close via label.
   */
  SavedViewPopup(boolean autoHide, ToggleButton savedViewButton, final UiConfigurationBundle config) {
    super(autoHide);
    // The config field is declared further down but is final, so it has to be assigned here.
    this.config = config;

    // Styles are injected before any widget below uses the CSS class names.
    CSS.ensureInjected();
    this.savedViewButton = savedViewButton;

    // The content arrives asynchronously, so the popup has no widget until the first reply.
    updateSavedViews();

    // Any way of closing (close button, auto-hide or a hide() call) untoggles the toolbar button,
    // so its state matches the popup.
    this.addCloseHandler(closeEvent -> {
      savedViewButton.setValue(false);
    });
  }



  /**
   * Lets the caller stack the popup above other map panels.
   */
  public void setZIndex(int zindex) {
    getElement().getStyle().setZIndex(zindex);
  }

  @Override
  protected void onLoad() {
    super.onLoad();

    // Refetches on every attach, so views saved or deleted since the last showing appear.
    updateSavedViews();

    // Needs to reposition when window is resized
    resizeHandlerRegistration = Window.addResizeHandler(resizeEvent -> {
      // Keeps the popup anchored at the button's left edge, 28 pixels below its top.
      if (isVisible()) {
        setPopupPosition(savedViewButton.getAbsoluteLeft(),
            savedViewButton.getAbsoluteTop() + 28);
      }
    });
  }



  @Override
  protected void onUnload() {
    super.onUnload();
    // The null check and reset make a repeated unload harmless.
    if (resizeHandlerRegistration != null) {
      resizeHandlerRegistration.removeHandler();
      resizeHandlerRegistration = null;
    }
  }

  /**
   * Builds the header, then one row per entry in savedViews, then the save button. The row index
   * gives debug ids such as "saved-view-0" and "saved-view-delete-0".
   */
  private FlowPanel getSavedViewsPanel() {
    FlowPanel savedViewButtonsPanel = new FlowPanel();
    savedViewButtonsPanel.add(this.header);

    for (int i = 0; i < savedViews.size(); i++) {
      SavedView savedView = savedViews.get(i);

      HorizontalPanel singleViewPanel = new HorizontalPanel();

      PushButton savedViewButton = getLoadSavedViewButton(savedView);
      savedViewButton.addStyleName(CSS.savedViewPopupPanelChoice());
      savedViewButton.ensureDebugId("saved-view-" + i);

      // The delete button is bound to username and name rather than to the index, because the
      // dialog looks the view up by name.
      PushButton deleteButton = getDeleteButton(savedView.getUsername(), savedView.getName());
      deleteButton.addStyleName(CSS.savedViewPopupPanelDelete());
      deleteButton.ensureDebugId("saved-view-delete-" + i);

      singleViewPanel.add(savedViewButton);
      singleViewPanel.add(deleteButton);

      // Only the last row gets the separator, dividing the list from the save button. With no
      // views, no row carries it.
      if (i == savedViews.size() - 1) {
        singleViewPanel.addStyleName(CSS.savedViewPopupPanelSeparator());
      }

      singleViewPanel.addStyleName(CSS.savedViewPopupPanelRow());
      savedViewButtonsPanel.add(singleViewPanel);
    }

    savedViewButtonsPanel.add(getSaveButton());


    savedViewButtonsPanel.addStyleName(CSS.savedViewPopupPanel());
    savedViewButtonsPanel.ensureDebugId("saved-view-buttons-panel");

    return savedViewButtonsPanel;
  }

  private PushButton getLoadSavedViewButton(SavedView savedView) {
    PushButton savedViewButton = new PushButton(savedView.getName());
    savedViewButton.addClickHandler(event -> {
      // Loads the whole page at the base URL plus the stored query, so the page load restores the
      // view's state. Location.replace adds no history entry.
      Window.Location.replace(SavedViewUtils.getHostPageBaseUrl() + savedView.getQuery());
      hide();
    });
    savedViewButton.addStyleName(CSS.savedViewPopupPanelRow());
    return savedViewButton;
  }

  private PushButton getSaveButton() {
    PushButton saveButton = new PushButton(STRINGS.save());
    saveButton.addClickHandler(event -> {
      // Username and query are taken when Save is clicked, so the dialog stores the map as it was
      // at that moment.
      String username = GlobalClientSessionState.getSessionUserData().getUsername();
      String query = SavedViewUtils.getQuery();
      WxDialogBox saveDialog = createSaveDialog(username, query);

      saveDialog.setGlassStyleName(CSS.glassStyle());
      saveDialog.show();
      // The popup hides so the modal dialog stands alone. Its close handler untoggles the toolbar
      // button.
      hide();
    });
    saveButton.addStyleName(CSS.savedViewPopupPanelRow());
    saveButton.ensureDebugId("saved-view-save");
    return saveButton;
  }

  private PushButton getDeleteButton(String username, String name) {
    PushButton deleteButton = new PushButton(new Image(RES.removeSavedView()));
    deleteButton.addClickHandler(event -> {

      WxMessageDialog confirmDialog = createConfirmDeleteDialog(username, name);

      confirmDialog.setGlassStyleName(CSS.glassStyle());
      confirmDialog.show();
      hide();
    });
    return deleteButton;
  }

  /**
   * Each popup creates its own service clients, and the dialogs below use them.
   */
  final ClientSavedViewService savedViewService = new ClientSavedViewServiceImpl();
  final ClientCompositeRadarConfigService compositeConfig =
      new ClientCompositeRadarConfigServiceImpl();
  final ClientRadarViewService radarViewService = new ClientRadarViewServiceImpl();
  final ClientSavedViewPreconfiguredProductService savedViewPreconfiguredProductService =
      new ClientSavedViewPreconfiguredProductServiceImpl();

  final UiConfigurationBundle config;

  /**
   * Final, so subclasses cannot override the method the constructor calls.
   */
  final void updateSavedViews() {
    String user = GlobalClientSessionState.getSessionUserData().getUsername();
    savedViewService.getAllSavedViewsForCurrentUser(user, new SimpleAsyncCallback<List<SavedView>>() {
      @Override
      public void onSuccess(List<SavedView> result) {
        // The list is replaced before the rebuild because getSavedViewsPanel reads it.
        savedViews = result;
        SavedViewPopup.this.setWidget(getSavedViewsPanel());
      }
    });
  }

  private ToolHeader getHeader(String title) {
    ToolHeader header = new ToolHeader();
    header.titleLabel.setText(title);
    header.addStyleName(CSS.mapToolPopupHeader());

    PushButton helpButton = getHelpButton();
    header.right.add(helpButton);
    header.right.add(getCloseButton());

    header.addStyleName(CSS.header());
    return header;
  }

  private PushButton getHelpButton() {
    // Help button pointing at the saved views documentation page.
    return DocUtils.createHelpButtonWithText("saved_views.html", "saved-views-help");
  }

  private PushButton getCloseButton() {
    PushButton closeButton = new PushButton(new Image(RES.closePanel()));
    closeButton.addClickHandler(event -> hide());
    closeButton.ensureDebugId("saved-views-close-button");
    closeButton.addStyleName(CSS.popupCloseButton());
    return closeButton;
  }

  /**
   * Delete runs as a chain of calls in a fixed order. A shared composite is kept and only the
   * preconfigured products and then the view are removed. Otherwise the composite is deleted
   * first, then the preconfigured products, then the view.
   */
  private WxMessageDialog createConfirmDeleteDialog(String username, String name) {
    // Button one confirms the deletion and button two cancels.
    return new WxMessageDialog(STRINGS.delete(), STRINGS.confirmDeleteSavedView(name)) {
      @Override
      public String getButtonTwoText() {
        return STRINGS.cancel();
      }

      @Override
      public boolean onButtonOneClicked() {

        // Takes the first view in the list whose name matches.
        SavedView svToBeDeleted =
            savedViews.stream().filter(sv -> sv.getName().equals(name)).findFirst().get();

        String query = svToBeDeleted.getQuery();
        // Cuts out the text between the first ":(ps:'" marker (the +6 skips its six characters)
        // and ",cad:".
        String radarId = query.substring(query.indexOf(":(ps:'") + 6, query.indexOf(",cad:"));

        // Ids without the saved view prefix are not composites created by saving, so the radar is
        // left alone.
        if (!radarId.contains("saved_view_id_")) {
          deletePreconfiguredProductsThenView(username, name);
          return true;
        }

        deleteViewAndRadarIfNeeded(radarId);
        return true;
      }

      private void deleteViewAndRadarIfNeeded(String svRadarId) {
        // This view's own query contains the id, so a count above 1 means another saved view still
        // uses the composite, and only this view and its preconfigured products are removed.
        int siteUsages = savedViews.stream().filter(sv -> sv.getQuery().contains(svRadarId))
            .collect(Collectors.toList()).size();

        if (siteUsages > 1) {
          deletePreconfiguredProductsThenView(username, name);
        } else {
          // If the map is showing the composite about to be deleted, it is first moved to a
          // temporary copy so it is not left on a removed source. Otherwise the composite is
          // deleted straight away.
          if (mapState.getProductSourceStore().getValue().getValue().equals(svRadarId)) {
            replaceWithTempSiteBeforeDeleting(svRadarId);
          } else {
            deleteViewAndAttachedRadar(svRadarId);
          }
        }
      }

      private void replaceWithTempSiteBeforeDeleting(String svRadarId) {
        // Fetches the composite so it can be copied before deletion.
        compositeConfig.getRadarById(svRadarId, new AsyncCallback<RadarSiteWithLocation>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Could not retrieve composite", caught);
          }

          @Override
          public void onSuccess(RadarSiteWithLocation svRadar) {

            // Uses the same per-session temporary id that the save dialog looks for, so saving
            // again from this map stores the copy permanently.
            String tempRadarId =
                "temp_comp_id_" + GlobalClientSessionState.getSessionUserData().getSessionId();

            // The copy constructor leaves svRadar with its own id, which is still needed for the
            // deletion.
            CompositeRadarSite tempRadar = new CompositeRadarSite((CompositeRadarSite) svRadar);

            tempRadar.setId(new SourceId(tempRadarId));
            tempRadar.setName(tempRadarId);

            saveTempSiteAndDeleteSavedView(svRadar, tempRadar);
          }

        });
      }

      final void saveTempSiteAndDeleteSavedView(RadarSiteWithLocation svRadar,
          CompositeRadarSite tempRadar) {
        // The temporary copy must exist on the server before the map is pointed at it.
        compositeConfig.saveRadar(tempRadar, new AsyncCallback<Void>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Could not save composite", caught);
          }

          @Override
          public void onSuccess(Void result) {
            updateMetaAndSwitchSite(tempRadar.getId().getValue(), svRadar.getId().getValue());
          }

        });
      }

      final void updateMetaAndSwitchSite(String tempRadarId, String svRadarId) {
        radarViewService.getSitesAndProducts(new AsyncCallback<SitesProducts>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Cannot update metadata", caught);
          }

          @Override
          public void onSuccess(SitesProducts result) {
            // Metadata is refreshed before the source changes, so the temporary site is known when
            // the store switches to it.
            mapState.getSiteProductMetadata().setValue(new SiteProductMetadata(result), true);

            // Checks that the view is still in the list, which may have been replaced while the
            // calls ran. If it is gone, neither the switch nor the deletion happens.
            SavedView savedView = savedViews.stream()
                .filter(sv -> sv.getName().equals(name) && sv.getUsername().equals(username))
                .findFirst().orElse(null);

            if (savedView != null) {
              mapState.getProductSourceStore()
                  .setValue(new com.landetia.fire.shared.dto.SourceId(tempRadarId), true);

              deleteViewAndAttachedRadar(svRadarId);
            }
          }
        });
      }

      final void deleteViewAndAttachedRadar(String svRadarId) {

        // On success the metadata refresh and the preconfigured product removal are both started.
        // The removal does not wait for the refresh.
        compositeConfig.deleteRadar(svRadarId, new AsyncCallback<Void>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Dynamic composite has not been deleted", caught);
          }

          @Override
          public void onSuccess(Void result) {
            updateMetadata();
            deletePreconfiguredProductsThenView(username, name);
          }
        });
      }

      final void deletePreconfiguredProductsThenView(String username, String viewName) {
        // The view is deleted only after its preconfigured products are removed.
        savedViewPreconfiguredProductService.removeSavedViewPreconfs(username, viewName,
            new AsyncCallback<Void>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Could not remove preconfigured products for saved view");
          }

          @Override
          public void onSuccess(Void result) {
            ClientLog.info("Preconfigured products removed successfully for saved view");
            deleteView(username, name);
          }
        });
      }

      final void deleteView(String username, String viewName) {
        savedViewService.delete(username, viewName, new AsyncCallback<Void>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Could not delete saved view " + name, caught);
          }

          @Override
          public void onSuccess(Void result) {
            // Refetches the list so the popup is rebuilt without the deleted row.
            updateSavedViews();
          }
        });
      }

    };
  }

  private WxMessageDialog createSaveDialog(String username, String query) {
    return new SavedViewSavingDialog(STRINGS.save(), STRINGS.saveCurrentView()) {

      @Override
      public String getButtonTwoText() {
        return STRINGS.cancel();
      }

      @Override
      public boolean onButtonOneClicked() {
        // A query containing this session's temporary composite id means the map shows an unsaved
        // composite. It must be stored under a permanent id before the view is saved.
        String sessionId = GlobalClientSessionState.getSessionUserData().getSessionId();
        String tempRadarId = "temp_comp_id_" + sessionId;

        if (query.contains(tempRadarId)) {
          saveSiteAndView(tempRadarId);

        } else {

          // A null radar id means no site switch after the save.
          saveView(username, query, null);
        }

        return true;
      }

      final void saveSiteAndView(String tempRadarId) {

        compositeConfig.getRadarById(tempRadarId,
            new AsyncCallback<RadarSiteWithLocation>() {
              @Override
              public void onFailure(Throwable caught) {
                throw new RuntimeException("Dynamic composite has not been saved", caught);
              }

              @Override
              public void onSuccess(RadarSiteWithLocation svRadar) {
                // Produces an id of the form "saved_view_id_" followed by a browser-generated
                // UUID.
                String uuid = getUuid();
                String svRadarId = "saved_view_id_" + uuid;

                // Only the fetched copy is renamed; the temporary composite stays under its own
                // id.
                svRadar.setId(new SourceId(svRadarId));
                svRadar.setName(svRadarId);

                saveViewAndRadar(svRadar, tempRadarId);
              }
            });
      }

      final void saveViewAndRadar(RadarSiteWithLocation svRadar, String tempRadarId) {
        // The composite is saved before the view, so the stored query never names a composite that
        // was not saved.
        compositeConfig.saveSavedViewComposite(svRadar,
            new AsyncCallback<Void>() {
              @Override
              public void onFailure(Throwable caught) {
                throw new RuntimeException("Saved view composite has not been saved", caught);
              }

              @Override
              public void onSuccess(Void result) {
                // Every occurrence of the temporary id becomes the permanent one. For example,
                // "temp_comp_id_S1" in the query becomes "saved_view_id_" plus the UUID.
                String validatedQuery = query.replaceAll(tempRadarId, svRadar.getId().getValue());
                saveView(username, validatedQuery, svRadar.getId().getValue());
              }

            });
      }

      final void saveView(String username, String query, String svRadarId) {
        // Keeps the name in a local so the view and its preconfigured products are saved under the
        // same value.
        String viewName = name;
        savedViewService.save(username, viewName, query, new AsyncCallback<Void>() {
          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Could not save saved view", caught);
          }

          @Override
          public void onSuccess(Void result) {
            // The list refresh, the site switch and the creation of preconfigured products all
            // start here. None of them waits for another.
            updateSavedViews();

            if (svRadarId != null) {
              updateMetaAndSwitchSite(svRadarId);
            }

            savePreconfiguredProducts(username, viewName);

          }
        });

      }

      // Unlike the delete-side overload, this one makes no membership check and points the map at
      // the new permanent composite.
      final void updateMetaAndSwitchSite(String svRadarId) {
        radarViewService.getSitesAndProducts(new AsyncCallback<SitesProducts>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Cannot update metadata", caught);
          }

          @Override
          public void onSuccess(SitesProducts result) {
            // Metadata first, so the new composite is known before the product source points at
            // it.
            mapState.getSiteProductMetadata().setValue(new SiteProductMetadata(result), true);
            mapState.getProductSourceStore().setValue(new SourceId(svRadarId), true);
          }

        });
      }

      final void savePreconfiguredProducts(String username, String name) {
        // One preconfigured product per map layer shown by a live raster or pregenerated key,
        // as the server's SavedViewPreconfiguredProductService stores them.
        AsyncCallback<Void> callback = new AsyncCallback<Void>() {

          @Override
          public void onFailure(Throwable caught) {
            throw new RuntimeException("Preconfigured product not created for saved view");
          }

          @Override
          public void onSuccess(Void result) {
            ClientLog.info("Preconfigured product created successfully for saved view");
          }

        };
        // Creates one preconfigured product per layer whose key is a live raster or pregenerated
        // key, passing the layer's moment. Other layers are skipped, and with no matching layers
        // no call is made. One callback serves every call.
        for (StructRef layer : mapState.getLayers().getRefs()) {
          ProductImageKey key = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY).getValue();
          if (key instanceof LiveRasterProductImageKey || key instanceof PregenProductImageKey) {
            savedViewPreconfiguredProductService.createSavedViewPreconf(key, username, name,
                layer.getValueRef(LayerState.MOMENT_KEY).getValue(), callback);
          }
        }
      }
    };
  }

  /**
   * JSNI call to the browser's crypto.randomUUID, which returns a random version 4 UUID string.
   */
  static native String getUuid() /*-{
    return crypto.randomUUID();
  }-*/;

  /**
   * Refreshes site metadata without changing the source; used after a composite is deleted so it
   * drops out of the site list.
   */
  final void updateMetadata() {
    radarViewService.getSitesAndProducts(new AsyncCallback<SitesProducts>() {

      @Override
      public void onFailure(Throwable caught) {
        throw new RuntimeException("Cannot update metadata", caught);
      }

      @Override
      public void onSuccess(SitesProducts result) {
        mapState.getSiteProductMetadata().setValue(new SiteProductMetadata(result), true);

      }
    });
  }

}
