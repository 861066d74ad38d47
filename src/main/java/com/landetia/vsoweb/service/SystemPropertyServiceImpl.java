/*
 * Reads and writes system properties through the entity manager of the wx-pu persistence unit.
 */
package com.landetia.vsoweb.service;

import com.landetia.vsoweb.WxTx;
import com.landetia.vsoweb.model.SystemProperty;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;

/**
 * Keeps the system properties in the wx database (components.system_property).
 */
@Service
@WxTx
public class SystemPropertyServiceImpl implements SystemPropertyService {

    @PersistenceContext(unitName = "wx-pu")
    private EntityManager em;

    @Override
    public List<SystemProperty> getAll() {
        // Ordering on the key gives an alphabetical list; an empty table gives an empty list.
        return em.createQuery("select p from SystemProperty p order by p.key", SystemProperty.class).getResultList();
    }

    @Override
    public SystemProperty getByKey(String key) {
        return em.find(SystemProperty.class, key);
    }

    @Override
    public SystemProperty saveOrUpdate(SystemProperty systemProperty) {
        // merge inserts a new key or overwrites the value under an existing one. It returns the
        // managed copy rather than the argument, so callers must use the return value.
        return em.merge(systemProperty);
    }
}
