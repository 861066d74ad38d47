/*
 * Base controller that holds the state of one component. It ties together a view, a widget
 * controller of type M, the portlet adapter, the user and module, and flags for layout and
 * initialization. init must run before getComponentView or getWidgetController return anything.
 * Subclasses provide the view, the widget controller and model initialization through the abstract
 * methods. The updatePortlet methods and similar setters only forward to the adapter, so calls
 * made before setComponentAdapter are lost, whereas the heading and nickname are also kept
 * locally.
 */
package com.landetia.wx.client.component;

import com.google.gwt.i18n.client.TimeZone;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.wx.client.adminnavigator.model.ComponentAdapter;
import com.landetia.wx.client.componentutils.ComponentMediator;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.localization.client.ClientLocalization;

public abstract class BaseComponentControllerImpl<M>
{
    /**
     * Auto height defaults to on and maximized defaults to off.
     */
    private boolean autoHeight = true;
    private boolean maximized = false;
    /**
     * Null until setComponentAdapter is called; every method that forwards to the adapter checks
     * for null.
     */
    private ComponentAdapter componentAdapter = null;
    private String componentAdapterHeading;
    private String componentAdapterNickname;
    private BaseComponentViewImpl<M> componentView;
    private M widgetController;
    private boolean initializedFromPersistence = false;
    /**
     * Set to true by BaseComponentConstructorImpl after initializeModel runs, which stops it from
     * running a second time.
     */
    private boolean modelInitialized = false;
    private SessionUserData userTakingAction;
    private Module module;
    private DesktopController desktopController;
    private ComponentMediator componentMediator;

    public void setComponentMediator(ComponentMediator componentMediator)
    {
        this.componentMediator = componentMediator;
    }

    public ComponentMediator getComponentMediator()
    {
        return componentMediator;
    }

    public SessionUserData getUserTakingAction()
    {
        return userTakingAction;
    }

    public void setUserTakingAction(SessionUserData userTakingAction)
    {
        this.userTakingAction = userTakingAction;
    }

    public TimeZone getUserTimeZone()
    {
        // Comes from ClientLocalization, not from userTakingAction.
        return ClientLocalization.getUserTimeZone();
    }

    public Module getModule()
    {
        return module;
    }

    public void setModule(Module module)
    {
        this.module = module;
    }

    public DesktopController getDesktopController() {
        return desktopController;
    }

    public void setDesktopController(final DesktopController desktopController) {
        this.desktopController = desktopController;
    }

    public void init()
    {
        // The view is created before the widget controller, so createNewComponentView cannot rely
        // on getWidgetController.
        componentView = createNewComponentView();
        widgetController = createNewWidgetController();
    }

    /**
     * Called once, after the component is attached and isWidgetLoaded reports true.
     */
    protected abstract void initializeModel();

    protected abstract M createNewWidgetController();

    protected abstract BaseComponentViewImpl<M> createNewComponentView();

    /**
     * Empty by default; subclasses override it to act when the component closes.
     */
    public void onComponentClose()
    {
    }

    public void setAutoHeight(final boolean autoHeight)
    {
        this.autoHeight = autoHeight;
    }

    public boolean isAutoHeight()
    {
        return autoHeight;
    }

    public void setMaximized(final boolean maximized)
    {
        this.maximized = maximized;
    }

    public boolean isMaximized()
    {
        return maximized;
    }

    public void setInitializedFromPersistence(final boolean initializedFromPersistence)
    {
        this.initializedFromPersistence = initializedFromPersistence;
    }

    public boolean isInitializedFromPersistence()
    {
        return initializedFromPersistence;
    }

    public void setModelInitialized(final boolean modelInitialized)
    {
        this.modelInitialized = modelInitialized;
    }

    public boolean isModelInitialized()
    {
        return modelInitialized;
    }

    /**
     * Like the other updatePortlet methods, this does nothing while no adapter is set.
     */
    public void updatePortletColSpan(int colSpan)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setColumnSpan(colSpan);
        }
    }

    public void updatePortletAutoHideTitle(final boolean autoHideTitle)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setAutoHideTitle(autoHideTitle);
        }
    }

    public void updatePortletCollapsible(final boolean collapsible)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setCollapsible(collapsible);
        }
    }

    public void setConfigurablePermission(final String permission)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setConfigurablePermission(permission);
        }
    }

    public void updatePortletTitleVisible(boolean titleVisible)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setTitleVisible(titleVisible);
        }
    }

    public void updatePortletHeightPct(double heightPct)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setHeightPct(heightPct);
        }
    }

    public BaseComponentViewImpl<M> getComponentView()
    {
        return componentView;
    }
    
    public boolean isWidgetLoaded()
    {
        boolean loaded = getComponentView() != null;
        // A widget controller that is a BaseComponentProvider counts as loaded only once its
        // instance has been provided. Any other type counts as loaded as soon as the view exists.
        if (loaded && getWidgetController() instanceof BaseComponentProvider) {
            return ((BaseComponentProvider<?>) getWidgetController()).isProvided();
        }
        return loaded;
    }

    public M getWidgetController()
    {
        return widgetController;
    }

    /**
     * Stores the heading so getHeading returns it even before an adapter is set, then forwards it
     * to the adapter.
     */
    public void setHeading(final String heading)
    {
        this.componentAdapterHeading = heading;
        updateHeading(componentAdapterHeading);
    }

    /**
     * Forwards without storing, so getHeading keeps returning the value last passed to setHeading.
     */
    public void updateHeading(final String heading)
    {
        if (getComponentAdapter() != null) {
            getComponentAdapter().setHeading(heading);
        }
    }

    public void setNickname(final String nickname)
    {
        this.componentAdapterNickname = nickname;
        if (getComponentAdapter() != null) {
            getComponentAdapter().setNickname(componentAdapterNickname);
        }
    }

    public String getNickName()
    {
        return componentAdapterNickname;
    }

    public String getHeading()
    {
        return componentAdapterHeading;
    }

    public void setComponentAdapter(final ComponentAdapter componentAdapter)
    {
        this.componentAdapter = componentAdapter;
    }

    public ComponentAdapter getComponentAdapter()
    {
        return componentAdapter;
    }

    /**
     * Empty by default; subclasses may override it to react when settings change.
     */
    public void componentSettingsUpdated()
    {}
}
