package com.landetia.wx.client.adminnavigator.model;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.pagelayout.TabbedPageManager;
import com.landetia.wx.client.tabpanel.OptionsMenuFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * Implementation of ContainerModel interface. Provides skeletal implementation to manage a 
 * dictionary of ComponentConstructors and provide access to them with methods like
 * {@link #getComponentConstructor(String)}. This class is meant to be subclassed by 
 * container implementations that provide the details of what components go in which 
 * container.
 */
public abstract class AbstractComponentContainerModel
        implements ContainerModel {
    protected TabbedPageManager pageCreator;
    protected OptionsMenuFactory optionsMenuFactory;
    /**
     * Keyed by component name. Registering a name again replaces the earlier constructor.
     */
    private Map<String, ComponentConstructor> componentConstructors = new HashMap<String, ComponentConstructor>();
    private SessionUserData sessionUserData;

    /**
     * Initializing the component constructors depends on the desktop controller.
     * 
     * @param aController
     */
    protected abstract void initializeComponentConstructors(DesktopController aController);

    @Override
    public void initializeModelContents(SessionUserData aSessionUserData, DesktopController aController) {
        // The session is stored before the factories are built, since both receive this model. The
        // factories are rebuilt on every call.
        setSessionUserData(aSessionUserData);
        optionsMenuFactory = new OptionsMenuFactory(this, aController);
        pageCreator = new TabbedPageManager(this, aController);
        initializeConstructors(aController);
    }

    private void initializeConstructors(DesktopController aController) {
        // Constructors are registered only while the map is empty. A later call with another
        // controller keeps the constructors made with the first one.
        if (getComponentConstructorsMap().isEmpty()) {
            initializeComponentConstructors(aController);
        }
    }

    /**
     * Gets the map of all the componentConstructors.
     * 
     * @return map of all the component constructors.
     */
    protected Map<String, ComponentConstructor> getComponentConstructorsMap() {
        return componentConstructors;
    }

    @Override
    public SessionUserData getSessionUserData() {
        return sessionUserData;
    }

    /**
     * Sets the session user data. Not part of the interface, which only exposes reading
     * the property.
     * @param sessionuserData the session user data.
     */
    public void setSessionUserData(SessionUserData sessionuserData) {
        sessionUserData = sessionuserData;
    }

    /**
     * Sets the given component name's constructor to use the given {@link ComponentConstructor}
     * instance.
     * 
     * @param aComponentName Name of the component this constructor is for
     * @param aConstructor Object that can create a new "fresh" instance of a particular
     *      component visual (custom) element.
     */
    protected void setComponentConstructor(String aComponentName, ComponentConstructor aConstructor) {
        getComponentConstructorsMap().put(aComponentName, aConstructor);
    }

    @Override
    public TabbedPageManager getPageCreator() {
        return pageCreator;
    }

    @Override
    public OptionsMenuFactory getOptionsMenuFactory() {
        return optionsMenuFactory;
    }

    @Override
    public List<ComponentConstructor> getComponentConstructors() {
        // Returns a new list, so changing it does not touch the registry. The order follows
        // HashMap iteration, not registration order.
        List<ComponentConstructor> retVal = new ArrayList<ComponentConstructor>();
        for (ComponentConstructor constructor : getComponentConstructorsMap().values()) {
            retVal.add(constructor);
        }
        return retVal;
    }

    /**
     * Returns the ComponentConstructor associated with the given component name.
     * @param aComponentName Name of a component.
     * @return Object that knows how to construct instances of the component the given name is for.
     */
    @Override
    public ComponentConstructor getComponentConstructor(String aComponentName) {
        // Returns null for an unregistered name.
        return getComponentConstructorsMap().get(aComponentName);
    }
}
