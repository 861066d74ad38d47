package com.landetia.fire.client.doc;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.landetia.fire.client.desktop.FireDesktopStrings;
import com.landetia.wx.webcomp.widgets.BasicHtmlUtil;

/**
 * Utility class for context sensitive help button.
 * 
 */
public final class DocUtils {

    private static final String DOC_LINK_BASE = "doc/";

    private static final DocResources RES = DocResources.INSTANCE;

    /**
     * Static fields initialize in textual order, so RES, STRINGS and CSS exist before the static
     * block below injects the css.
     */
    private static final FireDesktopStrings STRINGS = GWT.create(FireDesktopStrings.class);

    private static final DocResources.Css CSS = RES.css();
    
    /**
     * Applies to every URL built afterwards; setLocale does not validate, so a null locale yields
     * "doc/null/".
     */
    private static String docLocale = "en_US";


    /**
     * List of fire-doc pages. Add you page here when you create a new page in
     * fire-doc.
     */
    public static final String DOC_HOME = "index.html";

    public static final String DOC_ADMIN_HOME = "administration.html";

    public static final String DOC_PRODUCT_METADATA = "radar_product_layer_settings.html";

    public static final String DOC_MAP_FEATURES = "editing_base_layers.html";

    public static final String DOC_WEATHER_LAYERS = "radar_product_layers.html";

    public static final String DOC_CROSS_SECTION = "cross_section_tool.html";

    public static final String DOC_RULER_TOOL = "ruler_tool.html";

    public static final String DOC_TRACKING_TOOL = "tracking_tool.html";

    public static final String DOC_PRODUCT_COLORS = "radar_product_colors.html";

    /**
     * The parentheses are part of the file name and go into the URL as given.
     */
    public static final String DOC_MOTION_VECTOR = "motion_vector_(mvf).html";

    public static final String DOC_PROJECTION_CONFIGURATION = "projection_configuration.html";

    public static final String DOC_COMPOSITE_CONFIGURATION = "composite_configuration.html";
    
    public static final String DOC_DATAFLOW_CONFIGURATION = "setting_up_data_flow_alerts.html";

    public static final String DOC_SITE_SELECTION = "radar_sites.html";

    /**
     * Shares its page with DOC_COMPOSITE_CONFIGURATION.
     */
    public static final String DOC_IRIS_ANALYSIS_COMPOSITES = "composite_configuration.html";

    public static final String DOC_SAVED_VIEWS = "saved_views.html";

    static {
        CSS.ensureInjected();
    }

    /**
     * Throws so the class cannot be instantiated even through reflection.
     */
    private DocUtils() {
        throw new AssertionError("Utility class");
    }
    
    /**
     * Sets documentation language.
     * @param locale Documentation locale.
     */
    public static void setLocale(String locale) {
        DocUtils.docLocale = locale;
    }

    /**
     * Returns absolute base url of the fire-doc html. The page is not appended.
     *
     * @param page
     *            the page, currently unused.
     */
    public static String getDocUrl(String page) {
        // The page argument does not affect the result; callers append the page themselves.
        return getBaseUrl();
    }

    /**
     * Returns base url for accessing fire-doc html.
     */
    private static String getBaseUrl() {
        String url = GWT.getHostPageBaseURL();

        // Ensures exactly one slash before the doc path, so a base of ".../fire" becomes
        // ".../fire/".
        if (!url.endsWith("/")) {
            url += "/";
        }

        // With the default locale this gives ".../fire/doc/en_US/".
        url += DOC_LINK_BASE + docLocale + "/";
        return url;
    }

    public static String getMainDocUrl() {
        // The base already ends in a slash, so this yields ".../doc/en_US/index.html".
        return getDocUrl("main") + "index.html";
    }

    /**
     * Creates a new blue (?) help button ready to be added to page.
     *
     * @param page
     *            the help topic/page to open
     * @param debugId
     *            the debug id string for the button.
     */
    public static PushButton createHelpButton(String page, String debugId) {
        // The three help-button factories differ only in the button face; style, click handling
        // and debug id are the same.
        PushButton button = new PushButton(new Image(RES.contextSensitiveHelpImage()));
        addHelpClickHandler(button, page);
        button.addStyleName(CSS.helpButton());
        button.ensureDebugId(debugId);
        return button;
    }

    /**
     * Creates a small help button ready to be added to page.
     *
     * @param page
     *            the help topic/page to open
     * @param debugId
     *            the debug id string for the button.
     */
    public static PushButton createSmallHelpButton(String page, String debugId) {
        PushButton button = new PushButton(new Image(RES.contextSensitiveHelpTinyImage()));
        addHelpClickHandler(button, page);
        button.addStyleName(CSS.helpButton());
        button.ensureDebugId(debugId);
        return button;
    }

    /**
     * Creates a new blue (?) help button with text label ready to be added to
     * page.
     *
     * @param page
     *            the help topic/page to open
     * @param debugId
     *            the debug id string for the button.
     */
    public static PushButton createHelpButtonWithText(String page, String debugId) {
        final PushButton button = new PushButton();
        button.getUpFace()
                .setHTML(BasicHtmlUtil.horizontalImageTextHtml(RES.contextSensitiveHelpImage(), STRINGS.help()));
        addHelpClickHandler(button, page);
        button.addStyleName(CSS.helpButton());
        button.ensureDebugId(debugId);
        return button;
    }

    private static void addHelpClickHandler(final PushButton helpButton, final String page) {
        helpButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent clickEvent) {
                goToContextHelpUrl(page);
            }
        });
    }

    /**
     * Open current help topic in another window.
     */
    public static void goToContextHelpUrl(String page) {
        // One leading slash is stripped so the page joins the base without a double slash:
        // "/ruler_tool.html" becomes base + "ruler_tool.html". The page must be non-null.
        Window.open(getBaseUrl() + (page.startsWith("/") ? page.substring(1) : page), "_blank", "");
    }

    /**
     * Gets URL for radar product colors documentation page.
     */
    public static String getProductColorsUrl() {
        return getBaseUrl() + DOC_PRODUCT_COLORS;
    }

}
