/*
 * Produces localized UI strings for a requested locale, either as JSON text for the full client or
 * the login page, or as a StringLocalizer. The supported locales and the strings directory are
 * read once after injection. Each request resolves the locale against that set, then builds a
 * fresh chain of annotation, library-resource and file loaders over a fixed bundle list and asks a
 * resolver for the string map. A marker interface stands in for IdentityManagementMessages in the
 * main bundle list; a wrapping map and a name replacement in the JSON make it read and appear as
 * that bundle. Documentation locales are resolved separately, against their own ordered list.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.client.CommonStrings;
import com.landetia.fire.client.FireErrorStrings;
import com.landetia.fire.client.MomentStrings;
import com.landetia.fire.client.alerts.AlertPageStrings;
import com.landetia.fire.client.alerts.display.AlertPanelStrings;
import com.landetia.fire.client.desktop.FireDesktopStrings;
import com.landetia.fire.client.desktop.ProjectionConfigurationStrings;
import com.landetia.fire.client.desktop.imageexport.ImageExportStrings;
import com.landetia.fire.client.desktop.licensing.LicenseManagementStrings;
import com.landetia.fire.client.desktop.productconfig.ProductConfigurationStrings;
import com.landetia.fire.client.login.LoginStrings;
import com.landetia.fire.client.map.FloatingSiteSelectorStrings;
import com.landetia.fire.client.map.LayerStrings;
import com.landetia.fire.client.map.LightningProductTypeStrings;
import com.landetia.fire.client.map.MapStrings;
import com.landetia.fire.client.map.ProductSpecificInfoStrings;
import com.landetia.fire.client.map.RulerStrings;
import com.landetia.fire.client.map.animation.AnimationStrings;
import com.landetia.fire.client.map.colorscale.ColorScaleEditorStrings;
import com.landetia.fire.client.map.colorscale.ColorScaleStrings;
import com.landetia.fire.client.map.savedview.SavedViewStrings;
import com.landetia.fire.client.map.search.SearchPanelStrings;
import com.landetia.fire.client.map.tools.tracking.TrackingToolStrings;
import com.landetia.fire.client.map.tools.xsect.CrossSectionStrings;
import com.landetia.fire.client.onboarding.OnboardingTutorialStrings;
import com.landetia.fire.client.onboarding.WhatsNewStrings;
import com.landetia.fire.client.settings.UserPreferencesStrings;
import com.landetia.fire.util.LocaleUtils;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.webui.admin.ui.common.client.AdminCommonMessages;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.platform.webui.admin.ui.user.client.AdminUserMessages;
import com.landetia.wx.common.shared.SharedUtil;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.server.StringLocalizerImpl;
import com.landetia.wx.localization.server.stringbundle.AnnotationStringLoader;
import com.landetia.wx.localization.server.stringbundle.FileStringLoader;
import com.landetia.wx.localization.server.stringbundle.LibResourceStringLoader;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForClient;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForServer;
import com.landetia.wx.localization.server.stringbundle.StringLoader;
import com.landetia.wx.localization.server.stringbundle.StringResolverServiceImpl;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.stringbundle.MissingStringException;
import com.landetia.wx.localization.shared.stringbundle.StringMap;
import com.landetia.wx.viewport.client.ViewportMessages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service("fireStringBundleService")
public class FireStringBundleServiceImpl implements FireStringBundleService
{
    /**
     * Fallback for an undefined or unmatched locale; it is returned even when en is not listed in
     * locales.supported.
     */
    private static final Locale DEFAULT_LOCALE = new Locale("en");

    /**
     * Set used for closest-match lookup; setupArgs fills it together with supportedLocalesList,
     * which keeps configuration order and the string form.
     */
    private final Set<Locale> supportedLocales = new HashSet<Locale>();
    /**
     * A List and not a Set, because getDocLocale falls back to its first entry.
     */
    private final List<Locale> supportedDocLocales = new ArrayList<Locale>();
    private final List<String> supportedLocalesList = new ArrayList<String>();

    /**
     * Set in setupArgs and null until then, so string lookups depend on the post-construct step
     * having run.
     */
    private File stringPath;

    @Autowired
    private Environment environment;

    /**
     * Holder class whose static block runs when Bundles is first used, under class initialization
     * rules, so the server's available bundles are gathered at the first strings request and not
     * when the service is created.
     */
    private static final class Bundles
    {
        private static final List<Class<? extends StringBundle>> STRING_BUNDLES;
        private static final List<Class<? extends StringBundle>> LOGIN_STRING_BUNDLES;

        static
        {
            STRING_BUNDLES = new ArrayList<Class<? extends StringBundle>>();
            STRING_BUNDLES.add(CommonStrings.class);
            STRING_BUNDLES.add(MapStrings.class);
            STRING_BUNDLES.add(LoginStrings.class);
            STRING_BUNDLES.add(FireErrorStrings.class);
            STRING_BUNDLES.add(FireDesktopStrings.class);
            STRING_BUNDLES.add(AnimationStrings.class);
            STRING_BUNDLES.add(UserPreferencesStrings.class);
            STRING_BUNDLES.add(LayerStrings.class);
            STRING_BUNDLES.add(ColorScaleStrings.class);
            STRING_BUNDLES.add(ProductSpecificInfoStrings.class);
            STRING_BUNDLES.add(UnitStrings.class);
            STRING_BUNDLES.add(MomentStrings.class);
            STRING_BUNDLES.add(TrackingToolStrings.class);
            STRING_BUNDLES.add(ColorScaleEditorStrings.class);
            STRING_BUNDLES.add(CrossSectionStrings.class);
            STRING_BUNDLES.add(OnboardingTutorialStrings.class);
            STRING_BUNDLES.add(WhatsNewStrings.class);
            STRING_BUNDLES.add(LicenseManagementStrings.class);
            STRING_BUNDLES.add(SearchPanelStrings.class);
            STRING_BUNDLES.add(RulerStrings.class);
            STRING_BUNDLES.add(AlertPageStrings.class);
            STRING_BUNDLES.add(ProductConfigurationStrings.class);
            STRING_BUNDLES.add(AlertPanelStrings.class);
            // Marker that stands in for IdentityManagementMessages; getLocalizedStrings and
            // EnsureStringMap map it back to that bundle.
            STRING_BUNDLES.add(EnsureIdentityManagementMessages.class);
            STRING_BUNDLES.add(SavedViewStrings.class);
            STRING_BUNDLES.add(ImageExportStrings.class);
            STRING_BUNDLES.add(FloatingSiteSelectorStrings.class);
            STRING_BUNDLES.add(AdminMapStrings.class);
            STRING_BUNDLES.add(ProjectionConfigurationStrings.class);
            STRING_BUNDLES.add(LightningProductTypeStrings.class);

            // Server-provided bundles are appended after the fixed ones.
            STRING_BUNDLES.addAll(StringBundleUtilsForServer.get().getAvailableStringBundles());

            // The login set lists IdentityManagementMessages directly, so the marker's name
            // replacement finds nothing to change there.
            LOGIN_STRING_BUNDLES = new ArrayList<Class<? extends StringBundle>>();
            LOGIN_STRING_BUNDLES.add(CommonStrings.class);
            LOGIN_STRING_BUNDLES.add(LoginStrings.class);
            LOGIN_STRING_BUNDLES.add(FireErrorStrings.class);
            LOGIN_STRING_BUNDLES.add(ViewportMessages.class);
            LOGIN_STRING_BUNDLES.add(AdminUserMessages.class);
            LOGIN_STRING_BUNDLES.add(IdentityManagementMessages.class);
            LOGIN_STRING_BUNDLES.add(UserPreferencesStrings.class);
            LOGIN_STRING_BUNDLES.add(AdminCommonMessages.class);
        }
    }

    @PostConstruct
    public void setupArgs()
    {
        // If the system property is unset, File treats the null parent as absent, and the path
        // becomes the relative directory strings.
        stringPath = new File(System.getProperty("LANDETIA_RADARSW_CONFIG_DIR"), "strings");

        // getRequiredProperty throws when the property is missing; the value is a comma list and
        // each item is trimmed, so "en, fr_CA" yields the items "en" and "fr_CA".
        for (String locale : environment.getRequiredProperty("locales.supported").split(","))
        {
            Locale parsed = LocaleUtils.parseLocale(locale.trim());
            supportedLocales.add(parsed);
            // Stores the parsed locale's string form in configuration order; the set holds one
            // copy of each locale, while this list keeps repeats.
            supportedLocalesList.add(parsed.toString());
        }

        // The first doc locale listed is the fallback in getDocLocale, so this property needs at
        // least one entry.
        for (String locale : environment.getRequiredProperty("locales.supported.doc").split(","))
        {
            supportedDocLocales.add(LocaleUtils.parseLocale(locale.trim()));
        }
    }

    /**
     * Empty bundle type used only for its class name, a key that EnsureStringMap and
     * getLocalizedStrings map to IdentityManagementMessages.
     */
    interface EnsureIdentityManagementMessages extends StringBundle { }

    /**
     * {@inheritDoc}
     */
    @Override
    @Timed
    public String getStringsForLocale(String locale) throws RuntimeException
    {
        // An empty or unsupported locale yields the strings for en.
        return getLocalizedStrings(Bundles.STRING_BUNDLES, makeLocale(locale));
    }

    @Override
    @Timed
    public String getLoginStringsForLocale(String locale)
    {
        return getLocalizedStrings(Bundles.LOGIN_STRING_BUNDLES, makeLocale(locale));
    }

    @Override
    @Timed
    public StringLocalizer getStringLocalizerForLocale(String locale)
    {
        // Builds the same string map as getStringsForLocale but hands it to a localizer instead of
        // turning it into JSON.
        return new StringLocalizerImpl(getStringMap(Bundles.STRING_BUNDLES, makeLocale(locale)));
    }

    private String getLocalizedStrings(List<Class<? extends StringBundle>> bundleClasses, Locale locale)
    {
        final StringMap stringMap = getStringMap(bundleClasses, locale);
        // During serialization, the wrapper makes the marker bundle's mapping come from
        // IdentityManagementMessages.
        final String res = StringBundleUtilsForClient.getStringBundlesAsJson(new EnsureStringMap(stringMap), bundleClasses);
        // Every occurrence of the marker's binary class name in the JSON is replaced with the real
        // bundle's name; for the login bundles nothing matches.
        return res.replace(EnsureIdentityManagementMessages.class.getName(), IdentityManagementMessages.class.getName());
    }

    private StringMap getStringMap(List<Class<? extends StringBundle>> bundleClasses, Locale l)
    {
        // A new loader chain and resolver are built on every call, and nothing is cached between
        // requests; StringResolverServiceImpl decides how the three loaders are weighed.
        List<StringLoader> stringLoaders = new ArrayList<StringLoader>();

        AnnotationStringLoader annotationLoader = new AnnotationStringLoader(bundleClasses);
        stringLoaders.add(annotationLoader);

        LibResourceStringLoader libResourceStringLoader = new LibResourceStringLoader(bundleClasses);
        stringLoaders.add(libResourceStringLoader);

        // Reads files with the base name ApplicationStrings from the strings directory set in
        // setupArgs.
        FileStringLoader fileStringLoader = new FileStringLoader(stringPath, "ApplicationStrings");

        stringLoaders.add(fileStringLoader);

        StringResolverServiceImpl service = new StringResolverServiceImpl();
        service.setStringLoaders(stringLoaders);

        return service.getStringMap(l);
    }

    @Override
    public String getActualLocale(String locale)
    {
        // Exposes the choice makeLocale makes; for example, an empty argument returns en.
        return makeLocale(locale).toString();
    }

    /* (non-Javadoc)
     * @see com.landetia.fire.server.service.FireStringBundleService#getDocLocale(java.lang.String)
     */
    @Override
    public String getDocLocale(String locale)
    {
        Locale loc = LocaleUtils.parseLocale(locale);
        loc = LocaleUtils.findClosestMatchingLocale(this.supportedDocLocales, loc);
        // When nothing matches, this falls back to the first configured doc locale, not to en.
        return loc == null ? this.supportedDocLocales.get(0).toString() : loc.toString();
    }

    @Override
    public List<String> getSupportedLocales()
    {
        // Returns a new list on each call, so callers cannot change the stored locales.
        return new ArrayList<>(this.supportedLocalesList);
    }

    private Locale makeLocale(String locale)
    {
        // SharedUtil.isDefined decides what counts as absent; such input skips parsing and returns
        // en.
        if (!SharedUtil.isDefined(locale))
        {
            return DEFAULT_LOCALE;
        }

        Locale loc = LocaleUtils.parseLocale(locale);
        // The match comes from the supported set; null means nothing matched, which also falls
        // back to en.
        loc = LocaleUtils.findClosestMatchingLocale(this.supportedLocales, loc);
        return loc == null ? DEFAULT_LOCALE : loc;
    }

    /**
     * Inner wrapper that passes every call to ref, except getMappingFor, which redirects the
     * marker's name to IdentityManagementMessages.
     */
    class EnsureStringMap implements StringMap
    {
        final StringMap ref;

        EnsureStringMap(StringMap ref)
        {
            this.ref = ref;
        }

        @Override
        public String getShort(String shortKey) throws MissingStringException
        {
            return ref.getShort(shortKey);
        }

        @Override
        public String getLong(String stringBundleClassName, String stringName) throws MissingStringException
        {
            return ref.getLong(stringBundleClassName, stringName);
        }

        @Override
        public Map<String, String> getMappingFor(String bundleName)
        {
            if (EnsureIdentityManagementMessages.class.getName().equals(bundleName))
            {
                // Here the marker's name is swapped for the real bundle's name, so the marker gets
                // the mapping of IdentityManagementMessages.
                return ref.getMappingFor(IdentityManagementMessages.class.getName());
            }

            return ref.getMappingFor(bundleName);
        }
    }
}
