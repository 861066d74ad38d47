/*
 * Boots the desktop web client: it sets up the page shell, checks for an existing session, and
 * then either shows the login form or starts the application after login. After login, an XSRF
 * cookie is set, the URL state is read to choose a generic or user-specific UI configuration, and
 * that configuration is used to rebuild the state types and model and open the admin, kiosk or
 * main page. A 10 second repeating service check runs while session user data is set. It reloads
 * the page when the server's software token or session validity changes, and offers a license seat
 * when one frees up. The currentPage, fromAdminPage, softwareToken and loggedIn fields are shared
 * between the page switching and the check callbacks.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.debug.client.DebugInfo;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.RootLayoutPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.fire.client.AvailabilityAndGlobalConfiguration;
import com.landetia.fire.client.FirePreferences;
import com.landetia.fire.client.GlobalClientNavigation;
import com.landetia.fire.client.UncaughtErrorReporter;
import com.landetia.fire.client.desktop.toaster.NotificationToaster;
import com.landetia.fire.client.doc.DocUtils;
import com.landetia.fire.client.factory.FireModuleImpl;
import com.landetia.fire.client.lightning.LightningWebSocket;
import com.landetia.fire.client.login.LoginForm;
import com.landetia.fire.client.map.MapUtils;
import com.landetia.fire.client.map.animation.AnimationPreferences;
import com.landetia.fire.client.map.colorscale.ColorScaleCache;
import com.landetia.fire.client.map.colorscale.ColorScaleCacheUpdater;
import com.landetia.fire.client.projections.FireClientProjections;
import com.landetia.fire.client.settings.UserPreferenceRepository;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.GlobalClientSessionState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.client.state.MapViewState;
import com.landetia.fire.client.state.TrackingPointState;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.rpc.ClientUiConfigurationService;
import com.landetia.fire.shared.rpc.ClientUiConfigurationServiceImpl;
import com.landetia.fire.shared.rpc.ClientUserLoginService;
import com.landetia.fire.shared.rpc.ClientUserLoginServiceImpl;
import com.landetia.fire.shared.util.FireDataFormatUtils;
import com.landetia.fire.shared.util.SessionUserDataUtils;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.SrsDefinition;
import com.landetia.platform.storemodel.client.ApplicationStateManager;
import com.landetia.platform.storemodel.client.ClientJsonUtils;
import com.landetia.platform.storemodel.client.DelayedEventScheduler;
import com.landetia.platform.storemodel.client.ModelManager;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.BasicTypeRepository;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.wx.common.client.gwtservice.XsrfProtectedGwtService;
import com.landetia.wx.localization.client.ClientDataValueLocalizer;
import com.landetia.wx.localization.client.ClientLocalization;
import com.landetia.wx.localization.client.time.ClientTimeFormatterImpl;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.KnownTimeZone;
import com.landetia.wx.localization.shared.dto.TimeFormatterData;
import com.landetia.wx.theme.common.ThemeManagerGWT;
import com.landetia.wx.viewport.client.WaitPopupPanel;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;
import com.landetia.wx.webcomp.widgets.ClientErrorDisplay;
import com.landetia.wx.webcomp.widgets.ClientNotificationDisplay;
import com.landetia.wx.webcomp.widgets.GlobalStyles;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Entry point of the application. Handles logging in, the periodic service check request, and
 * showing the proper landing page afterwards. Also handles parts of the first load i.e. initialising state types.
 */
public class FireEntryPoint implements EntryPoint, LoginForm.LoginSuccessHandler {
    
    /**
     * Registered in startRealApplication as a GlobalClientNavigation go-to target, so navigating
     * to this name runs logout().
     */
    public static final String LOGOUT_PAGE = "logout";
    private static final String DEBUGID_PREFIX = "";
    private static final String DEBUGID_ATTRIBUTE = "data-debug";
    
    private final ClientUserLoginService userLoginService = new ClientUserLoginServiceImpl();
    /**
     * Created through GWT deferred binding. Its setXsrfCookie call must succeed before startApp
     * runs, and it is called only from onLoginSuccess.
     */
    private final XsrfGWTServiceAsync xsrfService = GWT.create(XsrfGWTService.class);
    private final ClientUiConfigurationService uiConfigurationService = new ClientUiConfigurationServiceImpl();
    
    private final LayoutPanel body = new LayoutPanel();
    private final FireModuleImpl fm = new FireModuleImpl();
    
