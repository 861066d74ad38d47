/*
 * Checks that the localization service serves string bundles as JSON keyed by bundle class name,
 * that admin bundles appear only on request, and that site texts come from a watched directory
 * with per-key fallback. The loader is pointed at a temporary directory and initialized; editing a
 * file there and running the watcher's check changes the next lookup.
 */
package com.landetia.wx.localization.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.client.CommonStrings;
import com.landetia.platform.webui.admin.ui.map.client.AdminMapStrings;
import com.landetia.vsoweb.util.StringMapLoader;
import com.landetia.wx.common.service.BasicDirectoryWatcherListener;
import com.landetia.wx.desktop.client.admin.DesktopAdminMessages;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

class LocalizationServiceImplTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path strings;

    private JsonNode bundles(String locale, boolean admin) throws Exception {
        // A new service on each call, so every check reads what the loader holds at that moment.
        return new ObjectMapper().readTree(new LocalizationServiceImpl().getStringBundles(locale, admin));
    }

    @Test
    void servesSiteTextsOfTheWatchedDirectoryAndRereadsThemOnChange() throws Exception {
        Path file = strings.resolve("ApplicationStrings_fi.properties");
        // Site texts are keyed as bundle.key; only yes is overridden for Finnish.
        Files.write(file, "CommonStrings.yes=Joo\n".getBytes(StandardCharsets.UTF_8));
        BasicDirectoryWatcherListener watcher = new BasicDirectoryWatcherListener(strings.toFile());
        StringMapLoader loader = new StringMapLoader();
        // The watcher goes into the loader's private field so that it reads the temporary
        // directory.
        ReflectionTestUtils.setField(loader, "i18nDirectoryWatcherListener", watcher);
        loader.initialize();

        JsonNode finnish = bundles("fi_FI", false);
        assertEquals("Joo", finnish.path(CommonStrings.class.getName()).path("yes").asText());
        // Keys without a Finnish text fall back to the default text.
        assertEquals("No", finnish.path(CommonStrings.class.getName()).path("no").asText());
        assertFalse(finnish.has(AdminMapStrings.class.getName()));
        // Admin bundles are included only when the admin flag is true.
        assertTrue(bundles("fi", true).has(AdminMapStrings.class.getName()));
        assertEquals("Yes", loader.getMessage("CommonStrings", "yes", "en"));

        Files.write(file, "CommonStrings.yes=Kyll\u00e4\n".getBytes(StandardCharsets.UTF_8));
        // Moves the modification time 5 s ahead so that the check sees a change even when the
        // rewrite lands within the same clock tick.
        file.toFile().setLastModified(System.currentTimeMillis() + 5000);
        // Runs the directory check now instead of waiting for it to be scheduled.
        watcher.checkDirectory();
        assertEquals("Kyll\u00e4", loader.getMessage("CommonStrings", "yes", "fi"));
        // An unknown key comes back as the key itself.
        assertEquals("nosuchkey", loader.getMessage("CommonStrings", "nosuchkey", "fi"));
    }

    @Test
    void everyDesktopAdminMessageHasAText() throws Exception {
        // the texts ship as the bundle's class path resource DesktopAdminMessages.properties
        JsonNode texts = bundles("en", true).path(DesktopAdminMessages.class.getName());
        // Each method declared on DesktopAdminMessages must have a text entry under its own name.
        for (Method method : DesktopAdminMessages.class.getDeclaredMethods()) {
            assertTrue(texts.path(method.getName()).isTextual(), method.getName());
        }
    }
}
