package com.landetia.wx.common.util;

import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public final class ServletUtils {
    private static final Logger logger = LoggerFactory.getLogger(ServletUtils.class);

    private ServletUtils() {
        // private constructor to avoid instantiating utility class
    }

    /**
     * Retrieve the attribute with the provided key from the http servlet
     * request. If the attribute does not exist or is not assignable to the
     * provided class object, the defaultValue will be returned.
     * 
     * @param key
     *            the key to query to the HttpServletRequest
     * @param defaultValue
     *            will be returned if the key is not found or the attribute
     *            cannot be cast to the clazz
     * @param servletRequest
     * @param clazz
     *            the expected return type
     * @return the attribute corresponding to the key
     */
    public static <T> T getAttribute(String key, T defaultValue, HttpServletRequest servletRequest, Class<T> clazz) {
        // A missing attribute returns defaultValue silently. An attribute of the wrong type also
        // returns defaultValue, but logs a warning first.
        T attribute = defaultValue;
        Object servletAttr = servletRequest.getAttribute(key);
        if (servletAttr != null) {
            if (clazz.isInstance(servletAttr)) {
                attribute = clazz.cast(servletAttr);
            }
            else {
                logger.warn("Request attribute {} is not assignable to {}. It is an instance of {}. toString: {}", key,
                        clazz.getName(), servletAttr.getClass().getName(), servletAttr);
            }
        }
        return attribute;
    }

    /**
     * Retrieve the attribute with the provided key from the provided
     * HttpServletRequest. If the attribute does not exist or cannot be cast to
     * the corresponding class, an IllegalArgumentException will be thrown.
     * 
     * @param key
     *            the key to query to the HttpServletRequest
     * @param servletRequest
     * @param clazz
     *            the class type of the object to retrieve
     * @return the attribute corresponding to the key
     */
    public static <T> T getAttribute(String key, HttpServletRequest servletRequest, Class<T> clazz) {
        // Passes null as the default, so a missing attribute and a wrong-typed one both end in the
        // same "not found" exception. Only the logged warning tells them apart.
        T attr = getAttribute(key, null, servletRequest, clazz);
        if (attr == null) {
            throw new IllegalArgumentException("Attribute " + key + " not found in the request");
        }
        return attr;
    }
}
