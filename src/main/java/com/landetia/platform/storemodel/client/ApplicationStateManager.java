package com.landetia.platform.storemodel.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Window;
import com.landetia.platform.storemodel.shared.StateDeserializeException;

/**
 * Keeps the application's state in the URL: after changes of the registered model, its
 * serialized state is written to the history token. The token's state is read into the model
 * when the model is registered and whenever the token changes to one this class did not write
 * (history navigation, a saved view's address). An unreadable token is reported and the model's
 * own state written in its place; one that arrives while the page is open reloads the page, which
 * then reports it and starts from the default view.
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
                if (instance.modelManager != null && !event.getValue().equals(instance.writtenToken)) {
                    try {
                        instance.readToken(event.getValue());
                    } catch (StateDeserializeException e) {
                        Window.Location.reload();
                    }
                }
            });
        }
        return instance;
    }

    public void setModelManager(ModelManager modelManager) {
        this.modelManager = modelManager;
        modelManager.setModelChangeListener(path -> scheduleWrite());
        try {
            readToken(History.getToken());
        } catch (StateDeserializeException e) {
            scheduleWrite();
            GWT.reportUncaughtException(e);
        }
    }

    private void readToken(String token) {
        try {
            modelManager.deserializeFromObject(ClientJsonUtils.parseJsUrlToObject(token));
        } catch (StateDeserializeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new StateDeserializeException("Unreadable state in URL: " + token);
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
