/*
 * Builds the mock radar data service from classpath resources: a JSON list of product definitions,
 * a JSON settings file and ten PNG images. Each product definition is validated, then grouped by
 * site so that one MockSource exists per site name. createMockDataService runs the reads in order,
 * validates the settings, and wraps any IOException in a RuntimeException.
 */
package com.landetia.fire.service.mock;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.util.ResourceUtils;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class MockDefinitionReader {


    private static final String MOCK_DATA_DEF = "/mock/mock_products.json";
    private static final String MOCK_CONFIG_DEF = "/mock/mock_config.json";

    private static final String IMAGE_DIR = "/mock/images/";

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Keyed by site name and kept for the reader's lifetime, so a second readMockSites call on the
     * same reader also returns the sources from the first.
     */
    private final Map<String, MockSource> tempValues = new HashMap<>();

    public List<MockSource> readMockSites(boolean createNewProducts) throws IOException {

        MockProductConfiguration[] productDefinitions = mapper
                .readValue(ResourceUtils.readResourceAsBytes(MOCK_DATA_DEF), MockProductConfiguration[].class);
        for (MockProductConfiguration productDef : productDefinitions) {

            validateMockProduct(productDef);

            getOrCreateSite(productDef, createNewProducts);

        }
        // Order follows HashMap iteration, not the order of definitions in the file.
        return new ArrayList<>(tempValues.values());

    }

    public MockConfiguration readConfig() throws IOException {
        return mapper.readValue(ResourceUtils.readResourceAsBytes(MOCK_CONFIG_DEF), MockConfiguration.class);
    }

    /**
     * Only the first definition seen for a site is kept; e.g. two entries with site "A" give one
     * source built from the first, and later createNewProducts values are ignored for it.
     */
    private MockSource getOrCreateSite(MockProductConfiguration config, boolean createNewProducts) {
        if (!tempValues.containsKey(config.site)) {
            tempValues.put(config.site, new MockSource(config, createNewProducts));
        }

        return tempValues.get(config.site);
    }

    private static void validateMockProduct(MockProductConfiguration config) {
        ValidatorUtils.validateNotEmpty(config.name, "Product name missing");
        ValidatorUtils.validateNotEmpty(config.site, "Site name missing");
        ValidatorUtils.validateNotEmpty(config.bbox, "Bounding box missing");
        ValidatorUtils.validateNotEmpty(config.type, "Product type missing");
        ValidatorUtils.validatePositiveInteger(config.width, "Width must be positive");
        ValidatorUtils.validatePositiveInteger(config.height, "Height must be positive");
        // Images must be non-null but may be an empty array.
        ValidatorUtils.validateNotNull(config.images, "Images cannot be null");

    }

    private static void validateConfig(MockConfiguration config) {
        ValidatorUtils.validatePositiveOrZeroInteger(config.productDelay, "Product delay must be positive integer");
        ValidatorUtils.validateBetween(config.productNotFoundPercentage, 0.0, 100.0, "Product not found percentage must be between 0-100");
    }

    public static MockRadarDataService createMockDataService(boolean createNewProducts) {
        MockDefinitionReader reader = new MockDefinitionReader();

        try {
            List<MockSource> mockSources = reader.readMockSites(createNewProducts);
            List<MockImage> mockImages = reader.getImages();

            final MockConfiguration config = reader.readConfig();
            // Settings are checked only after sites and images are read, and before the service is
            // built.
            validateConfig(config);

            return new MockRadarDataService(mockSources, config, mockImages);
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
    }


    public List<MockImage> getImages() throws IOException {
        List<MockImage> images = new ArrayList<>();
        // Images are read from the fixed names 1.png to 10.png; an IOException on any of them
        // aborts the whole list as a RuntimeException.
        int numberOfImages = 10;

        for (int i = 1; i <= numberOfImages; i++) {
            try (InputStream resourceStream = ResourceUtils.getResourceStream(IMAGE_DIR + i + ".png")) {
                images.add(new MockImage(IOUtils.toByteArray(resourceStream)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

        }
        return images;
    }


}
