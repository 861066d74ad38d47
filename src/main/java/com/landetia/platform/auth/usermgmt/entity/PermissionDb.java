/*
 * Maps one row of the permission table, a code with a description, which RoleDb links to through
 * role_permission. Equality and hashing rest on the generated id.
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
 * Stored permission.
 */
@Entity
@Table(name = "permission")
public class PermissionDb implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * RoleMapper.mergeRole resolves a role's permission codes to rows by this value through
     * PermissionRepository.findByCode.
     */
    @Column(name = "code")
    private String code;

    @Column(name = "description")
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionDb && id != null && id.equals(((PermissionDb) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the id's hash, or 0 while the id is null, in line with equals, which needs equal
        // non-null ids.
        return id != null ? id.hashCode() : 0;
    }
}
