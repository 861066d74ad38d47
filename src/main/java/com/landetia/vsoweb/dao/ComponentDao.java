/*
 * Declares reads of component models, either all of them, by an array of names, by an int interval
 * or as a string-keyed map, plus adding and updating one model.
 */
package com.landetia.vsoweb.dao;

import com.landetia.vsoweb.model.ComponentModel;

import java.util.List;
import java.util.Map;

/**
 * Storage of the component models.
 */
public interface ComponentDao {

    List<ComponentModel> getAvailableComponents();

    List<ComponentModel> getComponents(String[] aComponentNames);

    List<ComponentModel> getComponents(int aObsInterval);

    void addComponent(ComponentModel component);

    Map<String, ComponentModel> getComponentsMap();

    ComponentModel updateComponent(ComponentModel component);
}
