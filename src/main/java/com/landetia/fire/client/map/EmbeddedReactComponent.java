/*
 * Hosts a React component inside a GWT layout panel, identified by the panel element's DOM id. One
 * JavaScript application object, fetched once from a global native function, is shared by every
 * instance. The component is mounted on load and mounted again on each resize, using the parent's
 * width, height and absolute top. It is unmounted on detach. Subclasses supply the mount, unmount
 * and draw logic.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ResizeComposite;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.storemodel.client.StructRef;

import jsinterop.annotations.JsMethod;

/**
 * Host a React component embedded to a GWT widget.
 *
 */
public abstract class EmbeddedReactComponent extends ResizeComposite implements Drawable {

	private final LayoutPanel panel;
	/**
	 * Static, so it is fetched once at class initialisation and shared by all instances.
	 */
	private static final JavaScriptObject reactApplication = embeddedReactApplication();
	
	@JsMethod(namespace = "<global>")
	protected static native JavaScriptObject embeddedReactApplication();
	
	@Override
	public abstract void draw(StructRef logger, int spinnerUpdateIntervalMs);
	protected abstract void unmountReactComponent(JavaScriptObject reactApplication, Element element);
	protected abstract void mountReactComponent(JavaScriptObject reactApplication, int width, int height, int topOffset, String id);
	
	public EmbeddedReactComponent(String id, String debugId) {
		panel = new LayoutPanel();
		panel.ensureDebugId(debugId);
		panel.getElement().setId(id);
		initWidget(panel);
	}
	
	/**
	 * Changes only the DOM id that the next mount passes on; the debug id stays, and nothing is
	 * remounted here.
	 */
	public void setStateVersionPath(String stateVersionedPath) {
		panel.getElement().setId(stateVersionedPath);
	}
	
	public String getPanelId() {
		return panel.getElement().getId();
	}
	
	@Override
	protected void onLoad() {
		super.onLoad();
		// Mounting reads the parent's size, so it waits until the widget is attached.
		mountReactComponent();
	}
	
	@Override
	public void onResize() {
		super.onResize();
		// Mounts again so the component gets the parent's new size.
		mountReactComponent();
	}
	
	@Override
	protected void onDetach() {
		super.onDetach();
		unmountReactComponent(reactApplication, panel.getElement());
	}
	
	public JavaScriptObject getReactApplication() {
		return reactApplication;
	}

	private void mountReactComponent() {
		Widget container = getParent();
		int width = container.getOffsetWidth();
		int height = container.getOffsetHeight();
		// The parent's absolute top is passed on as the component's top offset.
		int offsetHeight = container.getAbsoluteTop();
		mountReactComponent(reactApplication, width, height, offsetHeight, panel.getElement().getId());
	}

}
