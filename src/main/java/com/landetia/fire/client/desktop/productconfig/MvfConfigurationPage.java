/*
 * Lets users pick, for each radar site with pregenerated products, a reference product and an
 * on/off switch for MVF generation, and saves the choices as a replacement set of MVF site
 * configurations. On each attach two requests run in sequence: first the filtered sites and
 * products, then the stored configurations. The grid is rebuilt only after both succeed. Two maps
 * shared by the grid widgets, one of product selections and one of enabled flags per site, are
 * seeded from the stored configurations and then updated by user actions. The save button turns
 * them into configuration objects and sends the whole list to the server.
 */
package com.landetia.fire.client.desktop.productconfig;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.ProductChoiceButton;
import com.landetia.fire.client.map.ProductSelector;
import com.landetia.fire.client.map.ToolHeader;
import com.landetia.fire.client.map.WeatherLayerStack;
import com.landetia.fire.client.map.WeatherLayerStackResources;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.SitesUtils;
import com.landetia.fire.mvf.shared.ImmutableMvfSiteConfiguration;
import com.landetia.fire.mvf.shared.MotionVectorFieldUtils;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.shared.dto.AdvectionDefaults;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.fire.shared.rpc.ClientProductConfigurationService;
import com.landetia.fire.shared.rpc.ClientProductConfigurationServiceImpl;
import com.landetia.fire.shared.rpc.ClientRadarViewService;
import com.landetia.fire.shared.rpc.ClientRadarViewServiceImpl;
import com.landetia.wx.webcomp.common.ServerException;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.ClientNotificationDialog;
import com.landetia.wx.webcomp.widgets.ClientNotificationDisplay;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;
import com.landetia.wx.webcomp.widgets.togglebutton.WxToggleButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MVF configuration page. This page is intended to be viewed as part
 * of the full Product Configuration page.
 */
public class MvfConfigurationPage extends Composite {
    private static final ProductConfigurationStrings STR =
            GWT.create(ProductConfigurationStrings.class);
    private static final ProductConfigurationResources RES =
            ProductConfigurationResources.INSTANCE;
    private static final ProductConfigurationResources.Css CSS =
            RES.css();
    private static final WeatherLayerStackResources.Css WLS_CSS =
            WeatherLayerStackResources.INSTANCE.css();
    private final SimplePanel resultWidget = new SimplePanel();
    /**
     * Passed to each product selector that the grid creates.
     */
    private final UiConfigurationBundle configurationBundle;
    private final ClientProductConfigurationService configurationService =
            new ClientProductConfigurationServiceImpl();
    private final ClientRadarViewService viewService =
            new ClientRadarViewServiceImpl();
    /**
     * Product chosen per site, seeded from stored configurations and updated by the selector
     * popup; only sites with an entry here are saved.
     */
    private final Map<RadarSite, ProductSelection> selections = new HashMap<>();
    /**
     * Enabled flag per site; a missing entry counts as disabled when saving.
     */
    private final Map<RadarSite, Boolean> enabledSelections = new HashMap<>();

    /**
     * Constructor.
     * @param configurationBundle config bundle
     */
    MvfConfigurationPage(UiConfigurationBundle configurationBundle) {
        this.configurationBundle = configurationBundle;
        CSS.ensureInjected();
        // WLS_CSS supplies the product choice button style shared with the weather layer stack, so
        // it must be injected as well.
        WLS_CSS.ensureInjected();
        FlowPanel content = new FlowPanel();
        content.addStyleName(CSS.mvfContent());
        resultWidget.addStyleName(CSS.resultWidgetContent());
        HeaderContentPanel headerContentPanel =
                new HeaderContentPanel(createHeader(), resultWidget);
        content.add(headerContentPanel);
        initWidget(new ScrollPanel(content));
    }

    @Override
    protected void onLoad() {
        // Runs on every attach and rebuilds the grid. The selection maps are cleared when the grid
        // is rebuilt, so they match it.
        loadSites();
    }

