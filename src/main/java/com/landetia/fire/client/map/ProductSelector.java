/*
 * Builds a scrollable list of product choice buttons for one radar site, grouped under group-name
 * labels, and reports clicks through SelectionCallback. The content is built only in the
 * constructor, from SiteProductMetadata in UI order. Lightning entries are dropped when
 * configuration, user role or license do not allow them. Each button carries data attributes that
 * describe its selection. ensureProductSelectionButtonIsVisible later finds a button by comparing
 * those attributes with a selection, then scrolls to it and marks it.
 */
package com.landetia.fire.client.map;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.shared.dto.LicenseMetadata;
import com.landetia.fire.shared.dto.LightningProductSelection;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductSelector extends Composite {

    /**
     * Shared style resources. CSS supplies the class names for the panel, the buttons, the group
     * labels and the highlighted earlier choice.
     */
    private static final WeatherLayerStackResources RES = WeatherLayerStackResources.INSTANCE;

    private static final WeatherLayerStackResources.Css CSS = RES.css();

    /**
     * Receives the selection bound to the clicked button, which is the same object taken from the
     * metadata list when the button was built.
     */
    public interface SelectionCallback {
        public void select(ProductSelection productSelection);
    }

    private final ScrollPanel scrollPanel;

    private final FlowPanel flowPanel;
    /**
     * Read while the buttons are built, to decide which lightning entries appear.
     */
    private final UiConfigurationBundle configurationBundle;

    public ProductSelector(RadarSite currentSite, SiteProductMetadata metadata, SelectionCallback selectionCallback,
            UiConfigurationBundle configurationBundle) {
        // Assigned before createFlowPanel runs because that method reads the bundle. If it were
        // set afterwards, the field would still be null during the lightning checks.
        this.configurationBundle = configurationBundle;
        flowPanel = createFlowPanel(currentSite, metadata, selectionCallback);
        scrollPanel = new ScrollPanel(flowPanel);
        initWidget(scrollPanel);
        addStyleName(CSS.productSelector());
        ensureDebugId("map-product-selector");
    }

    /**
     * Does nothing when no button matches. Otherwise it scrolls the button into view and adds the
     * oldChoice style, which this class never removes.
     */
    public void ensureProductSelectionButtonIsVisible(ProductSelection productSelection) {
        Widget productSelectionButton = getProductSelectionButton(productSelection);
        if (productSelectionButton != null) {
            scrollPanel.ensureVisible(productSelectionButton);
            productSelectionButton.addStyleName(CSS.oldChoice());
        }
    }

    private Widget getProductSelectionButton(ProductSelection productSelection) {
        // Linear scan over the flow panel's children that skips group labels. It returns the first
        // button whose data-product-name equals the selection's display name and whose
        // data-product-type equals its display group name.
        for (Object object : flowPanel) {
            Widget widget = (Widget) object;
            if (widget instanceof PushButton) {
                String dataProductName = widget.getElement().getAttribute("data-product-name");
                String dataProductType = widget.getElement().getAttribute("data-product-type");
                if (productSelection.getDisplayName().equals(dataProductName)
                        && productSelection.getDisplayGroupName().equals(dataProductType)) {
                    return widget;
                }
            }
        }
        return null;
    }

    private FlowPanel createFlowPanel(RadarSite currentSite, SiteProductMetadata metadata, SelectionCallback selectionCallback) {

        FlowPanel flowPanel = new FlowPanel();

        List <ProductSelection> productSelections = new ArrayList<ProductSelection>();
        SessionUserData userData = GlobalClientSessionState.getSessionUserData();
        // Filtering pass: only lightning entries can be dropped, and all other kinds are kept in
        // metadata order.
        for (ProductSelection entry : metadata.getUiOrderedSelections(currentSite)) {
            boolean include = true;
            if (entry instanceof LightningProductSelection) {
                if (!configurationBundle.isLightningEnabled()) {
                    include = false;
                } else if (LightningProductSelection.NETWORK_HEALTH_PRODUCT.equals(entry)
                        && !SessionUserDataUtils.hasFocusLightningRole(userData)) {
                    // Without the focus lightning role, the network health lightning option
                    // is only shown when the license contains the network health feature.
                    LicenseMetadata license = configurationBundle.getLicenseMetadata();
                    if (!license.containsFeature("IRIS_NetworkHealth_LGT")) {
                        include = false;
                    }
                }
            }
            if (include) {
                productSelections.add(entry);
            }
        }
        
        // A group label is added the first time a group name appears, so entries of one group need
        // to be adjacent in the ordered list. A group that reappears later gets no second label,
        // and its entries sit under whatever label came before.
        Set<String> labeledGroups = new HashSet<String>();

        for (ProductSelection selection : productSelections) {
            
            if (!labeledGroups.contains(selection.getDisplayGroupName())) {
                flowPanel.add(makeProductGroupLabel(selection));
                labeledGroups.add(selection.getDisplayGroupName());
            }
            
            if (selection instanceof LiveProductSelection) {
                LiveProductSelection s = (LiveProductSelection) selection;
                // Live buttons read "Task " plus the task name, for example "Task VOL1". Scheduled
                // buttons show the product name, and every other kind shows its display name.
                flowPanel.add(makeProductSelectionButton(selectionCallback, "Task " + s.getTaskName(), selection));
            } else if (selection instanceof PregenProductSelection) {
                PregenProductSelection s = (PregenProductSelection) selection;
                flowPanel.add(makeProductSelectionButton(selectionCallback, s.getProductName(), selection));
            } else {
                flowPanel.add(makeProductSelectionButton(selectionCallback, selection.getDisplayName(),
                                                         selection));
            }
        }
        return flowPanel;
    }

    private PushButton makeProductSelectionButton(SelectionCallback selectionCallback, String productName, ProductSelection selection) {
        PushButton button = new PushButton(productName);
        button.addStyleName(CSS.productChoice());
        // The handler captures this selection, so a click always reports the object the button was
        // built from.
        button.addClickHandler(event -> selectionCallback.select(selection));
        button.ensureDebugId("map-select-product");
        // Only scheduled, live and WMS selections get data attributes, and lightning buttons have
        // none set here. WMS buttons get no product type, which affects the attribute lookup in
        // getProductSelectionButton.
        if (selection instanceof PregenProductSelection) {
            button.getElement().setAttribute("data-product-type", ((PregenProductSelection) selection).getType().getValue());
            button.getElement().setAttribute("data-product-name", ((PregenProductSelection) selection).getProductName());
            button.getElement().setAttribute("data-selection-type", "scheduled");
        } else if (selection instanceof LiveProductSelection) {
            button.getElement().setAttribute("data-product-type", ((LiveProductSelection) selection).getType().getValue());
            button.getElement().setAttribute("data-product-name", ((LiveProductSelection) selection).getTaskName());
            button.getElement().setAttribute("data-selection-type", "live");
        } else if (selection instanceof WmsLayerProductSelection) {
            button.getElement().setAttribute("data-product-name", ((WmsLayerProductSelection) selection).getLayerName());
            button.getElement().setAttribute("data-selection-type", "wms");
        }

        return button;
    }

    private Label makeProductGroupLabel(ProductSelection productSelection) {
        return makeProductTypeLabelFromString(productSelection.getDisplayGroupName());
    }

    private Label makeProductTypeLabelFromString(String value) {
        Label typeLabel = new Label(value);
        typeLabel.addStyleName(CSS.productTypeLabel());
        return typeLabel;
    }

}
