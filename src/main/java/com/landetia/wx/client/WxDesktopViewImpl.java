package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.client.desktop.DesktopController;
import com.landetia.wx.client.footer.FooterPanel;
import com.landetia.wx.client.header.CenterWidget;
import com.landetia.wx.client.header.Header;
import com.landetia.wx.common.client.util.WxRootPanel;
import com.landetia.wx.header.client.AdminHeaderButton;
import com.landetia.wx.header.client.HelpHeaderButton;
import com.landetia.wx.header.client.LoginHeaderButton;
import com.landetia.wx.header.client.LogoutHeaderButton;
import com.landetia.wx.viewport.client.FooterArea;
import com.landetia.wx.viewport.client.WxBrowserViewport;

import java.util.logging.Logger;

public class WxDesktopViewImpl extends WxDesktopView {
    private static final Logger logger = Logger.getLogger(WxDesktopViewImpl.class.getName());
    
    /**
	 * A query string parameter 'location'. By default the client will load the application in the default 'desktop' mode, meaning that it
	 * will load the most up to date pages and their layout based on the application user's preferences and saved data.
	 */
	public static final String LOCATION_QUERY_PARAM = "location";

	/**
	 * If the 'location' query parameter is 'admin' then this app is meant to load the client straight into admin mode, and disable references
	 * to the regular desktop.
	 */
	public static final String LOCATION_ADMIN = "admin";
	private HeaderCreationListener headerCreationListener;

    @Override
    protected void createView(DesktopController desktopController, ComponentContainerModel containerModel) {
        logger.info("Create View");
        WxBrowserViewport browserViewport = new WxBrowserViewport();
        DesktopViewSelector desktopViewSelector = new DesktopViewSelector(browserViewport, desktopController.getClientUser());

        // The header and footer are null in minimal mode, and the viewport receives them as null.
        Header headerArea = setupHeader(desktopController.getClientUser(), desktopController.isMinimal(), desktopViewSelector); 
        WxDesktopPanel desktopArea = setupDesktop(desktopController, desktopViewSelector);
        FooterArea footerArea = setupFooter(desktopController.isMinimal());

        browserViewport.init(desktopArea, headerArea, footerArea);
        attachViewport(browserViewport);

        // Register controller listeners
        desktopController.registerPageListener(desktopArea);

        // The admin location is honoured only for authenticated users when a header exists. In that case initModel is
        // not called here.
        if (headerArea != null && desktopController.getClientUser().isAuthenticated() && LOCATION_ADMIN.equalsIgnoreCase(Window.Location.getParameter(LOCATION_QUERY_PARAM))) {
            headerArea.switchToAdmin();
        } else {
        	desktopController.initModel();
        }
    }

    /**
	 * Setup header.
	 * 
	 * @param sessionUserData The user data reflecting most current state.
	 * @param isMinimal Flag indicating if simple header is used.
	 * @param desktopViewSelector The desktop view selector.
	 * @return Full version or simple header.
	 */
	protected Header setupHeader(SessionUserData sessionUserData, boolean isMinimal, DesktopViewSelector desktopViewSelector) {
        Header header;
        // A minimal layout has no header at all, so callers must accept null.
        if (!isMinimal) {
            header = getHeader(desktopViewSelector);
            if (sessionUserData.isAuthenticated()) {
                header.setCenterWidget(new CenterWidget(sessionUserData));
            }
            // The help button goes before whichever of the admin, login or logout buttons the
            // header holds.
            header.addButtonBefore(
                new HelpHeaderButton(),
                new Class[] {
                    AdminHeaderButton.class,
                    LoginHeaderButton.class,
                    LogoutHeaderButton.class
                });

			// The listener runs after the default buttons are added so it sees the complete
			// header. It is never called in minimal mode.
			if (headerCreationListener != null) {
				headerCreationListener.onCreate(header);
			}
        } else {
        	header = null;
        }
		return header;
    }

	/**
	 * Note: Subclasses can override to return different / customized header instance.
	 * 
	 * @param desktopViewSelector
	 * @return Header.
	 */
	protected Header getHeader(DesktopViewSelector desktopViewSelector) {
		return new Header(desktopViewSelector, containerModel.getEventBus());
	}

	protected WxDesktopPanel setupDesktop(DesktopController desktopController, DesktopViewSelector desktopViewSelector) {
        // The selector's desktop view must be a WxDesktopPanel, or this cast throws
        // ClassCastException.
        WxDesktopPanel desktopArea = (WxDesktopPanel) desktopViewSelector.getDesktopView();
        desktopArea.init(desktopController, containerModel);
		return desktopArea;
	}

    protected FooterArea setupFooter(boolean isMinimal) {
        FooterArea footerArea;
    	int footerHeight;
    	// Outside a GWT client, such as JVM tests, the configuration is not read and the default
    	// 35 is used.
    	if (GWT.isClient()) {
    		footerHeight = ClientIniConfigurationAccess.getFooterHeight(35);
    	} else {
    		footerHeight = 35;
    	}
        // A configured height of zero or less turns the footer off, as does minimal mode.
        if (!isMinimal && footerHeight > 0) {
            footerArea = getFooterPanel(footerHeight);
        } else {
        	footerArea = null;
        }
        return footerArea;
    }
    
    /**
	 * Note: Subclasses can override to return different / customized footer instance.
	 * 
	 * @param footerHeight Height to use.
	 * @return Footer panel.
	 */
	protected FooterArea getFooterPanel(int footerHeight) {
		return new FooterPanel(footerHeight);
	}

	protected void attachViewport(WxBrowserViewport browserViewport) {
        // Bind the browser viewport to the root layout panel for auto handling of resizes. 
        WxRootPanel.getLayout().add(browserViewport);
	}

	/**
	 * Set creation listener for header.
	 * 
	 * @param headerCreationListener The listener used in header creation.
	 */
	public void setHeaderCreationListener(HeaderCreationListener headerCreationListener) {
		this.headerCreationListener = headerCreationListener;
	}
}
