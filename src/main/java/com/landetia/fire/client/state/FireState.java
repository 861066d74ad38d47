/*
 * Holds the web client's top-level application state as typed stores inside one struct, and builds
 * that struct's type. The keys are static and shared. initUI builds the allowed tab and page sets
 * and their keys. initializeAppType then defines the stores with their defaults and builds the
 * type. Only after that can a FireState be built over a struct, which is made to conform to that
 * type. Getters hand out per-key value references, and one instance can be registered as the
 * global one.
 */
package com.landetia.fire.client.state;

import com.google.gwt.user.client.ui.HasValue;
import com.landetia.fire.client.desktop.DataManagerTabs;
import com.landetia.fire.client.desktop.MapTabs;
import com.landetia.fire.client.desktop.SystemTabs;
import com.landetia.fire.client.desktop.UserTabs;
import com.landetia.platform.storemodel.client.AuxType;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.platform.storemodel.shared.BooleanType;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StringValueType;
import com.landetia.platform.storemodel.shared.StructModel;
import com.landetia.platform.storemodel.shared.StructType;
import com.landetia.platform.storemodel.shared.StructTypeBuilder;
import com.landetia.platform.storemodel.shared.ValueType;

import java.util.HashSet;
import java.util.Set;

public final class FireState
{
    // Currently selected page in the web app.

    public static final String MAP_TAB = "map";
    public static final String PREFERENCES_TAB = "preferences";
    public static final String ALERTS_TAB = "alerts";
    public static final String PRODUCT_CONFIG_TAB = "product_config";
    public static final String PROJECTION_CONFIG_TAB = "projection_config";
    public static final String MVF_CONFIG_TAB = "mvf_config";
    public static final String COMPOSITE_CONFIG_TAB = "composite_config";
    public static final String DATAFLOW_CONFIG_TAB = "dataflow_config";

    /**
     * Filled by initUI from each admin tab group's primary tab id; null until then.
     */
    public static String ADMIN_USER_TAB ;
    public static String ADMIN_SYSTEM_TAB ;
    public static String ADMIN_MAP_TAB ;
    public static String ADMIN_DATA_MANAGER_TAB ;

    /**
     * Allowed values for TAB_KEY's validator. It holds only the ids added in initUI, so a tab
     * constant not added there is not in the set.
     */
    private static Set<String> TABS;

    private static Set<String> PAGES;
    public static final String MAIN_PAGE = "main";
    public static final String ADMIN_PAGE = "admin";
    public static final String KIOSK_PAGE = "kiosk";

    /**
     * Public so other code can address the session user in the struct; assigned in initState.
     */
    public static StoreKey<String> SESSION_USERNAME_KEY;

    public static StoreKey<String> SESSION_ORGANISATION_CODE_KEY;

    // State keys
    private static StoreKey<Boolean> AUTOHIDE_KEY;
    private static StoreKey<Integer> COLOR_SCALE_CACHE_VERSION_KEY;
    private static StoreKey<Boolean> UNSAVED_CHANGES_KEY;
    /**
     * TAB_KEY and PAGE_KEY stay null until initUI runs; the other keys here are assigned in
     * initState.
     */
    private static StoreKey<String> TAB_KEY;
    private static StoreKey<String> PAGE_KEY;
    private static StoreKey<Boolean> LOAD_KEY;

    @SuppressWarnings("rawtypes")
    public static StoreKey<StructModel> MAP_KEY;

    /**
     * Global instance; null until setInstance is called.
     */
    private static FireState instance;

    /**
     * Struct backing every getter here; each one returns a reference for one key within it.
     */
    private final StructRef appStruct;

    // Application state type.
    private static StructType sAppType;

    // Can be used to access the store for the currently selected page
    public HasValue<String> getTabStore()
    {
        // Relies on TAB_KEY, so initUI must have run before this is used.
        return appStruct.getValueRef(TAB_KEY);
    }

    public HasValue<String> getPageStore()
    {
        return appStruct.getValueRef(PAGE_KEY);
    }

    public HasValue<Boolean> getAutoHideStore()
    {
        return appStruct.getValueRef(AUTOHIDE_KEY);
    }

    public HasValue<Integer> getColorScaleCacheVersion()
    {
        // Starts at -1, the default defined in initializeAppType.
        return appStruct.getValueRef(COLOR_SCALE_CACHE_VERSION_KEY);
    }

    public HasValue<Boolean> getUnsavedChanges()
    {
        return appStruct.getValueRef(UNSAVED_CHANGES_KEY);
    }

    public HasValue<String> getSessionUsernameStore()
    {
        return appStruct.getValueRef(SESSION_USERNAME_KEY);
    }

    public HasValue<String> getSessionOrganisationCodeStore()
    {
        return appStruct.getValueRef(SESSION_ORGANISATION_CODE_KEY);
    }


    public static void setInstance(FireState instance)
    {
        FireState.instance = instance;
    }

