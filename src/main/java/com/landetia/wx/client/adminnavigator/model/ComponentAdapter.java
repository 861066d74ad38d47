package com.landetia.wx.client.adminnavigator.model;

import com.google.gwt.user.client.ui.Widget;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.componentutils.ComponentMediator;
import com.landetia.wx.portal.client.PortletMoved;
import com.landetia.wx.portal.client.body.WxPortletContent;

/**
 * An adapter wrapping a component on a page. These adapters implement a set of
 * operations that can be performed on the components, such as positioning,
 * sizing, heading and removal. Changes made through the adapter are applied to
 * the wrapped component as well.
 */
public interface ComponentAdapter {
	
	/**
	 * Gets the component this adapter wraps.
	 * Typically this is the panel that is shown on a column container.
	 * @return the actual widget this component adapter interacts with.
	 */
	public WxPortletContent getContent();
	
	/**
	 * Gets the name of the column component.
	 * 
	 * @return Name of the component.
	 */
	public String getName();
	
	/**
    * Gets the columnIndex this component is at, in keeping with the way
	* module.columnIndex is set. The columnIndex starts at
	* 0 and ends at (nColumns - 1).
     * @return the columnIndex this component is at. 
     */
	public Integer getColumnPosition();

	/**
    * Sets the columnIndex this component is at, in keeping with the way
	* module.columnIndex is set. The columnIndex starts at
	* 0 and ends at (nColumns - 1).
    * @param columnPosition the position of the column this component is at.
    */
	public void setColumnPosition(Integer columnPosition);
	
	/**
	 * Gets the columnSpan this component occupies.
     * @return the columnSpan this component occupies.
     */
	public Integer getColumnSpan();
	
	/**
	 * Sets the columnSpan this component occupies.
	 * @param columnSpan the column span for this component.
	 */
	public void setColumnSpan(Integer columnSpan);
	
	/**
	 * Gets the order index of this component.
     * @return the order index of this component.
     */
	public Integer getOrderIdx();
	
	/**
	 * Sets the order index of this component.
	 * @param orderIdx the order index of this component.
	 */
	public void setOrderIdx(Integer orderIdx);
	
	/**
	 * Gets the heightPct of this component.
     * @return the heightPct of this component.
     */
	public Double getHeightPct();
	
	/**
	 * Sets the heightPct of this component.
	 * @param heightPct the heightPct of this component.
	 */
	public void setHeightPct(Double heightPct);
	
	/**
	 * Gets whether the component is scrollable.
	 * @return whether the component is scrollable.
	 */
	public boolean isScrollable();

	/**
     * Gets whether the current user can close this component.
     * @return whether the component is closable.
     */
    public boolean isClosable();

	/**
	 * Sets the content panel to use.
	 * @param contentPanel the panel to use.
	 */
	public void setContentPanel(Widget contentPanel);

	/**
	 * Sets the component's heading.
	 * @param header the heading text.
	 */
	public void setHeading(String header);

	/**
	 * Sets the component's nickname.
	 * @param nickname the nickname for the component.
	 */
	public void setNickname(String nickname);

    /**
     * Gets whether the current user can configure this component.
     * @return whether the component is configurable.
     */    public boolean isConfigurable();

	/**
	 * Gets the component mediator attached to this component.
	 * @return the component mediator.
	 */
	public ComponentMediator getComponentMediator();

	/**
	 * Return whether or not we can maximize the component.
	 * @return <code>true</code> if we can maximize, <code>false</code> if not.
	 */
	public boolean isMaximizable();

	/**
	 * Returns whether or not we can minimize the component.
	 * @return <code>true</code> if we can minimize, <code>false</code> if not.
	 */
	public boolean isMinimizable();

    /**
     * Sets the module this component is associated with.
     * @param module the module this component is associated with.
     */
	public void setModule(Module module);

	/**
	 * Handles removal of this component from its page model.
	 */
	public void handleComponentRemoval();

	/**
	 * Sets the page model this component model is associated with.
	 * @param pageModel the page model associated with this model.
	 */
	public void setPageModel(Page pageModel);

	/**
	 * Handles a completed drop of this component on a page.
	 * @param anEvent portlet moved event.
	 */
	public void handleDropCompleted(PortletMoved anEvent);
    
	/**
	 * Initializes the column component with all information possible from the 
	 * provided page and module.
	 * @param page the page this model is on.
	 * @param module the module this model is on.
	 */
	public void initializeFrom(Page page, Module module);
	
	/**
	 * Sets whether we should auto-hide the title.
	 * @param autoHideTitle whether we auto-hide the title.
	 */
	public void setAutoHideTitle(boolean autoHideTitle);

	/**
	 * Gets whether this panel is auto-hidden.
	 * @return whether this panel is auto-hidden.
	 */
	public boolean isAutoHideTitle();
	
	/**
	 * Sets whether the title is visible.
	 * @param titleVisible whether the title is visible.
	 */
	public void setTitleVisible(boolean titleVisible);
	
	/**
	 * Gets whether the title is visible.
	 * @return whether the title is visible.
	 */
	public boolean isTitleVisible();

	/**
	 * Updates the layout of the component.
	 */
	public void updateLayout();
	
	/**
	 * Sets whether the component is collapsible.
	 * @param collapsible whether the component is collapsible.
	 */
	public void setCollapsible(boolean collapsible);
	
	/**
	 * Gets whether the component is collapsible.
	 * @return whether the component is collapsible.
	 */
	public boolean isCollapsible();

    /**
     * Gets the page model this component model is associated with.
     * @return The page model of the page that the component is on.
     */
	public Page getPageModel();
	
	/**
	 * Sets this component's configurable permission.
	 * @param configurablePermission this component's configurable permission.
	 */
	public void setConfigurablePermission(String configurablePermission);
}
