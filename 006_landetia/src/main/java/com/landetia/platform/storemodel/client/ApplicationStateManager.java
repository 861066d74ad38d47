package com.landetia.platform.storemodel.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.History;
import com.landetia.platform.storemodel.shared.StateDeserializeException;

/**
 * Keeps the application's state in the URL: after changes of the registered model, its
 * serialized state is written to the history token. The token's state is read into the model
 * when the model is registered and whenever the token changes to one this class did not write
 * (history navigation, a saved view's address); an unreadable one is reported and the model's own
 * state written in its place.
 */
public class ApplicationStateManager {

    private static ApplicationStateManager instance;

    private ModelManager modelManager;
    private boolean writePending;
    private String writtenToken;

    public static ApplicationStateManager getInstance() {
        if (instance == null) {
            instance = new ApplicationStateManager();
            History.addValueChangeHandler(event -> {
                if (!event.getValue().equals(instance.writtenToken)) {
                    instance.readToken(event.getValue());
                }
            });
        }
        return instance;
    }

    public void setModelManager(ModelManager modelManager) {
        this.modelManager = modelManager;
        modelManager.setModelChangeListener(path -> scheduleWrite());
        readToken(History.getToken());
    }

    private void readToken(String token) {
        if (modelManager == null) {
            return;
        }
        try {
            modelManager.deserializeFromObject(ClientJsonUtils.parseJsUrlToObject(token));
        } catch (RuntimeException e) {
            scheduleWrite();
            GWT.reportUncaughtException(e instanceof StateDeserializeException ? e
                    : new StateDeserializeException("Unreadable state in URL: " + token));
        }
    }

    private void scheduleWrite() {
        if (writePending) {
            return;
        }
        writePending = true;
        Scheduler.get().scheduleDeferred(() -> {
            writePending = false;
            writtenToken = ClientJsonUtils.stringifyObjectToJsUrl(modelManager.serializeToObject());
            History.newItem(writtenToken, false);
        });
    }
}