    private void loadSites() {
        // The allowed data type and MVF product type lists limit which sites and products come
        // back; the boolean flags are passed to the service by position.
        viewService.getAllSitesAndProductsFiltered(AdvectionDefaults.getNowcastingAllowedDataTypes(),
                AdvectionDefaults.getNowcastingAllowedMvfProductTypes(),
                false,
                false,
                false,
                false,
                false,
                true,
                new SimpleAsyncCallback<SitesProducts>() {
            @Override public void onSuccess(SitesProducts sitesProducts) {
                final SiteProductMetadata siteProductMetadata =
                        new SiteProductMetadata(sitesProducts);
                // Chained inside the first callback so the configurations are fetched, and the
                // grid built, only once the site metadata exists; the final local lets the inner
                // callback reuse it.
                configurationService.getAllMvfSiteConfigurations(
                        new SimpleAsyncCallback<List<MvfSiteConfiguration>>() {
                    @Override
                    public void onSuccess(List<MvfSiteConfiguration> configurations) {
                        createSiteConfigContent(siteProductMetadata, configurations);
                    }
                });
            }
        });
    }

    private Widget createHeader() {
        PushButton helpButton = DocUtils.createHelpButtonWithText(
                "motion_vector_(mvf).html",
                "motion-vector-help");
        ToolHeader header = new ToolHeader();
        header.titleLabel.setText(STR.mvfConfigPageTitle());
        helpButton.addStyleName(CSS.helpButton());
        header.right.add(helpButton);
        return header;
    }

    private void createSiteConfigContent(SiteProductMetadata siteMetadata,
                                         List<MvfSiteConfiguration> configurations) {
        // Cleared first because the widget factories below re-seed both maps from the stored
        // configurations; entries from an earlier load would otherwise be saved for sites no
        // longer shown.
        selections.clear();
        enabledSelections.clear();
        FlowPanel flow = new FlowPanel();
        // When no site has pregenerated products, the page shows only a message and no save
        // button.
        if (!SitesUtils.anySitesWithPregenProducts(siteMetadata)) {
            flow.add(new Label(STR.noMvfProducts()));
        } else {
            flow.add(createDescription());
            flow.add(createDataGrid(siteMetadata, configurations));
        }
        resultWidget.setWidget(flow);
    }

    private Widget createDataGrid(SiteProductMetadata siteMetadata,
                                  List<MvfSiteConfiguration> configurations) {
        Collection<RadarSite> sites = siteMetadata.getUiOrderedSites();
        FlexTable flexTable = new FlexTable();
        // Row 0 is the header; site rows start at 1.
        flexTable.insertRow(0);
        flexTable.getRowFormatter().addStyleName(0, CSS.header());
        flexTable.setText(0, 0, STR.site());
        flexTable.setText(0, 1, STR.product());
        flexTable.setText(0, 2, STR.mvfGeneration());
        int row = 1;
        for (RadarSite site : sites) {
            // Skipped sites do not advance row, so the table has no empty rows.
            if (!SitesUtils.siteHasPregenProducts(site, siteMetadata)) {
                continue;
            }
            // Null when the site has no stored configuration; the product button then has no
            // preset text and the toggle starts off.
            MvfSiteConfiguration existingConfig = MotionVectorFieldUtils
                    .findConfig(configurations, site.getId());
            // Striping follows the table row, not the site's position in the list: with three
            // eligible sites, rows 1, 2 and 3 get odd, even and odd.
            if (row % 2 == 0) {
                flexTable.getRowFormatter().addStyleName(row, CSS.evenRow());
            } else {
                flexTable.getRowFormatter().addStyleName(row, CSS.oddRow());
            }
            flexTable.setText(row, 0, site.getName());
            final PushButton productChoiceButton = createProductChoiceButton(site, siteMetadata, existingConfig);
            // The site id value in each debug id tells the rows' widgets apart.
            productChoiceButton.ensureDebugId("mvf-reference-product-"
                    + site.getId().getValue());
            flexTable.setWidget(row, 1, productChoiceButton);
            WxToggleButton enabledButton = createEnabledButton(site, existingConfig);
            enabledButton.ensureDebugId("mvf-calculation-enabled-"
                    + site.getId().getValue());
            enabledButton.addStyleName(CSS.widerToggleButton());
            flexTable.setWidget(row, 2, enabledButton);
            row++;
        }
        // After the loop, row is one past the last site row (row 3 for two sites), and the save
        // button sits there spanning all three columns.
        flexTable.getFlexCellFormatter().setColSpan(row, 0, 3);
        flexTable.setWidget(row, 0, createSaveButton());
        flexTable.addStyleName(CSS.configTable());
        return flexTable;
    }


    private Label createDescription() {
        // An HTML widget is used so the description string is rendered as markup.
        Label description = new HTML(STR.mvfDescription());
        description.addStyleName(CSS.description());
        return description;
    }

