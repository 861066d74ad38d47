/*
 * Builds the desktop's top banner in two forms: a full 45px banner and a 15px compact one, filled
 * into fields from FireMinimalBanner when create() runs. The admin, kiosk and hidden help buttons
 * are ConfirmPushButtons. Their own DOM click listener asks for confirmation while the shared
 * unsaved-changes store is true, and passes the click on only when allowed. The admin and kiosk
 * buttons act only by setting "admin" or "kiosk" to true in FireState's page store. Admin buttons
 * appear only for admins, and the alert button only with the events-and-alerting permission.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.alerts.FireAlertHeaderButton;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.map.DataRepository;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.wx.dialog.client.WxDialogBox;
import com.landetia.wx.dialog.client.WxMessageDialog;
import com.landetia.wx.webcomp.widgets.BasicHtmlUtil;
import com.landetia.wx.webcomp.widgets.clock.LiveTimeWidget;

/**
 * The top banner of the FireDesktop. It has the application logo, alert
 * display, and several buttons. The banner is repeated across the top in the
 * form of a row of small icons if the large banner is hidden (see
 * {@link #bannerHidden}).
 *
 *
 */
public class FireBanner extends FireMinimalBanner {
    /**
     * @param dataRepository data repository used by the alert button
     */
    FireBanner(final DataRepository dataRepository) {
        // The repository is kept by the superclass and used later by createAlertButton.
        super(dataRepository);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void create() {
        // Builds both variants together, so switching between them needs no rebuild.
        createBanner();
        createBannerHidden();
    }

    /**
     * Draw the top banner.
     */
    private void createBanner() {
        banner.setStyleName(CSS_WX.banner());
        banner.setHeight("45px");

        // The logo variant depends on whether the session holds at least one focus permission.
        banner.getLeft().add(FireDesktopWidgets.getApplicationLogo(GlobalClientSessionState
                .sessionHasOneOrMoreFocusPermissions()));

        final LiveTimeWidget time = new LiveTimeWidget();
        time.ensureDebugId("desktop-banner-time");
        banner.getRight().add(time);

        // Buttons are added to the right side in the order they appear on screen, after the clock.
        if (FirePermissions.isAdmin()) {
            banner.getRight().add(createAdminButton());
        }
        // Alerts    
        if (GlobalClientSessionState.sessionHasPermission(FeaturePermission.EVENTS_AND_ALERTING)) {
            banner.getRight().add(createAlertButton());
        }

        // Allow starting of kiosk mode from the desktop interface
        banner.getRight().add(createKioskButton());

        // The help URL is fixed here when the banner is built; the hidden help button looks it up
        // again on each click.
        final String helpUrl = DocUtils.getMainDocUrl();
        banner.getRight().add(new HelpButton(STRINGS.onlineHelp(), helpUrl));

        // The full banner uses the no-argument LogoutButton, while the compact one uses the
        // boolean constructor and sets its own text.
        final LogoutButton logout = new LogoutButton();
        logout.addStyleName(CSS.bannerButton());
        banner.getRight().add(logout);

        banner.ensureDebugId("desktop-banner-visible");
    }
    
    private Widget createAlertButton(){
        return new FireAlertHeaderButton(dataRepository);
    }

    /**
     * @return administrator button
     */
    private Widget createAdminButton() {
        // A ConfirmPushButton, so the handler added below runs only after any unsaved-changes
        // confirmation.
        final PushButton admin = new ConfirmPushButton();
        admin.getUpFace().setHTML(
                BasicHtmlUtil.verticalImageTextHtml(RES.administrator(), STRINGS.admin()));
        admin.addClickHandler((ClickEvent e) -> {
            FireState.getInstance().getPageStore().setValue("admin", true);
        });
        admin.ensureDebugId("desktop-banner-admin");
        admin.addStyleName(CSS.bannerButton());

        return admin;
    }

    /**
     * @return create kiosk mode button
     */
    private Widget createKioskButton() {
        final PushButton kiosk = new ConfirmPushButton();
        kiosk.getUpFace().setHTML(BasicHtmlUtil.verticalImageTextHtml(RES.kiosk(), STRINGS.kiosk()));
        kiosk.addClickHandler((ClickEvent e) -> {
            enterKioskMode();
        });
        kiosk.ensureDebugId("desktop-banner-kiosk");
        kiosk.addStyleName(CSS.bannerButton());
        final MapState mapState = FireState.getInstance().getMapState();
        // Keeps the kiosk button hidden while site selection mode is true, and visible again when
        // it turns false. The compact kiosk button has no such handler.
        StoreUtils.registerUpdateHandler(kiosk, mapState.getSiteSelectionModeStore(),
                () -> kiosk.setVisible(!mapState.getSiteSelectionModeStore().getValue()));

        return kiosk;
    }

    /**
     * Enter kiosk mode.
     */
    private void enterKioskMode() {
        FireState.getInstance().getPageStore().setValue("kiosk", true);
    }

    /**
     * @return hidden administrator button
     */
    private Widget createHiddenAdminButton() {
        // Text-only variant for the compact banner, with no image face.
        final PushButton admin = new ConfirmPushButton(STRINGS.admin());
        admin.addClickHandler((ClickEvent e) -> {
            FireState.getInstance().getPageStore().setValue("admin", true);
        });
        admin.ensureDebugId("desktop-banner-hidden-admin");
        admin.addStyleName(CSS.bannerHiddenButton());
        return admin;
    }

    /**
     * @return hidden kiosk button
     */
    private Widget createHiddenKioskButton() {
        final PushButton kiosk = new ConfirmPushButton(STRINGS.kiosk());
        kiosk.addClickHandler((ClickEvent e) -> {
            enterKioskMode();
        });
        kiosk.ensureDebugId("desktop-banner-hidden-kiosk");
        kiosk.addStyleName(CSS.bannerHiddenButton());
        return kiosk;
    }

    /**
     * @return hidden help button
     */
    private Widget createHiddenHelpButton() {
        final PushButton help = new ConfirmPushButton(STRINGS.help());
        help.addClickHandler((ClickEvent e) -> {

            final String helpUrl = DocUtils.getMainDocUrl();
            // Opens the documentation in a new browser window so the desktop page stays loaded.
            Window.open(helpUrl, "_blank", "");

        });
        help.ensureDebugId("desktop-banner-hidden-help");
        help.addStyleName(CSS.bannerHiddenButton());

        return help;
    }

    /**
     * Create the hidden or shrunken banner widget.
     */
    private void createBannerHidden() {
        bannerHidden.setStyleName(CSS_WX.banner());
        bannerHidden.setHeight("15px");

        bannerHidden.getLeft().add(FireDesktopWidgets.getApplicationSmallLogo(GlobalClientSessionState
                .sessionHasOneOrMoreFocusPermissions()));
        // Kept in a field because getTinyTimeWidget returns it to callers.
        tinyTimeWidget = new TinyLiveTimeWidget();
        tinyTimeWidget.ensureDebugId("desktop-banner-tiny-time");
        bannerHidden.getRight().add(tinyTimeWidget);

        tinyTimeWidget.addStyleName(CSS.timeHidden());

        bannerHidden.ensureDebugId("desktop-banner-hidden");
        if (FirePermissions.isAdmin()) {
            bannerHidden.getRight().add(createHiddenAdminButton());
        }

        bannerHidden.getRight().add(createHiddenKioskButton());
        bannerHidden.getRight().add(createHiddenHelpButton());

        // Uses the bannerButton style rather than bannerHiddenButton, unlike the other compact
        // buttons.
        final LogoutButton logout = new LogoutButton(false);
        logout.setText(STRINGS.logout());
        logout.addStyleName(CSS.bannerButton());
        bannerHidden.getRight().add(logout);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Widget getBanner() {
        return banner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Widget getBannerHidden() {
        return bannerHidden;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Widget getTinyTimeWidget() {
        return tinyTimeWidget;
    }

    /**
     * Non-static inner class; each instance creates its own strings, resources and CSS, which
     * shadow the outer ones.
     */
    private class ConfirmPushButton extends PushButton {
        private final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);

        private final FireDesktopResources RES = GWT.create(FireDesktopResources.class);
        private final FireDesktopResources.Css CSS = RES.css();

        /**
         * A private handler manager: handlers added through addClickHandler live only here, so
         * they run only when hijackingClickHandler fires the event.
         */
        private final HandlerManager handlerManager = new HandlerManager(this);
        /**
         * Default prompt text; setConfirmationPrompt replaces it for later clicks.
         */
        private String message = STRINGS.unsavedPrompt();
        /**
         * The unsaved-changes store is read once when the button is created and reused for every
         * click.
         */
        HasValue<Boolean> unsavedStore = FireState.getInstance().getUnsavedChanges();

        // Asks for confirmation when there are unsaved changes before passing the click on
        private final ClickHandler hijackingClickHandler = (final ClickEvent event) -> {
            if( unsavedStore.getValue()) {
                // The dialog has an empty title and shows only the prompt message.
                final WxDialogBox confirmDialog = new WxMessageDialog("", message) {
                    @Override
                    public String getButtonOneText() {
                        return STRINGS.yes();
                    }

                    @Override
                    public String getButtonTwoText() {
                        return STRINGS.no();
                    }

                    @Override
                    public boolean onButtonOneClicked() {
                        // Confirming forwards the original click to the registered handlers first
                        // and then clears the unsaved flag; choosing "no" forwards nothing from
                        // this code.
                        handlerManager.fireEvent(event);
                        unsavedStore.setValue(false);
                        return true;
                    }
                };
                // Applies the desktop's glass style to the overlay behind the dialog.
                confirmDialog.setGlassStyleName(CSS.glassPanel());
                confirmDialog.show();
            } else {
                // With no unsaved changes, the click goes straight to the registered handlers.
                handlerManager.fireEvent(event);
            }
        };

        public ConfirmPushButton() {
            // Registers directly as a DOM handler because addClickHandler is overridden and would
            // only add to the private manager, so no real click would reach it.
            addDomHandler(hijackingClickHandler, ClickEvent.getType());
        }

        public ConfirmPushButton(final String text) {
            super(text);
            addDomHandler(hijackingClickHandler, ClickEvent.getType());
        }

        /**
         * Set the message to display asking for confirmation.
         * @param prompt the message to display
         */
        public void setConfirmationPrompt(final String prompt) {
            message = prompt;
        }

        @Override
        public HandlerRegistration addClickHandler(final ClickHandler handler) {
            // Handlers go to the private manager, not the widget, so they are reached only through
            // the confirmation logic above.
            return handlerManager.addHandler(ClickEvent.getType(), handler);
        }
    }
}
