/*
 * Builds a two-column demo page over a store model whose root "app" struct holds a roads flag and
 * a list of layer structs of two kinds. The constructor registers the three struct types, creates
 * the ModelManager, hands it to ApplicationStateManager, and rebuilds the dock whenever the root's
 * version changes. The left half holds editors bound to each layer's values, plus buttons that add
 * or remove list items. The right half prints every field of every layer as text. Both halves
 * watch the same ListRef and rebuild on its version updates, so an edit on the left reaches the
 * right only through the model.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DockLayoutPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.landetia.platform.storemodel.client.ApplicationStateManager;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.ListRef.RemoveCallback;
import com.landetia.platform.storemodel.client.ModelManager;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.platform.storemodel.shared.BasicTypeRepository;
import com.landetia.platform.storemodel.shared.BooleanType;
import com.landetia.platform.storemodel.shared.IntegerType;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.ListType;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StringValueType;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;
import com.landetia.wx.forminput.client.BooleanInput;
import com.landetia.wx.forminput.client.IntegerInput;
import com.landetia.wx.forminput.client.ObjectTableFormInput;
import com.landetia.wx.forminput.client.StringInput;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.Collections;
import java.util.List;

public class StateTestingPage extends ResizeComposite {

    /**
     * Keys are shared across struct types: both layer types define OPACITY_KEY, which lets
     * EditLayer bind opacity without knowing the concrete layer type.
     */
    private static final StoreKey<String> PRODUCTNAME_KEY = new StoreKey<String>("productName",
            new StringValueType());

    /**
     * The range validator limits opacity to 0..100; both layer types pass 100 with this key in the
     * static block, the top of that range.
     */
    private static final StoreKey<Integer> OPACITY_KEY = new StoreKey<Integer>("opacity",
            new IntegerType(new IntegerType.IntegerRangeValidator(0, 100)));

    private static final StoreKey<Boolean> ENABLED_KEY = new StoreKey<Boolean>("enabled", BooleanType.INSTANCE);

    private static final StoreKey<Integer> LAST_STRIKE_KEY = new StoreKey<Integer>("lastStrike", new IntegerType());

    private static final StoreKey<Boolean> ROADS_KEY = new StoreKey<Boolean>("roads", BooleanType.INSTANCE);

    /**
     * These three are static final, so the static block below is the only place that may assign
     * them.
     */
    private static final StructType radarLayerType;

    private static final StructType lightningLayerType;

    private static final StructType applicationType;

    private static final StoreKey<ListModel> LAYERS_KEY = new StoreKey<ListModel>("layers", ListType.INSTANCE);

    static {
        // One builder variable is reused for each type, but each build() result is taken before
        // the builder is replaced.
        StructTypeBuilder builder = new StructTypeBuilder("radarLayer");
        builder.defineStore(OPACITY_KEY, 100);
        builder.defineStore(PRODUCTNAME_KEY);
        radarLayerType = builder.build();

        builder = new StructTypeBuilder("lightningLayer");
        builder.defineStore(OPACITY_KEY, 100);
        builder.defineStore(LAST_STRIKE_KEY);
        builder.defineStore(ENABLED_KEY);
        lightningLayerType = builder.build();

        builder = new StructTypeBuilder("app");
        builder.defineStore(ROADS_KEY);
        builder.defineStore(LAYERS_KEY);
        applicationType = builder.build();
    }

    /**
     * Percent units make the 50 passed to addWest in recreate mean half the page width.
     */
    private final DockLayoutPanel dock = new DockLayoutPanel(Unit.PCT);

    private final ModelManager model;

    /**
     * Order matters: the types must be in the repository before the ModelManager is built on it,
     * and recreate fills the dock before initWidget wraps it.
     */
    public StateTestingPage() {
        BasicTypeRepository typeRepository = new BasicTypeRepository();
        typeRepository.putStructType(radarLayerType);
        typeRepository.putStructType(lightningLayerType);
        typeRepository.putStructType(applicationType);

        model = new ModelManager(applicationType, typeRepository);
        ApplicationStateManager.getInstance().setModelManager(model);

        // A new root version rebuilds the whole dock, so both panels are recreated against the
        // ListRef the root returns after the change.
        model.getRootRef().addVersionChangeHandler(new ValueChangeHandler<Integer>() {
            @Override
            public void onValueChange(ValueChangeEvent<Integer> event) {
                ClientLog.info("Recreate view");
                recreate();
            }
        });

        recreate();

        initWidget(dock);
    }

    private void recreate() {
        // The list reference is fetched anew on each call rather than kept in a field.
        ListRef layers = model.getRootRef().getListRef(LAYERS_KEY);

        // Without clear the dock would keep the old panels and stack new ones. GWT's
        // DockLayoutPanel also requires the center widget to be added last, so addWest must come
        // before add.
        dock.clear();
        dock.addWest(new ScrollPanel(new EditPanel(layers)), 50);
        dock.add(new ScrollPanel(new ShowPanel(layers)));
    }

    /**
     * Left column: one editor per layer followed by the add and remove buttons, rebuilt from
     * scratch on every version update of the list.
     */
    private static class EditPanel extends FlowPanel {
        private final ListRef listRef;

        public EditPanel(ListRef listRef) {
            this.listRef = listRef;
            // The handler is registered against this widget and calls recreateView on each version
            // update of the list.
            StoreUtils.registerVersionUpdateHandler(this, listRef, new UpdateHandler() {
                @Override
                public void update() {
                    recreateView();
                }
            });
        }

        private void recreateView() {
            clear();

            for (int i = 0; i < listRef.getSize(); i++) {
                StructRef structRef = listRef.getRef(i);
                // Only the radar type is tested; any other struct type in the list gets a
                // lightning editor.
                if (structRef.getType().equals(radarLayerType)) {
                    // The remove callback is taken for position i at the time the view is built.
                    add(new EditRadarLayer(structRef, listRef.getRemoveItemCallback(i)));
                } else {
                    add(new EditLightningLayer(structRef, listRef.getRemoveItemCallback(i)));
                }
            }

            Button addButton = new Button("Add radar");
            addButton.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // The buttons only change the model; the panel redraws itself through the
                    // version handler, not here.
                    listRef.addItem(radarLayerType);
                }
            });
            add(addButton);

            Button addButton2 = new Button("Add lightning");
            addButton2.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    listRef.addItem(lightningLayerType);
                }
            });
            add(addButton2);

            Button removeButton2 = new Button("Remove lightning");
            removeButton2.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // Asks the list to drop items of the lightning type; radar items are left in
                    // place.
                    listRef.removeTypes(lightningLayerType);
                }
            });
            add(removeButton2);
        }
    }

    /**
     * Right column: one ShowStruct per list item, rebuilt on the list's version updates in the
     * same way as EditPanel.
     */
    private static class ShowPanel extends FlowPanel {
        private final ListRef listRef;

        public ShowPanel(ListRef listRef) {
            this.listRef = listRef;
            StoreUtils.registerVersionUpdateHandler(this, listRef, new UpdateHandler() {
                @Override
                public void update() {
                    recreateView();
                }
            });
        }

        private void recreateView() {
            clear();

            for (StructRef structRef : listRef.getRefs()) {
                add(new ShowStruct(structRef));
            }
        }
    }

    /**
     * Common editor for both layer kinds: a title, a form table starting with the Opacity row, a
     * Remove button and styling. Subclasses append their rows to the protected inputs table after
     * super returns.
     */
    private static abstract class EditLayer extends FlowPanel {
        protected final ObjectTableFormInput inputs = new ObjectTableFormInput();

        private final IntegerInput opacityInput = new IntegerInput();

        public EditLayer(String name, StructRef ref, RemoveCallback removeItem) {
            add(new Label("Edit Layer " + name));
            add(inputs);

            inputs.add("Opacity", opacityInput);

            Button removeButton = new Button("Remove");
            removeButton.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // Removal goes through the callback supplied by EditPanel, so this widget
                    // never needs to know its own index.
                    removeItem.removeItem();
                }
            });
            add(removeButton);

            // The blue background marks editors, in contrast to the green display boxes set in
            // ShowStruct.
            getElement().getStyle().setBackgroundColor("#aaf");
            getElement().getStyle().setMargin(10.0, Unit.PX);
            getElement().getStyle().setPadding(10.0, Unit.PX);

            // Binding comes last, after the widget tree is built, and is registered against this
            // panel.
            StoreUtils.bindAndRegister(this, opacityInput, ref.getValueRef(OPACITY_KEY));
        }
    }

    /**
     * Because the super constructor runs first, Product Name appears below Opacity.
     */
    private static class EditRadarLayer extends EditLayer {
        private final StringInput productNameInput = new StringInput();

        public EditRadarLayer(StructRef ref, RemoveCallback removeItem) {
            super("Radar", ref, removeItem);

            inputs.add("Product Name", productNameInput);

            StoreUtils.bindAndRegister(this, productNameInput, ref.getValueRef(PRODUCTNAME_KEY));
        }
    }

    /**
     * Adds Last Strike and Enabled rows below the inherited Opacity row, each bound to its own
     * key.
     */
    private static class EditLightningLayer extends EditLayer {
        private final IntegerInput lastStrikeInput = new IntegerInput();
        private final BooleanInput enabledInput = new BooleanInput();

        public EditLightningLayer(StructRef ref, RemoveCallback removeItem) {
            super("Lightning", ref, removeItem);

            inputs.add("Last Strike", lastStrikeInput);
            inputs.add("Enabled", enabledInput);

            StoreUtils.bindAndRegister(this, lastStrikeInput, ref.getValueRef(LAST_STRIKE_KEY));
            StoreUtils.bindAndRegister(this, enabledInput, ref.getValueRef(ENABLED_KEY));
        }
    }

    /**
     * Prints one "key = value" row per key of the struct's type, each label kept current by its
     * own update handler.
     */
    private static class ShowStruct extends FlowPanel {
        public ShowStruct(StructRef ref) {
            StructType type = ref.getType();

            add(new Label("Struct " + type.getTypeName()));

            List<StoreKey<?>> keys = type.getKeys();
            // Sorting in the keys' natural order gives each box the same row order, whatever order
            // getKeys returns.
            Collections.sort(keys);
            for (final StoreKey<?> storeKey : keys) {
                HorizontalPanel h = new HorizontalPanel();
                final Label label = new Label();
                h.add(new Label(storeKey.getKeyString() + " = "));
                h.add(label);
                add(h);

                // Final so the anonymous handler can read it.
                final HasValue<?> valueRef = ref.getValueRef(storeKey);
                StoreUtils.registerUpdateHandler(label, valueRef, new UpdateHandler() {
                    @Override
                    public void update() {
                        // String concatenation turns a null value into the text "null" instead of
                        // throwing.
                        label.setText("" + valueRef.getValue());
                    }
                });
            }

            getElement().getStyle().setBackgroundColor("#afa");
            getElement().getStyle().setMargin(10.0, Unit.PX);
            getElement().getStyle().setPadding(10.0, Unit.PX);
        }
    }
}
