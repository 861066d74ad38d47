package com.landetia.wx.client.adminnavigator.model;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.pagelayout.TabbedPageManager;
import com.landetia.wx.client.tabpanel.OptionsMenuFactory;

import java.util.List;

/**
 * Model of a container, providing the session, page manager, options menu
 * factory and the constructors of the components that can be placed in the
 * container.
 */
public interface ContainerModel {
    
    /**
     * Gets the session data of the current user.
     * @return A session object containing the user's log in details.
     */
    public SessionUserData getSessionUserData();
    
    /**
     * Gets the page manager that handles pages and tabs.
     * @return A page manager instance.
     */
    public TabbedPageManager getPageCreator();
    
    /**
     * Gets the factory for the options menus.
     * @return An options menu factory instance.
     */
    public OptionsMenuFactory getOptionsMenuFactory();
    
    /**
     * Performs any necessary initializations on the model data for the current session's logged in user.
     * @param sessionUserData data for the log in session.
     * @param controller DesktopController of the display.
     */
    public void initializeModelContents(SessionUserData sessionUserData, DesktopController controller);
    
    /**
     * Gets all the component constructors known to this container model.
     * @return The component constructors.
     */
    public List<ComponentConstructor> getComponentConstructors();
    
    /**
     * Returns the component constructor registered for the given component name.
     * @param aComponentName String name of the component to lookup.
     * @return The component constructor, or null if none is registered.
     */
    public ComponentConstructor getComponentConstructor(String aComponentName);
}
