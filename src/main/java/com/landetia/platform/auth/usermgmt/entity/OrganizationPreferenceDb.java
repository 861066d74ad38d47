/*
 * Maps one row of organization_preference: a code and a text value attached to an organization
 * through a plain organization_id column rather than an entity link.
 */
package com.landetia.platform.auth.usermgmt.entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stored preference of an organization.
 */
@Entity
@Table(name = "organization_preference")
public class OrganizationPreferenceDb implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Raw id rather than an OrganizationDb, so the organization is never loaded with the
     * preference. PreferenceMapper.mergeOrgPreference sets it only when it creates a new row.
     */
    @Column(name = "organization_id")
    private Long organizationId;

    @Column(name = "code")
    private String code;

    /**
     * PreferenceMapper overwrites this on every merge, while code and organizationId stay as first
     * set.
     */
    @Column(name = "value")
    private String value;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
