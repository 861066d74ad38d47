/*
 * Builds a dialog that edits a layer's VVP thresholds, each row pairing an on/off toggle with a
 * bounded numeric value. The constructor first snapshots every layer value whose key string starts
 * with "vvp.th.", then fills a table built in getDialogCenterPanels with six rows through
 * VvpValueTableUtils.addPlotRow. Those rows write valid edits into the layer on each key release,
 * so the layer holds the edited values while the dialog is open. The second button writes the
 * snapshot back, while the first restores nothing and so keeps the edits.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.state.LayerState;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.forminput.client.DoubleInput;
import com.landetia.wx.forminput.client.DoubleRangeValidator;
import com.landetia.wx.forminput.client.IntegerInput;
import com.landetia.wx.forminput.client.IntegerRangeValidator;
import com.landetia.wx.forminput.client.TextInputBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog box for adjusting VVP thresholds for a weather layer.
 */
public class VvpThresholdsDialog extends WxMessageDialog {
    /**
     * Message text etc.
     */
    private static final MapStrings STRINGS = GWT.create(MapStrings.class);

    /**
     * Layer being edited.
     */
    private final StructRef layer;

    /**
     * Old/current VVP threshold values backed up before editing.
     * <p>
     * Used in case user clicks "Cancel" instead of "OK"
     */
    private final Map<StoreKey, Object> oldValues = new HashMap<>();

    /**
     * Most of the dialog contents.
     */
    private FlexTable thresholdsTable;

    /**
     * Single arg constructor that sets the layer from which the settings are read.
     *
     * @param layer
     *     The layer to adjust.
     */
    public VvpThresholdsDialog(StructRef layer) {
        super(STRINGS.vvpThresholds(), "");
        this.layer = layer;

        // The backup has to happen before any row is bound, because the row widgets push typed
        // values into the layer right away and a later snapshot would capture edited values
        // instead of the originals.
        backupCurrentValues(layer);

        // thresholdsTable is assigned only in getDialogCenterPanels, so this relies on that method
        // having already run during the super call; otherwise the field is still null here.
        thresholdsTable.setWidth("350px");

        // Rows 0 to 3 accept doubles from 0.0 to 100.0 in metres per second; the raw TextInputBase
        // cast lets the typed input fit addPlotRow's generic parameter.
        VvpValueTableUtils.addPlotRow(thresholdsTable, 0, STRINGS.vvpMaxWindStd(),
            layer.getValueRef(LayerState.VVP_THR_IS_HVEL_STD_KEY),
            layer.getValueRef(LayerState.VVP_THR_HVEL_STD_KEY),
            STRINGS.unitMps(),
            (TextInputBase) new DoubleInput(new DoubleRangeValidator(0.0, 100.0)));

        VvpValueTableUtils.addPlotRow(thresholdsTable, 1, STRINGS.vvpMinWindSpeed(),
            layer.getValueRef(LayerState.VVP_THR_IS_MIN_HVEL_KEY),
            layer.getValueRef(LayerState.VVP_THR_MIN_HVEL_KEY),
            STRINGS.unitMps(),
            (TextInputBase) new DoubleInput(new DoubleRangeValidator(0.0, 100.0)));

        VvpValueTableUtils.addPlotRow(thresholdsTable, 2, STRINGS.vvpMaxWindSpeed(),
            layer.getValueRef(LayerState.VVP_THR_IS_MAX_HVEL_KEY),
            layer.getValueRef(LayerState.VVP_THR_MAX_HVEL_KEY),
            STRINGS.unitMps(),
            (TextInputBase) new DoubleInput(new DoubleRangeValidator(0.0, 100.0)));

        VvpValueTableUtils.addPlotRow(thresholdsTable, 3, STRINGS.vvpMaxVertVelocity(),
            layer.getValueRef(LayerState.VVP_THR_IS_MAX_VVEL_KEY),
            layer.getValueRef(LayerState.VVP_THR_MAX_VVEL_KEY),
            STRINGS.unitMps(),
            (TextInputBase) new DoubleInput(new DoubleRangeValidator(0.0, 100.0)));

        // Reflectivity is the only row allowing negative input, from -50.0 to 100.0 dBZ.
        VvpValueTableUtils.addPlotRow(thresholdsTable, 4, STRINGS.vvpMaxReflectivity(),
            layer.getValueRef(LayerState.VVP_THR_IS_MAX_REFL_KEY),
            layer.getValueRef(LayerState.VVP_THR_MAX_REFL_KEY),
            STRINGS.unitDbz(),
            (TextInputBase) new DoubleInput(new DoubleRangeValidator(-50.0, 100.0)));

        // The sample count takes integers from 0 to 10000 and passes null units, so column 3 of
        // this row gets null text.
        VvpValueTableUtils.addPlotRow(thresholdsTable, 5, STRINGS.vvpMinWindSamples(),
            layer.getValueRef(LayerState.VVP_THR_IS_MIN_SAMPLES_KEY),
            layer.getValueRef(LayerState.VVP_THR_MIN_SAMPLES_KEY),
            null,
            (TextInputBase) new IntegerInput(new IntegerRangeValidator(0, 10000)));
    }

    /**
     * Copy current threshold values from the layer store.
     *
     * @param layer
     *     The layer whose values to copy.
     */
    private void backupCurrentValues(StructRef layer) {
        for (StoreKey storeKey : layer.getType().getKeys()) {
            // Only keys with this prefix are backed up, so a threshold key outside it would not be
            // undone on Cancel.
            if (storeKey.getKeyString().startsWith("vvp.th.")) {
                oldValues.put(storeKey, layer.getValueRef(storeKey).getValue());
            }
        }
    }

    /**
     * Move old values to the layer state and store.
     */
    private void restoreOldValues() {
        for (Map.Entry<StoreKey, Object> e : oldValues.entrySet()) {
            // Every backed-up key is written back, with the same true flag the row widgets use
            // when they write edits.
            layer.getValueRef(e.getKey()).setValue(e.getValue(), true);
        }
    }

    @Override
    public List<FlowPanel> getDialogCenterPanels() {

        FlowPanel flow = new FlowPanel();
        flow.add(new Label(STRINGS.vvpThresholds()));

        // Created here rather than in the constructor, which then fills it with rows.
        thresholdsTable = new FlexTable();
        flow.add(thresholdsTable);

        List<FlowPanel> flowPanels = new ArrayList<>();
        flowPanels.add(flow);
        return flowPanels;
    }

    @Override
    public boolean centerButtons() {
        return false;
    }

    @Override
    public String getButtonOneText() {
        return MESSAGES.ok();
    }

    @Override
    public String getButtonTwoText() {
        return MESSAGES.cancel();
    }

    @Override
    public boolean onButtonTwoClicked() {
        // Undoes the live edits by restoring the snapshot taken at construction.
        restoreOldValues();
        return true;
    }
}
