package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.user.client.Window;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.authentication.AuthenticationController;
import com.landetia.wx.client.authentication.AuthenticationListener;
import com.landetia.wx.client.authentication.AuthenticationMonitor;
import com.landetia.wx.client.authentication.LoggedInUserRetrievedEvent;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.common.client.gwtservice.XsrfProtectedGwtService;
import com.landetia.wx.common.client.util.WxRegistry;
import com.landetia.wx.header.client.status.MessageStatusListener;
import com.landetia.wx.viewport.client.WaitPopupPanel;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * View to create the desktop layout and start the client. Subclass may be used to specialize behavior in other entry points.
 */
public abstract class WxDesktopView {
    private static final Logger logger = Logger.getLogger(WxDesktopView.class.getName());
    
	/**
	 * Query parameters read at startup: the start tab name and the minimal-layout flag.
	 */
	private static final String TAB_PARAM = "tab";
	private static final String MINIMAL_QUERY_STRING = "minimal";

	/**
	 * The authentication controller for from server authentication can be retrieved. Protected so subclasses can use it.
	 */
	protected AuthenticationController authenticationController = new AuthenticationController();
	
	/**
	 * The container model for our application
	 */
	protected ComponentContainerModel containerModel;
	
	/**
     * Initializes the class.
     * 
     * @param containerModel The model to associate to the Wx Desktop Panel.
     */
	public void init(ComponentContainerModel containerModel) {
		this.containerModel = containerModel;
		// Shown before the asynchronous user lookup starts.
		WaitPopupPanel.get().show();

        // Start listening to message events in order to display as status
		MessageStatusListener.getInstance(containerModel.getEventBus());

		// The listener is registered before the lookup is started so the result event cannot
		// arrive unheard.
		startupAuthenticationCallback();
	}

	/**
	 * Create authentication retrieval callback.
	 */
	protected void startupAuthenticationCallback() {
		authenticationController.addAuthenticationListener(new AuthenticationListener() {
			public void handleEvent(final LoggedInUserRetrievedEvent anEvent) {
		        if (anEvent.isSuccessful()) {
		        	initializeForUser(anEvent.getSessionUserData());
		        } else {
		        	handleAuthenticationFailure(anEvent.getError());
		        }
			}
		});
		authenticationController.retrieveLoggedInUser();
	}

	protected void initializeForUser(final SessionUserData sessionUserData) {
        // Set before the split point so service calls made while building the desktop carry the
        // session id.
        XsrfProtectedGwtService.get().setSessionId(sessionUserData.getSessionId());

        // Code split point: the desktop code may load as a separate fragment. On failure the error
        // is logged, the wait popup is hidden and the user is told to reload the page.
        GWT.runAsync(WxDesktopView.class, new RunAsyncCallback() {
            public void onFailure(Throwable reason) {
                logger.log(Level.SEVERE, "Failed desktop view splitting point", reason);
                WaitPopupPanel.get().hide(0);
                Window.alert("The application could not be loaded. Please reload the page.");
            }
            public void onSuccess() {
                DesktopController desktopController = new DesktopController(sessionUserData);

                // Registered before createView so view code can look these up from the registry.
                WxRegistry.get().register(SessionUserData.class, sessionUserData);
                WxRegistry.get().register(DesktopController.class, desktopController);

                desktopController.setStartTab(Window.Location.getParameter(TAB_PARAM));
                // Boolean.parseBoolean yields false for a missing parameter and for anything other
                // than "true" in any letter case.
                desktopController.setMinimal(Boolean.parseBoolean(Window.Location.getParameter(MINIMAL_QUERY_STRING)));
                // The model must be filled before createView, which builds the view from it.
                containerModel.initializeModelContents(sessionUserData, desktopController);

                createView(desktopController, containerModel);
                // the wait popup of init covers the page until the view stands
                WaitPopupPanel.get().hide(0);

                startupAuthenticationMonitor(sessionUserData.isAuthenticated());
            }
        });
    }

	protected abstract void createView(DesktopController desktopController, ComponentContainerModel componentContainerModel);

	/**
	 * Start authentication monitor if enabled.
	 *  
	 * @param authenticated True if user authenticated when starting app.
	 */
	protected void startupAuthenticationMonitor(boolean authenticated) {
		logger.info("startupAuthenticationMonitor");
		if (ClientIniConfigurationAccess.getAuthenticationMonitorEnabled()) {
		    // The monitor receives whether the user was not authenticated at startup.
		    new AuthenticationMonitor(!authenticated).startPolling();
		}
	}
	
	/**
	 * Handle authentication retrieval failure.
	 * 
	 * @param error The causing error.
	 */
	protected void handleAuthenticationFailure(Throwable error) {
		logger.info(error.getMessage());
		// Relative URL, resolved against the current page location.
		Window.Location.assign("logout");
	}
}
