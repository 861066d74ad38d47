package com.landetia.wx.client.adminnavigator.model;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.wx.client.desktop.DesktopController;

/**
 * Constructs column component models.
 */
public interface ComponentConstructor {
	
    /**
     * Returns the name of the component this ComponentConstructor knows how
     * to construct instances of.
     * <p>
     * Think of this as a key into a dictionary or map - not the displayed
     * name - of the component.
     * @return Name of the component we can construct instances of.
     */
    public String getComponentName();
    
    /**
     * Returns the human-readable, displayed name of the component that 
     * this instance knows how to construct instances of. See other
     * "getName" method in this interface.
     * @return Displayed name of the component on a page given the value of
     *     getComponentName (i.e. the type of the component).
     */
    public String getDisplayedName();
    
    /**
     * Builds and returns a new {@link ComponentAdapter} for displaying the
     * component of the given module in a column container.
     * @param sessionUserData session user data to use for the new adapter.
     * @param aModule module this constructor will be building the component for.
     * @return Adapter for the component the given module represents.
     */
    public ComponentAdapter constructForColumnContainer(SessionUserData sessionUserData, Module aModule);
    
    /**
     * Sets the desktop controller used by the constructed components.
     * @param aController the desktop controller.
     */
    public void setDesktopController(DesktopController aController);
}
