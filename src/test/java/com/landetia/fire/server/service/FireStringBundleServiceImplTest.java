/*
 * Builds the string bundle service outside Spring against a temporary configuration directory that
 * holds a Finnish properties file with one override, then checks how locales resolve. The
 * directory reaches the service through a system property that is set before setupArgs and cleared
 * after each test, and the supported locales come from a mock environment. The test expects fi_FI
 * and fi-FI to resolve to fi, the Finnish text to replace the default for yes while no keeps its
 * default, and the unsupported de to fall back to the default strings.
 */
package com.landetia.fire.server.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.client.CommonStrings;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.test.util.ReflectionTestUtils;

class FireStringBundleServiceImplTest {

    @TempDir
    Path configDir;

    private FireStringBundleServiceImpl service;

    @BeforeEach
    void setUp() throws Exception {
        Files.createDirectories(configDir.resolve("strings"));
        // The file holds only the class-qualified key CommonStrings.yes, written as UTF-8.
        Files.write(configDir.resolve("strings/ApplicationStrings_fi.properties"),
                "CommonStrings.yes=Kyll\u00e4\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("LANDETIA_RADARSW_CONFIG_DIR", configDir.toString());
        service = new FireStringBundleServiceImpl();
        ReflectionTestUtils.setField(service, "environment", new MockEnvironment()
                .withProperty("locales.supported", "en, fi").withProperty("locales.supported.doc", "en"));
        // setupArgs is called by hand once the property and the environment are in place.
        service.setupArgs();
    }

    @AfterEach
    void tearDown() {
        // Cleared so that this test's directory does not reach other tests in the same JVM.
        System.clearProperty("LANDETIA_RADARSW_CONFIG_DIR");
    }

    @Test
    void servesSiteTextsOfTheClosestSupportedLocaleOverTheDefaults() throws Exception {
        // The JSON groups texts first by the full class name of the bundle interface and then by
        // key.
        JsonNode finnish = new ObjectMapper().readTree(service.getStringsForLocale("fi_FI"));
        assertEquals("Kyll\u00e4", finnish.path(CommonStrings.class.getName()).path("yes").asText());
        assertEquals("No", finnish.path(CommonStrings.class.getName()).path("no").asText());

        JsonNode fallback = new ObjectMapper().readTree(service.getLoginStringsForLocale("de"));
        assertEquals("Yes", fallback.path(CommonStrings.class.getName()).path("yes").asText());
        assertEquals("fi", service.getActualLocale("fi-FI"));
        assertEquals("Kyll\u00e4", service.getStringLocalizerForLocale("fi").getStringBundle(CommonStrings.class).yes());
    }
}
