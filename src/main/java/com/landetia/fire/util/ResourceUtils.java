/*
 * Loads classpath resources found through this class as Properties, UTF-8 text or raw bytes. Each
 * reader opens its stream with getResourceStream, which throws IllegalStateException for a missing
 * resource. An IOException while reading is rethrown wrapped in a RuntimeException, and the stream
 * is closed in a finally block. getResourcePath and resourceExists use the same name lookup
 * without opening a stream.
 */
package com.landetia.fire.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

public final class ResourceUtils {
    private ResourceUtils() {
        throw new AssertionError("Utility");
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static Properties readResourceAsProperties(String resourceName) {
        InputStream resourceStream = getResourceStream(resourceName);

        try {
            final Properties properties = new Properties();
            // Properties.load with an InputStream decodes the data as ISO-8859-1, not with the
            // UTF-8 charset that readResourceAsString uses.
            properties.load(resourceStream);
            return properties;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // closeQuietly ignores errors on close, so they cannot replace the returned value or
            // an exception already being thrown.
            IOUtils.closeQuietly(resourceStream);
        }
    }

    public static String readResourceAsString(String resourceName) {
        // Opening the stream before the try means a missing resource throws before the finally
        // block runs, when there is nothing to close.
        InputStream resourceStream = getResourceStream(resourceName);
        try {
            return IOUtils.toString(resourceStream, UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(resourceStream);
        }
    }

    public static byte[] readResourceAsBytes(String resourceName) {
        InputStream resourceStream = getResourceStream(resourceName);
        try {
            return IOUtils.toByteArray(resourceStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(resourceStream);
        }
    }

    /**
     * Names without a leading '/' resolve relative to the com/landetia/fire/util package, and names
     * starting with '/' resolve from the classpath root. A missing resource throws
     * IllegalStateException.
     */
    public static InputStream getResourceStream(String resourceName) {
        InputStream stream = ResourceUtils.class.getResourceAsStream(resourceName);
        if(stream == null) throw new IllegalStateException("Resource not found: " + resourceName);
        return stream;
    }

    public static URL getResourcePath(String resourceName) {
        // Returns null for a missing resource instead of throwing, unlike getResourceStream.
        return ResourceUtils.class.getResource(resourceName);
    }

    public static boolean resourceExists(String resourceName) {
        return ResourceUtils.class.getResource(resourceName) != null;
    }
}
