/*
 * Fills the inherited banner as a fixed 15px kiosk strip. A small logo sits on the left, chosen by
 * whether the session has any Focus permission. A single button on the right writes "main" to the
 * shared page store.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.PushButton;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;

/**
 * A banner for kiosk without time widget. Size of this banner cannot be changed.
 * It has a button to return to desktop.
 */
public class FireKioskBanner extends FireMinimalBanner {

    @Override
    protected void create() {
        banner.setStyleName(CSS_WX.banner());
        banner.setHeight("15px");
        // True selects the small Focus logo and false the small Focus Light logo.
        banner.getLeft().add(FireDesktopWidgets.getApplicationSmallLogo(
                GlobalClientSessionState.sessionHasOneOrMoreFocusPermissions()));
        banner.ensureDebugId("desktop-banner-hidden");
        banner.getRight().add(createDesktopButton());
    }

    private PushButton createDesktopButton() {
        PushButton desktopButton = new PushButton(STRINGS.returnToDesktop());
        desktopButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                FireState.getInstance().getPageStore().setValue("main", true);
            }
        });
        desktopButton.addStyleName(CSS.bannerButton());
        return desktopButton;
    }

}
