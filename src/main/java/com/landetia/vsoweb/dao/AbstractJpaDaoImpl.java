package com.landetia.vsoweb.dao;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Common JPA operations of the DAOs, run on the entity manager the subclass hands in.
 */
public abstract class AbstractJpaDaoImpl {

    /**
     * Runs the named query with the given parameters (both arrays may be null).
     */
    @SuppressWarnings("unchecked")
    protected <T> List<T> findByNamedQuery(EntityManager em, String queryName, String[] paramNames, Object[] values) {
        Query query = em.createNamedQuery(queryName);
        if (paramNames != null) {
            for (int i = 0; i < paramNames.length; i++) {
                query.setParameter(paramNames[i], values[i]);
            }
        }
        return query.getResultList();
    }

    protected <T> List<T> findByNamedQueryForParameter(EntityManager em, String queryName, String paramName, Object value) {
        // an array is the value list of an "in (:param)"
        Object parameter = value instanceof Object[] ? Arrays.asList((Object[]) value) : value;
        return findByNamedQuery(em, queryName, new String[] {paramName}, new Object[] {parameter});
    }

    /**
     * @return the first result of the named query, or null when it finds nothing.
     */
    protected <T> T findSingleByNamedQueryForParameter(EntityManager em, String queryName, String paramName, Object value) {
        List<T> results = findByNamedQueryForParameter(em, queryName, paramName, value);
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Stores a new object (no id yet) or merges a stored one.
     *
     * @return the managed object
     */
    protected <T> T saveOrUpdate(EntityManager em, T object, Object id) {
        if (id == null) {
            em.persist(object);
            return object;
        }
        return em.merge(object);
    }

    protected void delete(EntityManager em, Object object) {
        em.remove(em.contains(object) ? object : em.merge(object));
    }
}