    /**
     * Set in setCurrentPage from the page being left. When initUiConfigurationBundle runs after a
     * restart from the admin page, it reads this flag and opens the main page on the map tab
     * instead of the page stored in the URL state.
     */
    private boolean fromAdminPage = false;
    /**
     * Holds the first token seen in a service check response. Any later response whose token
     * differs makes softwareTokenHasChanged reload the page.
     */
    private String softwareToken;
    /**
     * The page now shown: "admin", "kiosk", "main", another value treated as main, or null. Null
     * is set on purpose before a restart so the next setCurrentPage call is never skipped as
     * unchanged.
     */
    private String currentPage;
    /**
     * Becomes true only in onLoginSuccess. validateSession compares it with the server's
     * sessionValid flag.
     */
    private boolean loggedIn;

    @Override
    @SuppressWarnings("PMD.ClassResolutionChecker") //GWT.create should always be unambiguous to the developer
    public void onModuleLoad() {

        // Runs first so the window.wxLocales array exists before any theme, style or widget code
        // runs.
        setWxLocales();
        Window.enableScrolling(false);
        GWT.setUncaughtExceptionHandler(UncaughtErrorReporter.getInstance());
        guardUndecodableFragment();
        // Debug ids are written to the data-debug attribute, and the attribute is set without
        // asserting any existing one.
        DebugInfo.setDebugIdAttribute(DEBUGID_ATTRIBUTE, false);
        DebugInfo.setDebugIdPrefix(DEBUGID_PREFIX);
        ThemeManagerGWT.getInstance().updateTheme();
        GlobalStyles.injectStyles();
        // The single LayoutPanel that showLoading and showPage clear and refill is attached to the
        // root here, before any page is shown.
        RootLayoutPanel.get().add(body);

        startRealApplication();
    }

    private static native void setWxLocales() /*-{
    $wnd.wxLocales = [ "en" ];
}-*/;

    /**
     * GWT's History reads the fragment with decodeURI, which refuses a '%' that starts no escape (a
     * hand-edited address): History then stopped the page on load and dropped the change while it
     * was open. Such a fragment is kept with its '%' escaped, so the state is read, refused and
     * reported as an invalid URL, and a change to one reloads the page, as an unreadable state does.
     * This runs before anything uses History.
     */
    private static native void guardUndecodableFragment() /*-{
        var decodable = function() {
            try {
                $wnd.decodeURI($wnd.location.hash);
                return true;
            } catch (e) {
                return false;
            }
        };
        if (!decodable()) {
            $wnd.location.replace($wnd.location.hash.replace(/%/g, '%25'));
        }
        $wnd.addEventListener('hashchange', function() {
            if (!decodable()) {
                $wnd.location.reload();
            }
        }, false);
    }-*/;

