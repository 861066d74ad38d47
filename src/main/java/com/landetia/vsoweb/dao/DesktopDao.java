package com.landetia.vsoweb.dao;

import com.landetia.vsoweb.client.model.PersistentObject;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.vsoweb.client.model.component.Property;

import java.util.List;

/**
 * Storage of the desktops (schema components) and their pages, columns, modules and properties.
 */
public interface DesktopDao {

    Desktop findDesktopById(Long desktopId);

    Desktop findDesktopByApplicationCode(String applicationCode);

    Page findPageById(Long pageId);

    Module findModuleById(Long moduleId);

    List<Page> findAllPages();

    List<Module> findAllModules();

    List<Property> findAllProperties();

    /**
     * Stores a new object or merges a stored one.
     *
     * @return the stored object
     */
    <T extends PersistentObject> T saveOrUpdate(T object);

    void delete(PersistentObject object);
}
