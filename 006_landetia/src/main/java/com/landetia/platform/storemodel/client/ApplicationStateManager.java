package com.landetia.platform.storemodel.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.History;

/**
 * Keeps the application's state in the URL: after changes of the registered model, its
 * serialized state is written to the history token (which the entry point reads back on load).
 */
public class ApplicationStateManager {

    private static ApplicationStateManager instance;

    private ModelManager modelManager;
    private boolean writePending;

    public static ApplicationStateManager getInstance() {
        if (instance == null) {
            instance = new ApplicationStateManager();
        }
        return instance;
    }

    public void setModelManager(ModelManager modelManager) {
        this.modelManager = modelManager;
        modelManager.setModelChangeListener(path -> scheduleWrite());
    }

    private void scheduleWrite() {
        if (writePending) {
            return;
        }
        writePending = true;
        Scheduler.get().scheduleDeferred(() -> {
            writePending = false;
            History.newItem(ClientJsonUtils.stringifyObjectToJsUrl(modelManager.serializeToObject()), false);
        });
    }
}
