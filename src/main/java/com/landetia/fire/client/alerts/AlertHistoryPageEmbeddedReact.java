/*
 * Embeds a JavaScript alert-history application in this widget's panel. On load it raises the
 * shared loading flag when the alert-history tab is active, gets the application object from a
 * global function and mounts it on the panel's element. On detach it unmounts the same application
 * object, which onLoad stored in a field, so the two must run in that order.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.landetia.fire.client.state.FireState;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsPackage;

public class AlertHistoryPageEmbeddedReact extends ResizeComposite {

    private final LayoutPanel panel = new LayoutPanel();
    private JavaScriptObject reactApplication;

    private final HasValue<Boolean> loadingState;

    public AlertHistoryPageEmbeddedReact() {

        this.loadingState = FireState.getInstance().getLoadStore();
        // The element's id "embedded-alert-history" is also what the mount call receives as its
        // container.
        panel.ensureDebugId("embedded-alert-history");
        panel.getElement().setId("embedded-alert-history");
        initWidget(panel);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // The loading flag is set, with events fired, only for the "alert_history" tab.
        if (FireState.getInstance().getTabStore().getValue().equals("alert_history")) {
            loadingState.setValue(true, true);
        }

        // Get javascript application instance:
        reactApplication = embeddedReactApplication();

        // mount react components:
        mountReactComponent(reactApplication);
    }

    @Override
    protected void onDetach() {
        super.onDetach();

        // unmount react components:
        unmountReactComponent(reactApplication, panel.getElement());
    }

    /**
     * Bound to the global JavaScript function embeddedReactApplication.
     */
    @JsMethod(namespace = JsPackage.GLOBAL)
    private static native JavaScriptObject embeddedReactApplication();

    private native void unmountReactComponent(JavaScriptObject application, Element container) /*-{
        application.unmount();
    }-*/;

    /**
     * Unlike the alerts page, mount gets only the container and no map position.
     */
    private native void mountReactComponent(JavaScriptObject application) /*-{
        var panel = this.@com.landetia.fire.client.alerts.AlertHistoryPageEmbeddedReact::panel;
        var container = panel.@com.google.gwt.user.client.ui.UIObject::getElement()();
        application.mount(container);
    }-*/;
}
