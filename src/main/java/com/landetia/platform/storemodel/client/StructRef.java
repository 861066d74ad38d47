/*
 * Builds a live mirror of one StructType. The constructor creates exactly one ValueRef, nested
 * StructRef or ListRef per key, and gives each a path that extends this struct's path. load pushes
 * a StructModel down into those references, and getView reads them back on demand. newVersion
 * fires version events through the inner HasVersion source. invalidate, called by ListRef, makes
 * every accessor throw from then on.
 */
package com.landetia.platform.storemodel.client;

import java.util.HashMap;
import java.util.Map;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.landetia.platform.storemodel.shared.ListModel;
import com.landetia.platform.storemodel.shared.ListType;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.storemodel.shared.StructType;

/**
 * A struct in the model: its values, nested structs and lists, by key. A struct that is a list
 * item becomes invalid when the list is changed under it; using it then throws
 * {@link IllegalVersionException}.
 */
public class StructRef {

    private final ModelManager manager;
    private final StructType type;
    private final String path;
    /**
     * Each key lands in exactly one of these three maps, chosen by its value type. The maps are
     * filled only in the constructor, so their key sets never change.
     */
    private final Map<String, ValueRef<Object>> values = new HashMap<>();
    private final Map<String, StructRef> structs = new HashMap<>();
    private final Map<String, ListRef> lists = new HashMap<>();
    private final HandlerManager versionHandlers = new HandlerManager(this);
    /**
     * ValueChangeEvent.fire needs a HasValueChangeHandlers source; this one routes events to
     * versionHandlers.
     */
    private final HasVersion versionSource = new HasVersion();
    /**
     * Counts newVersion calls, such as the one ModelManager.deserializeFromObject makes on the
     * root. It is used only in the versioned path.
     */
    private int version;
    private boolean valid = true;

    StructRef(ModelManager manager, StructType type, String path) {
        this.manager = manager;
        this.type = type;
        this.path = path;
        for (StoreKey key : type.getKeys()) {
            // With the root path "" a key "items" gives "/items"; ListRef then names its items
            // "/items/0" and so on, and a key "name" in such an item gives "/items/0/name".
            String keyPath = path + "/" + key.getKeyString();
            if (key.getValueType() instanceof ListType) {
                lists.put(key.getKeyString(), new ListRef(manager, keyPath));
            } else if (key.getValueType() instanceof StructType) {
                // Nested struct types are built recursively at construction, so all nested
                // references exist from the start. Lists start empty.
                structs.put(key.getKeyString(), new StructRef(manager, (StructType) key.getValueType(), keyPath));
            } else {
                // Plain values start at the type's default until load sets them.
                values.put(key.getKeyString(), new ValueRef<>(manager, this, keyPath, type.getDefault(key.getKeyString())));
            }
        }
    }

    public StructType getType() {
        return type;
    }

    /** Throws IllegalStateException unless this struct is of the given type. */
    public void ensureType(StructType expected) {
        if (!type.equals(expected)) {
            throw new IllegalStateException(path + " is a " + type + ", not a " + expected);
        }
    }

    public String getPath() {
        return path;
    }

    public String getVersionedPath() {
        // For example, "/items/2" after three newVersion calls gives "/items/2@3".
        return path + "@" + version;
    }

    public boolean isValidVersion() {
        return valid;
    }

    @SuppressWarnings("unchecked")
    public <T> HasValue<T> getValueRef(StoreKey<T> key) {
        checkValid();
        ValueRef<Object> ref = values.get(key.getKeyString());
        if (ref == null) {
            throw new IllegalArgumentException("No value " + key + " in " + type);
        }
        // The value type is not checked here; if T is wrong, a ClassCastException appears where
        // the value is used.
        return (HasValue<T>) (HasValue<?>) ref;
    }

    public ListRef getListRef(StoreKey<ListModel> key) {
        checkValid();
        ListRef ref = lists.get(key.getKeyString());
        if (ref == null) {
            throw new IllegalArgumentException("No list " + key + " in " + type);
        }
        return ref;
    }

    public StructRef getRef(StoreKey<StructModel> key) {
        checkValid();
        StructRef ref = structs.get(key.getKeyString());
        if (ref == null) {
            throw new IllegalArgumentException("No struct " + key + " in " + type);
        }
        return ref;
    }

    /** The current values, read-only. */
    public StructModelView getView() {
        checkValid();
        // The view is not a snapshot. It reads the live maps on each call and copies lists and
        // nested structs into new models at that moment. It does not recheck validity after it has
        // been created.
        return new StructModelView() {
            @Override
            public StructType getType() {
                return type;
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> T getOrDefault(StoreKey<T> key) {
                String name = key.getKeyString();
                if (lists.containsKey(name)) {
                    return (T) lists.get(name).toModel();
                }
                if (structs.containsKey(name)) {
                    return (T) new StructModel(structs.get(name).getView());
                }
                ValueRef<Object> ref = values.get(name);
                // A key that is not part of this type gives null.
                return ref == null ? null : (T) ref.getValue();
            }
        };
    }

    /** Fired with the new version number when the whole struct was replaced. */
    public HandlerRegistration addVersionChangeHandler(ValueChangeHandler<Integer> handler) {
        return versionHandlers.addHandler(ValueChangeEvent.getType(), handler);
    }

    void newVersion() {
        version++;
        // Handlers run immediately rather than through ModelManager.fire, unlike ListRef's version
        // events.
        ValueChangeEvent.fire(versionSource, version);
    }

    void invalidate() {
        // Invalidation is one-way; nothing here sets valid back to true.
        valid = false;
    }

    private void checkValid() {
        if (!valid) {
            throw new IllegalVersionException(getVersionedPath() + " is no longer in its list");
        }
    }

    /**
     * Sets all values from the model; unset ones get their defaults. A load that fires events
     * (serialized state read into the live model) leaves the auxiliary values as they are: they are
     * never in the state.
     */
    @SuppressWarnings("unchecked")
    void load(StructModel model, boolean fireEvents) {
        for (StoreKey key : type.getKeys()) {
            String name = key.getKeyString();
            // A null model gives every key its default.
            Object value = model == null ? type.getDefault(key.getKeyString()) : model.getOrDefault(key);
            if (lists.containsKey(name)) {
                // Reading state uses loadState, which keeps item references when the item types
                // match; a silent load replaces the items.
                if (fireEvents) {
                    lists.get(name).loadState((ListModel) value);
                } else {
                    lists.get(name).load((ListModel) value, false);
                }
            } else if (structs.containsKey(name)) {
                StructRef struct = structs.get(name);
                // A missing nested struct is reset from a fresh default model rather than left
                // with its old values.
                struct.load(value != null ? (StructModel) value : new StructModel(struct.type), fireEvents);
            } else if (!fireEvents || !(key.getValueType() instanceof AuxType)) {
                // fireEvents is passed through as the event flag of setValue.
                values.get(name).setValue(value, fireEvents);
            }
        }
    }

    /** Fires this struct's version events through its handler manager. */
    private class HasVersion implements com.google.gwt.event.logical.shared.HasValueChangeHandlers<Integer> {
        @Override
        public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Integer> handler) {
            // Delegating sends handlers added through either route to the same versionHandlers.
            return StructRef.this.addVersionChangeHandler(handler);
        }

        @Override
        public void fireEvent(com.google.gwt.event.shared.GwtEvent<?> event) {
            versionHandlers.fireEvent(event);
        }
    }
}
