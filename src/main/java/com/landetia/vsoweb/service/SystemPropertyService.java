package com.landetia.vsoweb.service;

import com.landetia.vsoweb.model.SystemProperty;

import java.util.List;

/**
 * The stored system properties.
 */
public interface SystemPropertyService {

    List<SystemProperty> getAll();

    /**
     * @return the property stored under the key, or null.
     */
    SystemProperty getByKey(String key);

    SystemProperty saveOrUpdate(SystemProperty systemProperty);
}
