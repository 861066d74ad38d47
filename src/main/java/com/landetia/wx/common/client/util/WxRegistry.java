package com.landetia.wx.common.client.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side registry of shared instances (session data, messaging, table configuration), each
 * registered under the type it is looked up by.
 */
public final class WxRegistry {

    private static final WxRegistry INSTANCE = new WxRegistry();

    private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    private WxRegistry() {
    }

    public static WxRegistry get() {
        return INSTANCE;
    }

    /**
     * Registers the instance under the type, replacing any instance registered before.
     */
    public <T> void register(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    /**
     * @return the instance registered under the type, or null
     */
    @SuppressWarnings("unchecked")
    public <T> T getInstance(Class<T> type) {
        return (T) instances.get(type);
    }
}
