/*
 * Base class for component constructors. It keeps the container model passed at construction and a
 * desktop controller that is injected later through the setter. The displayed name defaults to the
 * component name, so a subclass only has to supply getComponentName unless it wants a different
 * label.
 */
package com.landetia.wx.client.adminnavigator.model.componentconstructors;

import com.landetia.wx.client.adminnavigator.model.ComponentConstructor;
import com.landetia.wx.client.adminnavigator.model.ContainerModel;
import com.landetia.wx.client.desktop.DesktopController;

/**
 * Component constructor base implementation which provides common functionality for implementing specific component
 * constructors
 */
public abstract class ComponentConstructorImpl implements ComponentConstructor
{
    private ContainerModel containerModel;

    private DesktopController desktopController;

    public ComponentConstructorImpl(ContainerModel containerModel)
    {
        setContainerModel(containerModel);
    }

    @Override
    public String getDisplayedName()
    {
        return getComponentName();
    }

    protected ContainerModel getContainerModel()
    {
        return containerModel;
    }

    protected void setContainerModel(final ContainerModel containerModel)
    {
        this.containerModel = containerModel;
    }

    /**
     * Null until setDesktopController is called. Subclasses read it while building a component, so
     * it must be set before then.
     */
    public DesktopController getDesktopController() {
        return desktopController;
    }

    @Override
    public void setDesktopController(final DesktopController desktopController) {
        this.desktopController = desktopController;
    }
}
