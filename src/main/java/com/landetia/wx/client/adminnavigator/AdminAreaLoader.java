package com.landetia.wx.client.adminnavigator;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.webui.admin.ui.panel.client.AdminPanel;
import com.landetia.wx.localization.client.service.LocalizationLoader;
import com.landetia.wx.localization.shared.service.StringBundleLoadedHandler;

/**
 * A singleton component that handles loading the administration area and keeps
 * track of all initialization that needs to take place in order for the administration
 * area to be used. Once the administration area has been created, further calls to
 * {@link #getAdminPanel(SessionUserData, com.landetia.wx.client.adminnavigator.AdminAreaLoader.AdminAreaCallback)}
 * deliver the same instance.
 */
public final class AdminAreaLoader {
    /**
     * Created eagerly, so every caller shares one loader and one cached admin panel.
     */
    private static final AdminAreaLoader INSTANCE = new AdminAreaLoader();

    /**
     * A callback that will handle the initialized administration area given by
     * the AdminAreaLoader.
     */
    public interface AdminAreaCallback {
        /**
         * Failure case.
         * 
         * @param reason the reason we had a failure.
         */
        void onFailure(Throwable reason);

        /**
         * Success case.
         * 
         * @param adminPanel the admin area that has been initialized and is now ready for use.
    */
        void onSuccess(AdminPanel adminPanel);
    }

    private AdminPanel adminPanel = null;

    private boolean jsLoaded = false;
    private boolean i18nLoaded = false;

    /**
     * Private constructor.
     */
    private AdminAreaLoader() {

    }

    /**
     * Get the singleton.
     * 
     * @return the singleton.
     */
    public static AdminAreaLoader get() {
        return INSTANCE;
    }

    /**
     * Get the admin panel, and trigger loading of everything that needs to be loaded in order to use
     * the administration area.
     * 
     * @param sessionUserData information about the session that spawned the admin area.
     * @param callback callback to handle the admin area once it's available for use.
     */
    public void getAdminPanel(final SessionUserData sessionUserData, final AdminAreaCallback callback) {
        // Once the panel exists, later calls skip loading and call onSuccess at once with the same
        // instance.
        if (adminPanel == null) {
            // load the admin area
            i18nLoaded = false;
            // The string bundles and the split code load independently and may finish in either
            // order. The panel is built only when both flags are true.
            jsLoaded = false;

            // load the string bundles for the user's locale
            LocalizationLoader localizationLoader = new LocalizationLoader(new StringBundleLoadedHandler() {

                @Override
                public void onStringBundlesLoaded() {

                    // Each completion sets its own flag and then tries to create the panel. Only
                    // the second of the two actually builds it.
                    i18nLoaded = true;
                    createAdminPanel(sessionUserData, callback);
                }

            });

            localizationLoader.loadStringBundles(sessionUserData.getLocale(), true);

            // load the split JS code
            GWT.runAsync(AdminAreaLoader.class, new RunAsyncCallback() {

                @Override
                public void onFailure(Throwable reason) {

                    // On failure adminPanel stays null, so a later getAdminPanel call starts
                    // loading again.
                    callback.onFailure(reason);
                }

                @Override
                public void onSuccess() {

                    jsLoaded = true;
                    createAdminPanel(sessionUserData, callback);
                }
            });

        } else {

            // else the admin panel is already available
            callback.onSuccess(adminPanel);
        }

    }

    /**
     * Create the admin panel, if both string bundles and the JS code have been loaded.
     * 
     * @param sessionUserData the session.
     * @param callback the callback to call when the admin panel is available.
     */
    void createAdminPanel(SessionUserData sessionUserData, AdminAreaCallback callback) {

        // Returns without calling back while either load is pending. The other load's completion
        // calls this method again.
        if (i18nLoaded && jsLoaded) {
            if (adminPanel == null) {
                adminPanel = new AdminPanel(sessionUserData);
            }
            callback.onSuccess(adminPanel);
        }
    }

}
