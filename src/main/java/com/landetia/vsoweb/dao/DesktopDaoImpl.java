/*
 * Serves desktop, page, module and property lookups by handing each entity's query and parameter
 * name constants, together with the injected entity manager, to the inherited helpers. Id and
 * application-code lookups return the first match or null. The findAll lookups bind no parameter
 * and return the full list. saveOrUpdate and delete pass straight through to the shared write
 * helpers.
 */
package com.landetia.vsoweb.dao;

import com.landetia.vsoweb.client.model.PersistentObject;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Module;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.vsoweb.client.model.component.Property;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * JPA storage of the desktops, through the named queries of the component entities.
 */
@Repository("desktopDao")
public class DesktopDaoImpl extends AbstractJpaDaoImpl implements DesktopDao {

    /**
     * Injected for the wx-pu persistence unit and passed to every helper call below, because the
     * base class holds no entity manager of its own.
     */
    @PersistenceContext(unitName = "wx-pu")
    private EntityManager em;

    @Override
    public Desktop findDesktopById(Long desktopId) {
        return findSingleByNamedQueryForParameter(em, Desktop.FIND_BY_DESKTOPID_QUERY, Desktop.FIND_BY_DESKTOPID_PARAM1, desktopId);
    }

    @Override
    public Desktop findDesktopByApplicationCode(String applicationCode) {
        // Returns null when no desktop carries the code; if several do, the first in query order
        // wins.
        return findSingleByNamedQueryForParameter(em, Desktop.FIND_BY_APPLICATION_QUERY, Desktop.FIND_BY_APPLICATION_PARAM1,
            applicationCode);
    }

    @Override
    public Page findPageById(Long pageId) {
        return findSingleByNamedQueryForParameter(em, Page.FIND_BY_PAGEID_QUERY, Page.FIND_BY_PAGEID_PARAM1, pageId);
    }

    @Override
    public Module findModuleById(Long moduleId) {
        return findSingleByNamedQueryForParameter(em, Module.FIND_BY_MODULEID_QUERY, Module.FIND_BY_MODULEID_PARAM1, moduleId);
    }

    @Override
    public List<Page> findAllPages() {
        // Null name and value arrays make the helper skip parameter binding entirely.
        return findByNamedQuery(em, Page.FIND_ALL_PAGES_QUERY, null, null);
    }

    @Override
    public List<Module> findAllModules() {
        return findByNamedQuery(em, Module.FIND_ALL_MODULES_QUERY, null, null);
    }

    @Override
    public List<Property> findAllProperties() {
        return findByNamedQuery(em, Property.FIND_ALL_PROPERTIES_QUERY, null, null);
    }

    @Override
    public <T extends PersistentObject> T saveOrUpdate(T object) {
        // A null identifier from the persistence unit means a new object, which is persisted and
        // comes back as the same instance; otherwise the object is merged, and the managed copy,
        // not the argument, is returned.
        return saveOrUpdate(em, object, em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(object));
    }

    @Override
    public void delete(PersistentObject object) {
        delete(em, object);
    }
}
