package com.landetia.wx.client;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.client.adminnavigator.model.AbstractComponentContainerModel;
import com.landetia.wx.client.desktop.DesktopController;

/**
 * The base model for component containers, with an optional event bus for components whose models
 * need one.
 */
public class ComponentContainerModel extends AbstractComponentContainerModel {

    //Place here all components that you have on your project.

    //Important: if your component requires EventBus to be exist in its model,
    //           call the super constructor model so this ComponentContainerModel
    //           has access to its EventBus.

    protected EventBus eventBus;

    /**
     * Leaves the event bus null, so getEventBus returns null for models built this way.
     */
    public ComponentContainerModel() {
        this(null);
    }

    public ComponentContainerModel(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Registers no component constructors.
     */
    @Override
    protected void initializeComponentConstructors(DesktopController desktopController) {
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