    private WxToggleButton createEnabledButton(final RadarSite site,
                                               MvfSiteConfiguration existingConfig) {
        WxToggleButton wxToggleButton = new WxToggleButton(STR.on(), STR.off(),
                WxToggleButton.Type.LABEL_RIGHT);
        // Every toggle change, including switching off, is stored, so the map holds the user's
        // last choice.
        wxToggleButton.addValueChangeHandler(valueChangeEvent -> {
            enabledSelections.put(site, valueChangeEvent.getValue());
        });
        // Only an enabled stored configuration seeds the map; a stored disabled one leaves no
        // entry, which saving also reads as off.
        if (existingConfig != null && existingConfig.isEnabled()) {
            enabledSelections.put(site, true);
            wxToggleButton.setValue(true);
        }
        return wxToggleButton;
    }


    private PushButton createProductChoiceButton(final RadarSite site, final SiteProductMetadata siteMetadata,
                                                 MvfSiteConfiguration existingConfig) {
        final ProductChoiceButton productChoiceButton = new ProductChoiceButton();
        productChoiceButton.addStyleName(WLS_CSS.productChoiceButton());
        productChoiceButton.addStyleName(CSS.productChoiceButton());
        // Each click builds a new popup, which closes on an outside click, and a new selector for
        // this site.
        productChoiceButton.addClickHandler(clickEvent -> {
            final PopupPanel selector = new PopupPanel(true);
            ProductSelector productSelector = new ProductSelector(site,
                    siteMetadata,
                    selection -> {
                        // The callback records the choice for saving, updates the button text and
                        // closes the popup.
                        String text = WeatherLayerStack.makeProductSelectorText(selection);
                        selections.put(site, selection);
                        productChoiceButton.setText(text);
                        selector.hide();
                    },
                    configurationBundle);
            selector.setWidget(productSelector);
            selector.showRelativeTo(productChoiceButton);
        });
        // A stored configuration is converted to a pregenerated product selection, which seeds
        // both the map and the button text, so saving without changes submits it again.
        if (existingConfig != null) {
            PregenProductSelection selection = MotionVectorFieldUtils
                    .asPregenProductSelection(existingConfig);
            selections.put(site, selection);
            productChoiceButton.setText(WeatherLayerStack
                    .makeProductSelectorText(selection));
        }
        return productChoiceButton;
    }

    private Button createSaveButton() {
        Button button = new Button();
        button.ensureDebugId("save-mvf-site-config-button");
        button.addStyleName(CSS.saveButton());
        button.setText(STR.save());
        button.addClickHandler(clickEvent -> {
            // Built from the maps at click time, so it includes every choice made since the grid
            // was built.
            List<MvfSiteConfiguration> configListFromSelections = createConfigListFromSelections();
            configurationService.replaceConfigurations(configListFromSelections, new AsyncCallback<Void>() {
                @Override public void onFailure(Throwable caught) {
                    // Shows an error notification, then rethrows the failure wrapped in
                    // ServerException.
                    ClientNotificationDialog clientNotificationDialog = ClientNotificationDialog.getInstance();
                    clientNotificationDialog.addNotification(STR.errorDialogText());
                    throw new ServerException(caught);
                }

                @Override public void onSuccess(Void result) {
                    ClientNotificationDisplay.getInstance().addNotification(STR.mvfSuccessDialogText());
                }
            });
        });
        return button;
    }

    /**
     * Only sites present in selections produce a configuration, so a site toggled on without a
     * product is left out.
     */
    private List<MvfSiteConfiguration> createConfigListFromSelections() {
        List<MvfSiteConfiguration> result = new ArrayList<>();

        for (Map.Entry<RadarSite, ProductSelection> entry : selections.entrySet()) {
            RadarSite site = entry.getKey();
            boolean enabled = false;
            // Enabled only when the map holds true for the site; an absent key or false both give
            // false.
            if (enabledSelections.containsKey(site)
                    && enabledSelections.get(site)) {
                enabled = true;
            }
            // Each stored selection must be a PregenProductSelection; any other kind makes this
            // cast throw ClassCastException.
            PregenProductSelection selection = (PregenProductSelection) entry.getValue();
            // The site is stored by its id value, and the id is left null.
            result.add(ImmutableMvfSiteConfiguration
                    .builder()
                    .productName(selection.getProductName())
                    .productType(selection.getProductType())
                    .site(site.getId().getValue())
                    .isEnabled(enabled)
                    .id(null)
                    .build());
        }
        return result;
    }
}
