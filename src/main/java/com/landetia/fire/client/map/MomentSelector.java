/*
 * Keeps a drop-down of radar moments in step with a layer's stores. Update handlers on the site
 * metadata, the product image key and, when given, the sweep index each clear the choices and
 * rebuild them from the moments resolved for the layer's matching product time. The list is
 * sorted, may be narrowed to a set of data types, and is limited to one sweep when the layer's
 * product selection is a live PPI. After each rebuild the selection is reconciled with the shared
 * moment store and written back to it. The selector is bound to that store once, by the first
 * metadata or key update that gets past the null checks.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.fire.client.MomentStrings;
import com.landetia.fire.client.SelectorDebugUtils;
import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.ProductImageKey;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.platform.storemodel.client.IllegalVersionException;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SelectElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * UI Component to allow users to select a different 'moment' for the display
 * group of data they're looking at. A moment refers to a particular 'type' of
 * data. Examples of moments are Z and W (reflectivity & spectral width).
 */
public class MomentSelector extends Composite {
    private static final MapStrings STRINGS = (MapStrings) GWT.create(MapStrings.class);
    private static final MomentStrings MOMENT_STRINGS = (MomentStrings) GWT.create(MomentStrings.class);

    /**
     * Set by the first run of the main update handler that gets past its early returns, so the
     * two-way binding to the moment store is made only once however many updates follow.
     */
    private boolean initialized = false;


    /**
     * Read on every rebuild to choose between the moments of one sweep (live PPI) and all moments
     * at the product time, so it must be assigned before any handler can run.
     */
    private HasValue<ProductSelection> productSelectionStore;

    /**
     * Reads every store from the layer and narrows the offered moments to the given data types; a
     * null set means no filtering.
     */
    public MomentSelector(HasValue<SiteProductMetadata> siteProductMetadata, Task task,
            StructRef layer, Set<DataType> includedDataTypes) {
        this.productSelectionStore = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
        HasValue<ProductImageKey> productImageKeyStore = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY);
        HasValue<Integer> sweepIndexStore = layer.getValueRef(LayerState.SWEEP_INDEX_KEY);
        HasValue<String> momentStore = layer.getValueRef(LayerState.MOMENT_KEY);

