package com.landetia.fire.colorscale.util;

import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithId;
import com.landetia.fire.colorscale.util.shared.ColorScaleMappings;
import com.landetia.fire.util.ResourceUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility for reading color scales from configuration directory and from resources.
 */
public final class ColorScaleReadingUtil {

    private ColorScaleReadingUtil() {
        throw new AssertionError("Utility class");
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ColorScaleReadingUtil.class);

    private static final String JSON = ".json";

    /**
     * Reads and returns {@link ColorScaleWithId} that can be used to generate the given {@link DataType}. We will
     * either read the JSON-serialized color scale from configuration directory or from resources
     * (see {@link #getFromResources(String)}). Configuration directory path is read from the system property
     * {@code LANDETIA_RADARSW_CONFIG_DIR}.
     *
     * @param dataType type of data that requires this colour scale
     *
     * @return new {@link ColorScaleWithId} instantiated from the colour scale descriptor read from configuration
     *         directory or from resources according to the system property
     * @throws RuntimeException if no colour scale is defined for the data type or it could not be loaded
     */
    public static ColorScaleWithId readColorScale(DataType dataType) {
        // This is set only once the config file exists, so only a failure while reading that file
        // falls back to resources.
        boolean readingFromConfigDir = false;
        // Runs before the try, so an unmapped type throws straight out without being wrapped or
        // retried.
        String name = ColorScaleMappings.forType(dataType);
        try {
            LOGGER.info("Loading color scale: " + name);
            // If the property is unset or the file is absent, the resource copy is used and no
            // warning is logged.
            String configDir = System.getProperty("LANDETIA_RADARSW_CONFIG_DIR");
            boolean jsonFileExists = configDir != null
                    && Files.exists(Paths.get(configDir, "colorscales", name + JSON));
            if (configDir != null && jsonFileExists) {
                readingFromConfigDir = true;
                Path path = Paths.get(configDir, "colorscales", name + JSON);
                LOGGER.info("Loading color scale from configuration directory: {}", path);
                // Example: name "vil.classic-iris.colorscale" reads
                // <configDir>/colorscales/vil.classic-iris.colorscale.json as UTF-8 text.
                ColorScale cs = read(name + JSON, new String(Files.readAllBytes(path), "UTF-8"));
                // Every call generates a fresh random ID, so reading the same type twice gives two
                // different IDs.
                return ImmutableColorScaleWithId.builder()
                        .id(ColorScaleIdGenerationUtil.generateId())
                        .colorScale(cs).build();
            }
            // Default to read files from resources
            ColorScale cs = read(name + JSON, getFromResources(name));
            return ImmutableColorScaleWithId.builder()
                    .id(ColorScaleIdGenerationUtil.generateId()).colorScale(cs).build();
        } catch (Exception e) {
            // A failure during this fallback is not caught and propagates as thrown by the
            // resource read or the parser.
            if (readingFromConfigDir) {
                LOGGER.warn("Could not read color scale from configuration directory. "
                        + "Falling back to loading it from resources.", e);
                ColorScale cs = read(name + JSON, getFromResources(name));
                return ImmutableColorScaleWithId.builder()
                        .id(ColorScaleIdGenerationUtil.generateId()).colorScale(cs).build();
            }
            // Failures reading from resources end here, with the scale name in the message.
            throw new RuntimeException("Could not load color scale: " + name, e);
        }
    }

    private static ColorScale read(String name, String colorScale) {
        // Only the .json suffix is accepted; callers in this class always append it.
        if (name.endsWith(JSON)) {
            return ColorScaleSerializationUtil.from(colorScale);
        } else {
            throw new IllegalArgumentException("Unknown color scale definition format: " + name);
        }
    }

    /**
     * Reads the given JSON colour scale descriptor from the resources directory and returns its contents.
     *
     * @param name colour scale descriptor name
     *
     * @return contents of the colour scale descriptor
     */
    private static String getFromResources(String name) {
        // This is an absolute classpath path, for example
        // /colorscales/snr.classic-iris.colorscale.json.
        LOGGER.info("Loading color scale from resources: {}", "/colorscales/" + name + JSON);
        return ResourceUtils.readResourceAsString("/colorscales/" + name + JSON);
    }
}
