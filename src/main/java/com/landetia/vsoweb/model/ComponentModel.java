/*
 * Maps one row of components.component_model to an entity with a database-generated id, a unique
 * name and an observation interval. The three named queries read these rows: all rows ordered by
 * name, rows whose name is in a given collection, and rows with a given interval. Callers must
 * bind the parameters aNames and aObsInterval by exactly those names.
 */
package com.landetia.vsoweb.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A component (module kind) that desktops can hold, with the observation interval it shows.
 */
@Entity
@Table(name = "component_model", schema = "components")
@NamedQueries({
    // Query names are looked up by string at run time, so renaming one breaks its callers only
    // when they run, not when they compile.
    @NamedQuery(name = "ComponentModel.findAllComponentModels", query = "select c from ComponentModel c order by c.name"),
    @NamedQuery(name = "ComponentModel.findComponentsModelsWithNames",
                query = "select c from ComponentModel c where c.name in (:aNames)"),
    @NamedQuery(name = "ComponentModel.findComponentModelsByInterval",
                query = "select c from ComponentModel c where c.obsInterval = :aObsInterval")
})
public class ComponentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    // With IDENTITY the id stays null until the row is inserted and the database assigns it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // The unique constraint is enforced by the database, so saving a second model with an existing
    // name fails on insert.
    @Column(name = "name", unique = true)
    private String name;

    @Column(name = "obs_interval")
    private Integer obsInterval;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getObsInterval() {
        return obsInterval;
    }

    public void setObsInterval(Integer obsInterval) {
        this.obsInterval = obsInterval;
    }
}