        createMomentSelector(siteProductMetadata, momentStore, task, getMomentSelection(), includedDataTypes,
                sweepIndexStore, productImageKeyStore, layer);
    }

    /**
     * Uses the caller's moment store instead of the layer's, and offers every moment since no
     * data-type set is passed.
     */
    public MomentSelector(final HasValue<SiteProductMetadata> siteProductMetadata, final ImmutableTask task,
            HasValue<String> momentStore, StructRef layer) {
        this.productSelectionStore = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
        final HasValue<ProductImageKey> masterProductImageKeyStore = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY);
        HasValue<Integer> sweepIndexStore = layer.getValueRef(LayerState.SWEEP_INDEX_KEY);

        createMomentSelector(siteProductMetadata, momentStore, task, getMomentSelection(), null,
                sweepIndexStore, masterProductImageKeyStore, layer);
    }

    /**
     * Reads all stores from the layer and offers every moment unfiltered.
     */
    public MomentSelector(HasValue<SiteProductMetadata> siteProductMetadata, Task task, StructRef layer) {
        this.productSelectionStore = layer.getValueRef(LayerState.PRODUCT_SELECTION_KEY);
        HasValue<ProductImageKey> productImageKeyStore = layer.getValueRef(LayerState.PRODUCT_IMAGE_KEY_KEY);
        HasValue<Integer> sweepIndexStore = layer.getValueRef(LayerState.SWEEP_INDEX_KEY);
        HasValue<String> momentStore = layer.getValueRef(LayerState.MOMENT_KEY);

        createMomentSelector(siteProductMetadata, momentStore, task, getMomentSelection(), null,
                sweepIndexStore, productImageKeyStore, layer);
    }

    /**
     * Prefers Z when offered, otherwise falls back to the first entry, so the list must not be
     * empty; callers only reach this with a non-empty list. For example [W, Z] gives Z and [W]
     * gives W.
     */
    public static MomentLabel resolveAvailableMoment(List<MomentLabel> sweepMoments) {
        return sweepMoments.contains(MomentLabel.Z) ? MomentLabel.Z : sweepMoments.get(0);
    }

    private void createMomentSelector(HasValue<SiteProductMetadata> siteProductMetadata,
                                      HasValue<String> momentStore, Task task, SingleChoiceInput<String> momentSelector,
                                      Set<DataType> includedDataTypes, HasValue<Integer> sweepIndexStore,
                                      HasValue<ProductImageKey> productImageKeyStore, StructRef layer) {


        // One handler serves both the metadata and the product key store, so a change to either
        // rebuilds the list the same way.
        UpdateHandler updateHandler = getUpdateHandler(siteProductMetadata, momentStore, task, momentSelector, includedDataTypes, sweepIndexStore, productImageKeyStore, layer);
        StoreUtils.registerUpdateHandler(momentSelector.asWidget(), siteProductMetadata, updateHandler);
        StoreUtils.registerUpdateHandler(momentSelector.asWidget(), productImageKeyStore, updateHandler);
        // Sweep changes go through a lighter rebuild that skips the product key and task checks;
        // it is only wired up when the layer has a sweep index store.
        if (sweepIndexStore != null) {
            UpdateHandler sweepIdxUpdateHandler = createSweepIndexUpdateHandler(task, sweepIndexStore, momentSelector, siteProductMetadata, includedDataTypes, momentStore, productImageKeyStore, layer);
            StoreUtils.registerUpdateHandler(momentSelector.asWidget(),sweepIndexStore, sweepIdxUpdateHandler);
        }

        SelectorDebugUtils.addJavascriptHooks(momentSelector);

        // The label and selector are wrapped together so the composite shows the data type caption
        // beside the drop-down.
        FlowPanel flow = new FlowPanel();
        flow.add(new Label(STRINGS.datatype()));
        flow.add(momentSelector);
        initWidget(flow);

    }

    private UpdateHandler createSweepIndexUpdateHandler(Task task, HasValue<Integer> sweepIndexStore, SingleChoiceInput<String> momentSelector, HasValue<SiteProductMetadata> siteProductMetadata, Set<DataType> includedDataTypes, HasValue<String> momentStore, HasValue<ProductImageKey> productImageKeyStore, StructRef layer) {
         // Passes the current sweep index straight through, instead of resolving it from the
         // product time as the main handler does.
         return () -> {
        
            Integer sweepIndex = sweepIndexStore.getValue();
        
            repopulateMomentSelector(sweepIndex, momentSelector, siteProductMetadata, includedDataTypes, task, momentStore, layer);
        
         };
    }

    private void repopulateMomentSelector(Integer sweepIndex, SingleChoiceInput<String> momentSelector, HasValue<SiteProductMetadata> siteProductMetadata, Set<DataType> includedDataTypes, Task task, HasValue<String> momentStore, StructRef layer) {
        // Choices are cleared before the early returns, so missing metadata or product time leaves
        // the drop-down empty rather than showing stale moments.
        momentSelector.clearChoices();

        SiteProductMetadata spm = siteProductMetadata.getValue();
        if (spm == null) {
            return;
        }
            ProductTime productTime = LayerMatchingTimeResolver.resolveForLayer(layer);
            if (productTime == null) {
                return;
            }
            List<ElevationIndex> elevationAngles = ElevationAnglesResolver.resolve(productTime);
            // With no elevation angles at the product time there is nothing to choose from, so the
            // cleared selector stays empty and the store is left untouched.
            if (!elevationAngles.isEmpty()) {
                List<MomentLabel> momentList = includedDataTypes == null
                        ? getSortedMomentList(sweepIndex, layer)
                        : getFilteredMomentList(sweepIndex, includedDataTypes, layer);
                addChoicesToMomentSelectorAndSetStore(momentList, momentSelector, momentStore);
            }
    }

    private UpdateHandler getUpdateHandler(HasValue<SiteProductMetadata> siteProductMetadata,
            HasValue<String> momentStore, Task task, SingleChoiceInput<String> momentSelection,
            Set<DataType> includedDataTypes, HasValue<Integer> sweepIndexStore, HasValue<ProductImageKey> productImageKeyStore, StructRef layer) {
        return () -> {
            // Clearing first means every path below, including the early returns, leaves no
            // moments from an earlier product behind.
            momentSelection.clearChoices();

            SiteProductMetadata spm;
            ProductImageKey productKey;
            // Both reads can throw when the stores belong to a superseded version; the handler
            // then gives up quietly with the choices already cleared, leaving the next valid
            // update to rebuild.
            try {
                spm = siteProductMetadata.getValue();
                productKey = productImageKeyStore.getValue();
            } catch (IllegalVersionException illegalVersionException) {
                ClientLog.info("MomentSelector got an IllegalVersionException, ignoring and waiting for new instance of WeatherLayerStack.");
                return;
            }

            ProductTime productTime = LayerMatchingTimeResolver.resolveForLayer(layer);
            // Any missing input stops the run before the binding step below, so binding waits for
            // the first complete update.
            if (spm ==null || productKey ==null || productTime ==null) {
                return;
            }
            List<ElevationIndex> elevationAngles = ElevationAnglesResolver.resolve(productTime);
            // The list is only filled when the displayed product key belongs to this selector's
            // task; otherwise the drop-down stays empty even though binding may still happen.
            if (!elevationAngles.isEmpty() && taskMatches(task, productImageKeyStore)) {
                // Unlike the sweep handler, the index here is resolved against the product time
                // rather than read raw from the store.
                int sweepIndex = SweepIndexResolver.resolveSweepIndex(sweepIndexStore, productTime);
                List<MomentLabel> momentList = includedDataTypes == null
                        ? getSortedMomentList(sweepIndex, layer)
                        : getFilteredMomentList(sweepIndex, includedDataTypes, layer);
                addChoicesToMomentSelectorAndSetStore(momentList, momentSelection, momentStore);
            }
        
            // Binding after the first fill lets the moment store and the selector start out
            // agreeing on a value the list actually offers.
            if (!initialized) {
                initialized = true;
                StoreUtils.bindAndRegister(momentSelection.asWidget(), momentSelection, momentStore);
            }
        };
    }

    /**
     * Adds one choice per moment, shown as the name, a dash and its localized text, with the bare
     * name as its value. The moment store must hold the name of a MomentLabel constant, since
     * valueOf rejects anything else.
     */
    private void addChoicesToMomentSelectorAndSetStore(List<MomentLabel> momentList,
                                                       SingleChoiceInput<String> momentSelector, HasValue<String> momentStore) {
        if (momentList != null && !momentList.isEmpty()) {
            // populate moment selection drop down
            for (MomentLabel moment : momentList) {
                momentSelector.addChoice(new SelectElement(
                        moment.name() + " - " + MOMENT_STRINGS.get(moment.name()), moment.name()));
            }

            // Try to set the selected moment to the global store value,
            // or if the moment is no longer listed, pick the best to display
            MomentLabel selectedMoment = MomentLabel.valueOf(momentStore.getValue());
            // Keeps the user's moment when the new list still offers it. For example, store W with
            // list [W, Z] keeps W, while store W with list [Z] falls to Z.
            if (momentList.contains(selectedMoment)) {
                ((SingleChoiceInput) momentSelector).setValue(momentStore.getValue());
            } else {
                momentSelector.setValue(resolveAvailableMoment(momentList).name());
            }
            // Writing back with events fired makes the store follow a fallback choice, so other
            // listeners see the moment actually displayed.
            momentStore.setValue(momentSelector.getValue(), true);
        }
    }

    /**
     * Only a live raster key can match, and it must carry the same source id and task name as this
     * selector's task; any other key type yields false.
     */
    private boolean taskMatches(Task task, HasValue<ProductImageKey> masterProductKeyStore) {
        ProductImageKey pik = masterProductKeyStore.getValue();

        if (pik instanceof LiveRasterProductImageKey) {
            LiveRasterProductImageKey lrpik = (LiveRasterProductImageKey) pik;
            SourceId sourceId = lrpik.getScanKey().getSourceId();
            String taskName = lrpik.getScanKey().getTaskName();
            return sourceId.equals(task.getSourceId()) && taskName.equals(task.getTaskName());
        }
        return false;
    }

    private SingleChoiceInput<String> getMomentSelection() {
        // SELECT_FIRST is the selector's own mode; the fixed width and debug id keep its size and
        // test hook stable across rebuilds.
        SingleChoiceInput<String> momentSelection = new SingleChoiceInput<String>(SingleChoiceInput.Type.SELECT_FIRST);
        momentSelection.getWidget().setWidth("210px");
        momentSelection.setHighlightModified(false);
        momentSelection.ensureDebugId("map-moment-selection");

        return momentSelection;
    }

    /**
     * Keeps the sorted order of the full list and drops moments whose data type is not in the set;
     * the result can be empty, in which case no choices are added.
     */
    private List<MomentLabel> getFilteredMomentList(int sweepIndex, Set<DataType> includedDataTypes, StructRef layer) {
        List<MomentLabel> allMomentList = getSortedMomentList(sweepIndex, layer);
        List<MomentLabel> momentList = new ArrayList<>();
        for (MomentLabel moment : allMomentList) {
            if (includedDataTypes.contains(moment.getDataType())) {
                momentList.add(moment);
            }
        }
        return momentList;
    }

    private List<MomentLabel> getSortedMomentList(int sweepIndex, StructRef layer) {
        // The product time is resolved again here rather than passed in, so it reflects the layer
        // at the moment of the rebuild.
        ProductTime time = LayerMatchingTimeResolver.resolveForLayer(layer);

        // A live PPI selection shows one sweep, so only that sweep's moments are offered; any
        // other or missing selection gets every moment at the product time.
        if (productSelectionStore != null && isLivePpi(productSelectionStore.getValue())) {
            List<MomentLabel> moments = LiveProductMomentListResolver.resolveForSweep(sweepIndex, time);
            // Sorting by the enum's natural order keeps the drop-down order fixed whatever order
            // the resolver returns.
            Collections.sort(moments);
            return moments;
        } else {
            List<MomentLabel> moments = LiveProductMomentListResolver.resolve(time);
            Collections.sort(moments);
            return moments;
        }
    }

    private boolean isLivePpi(ProductSelection ps) {
        // A null or non-live selection fails the instanceof test and counts as not live PPI.
        boolean isLiveProductSelection = ps instanceof LiveProductSelection;
        if (isLiveProductSelection) {
            LiveProductSelection lps = (LiveProductSelection) ps;
            return lps.getDisplayGroupName().equals(LiveProductSelection.LIVE_PPI.getValue());
        }
        return false;
    }

}