    public static FireState getInstance()
    {
        return instance;
    }

    public FireState(StructRef appStruct)
    {
        // Reassigns the static keys before the struct is used.
        initState();
        // sAppType is read here, so initializeAppType must already have run or null is passed.
        appStruct.ensureType( sAppType );
        this.appStruct = appStruct;
    }

    public static void initUI() {
        // Tab ids come from each admin tab group's primary tab, so those tab classes must be
        // usable when this runs.
        ADMIN_USER_TAB = UserTabs.getPrimaryTab().getTabId();
        ADMIN_SYSTEM_TAB = SystemTabs.getPrimaryTab().getTabId();
        ADMIN_MAP_TAB = MapTabs.getPrimaryTab().getTabId();
        ADMIN_DATA_MANAGER_TAB = DataManagerTabs.getPrimaryTab().getTabId();

        // Initialize sets of allowed values.
        TABS = new HashSet<String>();
        PAGES = new HashSet<String>();

        TABS.add(MAP_TAB);
        TABS.add(PREFERENCES_TAB);
        TABS.add(ALERTS_TAB);
        TABS.add(PRODUCT_CONFIG_TAB);
        TABS.add(PROJECTION_CONFIG_TAB);

        TABS.add(ADMIN_USER_TAB);
        TABS.add(ADMIN_SYSTEM_TAB);
        TABS.add(ADMIN_MAP_TAB);
        TABS.add(ADMIN_DATA_MANAGER_TAB);

        PAGES.add(MAIN_PAGE);
        PAGES.add(ADMIN_PAGE);
        PAGES.add(KIOSK_PAGE);

        // The tab and page stores are validated against these sets; for example, "map" and "main"
        // are members.
        TAB_KEY = new StoreKey<String>("tab", new StringValueType(new StringValueType.StringSetValidator(TABS)));
        PAGE_KEY = new StoreKey<String>("page", new StringValueType(new StringValueType.StringSetValidator(PAGES)));
    }

    public static StructType getAppType()
    {
        return sAppType;
    }

    public static void initializeAppType()
    {
        // Create the type descriptor
        initState();
        // Defaults defined here: autohide false, colour scale cache version -1, unsaved changes
        // false, tab "map", page "main", load false.
        StructTypeBuilder builder = new StructTypeBuilder("app");
        builder.defineStore(AUTOHIDE_KEY, false);        
        builder.defineStore(SESSION_USERNAME_KEY);
        builder.defineStore(SESSION_ORGANISATION_CODE_KEY);
        builder.defineStore(COLOR_SCALE_CACHE_VERSION_KEY, -1);
        builder.defineStore(UNSAVED_CHANGES_KEY, false);

        // Skipped when initUI has not run, since TAB_KEY and PAGE_KEY are then null.
        addKeyValue(builder, TAB_KEY, MAP_TAB);
        addKeyValue(builder, PAGE_KEY, MAIN_PAGE);
        

        builder.defineStore(LOAD_KEY, false);
        
        // Adds the map sub-struct only when MapState already has a map type, so that type should
        // be set up before this call.
        addMapKey(builder);
        // Stored statically for the constructor and getAppType to read.
        sAppType = builder.build();
    }

    private static <T> void addKeyValue(final StructTypeBuilder builder, final StoreKey<T> key, final T defaultValue)
    {
        // A null key means the store is left out of the type rather than failing the build.
        if ( key == null )
        {
            return; // ignore.
        }
        builder.defineStore(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    private static void addMapKey(final StructTypeBuilder builder)
    {
        if ( MapState.getMapType() == null )
        {
            return; // ignore.
        }
        // Rebuilt on each call from the current map type.
        MAP_KEY = new StoreKey<StructModel>("map", MapState.getMapType());
        builder.defineStore( MAP_KEY );
    }

    public HasValue<Boolean> getLoadStore()
    {
        return appStruct.getValueRef(LOAD_KEY);     
    }
    
    // This is here for convenience we commonly acccess the
    // map state.
    public MapState getMapState()
    {
        // Wraps the map sub-struct in a new MapState on each call, using MAP_KEY as set by
        // addMapKey.
        return new MapState( appStruct.getRef(MAP_KEY) );
    }

    private static void initState()
    {
        // Called from both the constructor and initializeAppType, so these fields are reassigned
        // each time either runs.
        SESSION_USERNAME_KEY = new StoreKey<String>("su", new StringValueType());
        SESSION_ORGANISATION_CODE_KEY = new StoreKey<String>("soc", new StringValueType());
        AUTOHIDE_KEY = new StoreKey<Boolean>("hide", BooleanType.INSTANCE);        
        COLOR_SCALE_CACHE_VERSION_KEY = new StoreKey<Integer>("_cscv", new AuxType());
        UNSAVED_CHANGES_KEY = new StoreKey<Boolean>("_unsaved", new AuxType());
        LOAD_KEY = new StoreKey<Boolean>("_ls", new AuxType());
    }

}
