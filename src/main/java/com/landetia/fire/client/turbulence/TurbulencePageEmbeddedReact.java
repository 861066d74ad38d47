package com.landetia.fire.client.turbulence;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.RequiresResize;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.Widget;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsPackage;

public class TurbulencePageEmbeddedReact extends ResizeComposite implements RequiresResize {

    private final LayoutPanel panel = new LayoutPanel();

    /**
     * Fetched once when the class loads and shared by all instances.
     */
    private static final JavaScriptObject reactApplication;

    static {
        // The global embeddedReactApplication function must already exist when this class
        // initializes.
        reactApplication = embeddedReactApplication();
    }

    public TurbulencePageEmbeddedReact() {
        // setId runs after ensureDebugId so the element id is exactly embedded-turbulence.
        panel.ensureDebugId("embedded-turbulence");
        panel.getElement().setId("embedded-turbulence");
        initWidget(panel);
    }

    /**
     * The element id is what each mount passes as the layer id, so a change takes effect only on
     * the next load or resize.
     */
    public void setTurbulenceId(String layerVersionedPath) {
        panel.getElement().setId(layerVersionedPath);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        mountReactComponent();
    }

    @Override
    public void onResize() {
        super.onResize();
        // Remounts so the app receives the new size.
        mountReactComponent();
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        // Unmounts after detaching so the React app releases the element.
        unmountReactComponent(reactApplication, panel.getElement());
    }

    @JsMethod(namespace = JsPackage.GLOBAL)
    private static native JavaScriptObject embeddedReactApplication();

    private static native void unmountReactComponent(JavaScriptObject application, Element element) /*-{
        try {
            application.unmountReactComponent(element);
        } catch (e) {
            console.error("Turbulence crashed", e);
        }
    }-*/;

    /**
     * Sizes come from the parent, not the panel. This is called only from onLoad and onResize,
     * when a parent exists.
     */
    private void mountReactComponent() {
        Widget container = getParent();

        int width = container.getOffsetWidth();
        int height = container.getOffsetHeight();
        // Page-absolute top of the container, used as the header offset when scrolling.
        int offsetHeight = container.getAbsoluteTop();

        // The native side sets all properties before calling mountReactComponent, so the app can
        // read them during mount. Errors are caught and logged and never reach the Java side.
        mountReactComponent(reactApplication, width, height, offsetHeight, panel.getElement().getId());
    }

    /**
     * Mounts react component to the element with the given id
     *
     * @param width available width for component rendering
     * @param height available height for component rendering
     * @param offsetTop header height for scrolling request, so it can remove the offset
     */
    private static native void mountReactComponent(JavaScriptObject application,
                                                   int width,
                                                   int height,
                                                   int offsetTop,
                                                   String layerId) /*-{
        try {
            application.embeddedTurbulenceLayerId = layerId;
            application.appHeight = height;
            application.appWidth = width;
            application.appOffsetTop = offsetTop;
            application.mountReactComponent(layerId);
            } catch (e) {
                console.error("Turbulence crashed", e);
            }
    }-*/;
}
