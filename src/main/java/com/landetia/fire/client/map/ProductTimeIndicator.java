/*
 * Shows a header label and a product time label that follows the product image key held in the
 * given store. The anonymous update handler reads the store each time it is invoked: a null key
 * shows the no-data string, and otherwise the key's time is formatted as hours, minutes and
 * seconds. StoreUtils links the handler to both this widget and the store.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.storemodel.client.IllegalVersionException;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;

public class ProductTimeIndicator extends Composite {
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);
    private static final WeatherLayerStackResources RES = WeatherLayerStackResources.INSTANCE;
    private static final WeatherLayerStackResources.Css CSS = RES.css();
    private static final ClientTimeFormatter TIME_FMT = ClientLocalization.getTimeFormatter();

    public ProductTimeIndicator(HasValue<ProductImageKey> imageKeyStore) {
        FlowPanel flow = new FlowPanel();
        Label headerLabel = new Label(STRINGS.timestamp());
        headerLabel.addStyleName(CSS.timestamp());
        flow.add(headerLabel);

        final Label timeLabel = new Label();
        timeLabel.addStyleName(CSS.productTime());
        flow.add(timeLabel);

        UpdateHandler updateHandler = new UpdateHandler() {
            @Override
            public void update() {
                // If reading the store or the key throws IllegalVersionException, the catch block
                // does nothing and the label keeps the text it already had.
                try {
                    ProductImageKey image = imageKeyStore.getValue();
                    if (image == null) {
                        timeLabel.setText(STRINGS.noData());
                        return;
                    }
                    // The key's time goes through its millisecond value into a JxDateTimeBuilder,
                    // so the shared client time formatter applies the fixed "HH:mm:ss" pattern,
                    // e.g. 14:05:09.
                    timeLabel.setText(
                            TIME_FMT.formatCustom("HH:mm:ss", JxDateTimeBuilder.fromMillis(image.getTime().getMillis())));
                } catch (IllegalVersionException ex) {
                }
            }
        };
        StoreUtils.registerUpdateHandler(this, imageKeyStore, updateHandler);

        initWidget(flow);
    }
}
