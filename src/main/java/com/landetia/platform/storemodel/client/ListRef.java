package com.landetia.platform.storemodel.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.storemodel.shared.StructType;

/**
 * A list of structs in the model. Every change of the list (not of the items' values) makes a new
 * version: version change handlers are told, and references to items that moved or went away
 * become invalid.
 */
public class ListRef implements HasValueChangeHandlers<Integer> {

    /** Removes one item of the list. */
    public interface RemoveCallback {
        void removeItem();
    }

    private final ModelManager manager;
    private final String path;
    private final HandlerManager handlers = new HandlerManager(this);
    private List<StructRef> items = new ArrayList<>();
    private int version;

    ListRef(ModelManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    public int getSize() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public StructRef getRef(int index) {
        return items.get(index);
    }

    public List<StructRef> getRefs() {
        return new ArrayList<>(items);
    }

    public List<StructRef> getRefsForType(StructType type) {
        List<StructRef> refs = new ArrayList<>();
        for (StructRef item : items) {
            if (item.getType().equals(type)) {
                refs.add(item);
            }
        }
        return refs;
    }

    public StructType getType(int index) {
        return items.get(index).getType();
    }

    /** Adds an item of the given type with its default values. */
    public StructRef addItem(StructType type) {
        return addItem(new StructModel(type));
    }

    public StructRef addItem(StructModel model) {
        StructRef ref = createItem(model, items.size());
        items.add(ref);
        newVersion();
        return ref;
    }

    public void setItem(int index, StructModel model) {
        items.get(index).invalidate();
        items.set(index, createItem(model, index));
        newVersion();
    }

    public void removeItem(int index) {
        List<StructRef> old = items;
        List<StructRef> kept = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (i != index) {
                kept.add(old.get(i));
            }
        }
        rebuild(kept);
    }

    /** Removes every item of the given type. */
    public void removeTypes(StructType type) {
        List<StructRef> kept = new ArrayList<>();
        for (StructRef item : items) {
            if (!item.getType().equals(type)) {
                kept.add(item);
            }
        }
        rebuild(kept);
    }

    public RemoveCallback getRemoveItemCallback(final int index) {
        final StructRef item = items.get(index);
        return () -> {
            int current = items.indexOf(item);
            if (current >= 0) {
                removeItem(current);
            }
        };
    }

    public void replaceList(ListModel model) {
        load(model, true);
    }

    public HandlerRegistration addVersionChangeHandler(ValueChangeHandler<Integer> handler) {
        return handlers.addHandler(ValueChangeEvent.getType(), handler);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Integer> handler) {
        return addVersionChangeHandler(handler);
    }

    @Override
    public void fireEvent(GwtEvent<?> event) {
        handlers.fireEvent(event);
    }

    void load(ListModel model, boolean fireEvents) {
        for (StructRef item : items) {
            item.invalidate();
        }
        List<StructRef> loaded = new ArrayList<>();
        if (model != null) {
            for (StructModel item : model.getItems()) {
                loaded.add(createItem(item, loaded.size()));
            }
        }
        items = loaded;
        if (fireEvents) {
            newVersion();
        } else {
            version++;
        }
    }

    /**
     * Reads serialized state into the live list: items whose type is unchanged keep their
     * references and take the new values, as when widgets change them (a map view keeps its state
     * and moves to the new position); a list of another length or other types is replaced.
     */
    void loadState(ListModel model) {
        List<StructModel> loaded = model == null ? new ArrayList<>() : model.getItems();
        boolean sameTypes = loaded.size() == items.size();
        for (int i = 0; sameTypes && i < items.size(); i++) {
            sameTypes = items.get(i).getType().equals(loaded.get(i).getType());
        }
        if (!sameTypes) {
            load(model, true);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).load(loaded.get(i), true);
        }
    }

    ListModel toModel() {
        ListModel model = new ListModel();
        for (StructRef item : items) {
            model.add(new StructModel(item.getView()));
        }
        return model;
    }

    /** Items keep their values; those that moved get new references at their new positions. */
    private void rebuild(List<StructRef> kept) {
        List<StructRef> rebuilt = new ArrayList<>();
        for (int i = 0; i < kept.size(); i++) {
            StructRef item = kept.get(i);
            if (i < items.size() && items.get(i) == item) {
                rebuilt.add(item);
            } else {
                rebuilt.add(createItem(new StructModel(item.getView()), i));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (i >= rebuilt.size() || rebuilt.get(i) != items.get(i)) {
                items.get(i).invalidate();
            }
        }
        items = rebuilt;
        newVersion();
    }

    private StructRef createItem(StructModel model, int index) {
        StructRef ref = new StructRef(manager, model.getType(), path + "/" + index);
        ref.load(model, false);
        return ref;
    }

    private void newVersion() {
        version++;
        manager.valueChanged(path);
        final int v = version;
        manager.fire(() -> ValueChangeEvent.fire(this, v));
    }
}
