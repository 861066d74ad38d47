package com.landetia.wx.client.adminnavigator.model;

import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.client.componentutils.ComponentMediator;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.portal.client.PortletMoved;
import com.landetia.wx.portal.client.body.WxPortletContent;
import com.landetia.wx.portal.client.portlet.WxPortlet;

/**
 * Implementation of {@link ComponentAdapter} interface for use with a ColumnContainer.
 * Many of its properties mirror those of the {@link Module} class, while others,
 * such as the header and nickname properties, belong to the adapter only.
 */
public class ColumnComponentAdapter 
	implements ComponentAdapter {
	
	private final String name;
	private String header;
	private String nickname;
	private WxPortletContent content;
	private ComponentMediator componentMediator;
	private Integer columnPosition;
	/**
	 * Defaults until initializeFrom or a setter runs: span 1, height 0.0.
	 */
	private Integer columnSpan = 1;
	private Integer orderIdx;
    private Double heightPct = 0.0;
    private boolean scrollable;
    private Module module;
    private Page pageModel;
    private DesktopController desktopController;
    private SessionUserData sessionUserData;
    private Widget contentPanel;
	private boolean maximizable;
	private boolean minimizable;
	/**
	 * This default is only one part of isConfigurable, which also requires admin rights or the
	 * permission.
	 */
	private boolean configurable = true;
	private boolean autoHideTitle = false;
	private boolean titleVisible = true;
	private boolean collapsible = false;
	private String configurablePermission;
	
	/**
	 * Constructor.
	 * @param name name of the panel.
	 * @param contentWidget widget to use as the panel's content.
	 */
	public ColumnComponentAdapter(String name, WxPortletContent contentWidget) {
		this.name = name;
		setContent(contentWidget);
		
		// initial defaults
		setMaximizable(true);
		// Both default to true for every new adapter.
		setMinimizable(true);
	}
	
    @Override
    public WxPortletContent getContent() {
        return content;
    }
    
	@Override
	public String getName() {
		return name;
	}	
    
	@Override
	public String toString() {
		return getName();
	}

    /**
     * Sets the content widget to use as the panel's content.
     * @param aContent the content.
     */
    public void setContent(WxPortletContent aContent) {
        content = aContent;
    }
    
    @Override
    public Integer getOrderIdx() {
        return orderIdx;
    }

    @Override
    public void setOrderIdx(Integer orderIdx) {
        this.orderIdx = orderIdx;
    }
	
    @Override
    public Integer getColumnPosition() {
        return columnPosition;
    }

    @Override
    public void setColumnPosition(Integer columnPosition) {
        this.columnPosition = columnPosition;
    }
    
    @Override
    public Integer getColumnSpan() {
        return columnSpan;
    }

    @Override
    public void setColumnSpan(Integer columnSpan) {
        this.columnSpan = columnSpan;
        // Pushed to the portlet only if a WxPortlet content panel is already set; otherwise the
        // value is only stored. setContentPanel does not re-apply span, height or collapsible.
        WxPortlet portlet = getContentAsPortlet();
        if (portlet != null) {
	        portlet.setColumnSpan(columnSpan);
	        portlet.fireOnUpdate(100, false);
        }
    }
    
    @Override
    public Double getHeightPct() {
        return heightPct;
    }

    @Override
    public void setHeightPct(Double heightPct) {
        this.heightPct = heightPct;
        
        WxPortlet portlet = getContentAsPortlet();
        if (portlet != null) {
	        portlet.setHeight(heightPct);
	        portlet.fireOnUpdate(100, false);
        }
    }
    
    @Override
	public boolean isScrollable() {
		return scrollable;
	}
    
    /**
     * Sets whether the panel is scrollable.
     * @param scrollable whether the panel is scrollable.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
	public boolean isClosable() {
		// only admins can close components, and only on pages that are not immutable
		return getDesktopController().isApplicationAdmin() && !getPageModel().getImmutable();
	}

    @Override
	public void setContentPanel(Widget contentPanel) {
		this.contentPanel = contentPanel;
		
		// update the panel
		updatePanelHeading();
		updatePortletAutoHideTitle();
		updatePortletTitleVisible();
	}

	@Override
	public void setHeading(String header) {
		this.header = header;
		updatePanelHeading();
	}

	/**
	 * Gets the heading header.
	 * @return the heading, or name if no heading has been specified.
	 */
	public String getHeading() {
		// Falls back to the name, so the heading is never null while the name is not.
		return header == null ? name : header;
	}

	@Override
	public void setNickname(String nickname) {
		// Null, empty or whitespace-only input is stored as null. For example, "  " becomes null,
		// while " a " is kept untrimmed.
		if (nickname == null || nickname.trim().length() == 0) {
			this.nickname = null;
		} else {
			this.nickname = nickname;
		}
		
		updatePanelHeading();
	}
	
	/**
	 * Gets the nickname.
	 * @return the nickname, or null if not specified.
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * Updates the base panel with heading and nickname.
	 * For now, we expect the base content to be a {@link WxPortlet}.
	 */
	private void updatePanelHeading() {
		WxPortlet portlet = getContentAsPortlet();
		if (portlet != null) {
			portlet.getPortletHeader().setHeader(getHeading());
			portlet.getPortletHeader().setNickname(getNickname());
		}
	}
	
	/**
	 * Gets the content as a portlet, if the content is a portlet.
	 * @return the portlet, or null if not a portlet.
	 */
	public WxPortlet getContentAsPortlet() {
		// Checks the widget given to setContentPanel, not the content passed to the constructor.
		if (getContentPanel() != null && getContentPanel() instanceof WxPortlet) {
            return (WxPortlet)getContentPanel();
        }
		
		return null;
	}

    private void updatePortletTitleVisible() {
        WxPortlet portlet = getContentAsPortlet();
        if (portlet != null) {
            portlet.setTitleBarVisible(titleVisible);
        }
    }
    
	private void updatePortletAutoHideTitle() {
		WxPortlet portlet = getContentAsPortlet();
		if (portlet != null) {
			portlet.setTitleBarRetractable(autoHideTitle);
		}
	}
	
    private void updatePortletCollapsible() {
        WxPortlet portlet = getContentAsPortlet();
        if (portlet != null) {
            portlet.setCollapsible(collapsible);
        }
    }

	@Override
	public boolean isConfigurable() {
		// True only when the flag is set and the user is an admin or holds configurablePermission.
		// The permission is passed as is, even when null.
		return configurable && (getDesktopController().isApplicationAdmin() 
				|| getDesktopController().hasPermission(configurablePermission, true));
	}
	
	/**
	 * Sets whether the panel is configurable.
	 * @param configurable whether the panel is configurable.
	 */
	public void setConfigurable(boolean configurable) {
	    this.configurable = configurable;
	}
	
	@Override
	public void setConfigurablePermission(String configurablePermission) {
		this.configurablePermission = configurablePermission;
	}

	@Override
	public boolean isMaximizable() {
		return maximizable;
	}

	/**
	 * Sets whether the component is maximizable.
	 * @param maximizable whether the component is maximizable.
	 */
	public void setMaximizable(boolean maximizable) {
	    this.maximizable = maximizable;
	}
	
	@Override
	public boolean isMinimizable() {
		return minimizable;
	}

	/**
	 * Sets whether the component is minimizable.
	 * @param minimizable whether the component is minimizable.
	 */
	public void setMinimizable(boolean minimizable) {
	    this.minimizable = minimizable;
	}

	@Override
	public void setAutoHideTitle(boolean autoHideTitle) {
		this.autoHideTitle = autoHideTitle;
		updatePortletAutoHideTitle();
	}
	
	@Override
	public boolean isAutoHideTitle() {
	    return autoHideTitle;
	}
	
    @Override
    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        updatePortletTitleVisible();
    }

    @Override
    public boolean isTitleVisible() {
        return titleVisible;
    }
    
    @Override
    public boolean isCollapsible() {
        return collapsible;
    }
    
	@Override
	public void setCollapsible(boolean collapsible) {
		this.collapsible = collapsible;
		updatePortletCollapsible();
	}

	@Override
	public ComponentMediator getComponentMediator() {
		return componentMediator;
	}

	/**
	 * Sets the component mediator.
	 * @param componentMediator the component mediator.
	 */
	public void setComponentMediator(ComponentMediator componentMediator) {
		this.componentMediator = componentMediator;
	}

	/**
	 * Gets the module.
	 * @return the module.
	 */
	public Module getModule() {

		return module;
	}

	@Override
	public void setModule(Module module) {
		this.module = module;
		
		// A mediator set later does not receive this module, so set the mediator first.
		if (getComponentMediator() != null) {
			getComponentMediator().setModule(module);
		}
	}
	
    @Override
    public void handleComponentRemoval() {
       // The controller removes the module before the page renumbers its remaining modules. The
       // mediator is told last, and only if one is set.
       getDesktopController().removeModule(getPageModel(), getModule());
       getPageModel().removeModuleWithOrderNumberAdjustment(getModule());
       
       if (getComponentMediator() != null) {
    	   getComponentMediator().onComponentClose();
       }
       
    }

	@Override
	public Page getPageModel() {
		return pageModel;
	}

	@Override
	public void setPageModel(Page pageModel) {
		this.pageModel = pageModel;
	}
	
    @Override
	public void handleDropCompleted(PortletMoved anEvent) {
    	Page page = getPageModel();
    	Module module = getModule();
    	
        // Moves the module from its previous column and order index to the new ones. Page, module
        // and mediator must all be set.
        page.moveModule(
                anEvent.getPrevColumn(),
                anEvent.getPrevOrderIdx(), 
                anEvent.getColumn(), 
                anEvent.getOrderIdx(), 
                module);
        
        // Saves with a null callback, then notifies the mediator.
        getDesktopController().savePage(page, null);
        getComponentMediator().onComponentMoved(anEvent);
    }
    
    @Override
    public void initializeFrom(Page page, Module module) {
        // The span and height setters also update the portlet if a content panel is already set.
        // setModule runs last, so the page model is in place when the mediator receives the
        // module.
        setColumnPosition(module.getColumnIndex());
        setColumnSpan(module.getColumnSpan());
        setHeightPct(module.getHeightPct());
        setOrderIdx(module.getOrderIndex());
        setPageModel(page);
        setModule(module);
    }

	/**
	 * Gets the desktop controller.
	 * @return the desktop controller.
	 */
	public DesktopController getDesktopController() {
		return desktopController;
	}

	/**
	 * Sets the desktop controller.
	 * @param desktopController the desktop controller.
	 */
	public void setDesktopController(DesktopController desktopController) {
		this.desktopController = desktopController;
	}

	/**
	 * Gets the session user data.
	 * @return the session user data.
	 */
	public SessionUserData getSessionUserData() {
		return sessionUserData;
	}

	/**
	 * Sets the session user data.
	 * @param sessionUserData the session user data.
	 */
	public void setSessionUserData(SessionUserData sessionUserData) {
		this.sessionUserData = sessionUserData;
	}

	/**
	 * Gets the content panel.
	 * @return the content panel.
	 */
	private Widget getContentPanel() {
		return contentPanel;
	}

	@Override
	public void updateLayout() {
		WxPortlet portlet = getContentAsPortlet();
		if (portlet != null) {
			portlet.fireOnUpdate(200, false);
		}
	}

}
