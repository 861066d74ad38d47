/*
 * Shows a drop-down of the cached color scales for one data type and activates whichever one the
 * user picks. A user selection calls the service's activate method, and on success the returned
 * scale is written into ColorScaleCache as ACTIVE. Whenever the color scale cache version store in
 * FireState changes, the panel rebuilds its choices from the cache's active scale for the data
 * type of the scale it last showed. Cache refreshes have no effect until update has been called
 * with a non-null scale.
 */
package com.landetia.fire.client.map.colorscale.selector;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.SelectorDebugUtils;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleStatus;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithIdAndStatus;
import com.landetia.fire.shared.rpc.ClientColorScaleService;
import com.landetia.fire.shared.rpc.ClientColorScaleServiceImpl;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

/**
 * Panel for showing color scale currently in use and allowing one to be selected for use.
 */
public class ColorScaleSelectorPanel extends Composite {

    private static final ColorScaleSelectorResources RES =
        GWT.create(ColorScaleSelectorResources.class);
    private static final ColorScaleSelectorResources.Css CSS = RES.css();

    private ClientColorScaleService service = new ClientColorScaleServiceImpl();

    private SingleChoiceInput<ColorScaleId> selector =
        new SingleChoiceInput<>(SingleChoiceInput.Type.SELECT_FIRST);

    /**
     * Last scale passed to update, or null before the first call. It is compared with each new
     * scale to decide whether to rebuild the choices, and its data type drives refreshes when the
     * cache version changes.
     */
    private ColorScaleWithId colorScale;

    /**
     * Creates the panel.
     */
    public ColorScaleSelectorPanel() {
        CSS.ensureInjected();

        FlowPanel hPanel = new FlowPanel();
        hPanel.setStyleName(CSS.selector());

        selector.getWidget().setWidth("210px");
        selector.ensureDebugId("color-scale-selector");
        selector.setHighlightModified(false);
        selector.addValueChangeHandler(new ValueChangeHandler<ColorScaleId>() {

            @Override
            public void onValueChange(final ValueChangeEvent<ColorScaleId> event) {
                // The requested id is read again inside the callback, so the reply can be checked
                // against what the user asked for.
                service.activate(event.getValue(), new SimpleAsyncCallback<ColorScaleWithId>() {

                    @Override
                    public void onSuccess(ColorScaleWithId colorScale) {
                        // When the returned scale has the requested id, a plain put stores it.
                        // Otherwise the reply is a different scale, and the entry for the
                        // requested id is replaced instead.
                        if (event.getValue().equals(colorScale.getId())) {
                            ColorScaleCache.INSTANCE.put(ImmutableColorScaleWithIdAndStatus
                                .builder()
                                .colorScale(colorScale)
                                .status(ColorScaleStatus.ACTIVE)
                                .build());
                        } else {
                            // remove the current active of the right data type and add the
                            // new one
                            ColorScaleCache.INSTANCE.replace(event.getValue(),
                                ImmutableColorScaleWithIdAndStatus
                                    .builder()
                                    .colorScale(colorScale)
                                    .status(ColorScaleStatus.ACTIVE)
                                    .build());
                        }
                    }
                });
            }
        });

        HasValue<Integer> colorScaleCacheVersionStore =
            FireState.getInstance().getColorScaleCacheVersion();
        // The handler is registered against this widget and refreshes the choices each time the
        // cache version value changes.
        StoreUtils.registerUpdateHandler(this, colorScaleCacheVersionStore, new UpdateHandler() {

            @Override
            public void update() {
                // Without a previously shown scale there is no data type to refresh, so cache
                // changes are ignored.
                if (colorScale != null) {
                    ColorScaleSelectorPanel.this.update(colorScale.getColorScale().getDataType());
                }
            }
        });

        SelectorDebugUtils.addJavascriptHooks(selector);

        hPanel.add(selector);

        initWidget(hPanel);
    }

    /**
     * Updates the available choices and the selection for the given color scale.
     * 
     * @param colorScale about to be used
     */
    public void update(ColorScaleWithId colorScale) {
        // Choices are rebuilt only for a non-null scale that differs from the last one. For
        // example, update(A) followed by update(A) keeps the current list. update(null) skips the
        // rebuild but still stores null at the end, which turns off cache-driven refreshes until
        // the next non-null scale.
        if (colorScale != null && !colorScale.equals(this.colorScale)) {
            DataType dataType = colorScale.getColorScale().getDataType();
            selector.clearChoices();
            for (ColorScaleWithIdAndStatus cs : ColorScaleCache.INSTANCE.getAvailable(dataType)) {
                String text = cs.getColorScale().getColorScale().getName();
                selector.addChoice(text, cs.getColorScale().getId());
            }
            // Passing false means no ValueChangeEvent is fired, so a programmatic selection does
            // not trigger another activate call on the server.
            selector.setValue(colorScale.getId(), false);
        }
        this.colorScale = colorScale;
    }

    /**
     * Updates the choices and the selection to the active color scale of the data type.
     * 
     * @param dataType in use
     */
    public void update(DataType dataType) {
        // If the cache returns null, the choices stay as they are, but the remembered scale is
        // cleared.
        update(ColorScaleCache.INSTANCE.getActive(dataType));
    }

}
