package com.landetia.wx.client.componentutils;

import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.wx.client.desktop.DesktopController;

/**
 * Component property persistence delegate which holds the module and its desktop controller. Provides
 * easy CRUD access for the persisted properties.
 */
public class PropertyPersistenceDelegate
{
    private Module module;
    private DesktopController desktopController;

    /**
     * Reads go to the module directly, while writes and deletes go through the desktop controller.
     */
    public PropertyPersistenceDelegate(final Module aModule,
                                       final DesktopController aController)
    {
        setModule(aModule);
        setDesktopController(aController);
    }

    /**
     * @return the module
     */
    public Module getModule()
    {
        return module;
    }

    /**
     * @param module the module to set
     */
    protected void setModule(Module module)
    {
        this.module = module;
    }

    /**
     * @return the desktopController
     */
    public DesktopController getDesktopController()
    {
        return desktopController;
    }

    /**
     * @param desktopController the desktopController to set
     */
    protected void setDesktopController(DesktopController desktopController)
    {
        this.desktopController = desktopController;
    }

    //~--- Wrappers -----------------------------------------------------------

    /**
     * Retrieves property value from the module by key.
     *
     * @param key - the key to find
     *
     * @return  value of the property
     */
    public String getProperty(final String key)
    {
        // Every wrapper method dereferences the module, so a null module fails on the first call.
        return getModule().getPropertyValue(key);
    }

    /**
     * Save a property the desktop controller.
     *
     * @param key   - key to find
     * @param value - of key
     */
    public void setProperty(final String key,
                            final String value)
    {
        // The save goes through the controller with this delegate's module and is not written to
        // the module here.
        getDesktopController().saveModuleProperty(getModule(), 
                key, value);
    }

    /**
     * Delete a property by key.
     *
     * @param key - the key to find
     */
    public void deleteProperty(final String key)
    {
        getDesktopController().deleteModuleProperty(getModule(), 
                key);
    }

    /**
     * Returns the module key.
     *
     * @return module key
     */
    public String getModuleKey()
    {
        return getModule().getKey();
    }
}
