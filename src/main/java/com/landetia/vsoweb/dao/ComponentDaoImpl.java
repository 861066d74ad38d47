/*
 * Reads and writes ComponentModel entities through JPA named queries, using an EntityManager
 * injected for the wx-pu persistence unit. Each lookup passes getEm() and a query name to helpers
 * inherited from AbstractJpaDaoImpl. getComponentsMap builds an index keyed by name on top of the
 * full component list.
 */
package com.landetia.vsoweb.dao;

import com.landetia.vsoweb.model.ComponentModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository("componentDao")
public class ComponentDaoImpl extends AbstractJpaDaoImpl implements ComponentDao {
	@PersistenceContext(unitName = "wx-pu")
    private EntityManager em;
	
    /**
     * These strings must match named queries declared for ComponentModel in the persistence
     * metadata, or the lookups fail at run time.
     */
    protected static final String FIND_ALL_COMPONENTS_NQUERY = "ComponentModel.findAllComponentModels";

    protected static final String FIND_COMPONENTS_WITH_NAMES_NQUERY = "ComponentModel.findComponentsModelsWithNames";

    protected static final String FIND_COMPONENTS_BY_INTERVAL_NQUERY = "ComponentModel.findComponentModelsByInterval";

    public ComponentDaoImpl() {

    }

    public List<ComponentModel> getAvailableComponents() {
        return findByNamedQuery(getEm(), FIND_ALL_COMPONENTS_NQUERY, null, null);
    }

    public List<ComponentModel> getComponents(String[] aComponentNames) {
        // An empty array returns null without running a query, so callers must handle null as well
        // as a list.
        if (aComponentNames.length > 0) {
            return findByNamedQueryForParameter(getEm(), FIND_COMPONENTS_WITH_NAMES_NQUERY, "aNames", aComponentNames);
        }
        return null;
    }

    public List<ComponentModel> getComponents(int aObsInterval) {
        return findByNamedQueryForParameter(getEm(), FIND_COMPONENTS_BY_INTERVAL_NQUERY, "aObsInterval", aObsInterval);
    }

    public void addComponent(ComponentModel component) {
        super.saveOrUpdate(getEm(), component, component.getId());
    }

    public Map<String, ComponentModel> getComponentsMap() {
        Map<String, ComponentModel> componentMap = new HashMap<String, ComponentModel>();
        List<ComponentModel> components = getAvailableComponents();
        // Names are the keys, so when two components share a name only the later one in the list
        // stays in the map.
        for (ComponentModel comp : components) {
            componentMap.put(comp.getName(), comp);
        }
        return componentMap;
    }

    @Override
    public ComponentModel updateComponent(ComponentModel component) {
        // merge returns the managed copy while the argument stays detached, so callers should keep
        // using the returned instance.
        return this.getEm().merge(component);
    }

    protected EntityManager getEm() {
        return em;
    }
}
