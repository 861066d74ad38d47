/*
 * Shows a clickable circle with the current user's initials above a "User" label, and toggles a
 * popup with the user's details when the circle is clicked. The constructor creates the popup and
 * asks the login service for the user's configuration. The reply fills the popup's fields and
 * rebuilds the circle if this widget is already attached. onAttach also builds the circle, so the
 * initials shown are whatever the popup holds when the later of attachment and the reply happens.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.landetia.fire.shared.dto.ClientUser;
import com.landetia.fire.shared.rpc.ClientUserLoginServiceImpl;
import com.landetia.wx.webcomp.common.ClientLog;

/**
 * Creates a button in the desktop banner showing the user's initials that toggles the user panel when clicked.
 */
public class UserHeaderButton extends VerticalPanel {

    /**
     * Shared by every header button; the popup reads the same bundle, so one injection serves
     * both.
     */
    protected static final UserHeaderButtonResources RES = UserHeaderButtonResources.INSTANCE;

    protected static final UserHeaderButtonResources.Css CSS = RES.css();

    /**
     * A single service instance is shared by all header buttons, because the field is static.
     */
    private static final ClientUserLoginServiceImpl userLoginService = new ClientUserLoginServiceImpl();

    private final UserPanel userPanel;

    public UserHeaderButton() {
        // The class names used in the circle markup only take effect once this stylesheet is
        // injected.
        CSS.ensureInjected();
        // Created before the request so the callback always has a popup to fill; this widget is
        // passed as the anchor the popup positions itself against.
        userPanel = new UserPanel(this);
        getUserInformation();
    }

    protected void getUserInformation() {
        userLoginService.getUserConfig(new AsyncCallback<ClientUser>() {
            @Override
            public void onFailure(Throwable throwable) {
                ClientLog.warn("Failed to determine user name for header button.");
            }
            @Override
            public void onSuccess(ClientUser clientUser) {
                // The setters only store values and recompute initials. Because setName runs after
                // setUserName, the names win and the user name is only the fallback for the
                // initials.
                userPanel.setEmailAddress(clientUser.getEmail());
                userPanel.setUserName(clientUser.getUsername());
                userPanel.setRole(clientUser.getRole());
                userPanel.setName(clientUser.getFirstName(), clientUser.getLastName());
                // When not yet attached there is nothing to rebuild; onAttach will build the
                // circle later from the initials already stored.
                if (isAttached()) {
                    initButton();
                }
            }
        });
    }


    @Override
    protected void onAttach() {
        super.onAttach();
        setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        initButton();
    }


    protected void initButton() {
        // Removes any earlier circle and label, since initButton can run both from onAttach and
        // from the service reply.
        clear();
        addCircleAndText();
    }


    protected void addCircleAndText() {
        // Circle
        String initials = userPanel.getInitials();
        String s = "<div class=" + CSS.headerButtonCircle() + ">"
                     + "<p class=" + CSS.headerButtonCircleInner() + ">" + initials + "</p>"
                 + "</div>";
        HTML renderedCircle = new HTML(s);
        // Gives the circle a fixed debug id for locating it in tests.
        renderedCircle.ensureDebugId("desktop-banner-user-button");
        renderedCircle.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                handleOnClick(event);
            }
        });

        // Label
        Label userLabel = new Label("User");
        userLabel.addStyleName(CSS.headerButtonLabel());

        add(renderedCircle);
        add(userLabel);
    }

    protected void handleOnClick(ClickEvent clickEvent) {
        // Contents are refreshed just before each show so the popup reflects data that arrived
        // after it was built.
        if (userPanel.isShowing()) {
            userPanel.hide();
        } else {
            userPanel.refreshPopupContents();
            userPanel.show();
        }
    }

    /**
     * Registers the listener on this panel's own element, so clicks anywhere in the panel, circle
     * or label, reach it.
     */
    protected HandlerRegistration addClickHandler(ClickHandler handler) {
        return addDomHandler(handler, ClickEvent.getType());
    }

}
