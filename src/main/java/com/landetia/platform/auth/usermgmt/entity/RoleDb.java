/*
 * Maps one row of the role table, a code and a description, together with its permissions, loaded
 * eagerly through the role_permission join table. RoleMapper turns it to and from the service Role
 * and carries the permissions as their codes. OrganizationMembershipDb refers to it as the roles
 * of a membership. Equality and hashing rest on the generated id.
 */
package com.landetia.platform.auth.usermgmt.entity;

import java.io.Serializable;
import java.util.Set;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * Stored role and its permissions.
 */
@Entity
@Table(name = "role")
public class RoleDb implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Key used by RoleRepository.findByCode and findByCodeIn, and the value
     * RoleMapper.mapRoleDbsToCodes collects.
     */
    @Column(name = "code")
    private String code;

    @Column(name = "description")
    private String description;

    /**
     * Rows of role_permission pair role_id with permission_id. RoleMapper.mergeRole replaces this
     * set with a fresh one on every merge.
     */
    @ManyToMany(fetch = FetchType.EAGER) @JoinTable(name = "role_permission", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "permission_id"))
    private Set<PermissionDb> permissions;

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

    public Set<PermissionDb> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<PermissionDb> permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean equals(Object o) {
        // Only two roles with the same non-null id are equal, so roles loaded in different places
        // match once stored.
        return o instanceof RoleDb && id != null && id.equals(((RoleDb) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the id's hash, or 0 while the id is null, in line with equals.
        return id != null ? id.hashCode() : 0;
    }
}
