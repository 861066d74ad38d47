package com.landetia.platform.storemodel.client;

import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.TypeRepository;
import com.landetia.wx.webcomp.common.ClientLog;

/**
 * Holds an application's state: a tree of structs and lists rooted at one struct type, which can
 * be serialized to plain objects and read back.
 */
public class ModelManager {

    private final StructType rootType;
    private final TypeRepository types;
    private final StructRef root;
    private DelayedEventScheduler eventScheduler;
    private ModelChangeListener modelChangeListener;
    private int handlersWarnLimit = Integer.MAX_VALUE;

    public ModelManager(StructType rootType, TypeRepository types) {
        this.rootType = rootType;
        this.types = types;
        this.root = new StructRef(this, rootType, "");
        root.load(new StructModel(rootType), false);
    }

    public StructRef getRootRef() {
        return root;
    }

    /** Reads serialized state into the model; null leaves it as it is. */
    public void deserializeFromObject(Object state) {
        if (state == null) {
            return;
        }
        root.load(rootType.deserializeFromObject(types, state), true);
        root.newVersion();
    }

    /** The model's state as plain objects. */
    public Object serializeToObject() {
        return rootType.serializeToObject(new StructModel(root.getView()));
    }

    public void setEventScheduler(DelayedEventScheduler eventScheduler) {
        this.eventScheduler = eventScheduler;
    }

    public void setModelChangeListener(ModelChangeListener modelChangeListener) {
        this.modelChangeListener = modelChangeListener;
    }

    /** Above this many handlers on one value a warning is logged (a sign of handlers leaking). */
    public void setHandlersWarnLimit(int handlersWarnLimit) {
        this.handlersWarnLimit = handlersWarnLimit;
    }

    void fire(Runnable event) {
        if (eventScheduler == null) {
            event.run();
        } else {
            eventScheduler.schedule(event);
        }
    }

    void valueChanged(String path) {
        if (modelChangeListener != null) {
            modelChangeListener.onModelChanged(path);
        }
    }

    void handlerAdded(int handlerCount, String path) {
        if (handlerCount > handlersWarnLimit) {
            ClientLog.warn(handlerCount + " handlers on " + path);
        }
    }
}
