/*
 * Shows three name/value rows (PRF, radar range and one extra parameter) describing the product
 * currently on the map. It listens to a product-info store and refills the rows on each update.
 * The rows come from pregen or live info, or show a no-data or error message depending on whether
 * an image key is present. formatValue turns one ProductSpecificParam into a localized name and a
 * formatted value. Kilometre values go through the distance or altitude formatter, and other
 * values are echoed with a localized unit.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.ClientStringUtils;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.LiveProductSpecificInfo;
import com.landetia.fire.shared.dto.NoProductSpecificInfo;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

public class ProductSpecificInfoPanel extends Composite {

    /**
     * Locale formatters: altitude for km values other than range, and distance for range values,
     * which it takes in meters.
     */
    private final DataValueFormatter altitudeFmt = ClientLocalization.getDataValueFormatter(DataType.HEIGHT.name());
    private final DataValueFormatter distanceFmt = ClientLocalization.getDataValueFormatter("DISTANCE");
    
    private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css();
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);
    private static final ProductSpecificInfoStrings PSI_STRINGS = GWT.create(ProductSpecificInfoStrings.class);

    /**
     * Three fixed rows, added to the panel in this order and overwritten in place on every update.
     */
    private final SplitLabel prfProductSpecificParamLabel = new SplitLabel();
    private final SplitLabel rangeProductSpecificParamLabel = new SplitLabel();
    private final SplitLabel specialProductSpecificParamLabel = new SplitLabel();

    public ProductSpecificInfoPanel(final HasValue<ProductSpecificInfo> productInfoStore,
            final HasValue<ProductImageKey> productImageKeyStore) {
        FlowPanel flow = new FlowPanel();
        flow.setStyleName(CSS.productSpecificParamsPanel());
        flow.add(prfProductSpecificParamLabel);
        flow.add(rangeProductSpecificParamLabel);
        flow.add(specialProductSpecificParamLabel);
        specialProductSpecificParamLabel.ensureDebugId("product-extra-info-special");
        prfProductSpecificParamLabel.ensureDebugId("product-extra-info-prf");
        rangeProductSpecificParamLabel.ensureDebugId("product-extra-info-range");
        initWidget(flow);

        // The handler is registered with this widget as its owner. It reads the image key store
        // only when info is null and does not listen to that store.
        StoreUtils.registerUpdateHandler(this, productInfoStore, new UpdateHandler() {
            @Override
            public void update() {
                ProductSpecificInfo value = productInfoStore.getValue();
                if (value != null) {
                    updateProdSpecificParams(value);
                } else if (productImageKeyStore.getValue() == null) {
                    indicateNoData();
                } else {
                    indicateError();
                }
            }
        });
    }

    private void updateProdSpecificParams(ProductSpecificInfo psi) {
        ValidatorUtils.validateNotNull(psi, "product specific info was null when populating info panel");
        
        if (psi instanceof PregenProductSpecificInfo) {
            updateProdSpecificParamsFromPregenPsi((PregenProductSpecificInfo) psi);
        } else if (psi instanceof LiveProductSpecificInfo) {
            updateProdSpecificParamsFromLivePsi((LiveProductSpecificInfo) psi);
        } else if (psi != NoProductSpecificInfo.NO_PRODUCT_SPECIFIC_INFO) {
            throw new RuntimeException("Unhandled ProductSpecificInfo subtype: "
                    + psi.getClass().getSimpleName());
        }
    }

    private void updateProdSpecificParamsFromLivePsi(LiveProductSpecificInfo psi) {
        double prf = psi.getPulseRepetitionFrequency();
        // PRF is shown only when positive; otherwise the PRF label is blanked. The
        // special label is blanked for live products.
        if (prf > 0) {
            // Wrapped as a param so it goes through formatValue. The units "Hz" are not "km", so
            // the value is echoed, for example 1000 as "1000.0" plus the localized unit.
            Pair<String, String> prfText = formatValue(new ProductSpecificParam(ProductSpecificParamKey.PRF.name(), 
                                                                                Double.toString(prf), 
                                                                                "Hz"));
            prfProductSpecificParamLabel.setText(prfText.getLeft(), prfText.getRight());
        } else {
            prfProductSpecificParamLabel.setText("", "");
        }
        specialProductSpecificParamLabel.setText("", "");

        // The range is divided by 1000 here because formatValue multiplies RADAR_RANGE values back
        // to meters. For example, 150000 becomes "150.0" and is formatted as 150000 m.
        Pair<String, String> rangeText = formatValue(new ProductSpecificParam(ProductSpecificParamKey.RADAR_RANGE.name(),
                                                                              Double.toString(psi.getRadarRange() / 1000.0), 
                                                                              "km"));
        rangeProductSpecificParamLabel.setText(rangeText.getLeft(), rangeText.getRight());

    }

    private void updateProdSpecificParamsFromPregenPsi(PregenProductSpecificInfo psi) {
        // When psi.get yields null, formatValue returns empty strings, which blanks that row.
        Pair<String, String> prfText = formatValue(psi.get(ProductSpecificParamKey.PRF));
        prfProductSpecificParamLabel.setText(prfText.getLeft(), prfText.getRight());

        Pair<String, String> rangeText = formatValue(psi.get(ProductSpecificParamKey.RADAR_RANGE));
        rangeProductSpecificParamLabel.setText(rangeText.getLeft(), rangeText.getRight());
        
        Pair<String, String> specialText = formatValue(psi.get(ProductSpecificParamKey.SPECIFIC_PARAM1));
        specialProductSpecificParamLabel.setText(specialText.getLeft(), specialText.getRight());
    }

    private Pair<String, String> formatValue(ProductSpecificParam psp) {
        if (psp != null) {
            // The param name is localized through the string bundle before cleanup.
            String nameString = ClientStringUtils.cleanupString(PSI_STRINGS.get(psp.getName()));
            if ("km".equals(psp.getUnits())) {
                try {
                    // A km value that does not parse falls out of the try and is echoed as text
                    // below.
                    double val = Double.parseDouble(psp.getValue());
                    // Both the literal "Range" and the RADAR_RANGE key name count as range. Any
                    // other km param goes to the altitude formatter with the km value unchanged.
                    if (psp.getName().equals("Range")
                            || psp.getName().equals(ProductSpecificParamKey.RADAR_RANGE.name())) {
                        // the distance formatter expects meters
                        return new Pair<String, String> (nameString, distanceFmt.formatWithUnit(val*1000));
                    }
                    else {
                        return new Pair<String, String> (nameString, altitudeFmt.formatWithUnit(val));
                    }
                }
                catch (NumberFormatException nfex) {
                }
            }

            // By default, just echo the value of the product specific info param
            String unit = " " + ClientStringUtils.cleanupString(PSI_STRINGS.get(psp.getUnits()));
            // The unit string always starts with a space before this check. For a param named "El"
            // whose unit is not defined according to SharedUtil.isDefined, a degree sign with no
            // leading space replaces it.
            if (psp.getName().equals("El") && !SharedUtil.isDefined(unit)) {
                unit = "\u00B0";
            }

            return new Pair<String, String> (nameString, psp.getValue() + unit);
            
        } else {
            // A null param yields two empty strings, so callers can blank a row without a null
            // check.
            return new Pair<String, String> ("", "");
        }
    }

    private void indicateError() {
        // The error and no-data states put message text in the name half of the rows and clear
        // every value half.
        prfProductSpecificParamLabel.setText(STRINGS.imageError1(), "");
        rangeProductSpecificParamLabel.setText(STRINGS.imageError2(), "");
        specialProductSpecificParamLabel.setText("", "");
    }

    private void indicateNoData() {
        prfProductSpecificParamLabel.setText(STRINGS.noData(), "");
        rangeProductSpecificParamLabel.setText("", "");
        specialProductSpecificParamLabel.setText("", "");
    }
    
    /**
     * One row: a name label and a value label, styled separately inside a flow panel. setText
     * always replaces both.
     */
    private class SplitLabel extends FlowPanel {
        private Label nameLabel = new Label();
        private Label valueLabel;
        
        public SplitLabel() {
            nameLabel.addStyleName(CSS.nameLabel());
            valueLabel = new Label();
            valueLabel.addStyleName(CSS.valueLabel());
            this.addStyleName(CSS.splitLabel());
            add(nameLabel);
            add(valueLabel);
        }
        
        public void setText(String name, String value) {
            nameLabel.setText(name);
            valueLabel.setText(value);
        }
        
    }
}