    @SuppressWarnings("unused")
    private void startStateTestingApplication() {
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
          @Override
          public void execute() {
            showPage(new StateTestingPage());
          }
        });
    }

    private void startRealApplication() {
        // Bound before the session lookup, so a navigation to the logout target works even while
        // the login form is showing.
        GlobalClientNavigation.setGoToHandler(LOGOUT_PAGE, new GlobalClientNavigation.GoToHandler() {
            @Override
            public void go() {
                logout();
            }
        });

        showLoading();

        // A failed lookup is not reported as an error. Like an unauthenticated result, it leads to
        // the login form.
        userLoginService.getSessionUserData(new AsyncCallback<SessionUserData>() {
            @Override
            public void onFailure(Throwable caught) {
                showLoginForm();
            }

            @Override
            public void onSuccess(SessionUserData result) {
                if (result.isAuthenticated()) {
                    onLoginSuccess(result);
                } else {
                    showLoginForm();
                }
            }
        });

        //Using GWT.RepeatingCommand
        Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
            @Override
            public boolean execute() {
                // showLoginForm clears the session user data, so checks pause while the login form
                // is shown and resume once onLoginSuccess sets it again.
                if (GlobalClientSessionState.getSessionUserData() != null) {
                    invokeServiceCheckRequest();
                }
                // Returning true keeps the command scheduled. It runs every 10000 ms for the life
                // of the page.
                return true;
            }
        }, 10000);

        Window.addWindowClosingHandler(new Window.ClosingHandler() {
            @Override
            public void onWindowClosing(Window.ClosingEvent event) {
                ClientLog.info("Closing window...");
                // Swaps the uncaught exception handler for one that only logs and disables the
                // error display, so failures raised while the window unloads show no error to the
                // user.
                silenceErrors();
            }
        });
    }


    /**
     * Initialises the state types, loads the state from the url and fetches the UI configuration.
     */
    private void startApp() {
        // initialize map, map view and app types with empty info
        MapState.initializeMapType(0, Collections.<Layer>emptyList());
        // These types exist only so the URL state can be read before any configuration is known.
        // initUiConfigurationBundle builds them again with the configured animation speed and
        // layers.
        MapViewState.initializeMapViewType();
        TrackingPointState.initializeTrackingPointType();
    	LayerState.initializeLayerTypes();
        FireState.initializeAppType();

        // collect types to a map for ModelManager to be used in app state initialization
        BasicTypeRepository typeRepo = new BasicTypeRepository();
        // Every struct type the app type can contain is registered, so ModelManager can resolve
        // the nested map, map view, tracking point and layer structs while deserializing.
        typeRepo.putStructType(FireState.getAppType());
        typeRepo.putStructType(MapState.getMapType());
        typeRepo.putStructType(MapViewState.getMapViewType());
        typeRepo.putStructType(TrackingPointState.getTrackingPointType());
        typeRepo.putStructType(LayerState.getRadarLayerType());
        typeRepo.putStructType(LayerState.getLightningLayerType());

        // load app state from url
        ModelManager model = new ModelManager(FireState.getAppType(), typeRepo);
        // This model and FireState are local and used only to read the session username and
        // organisation code. The model kept for the app is built later in
        // initUiConfigurationBundle.
        FireState fireState = new FireState(model.getRootRef());
        // The history token carries the serialized app state, including the session username and
        // organisation code read below. An unreadable token is left out here: the kept model reads
        // it again when ApplicationStateManager registers it, which reports it.
        try {
            Object urlState = ClientJsonUtils.parseJsUrlToObject(History.getToken());
            model.deserializeFromObject(urlState);
        } catch (RuntimeException e) {
            ClientLog.info("State in URL not read: " + e.getMessage());
        }

        // load pre-defined UI state information for the app to be used by the ModelRoot
        final String sessionUsername = fireState.getSessionUsernameStore().getValue();
        final String sessionOrganisationCode = fireState.getSessionOrganisationCodeStore().getValue();
        // the user specific configuration is requested only when both values are set
        if (sessionUsername == null || sessionOrganisationCode == null) {
            // Either branch ends in initUiConfigurationBundle on success or in logout on failure,
            // so a failed configuration request always ends the session rather than leaving the
            // loading popup up.
            uiConfigurationService.getConfiguration(new AsyncCallback<UiConfigurationBundle>() {
                @Override
                public void onFailure(Throwable caught) {
                    ClientLog.warn("Couldn't get UI configuration: " + caught.toString());
                    //We want to logout in case of error
                    logout();
                }

                @Override
                public void onSuccess(UiConfigurationBundle result) {
                    initUiConfigurationBundle(result);
                }
            });
        } else {
            // The username and organisation code come from the URL state, for example from a link
            // that carries them. Without both, the generic configuration is requested instead.
            uiConfigurationService.getConfigurationForUser(sessionUsername, sessionOrganisationCode, false,
                new AsyncCallback<UiConfigurationBundle>() {
                    @Override
                    public void onFailure(Throwable caught) {
                        ClientLog.warn("Couldn't get UI configuration: " + caught.toString());
                        //We want to logout in case of error
                        logout();
                    }

                    @Override
                    public void onSuccess(UiConfigurationBundle result) {
                        initUiConfigurationBundle(result);
                    }
                });
        }
    }

    private void showLoginForm() {
        // Clearing the session user data also stops the periodic service check, because its
        // command only sends a request when this value is non-null.
        GlobalClientSessionState.setSessionUserData(null);
        showPage(new FireLoginDesktop(this));
    }


    /**
     * Matches by substring on the stored units preference, and IMPERIAL is tested before AVIATION.
     * For example, "IMPERIAL_FEET" gives IMPERIAL, a value containing both words also gives
     * IMPERIAL, and a missing key or "SI" gives METRIC.
     */
    private static FireDataFormatUtils.Units getUnits(Map<String,String> preferences) {
        final String unitString = preferences.get(FirePreferences.UNITS_KEY.getKeyString());
        if (unitString != null && unitString.contains("IMPERIAL")) {
            return FireDataFormatUtils.Units.IMPERIAL;
        } else if (unitString != null && unitString.contains("AVIATION")) {
            return FireDataFormatUtils.Units.AVIATION;
        }
        return FireDataFormatUtils.Units.METRIC;
    }


    private void initUiConfigurationBundle(UiConfigurationBundle result) {
        // The string bundle is parsed onto window.wx before FireState.initUI and the page widgets
        // run. setJsWinJsonObject requires window.wx to exist, and it throws if the bundle is not
        // valid JSON.
        setJsWinJsonObject("StringBundles", result.getStringBundle());
        fm.setConfigurationBundle(result);
        FireState.initUI();
        FireDataFormatUtils.Units units = getUnits(result.getUserPreferences());
        // The chosen unit name is stored on window.wx.clientUnits, and the same value selects the
        // data value formats used by the localizer below.
        setJsWinJsonString("clientUnits", units.name());

        Map<String,DataValueFormat> dataValueFormats = FireDataFormatUtils.getDataValueFormatMap(units);
        UnitStrings unitStrings = GWT.create(UnitStrings.class);
        ClientLocalization.setDataValueLocalizer(new ClientDataValueLocalizer(dataValueFormats, false, unitStrings));
        DocUtils.setLocale(result.getDocLocale());
        setJsWinJsonString("docLocale", result.getDocLocale());
        // This assumes onLoginSuccess has already set the session user data. Otherwise the call
        // fails on null.
        GlobalClientSessionState.getSessionUserData().addOrUpdatePreference("LOCALE", result.getActiveLocale());

        // load initial user settings; animation speed is loaded after the login process is ready
        UserPreferenceRepository repo = fm.getPrefRepo();
        // The animation speed is read from the preference repository of the configuration bundle
        // set on fm a few lines above, so that call must come first.
        Integer animSpeed = repo.getStore(AnimationPreferences.ANIMATION_SPEED_KEY).getValue();

        // The same types as in startApp are rebuilt, now with the user's animation speed and the
        // configured layers, before the repository and model are made from them.
        MapState.initializeMapType(animSpeed, result.getMapViewContext().getLayers());
        MapViewState.initializeMapViewType();
        TrackingPointState.initializeTrackingPointType();
    	LayerState.initializeLayerTypes();

        FireState.initializeAppType();

        // collect types to a map for ModelManager to be used in app state initialization
        BasicTypeRepository typeRepo = new BasicTypeRepository();
        typeRepo.putStructType(FireState.getAppType());
        typeRepo.putStructType(MapState.getMapType());
        typeRepo.putStructType(MapViewState.getMapViewType());
        typeRepo.putStructType(TrackingPointState.getTrackingPointType());
        typeRepo.putStructType(LayerState.getRadarLayerType());
        typeRepo.putStructType(LayerState.getLightningLayerType());


        // create model from the types
        ModelManager model = new ModelManager(FireState.getAppType(), typeRepo);
        // A delayed event scheduler is set, along with a warning limit of 700 handlers, before the
        // model is registered with ApplicationStateManager and wrapped as the shared FireState
        // instance.
        model.setEventScheduler(new DelayedEventScheduler());
        model.setHandlersWarnLimit(700);

        ApplicationStateManager.getInstance().setModelManager(model);
        FireState fireState = new FireState(model.getRootRef());
        // From here on, FireState.getInstance() is non-null. containsLightningLayer returns false
        // until this point.
        FireState.setInstance(fireState);

        Map<Srs, LonLat> azEquidistant = result.getAzimuthalEquidistantProjections();
        addProjections(azEquidistant);
        // The projections must be registered before the map state stores name the single-site and
        // composite-site SRS values.
        fireState.getMapState().getSingleSiteSrsStore().setValue(result.getSingleSiteProjection());
        fireState.getMapState().getCompositeSiteSrsStore().setValue(result.getCompositeSiteProjection());

        // Without license metadata, or with invalid metadata, the admin page always opens on the
        // system tab, whatever the URL state says. With a valid license, the page comes from the
        // URL state unless the admin page was just left.
        if (result.getLicenseMetadata() != null && result.getLicenseMetadata().isValid()) {
            if (fromAdminPage) {
                fireState.getPageStore().setValue("main");
                setCurrentPage("main");
                fireState.getTabStore().setValue("map");
            } else {
                // A null page value from the URL state is turned into "main" inside
                // setCurrentPage.
                setCurrentPage(fireState.getPageStore().getValue());
            }
        } else {
            fireState.getPageStore().setValue("admin");
            fireState.getTabStore().setValue(FireState.ADMIN_SYSTEM_TAB);
            setCurrentPage("admin");
        }

        // Later page changes in the model, such as a history token with another page, switch the
        // shown page through setCurrentPage.
        fireState.getPageStore().addValueChangeHandler(event -> setCurrentPage(event.getValue()));

        model.getRootRef().addVersionChangeHandler(event -> setCurrentPage(currentPage));

        initColorScaleCache(result);
        // The cache is filled from the bundle first, so the updater starts from the configured
        // scales.
        initColorScaleCacheUpdater();

        FireDesktopStrings strings = GWT.create(FireDesktopStrings.class);
        // The error is shown once, at startup. The periodic check may later offer a seat to the
        // same user.
        if (GlobalClientSessionState.loggedInUserIsFocusUserWithoutFocusPermissions()) {
            ClientErrorDisplay.getInstance().addError(strings.errorOutOfLicenseSeats());
        }
        if (GlobalClientSessionState.sessionHasOneOrMoreFocusPermissions()) {
            Window.setTitle(strings.pageTitleFocus());
        } else {
            Window.setTitle(strings.pageTitleFocusLight());
        }

        if (result.isGisDbConfigured()) {
            AvailabilityAndGlobalConfiguration.setGisDbConfigured();
        }
        AvailabilityAndGlobalConfiguration.setAdvectionTimeSpanInMinutes(result.getAdvectionTimeSpanInMinutes());

        if (result.isLightningEnabled()) {
            // The lightning web socket is opened only when the configuration enables lightning,
            // using the auth token from the bundle.
            LightningWebSocket.start(null, result.getWebSocketAuthToken());
        }
    }

    private void addProjections(Map<Srs, LonLat> azEqProjections) {
        // Reset first, because this method runs again each time the app restarts after leaving the
        // admin page.
        FireClientProjections.resetProjections();

        for (Map.Entry<Srs, LonLat> e : azEqProjections.entrySet()) {
            ClientLog.info("Adding azimuthal equidistant projection: " + e);
            FireClientProjections.addAzEqProjection(e.getKey(), e.getValue());

            // Each configured projection is defined both in FireClientProjections and in the
            // page's proj4 library, under the SRS code string, with a definition built from its
            // center point.
            addProj4Impl(e.getKey().getValue(), buildProj4JsfromAzEq(e.getValue()));
        }

        // Hardcoded projection (name + proj4 conversion string)
        Srs hgSrs = new Srs("EPSG:27493");
        // This projection is registered on every call, after the configured ones, whatever the
        // configuration holds. It goes to FireClientProjections with its SrsDefinition extent and
        // metre units, and to proj4 under the same SRS code.
        String hgProj4String = "+proj=tmerc +lat_0=39.66666666666666 +lon_0=-8.131906111111112 +k=1 +x_0=180.598 +y_0=-86.98999999999999 +ellps=intl +towgs84=-223.237,110.193,36.649,0,0,0,0 +units=m +no_defs";
        SrsDefinition hgSrsDefinition = SrsDefinition
                .builder(hgSrs)
                .azimuthalEquidistant(false)
                .extent(new BoundingBox(-2431768.2139999997, -1470588.0875, 3460543.096, 1387632.126))
                .units("meters")
                .build();

        FireClientProjections.addProj4Projection(hgSrs, hgProj4String, hgSrsDefinition);
        addProj4Impl(hgSrs.getValue(), hgProj4String);
    }

    private void initColorScaleCacheUpdater() {
        // A new updater is made and started on each call, and it works on the shared
        // ColorScaleCache.INSTANCE singleton.
        new ColorScaleCacheUpdater(ColorScaleCache.INSTANCE).start();
    }

    private void initColorScaleCache(UiConfigurationBundle result) {
        // Each data type's map of scales is put into the shared cache as one unit. An empty bundle
        // map adds nothing.
        Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> colorScales = result.getColorScales();
        for (Map.Entry<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> entry : colorScales.entrySet()) {
            ColorScaleCache.INSTANCE.put(entry.getKey(), entry.getValue());
        }
    }

    private void setCurrentPage(String value) {
        // Repeated page values are ignored, so a store event carrying the page already shown does
        // not rebuild it.
        if (Objects.equals(value, currentPage)) {
            // no change
            return;
        }

        // Computed from the page being left, before currentPage changes. For example, going from
        // "admin" to "main" sets this to true, and going from "main" to "kiosk" sets it to false.
        fromAdminPage = "admin".equals(currentPage);

        currentPage = value == null ? "main" : value;
        switch (currentPage) {
            case "admin":
                // Someone who is not an admin but lands on the admin page, for example from a URL,
                // gets the main page, while currentPage still reads "admin".
                if (FirePermissions.isAdmin()) {
                    showAdminPage();
                } else {
                    showMainPage();
                }

                break;
            case "kiosk":
                showKioskPage();
                break;
            case "main":
            default:
                if (fromAdminPage) {
                    // return to the app by restarting it

                    // value change event to main happens also when admin wants to change some hashes
                    // we can drop this click here based on leaving admin page, because component can
                    // change to main only from admin
                    currentPage = null;
                    // Trace from admin to main: this sets currentPage to null and startApp fetches
                    // the configuration again. initUiConfigurationBundle then sees fromAdminPage
                    // is true and calls setCurrentPage("main"). Because null differs from "main",
                    // that call goes through, sets fromAdminPage to false, and shows FireDesktop.
                    startApp();
                } else {
                    showMainPage();
                }
                break;
        }
    }

    private void showMainPage() {
        // Each page is loaded through its own GWT.runAsync split point. A failed code download is
        // rethrown, so it reaches the uncaught exception handler.
        GWT.runAsync(new RunAsyncCallback() {
            @Override
            public void onFailure(Throwable reason) {
                throw new RuntimeException(reason);
            }
            @Override
            public void onSuccess() {
                showPage(new FireDesktop(fm));
            }
        });
    }

    private void showKioskPage() {
        GWT.runAsync(new RunAsyncCallback() {
            @Override
            public void onFailure(Throwable reason) {
                throw new RuntimeException(reason);
            }
            @Override
            public void onSuccess() {
                showPage(new FireKioskDesktop(fm));
            }
        });
    }

    private void showAdminPage() {
        GWT.runAsync(new RunAsyncCallback() {
            @Override
            public void onFailure(Throwable reason) {
                throw new RuntimeException(reason);
            }
            @Override
            public void onSuccess() {
                showPage(new FireAdminDesktop(fm));
            }
        });
    }

    /**
     * Both setters write onto the window.wx object, which must already exist. The object form
     * parses its value as JSON, while the string form stores the string as is.
     */
    private static native void setJsWinJsonObject(String key, String value) /*-{
        $wnd.wx[key] = JSON.parse(value);
    }-*/;
    
    private static native void setJsWinJsonString(String key, String value) /*-{
        $wnd.wx[key] = value;
    }-*/;
    

    /**
     * Requires the proj4 library to be loaded on the host page as window.proj4.
     */
    private static native void addProj4Impl(String srsValue, String proj4Impl) /*-{
        $wnd.proj4.defs(srsValue, proj4Impl);
    }-*/;

    private static native void log(Object message)/*-{
        $wnd.console.log("From FireEntryPoint:", message);
    }-*/;


    /**
     * Builds an azimuthal equidistant proj4 definition centered on the given point, with no false
     * easting or northing, on the WGS84 ellipsoid and datum, in metres. For example, a center at
     * latitude 60.2 and longitude 24.9 gives "+proj=aeqd +lat_0=60.2 +lon_0=24.9 +x_0=0 +y_0=0
     * +ellps=WGS84 +datum=WGS84 +units=m +no_defs".
     */
    private static String buildProj4JsfromAzEq(LonLat center) {
        StringBuilder sb = new StringBuilder();
        sb.append("+proj=aeqd +lat_0=");
        sb.append(center.getLatitude());
        sb.append(" +lon_0=");
        sb.append(center.getLongitude());
        sb.append(" +x_0=0 +y_0=0 +ellps=WGS84 +datum=WGS84 +units=m +no_defs");
        return sb.toString();
    }

    private void invokeServiceCheckRequest() {
        // License seats are asked about only for a user who holds a seat role but no seat
        // permission, for example check_license_seats=false for a user who already has a seat.
        boolean checkLicenseSeats = GlobalClientSessionState.loggedInUserIsFocusUserWithoutFocusPermissions();
        final RequestBuilder builder = new RequestBuilder(RequestBuilder.POST, "focus-webapp/api/v2/service-status/check?check_session=true&check_license_seats=" + checkLicenseSeats);
        builder.setHeader("Content-Type", "application/json");
        try {
            // An empty JSON body is POSTed to a path relative to the host page. Both a network
            // error and a synchronous RequestException reload the page after the delay in
            // reloadPageError.
            builder.sendRequest("", new RequestCallback() {
                @Override
                public void onError(Request request, Throwable exception) {
                    reloadPageError("onError occurred when doing check request", exception);
                }

                @Override
                public void onResponseReceived(Request request, Response response) {
                    validateServiceCheckResponse(response);
                }
            });
        } catch (RequestException e) {
            reloadPageError("Unexpected error when requesting check", e);
        }
    }

    private void validateServiceCheckResponse(Response response) {
        // Connection failure statuses are only logged, so a server that is briefly down does not
        // cause a reload loop. Any other status except 200 reloads after a delay.
        if (UncaughtErrorReporter.isConnectionFailureStatus(response.getStatusCode())) {
            ClientLog.info("User check request timeout -- perhaps server is not up.");
            return;
        }
        if (response.getStatusCode() != Response.SC_OK) {
            reloadPageError("Bad status code on check response (" + response.getStatusCode() + ")", null);
            return;
        }
        try {
            final String text = response.getText();
            // The token check runs first because a changed token reloads the page, and the later
            // checks are then skipped. Any runtime failure here, such as a non-object body or a
            // value that is not a JSON string, ends in a delayed reload.
            final JSONObject jsonValue = (JSONObject)JSONParser.parseStrict(text);

            if (softwareTokenHasChanged(jsonValue)) {
                return;
            }
            validateSession(jsonValue);
            checkIfFocusSeatAvailable(jsonValue);
            checkIfLightningProxyHealthy(jsonValue);
        } catch (RuntimeException e) {
            reloadPageError("Bad check response", e);
        }
    }

    private void checkIfLightningProxyHealthy(JSONObject jsonValue) {
        if (jsonValue.containsKey("lightningProxyHealthy")) {
            // The value arrives as a JSON string and is parsed with Boolean.parseBoolean, so only
            // "true" in any case counts as healthy. A missing key raises no error.
            final boolean lightningProxyHealthy = Boolean.parseBoolean(((JSONString)jsonValue.get("lightningProxyHealthy")).stringValue());
            if (!lightningProxyHealthy && containsLightningLayer()) {
                final FireDesktopStrings strings = GWT.create(FireDesktopStrings.class);
                ClientErrorDisplay.getInstance().addError(strings.errorLightningLayer());
            }
        }
    }

    private void checkIfFocusSeatAvailable(JSONObject jsonValue) {
        // A missing key counts as no seat available. Each value is a JSON string parsed with
        // Boolean.parseBoolean.
        final boolean focusRadarSeatAvailable = (jsonValue.get("focusRadarSeatAvailable") != null) &&
                Boolean.parseBoolean(((JSONString)jsonValue.get("focusRadarSeatAvailable")).stringValue());
        final boolean focusLightningSeatAvailable = (jsonValue.get("focusLightningSeatAvailable") != null) &&
                Boolean.parseBoolean(((JSONString)jsonValue.get("focusLightningSeatAvailable")).stringValue());
        final boolean isRadar = SessionUserDataUtils.hasFocusRadarRole(GlobalClientSessionState.getSessionUserData());
        final boolean isLightning = SessionUserDataUtils.hasFocusLightningRole(GlobalClientSessionState.getSessionUserData());
        // A seat is offered only when it covers every role the user has. A radar-only user needs a
        // radar seat, a lightning-only user needs a lightning seat, and a user with both roles
        // needs both seats. A user with neither role never matches.
        if ((focusRadarSeatAvailable && focusLightningSeatAvailable && isRadar && isLightning) ||
                (focusRadarSeatAvailable && isRadar && !isLightning) ||
                (focusLightningSeatAvailable && isLightning && !isRadar)) {
            // On the kiosk page, the seat is requested at once. Elsewhere, a notification lets the
            // user request it.
            if ("kiosk".equals(currentPage)) {
                requestFocusSeat();
            } else {
                showFocusSeatIsAvailable();
            }
        }
    }

    private void validateSession(JSONObject jsonValue) {
        if (jsonValue.containsKey("sessionValid")) {
            final boolean sessionValid = Boolean.parseBoolean(((JSONString)jsonValue.get("sessionValid")).stringValue());
            // The page reloads whenever the server's view of the session differs from the client's
            // loggedIn flag, for example when the server reports "false" after the client logged
            // in. A missing key changes nothing.
            if ((!sessionValid && loggedIn) || (sessionValid && !loggedIn)) {
                reloadPage();
            }
        }
    }

    private boolean softwareTokenHasChanged(JSONObject jsonValue) {
        final String newSoftwareToken = ((JSONString)jsonValue.get("softwareToken")).stringValue();
        // The first token seen is only stored, so the first check never reloads.
        if (softwareToken == null) {
            softwareToken = newSoftwareToken;
            ClientLog.info("softwareToken=" + newSoftwareToken);
        } else if (!softwareToken.equals(newSoftwareToken)) {
            ClientLog.info("softwareToken has changed, reloading...");
            reloadPage();
            return true;
        }
        return false;
    }

    private boolean containsLightningLayer() {
        if (FireState.getInstance() == null) {
            return false;
        }
        // Walks each layer in the map state. A layer counts as lightning when its product
        // selection is a WMS selection whose configured layer, looked up by name in the map view
        // context of the configuration bundle, is served from the "/lightning" href.
        for (StructRef ref : FireState.getInstance().getMapState().getLayers().getRefs()) {
            final ProductSelection valueRef = ref.getValueRef(LayerState.PRODUCT_SELECTION_KEY).getValue();
            if (valueRef instanceof WmsLayerProductSelection) {
                final WmsLayerProductSelection wlps = (WmsLayerProductSelection)valueRef;
                final Layer wmsLayer = MapUtils.getLayerByName(
                        FireDesktop.getLayersForMapViewContext(fm.getConfigurationBundle().getMapViewContext()),
                        wlps.getLayerName());
                if (wmsLayer.getServer().getOnlineResource().getHref().equals("/lightning")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showFocusSeatIsAvailable() {
        // The notification's content calls back into requestFocusSeat, so the seat is claimed only
        // when the user acts on the notification.
        final FlowPanel panelContent = new GetFocusSeatPopup().createPanelContent(this::requestFocusSeat);
        ClientNotificationDisplay.getInstance().addNotification(panelContent, "focus-seat-available");
    }

    private void requestFocusSeat() {
        final boolean isRadar = SessionUserDataUtils.hasFocusRadarRole(GlobalClientSessionState.getSessionUserData());
        final boolean isLightning = SessionUserDataUtils.hasFocusLightningRole(GlobalClientSessionState.getSessionUserData());

        // Both roles use the combined license request, and a single role uses the request for that
        // role. A user with neither role sends no request. Each success reloads the page, so the
        // app starts again with the new license.
        if (isRadar && isLightning) {
            userLoginService.requestFocusLicense(new AsyncCallback<Void>() {
                @Override
                public void onFailure(Throwable caught) {
                    showFocusSeatError();
                }

                @Override
                public void onSuccess(Void result) {
                    reloadPage();
                }
            });
        } else if (isRadar) {
            userLoginService.requestFocusRadarLicense(new AsyncCallback<Void>() {
                @Override
                public void onFailure(Throwable caught) {
                    showFocusSeatError();
                }

                @Override
                public void onSuccess(Void result) {
                    reloadPage();
                }
            });
        } else if (isLightning) {
            userLoginService.requestFocusLightningLicense(new AsyncCallback<Void>() {
                @Override
                public void onFailure(Throwable caught) {
                    showFocusSeatError();
                }

                @Override
                public void onSuccess(Void result) {
                    reloadPage();
                }
            });
        }
    }

    private void showFocusSeatError() {
        final FireDesktopStrings strings = GWT.create(FireDesktopStrings.class);
        ClientErrorDisplay.getInstance().addError(strings.errorAcquireSeatFailure());
        Timer removePopupTimer = new Timer() {
            @Override
            public void run() {
                ClientNotificationDisplay.getInstance().disable();
            }
        };
        // The error is added at once, and the notification display is disabled after 5000 ms.
        removePopupTimer.schedule(5000);
    }

    private void logout() {
        // Errors are silenced before the logout call, so the failures of requests cut off by the
        // logout only go to the log.
        showLoading();
        silenceErrors();

        userLoginService.logout(new SimpleAsyncCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Only the success path navigates. Failures go to SimpleAsyncCallback's own
                // failure handling.
                loadMainPage();
            }
        });
    }

    private void silenceErrors() {
        GWT.setUncaughtExceptionHandler(new GWT.UncaughtExceptionHandler() {
            @Override
            public void onUncaughtException(Throwable e) {
                ClientLog.error("Error during logout", e);
            }
        });
        ClientErrorDisplay.getInstance().disable();
    }

    private void reloadPage() {
        Window.Location.reload();
    }

    private void reloadPageError(String msg, Throwable err) {
        if (err == null) {
            ClientLog.error(msg);
        } else {
            ClientLog.error(msg, err);
        }
        // A small delay before reloading the page
        final Timer delayReload = new Timer() {
            @Override
            public void run() {
                Window.Location.reload();
            }
        };
        delayReload.schedule(2500);
    }

    private void loadMainPage() {
        Window.Location.assign(GWT.getHostPageBaseURL() + Window.Location.getQueryString());
    }

    @Override
    public void onLoginSuccess(SessionUserData result) {
        loggedIn = true;

        showLoading();
        // Setting the session user data here also lets the periodic service check start sending
        // requests.
        GlobalClientSessionState.setSessionUserData(result);

        DynamicLocaleInfoImpl.setLocale(result.getLocale());
        // Times are formatted in UTC with the default formatter data from the start. A null is
        // passed as the last argument.
        ClientLocalization.setTimeFormatter(
                new ClientTimeFormatterImpl(TimeFormatterData.DEFAULT, KnownTimeZone.UTC, null));

        // XSRF cookie is set before starting the app
        xsrfService.setXsrfCookie(new AsyncCallback<Void>() {
            @Override
            public void onFailure(Throwable caught) {
                showLoginForm();
            }

            @Override
            public void onSuccess(Void ignored) {
                // The session id is handed to the XSRF-protected service helper only after the
                // cookie is set. startApp follows, so configuration requests run after both.
                XsrfProtectedGwtService.get().setSessionId(GlobalClientSessionState.getSessionUserData().getSessionId());
                startApp();
            }
        });
    }

    /**
     * Empties the page body and leaves only the wait popup showing. showPage hides the popup
     * again.
     */
    public void showLoading() {
        body.clear();
        WaitPopupPanel.get().show();
    }

    public void showPage(Widget widget) {
        body.clear();
        // The shared notification toaster is added again after each clear, before the page widget,
        // so every page keeps it.
        body.add(NotificationToaster.INSTANCE);
        body.add(widget);

        WaitPopupPanel.get().hide(0);
    }

}
