/*
 * Holds one process-wide instance that builds and caches a StringMap for each locale, and hands
 * out bundle implementations and client JSON from those maps. A locale's map is built on its first
 * request from three loaders in order: annotation defaults, translations shipped beside the
 * bundles and, once a directory listener is set, files in its directory. The cache is emptied when
 * the listener is set and on each change the listener reports, so the next request rebuilds from
 * the current files.
 */
package com.landetia.wx.localization.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.common.service.BasicDirectoryWatcherListener;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.StringBundleOptions;
import com.landetia.wx.localization.server.stringbundle.AnnotationStringLoader;
import com.landetia.wx.localization.server.stringbundle.FileStringLoader;
import com.landetia.wx.localization.server.stringbundle.LibResourceStringLoader;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForClient;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForServer;
import com.landetia.wx.localization.server.stringbundle.StringLoader;
import com.landetia.wx.localization.server.stringbundle.StringResolverServiceImpl;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The server's localized strings: the string bundles on the class path, their translations and the
 * site texts ({@code ApplicationStrings[_<locale>].properties}) of the watched i18n directory.
 * Resolved string maps are kept per locale until the directory changes.
 */
public final class ServerLocalizationService {

    private static final ServerLocalizationService INSTANCE = new ServerLocalizationService();

    /**
     * ConcurrentHashMap lets requests on several threads share the cache; computeIfAbsent builds a
     * locale's map only when it is missing.
     */
    private final Map<Locale, StringMap> stringMaps = new ConcurrentHashMap<>();

    /**
     * volatile so a directory set on one thread is seen by resolve on others; while it is null, no
     * file loader is used.
     */
    private volatile File directory;

    private ServerLocalizationService() {
    }

    public static ServerLocalizationService get() {
        return INSTANCE;
    }

    public void setDirectoryWatcherListener(BasicDirectoryWatcherListener listener) {
        directory = listener.getDirectory();
        // Maps built before the directory was known lack its site texts, so they are dropped.
        stringMaps.clear();
        listener.addChangeListener(stringMaps::clear);
    }

    /**
     * The locale a user's locale string names: "fi", "fi_FI", "fi-FI" or a JSON locale
     * {"language":"fi","country":"FI"}; English when none is given.
     */
    public Locale getDefaultLocale(String userLocaleStr) {
        if (userLocaleStr == null || userLocaleStr.trim().isEmpty()) {
            return Locale.ENGLISH;
        }
        String tag = userLocaleStr.trim();
        if (tag.startsWith("{")) {
            try {
                // Invalid JSON throws a Jackson exception, which is an IOException and so leaves
                // as UncheckedIOException.
                JsonNode json = new ObjectMapper().readTree(tag);
                // Missing fields become empty strings, so {"language":"fi"} gives language fi with
                // no country.
                return new Locale(json.path("language").asText(""), json.path("country").asText(""));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Underscores become hyphens because forLanguageTag reads only BCP 47 tags; "fi_FI"
        // becomes "fi-FI", Finnish in Finland.
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }

    public StringMap getStringMap(Locale locale) {
        return stringMaps.computeIfAbsent(locale, this::resolve);
    }

    public String getStringBundlesAsJson(String localeStr, boolean includeAdminStringBundles) {
        List<Class<? extends StringBundle>> bundles = StringBundleUtilsForServer.get().getAvailableStringBundles()
                .stream().filter(b -> includeAdminStringBundles || !isAdminOnly(b)).collect(Collectors.toList());
        // The strings come from the cached map of the named locale, but only the bundles kept by
        // the filter appear in the JSON.
        return StringBundleUtilsForClient.getStringBundlesAsJson(getStringMap(getDefaultLocale(localeStr)), bundles);
    }

    public <T extends StringBundle> T getImplementation(Class<T> bundleClass, Locale locale) {
        // A new localizer and proxy on each call, both reading the cached map of that locale.
        return new StringLocalizerImpl(getStringMap(locale)).getStringBundle(bundleClass);
    }

    private static boolean isAdminOnly(Class<?> bundle) {
        StringBundleOptions options = bundle.getAnnotation(StringBundleOptions.class);
        // Bundles without StringBundleOptions count as not admin-only.
        return options != null && options.adminOnly();
    }

    private StringMap resolve(Locale locale) {
        List<Class<? extends StringBundle>> bundles = StringBundleUtilsForServer.get().getAvailableStringBundles();
        // Order matters: within one locale a later loader's string replaces an earlier one's, so
        // site files override shipped translations, which override annotation defaults.
        List<StringLoader> loaders = new ArrayList<>();
        loaders.add(new AnnotationStringLoader(bundles));
        loaders.add(new LibResourceStringLoader(bundles));
        if (directory != null) {
            loaders.add(new FileStringLoader(directory, "ApplicationStrings"));
        }
        StringResolverServiceImpl resolver = new StringResolverServiceImpl();
        resolver.setStringLoaders(loaders);
        // The resolver goes from the root locale to the given one, so strings of a more specific
        // locale win over those of its parents.
        return resolver.getStringMap(locale);
    }
}
