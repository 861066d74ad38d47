/*
 * Maps one row of organization_membership, which ties a user to an organization, holds a rank, and
 * holds a set of roles through the organization_membership_role join table. The organization and
 * the roles load eagerly with the membership. The user loads lazily. Identity rests on the
 * generated id: equals compares ids, and hashCode is a constant, so it does not change when the id
 * is assigned on insert.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stored membership of a user in an organization, with its roles there.
 */
@Entity
@Table(name = "organization_membership")
public class OrganizationMembershipDb implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Owning side of the user link: UserDb.organizationMembershipDbs is mapped by this field, so
     * the user_id column is written from here, not from the user's set.
     */
    @ManyToOne(fetch = FetchType.LAZY) @JoinColumn(name = "user_id")
    private UserDb userDb;

    @ManyToOne(fetch = FetchType.EAGER) @JoinColumn(name = "organization_id")
    private OrganizationDb organizationDb;

    /**
     * Each role is a row in organization_membership_role pairing membership_id with role_id, and
     * the membership's set is synchronised into those rows.
     */
    @ManyToMany(fetch = FetchType.EAGER) @JoinTable(name = "organization_membership_role", joinColumns = @JoinColumn(name = "membership_id"), inverseJoinColumns = @JoinColumn(name = "role_id"))
    private Set<RoleDb> roles;

    @Column(name = "rank")
    private Integer rank;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserDb getUserDb() {
        return userDb;
    }

    public void setUserDb(UserDb userDb) {
        this.userDb = userDb;
    }

    public OrganizationDb getOrganizationDb() {
        return organizationDb;
    }

    public void setOrganizationDb(OrganizationDb organizationDb) {
        this.organizationDb = organizationDb;
    }

    public Set<RoleDb> getRoles() {
        return roles;
    }

    public void setRoles(Set<RoleDb> roles) {
        this.roles = roles;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equal only when both carry the same non-null id. An unsaved membership (id null) equals
        // nothing but itself, so two new memberships can sit side by side in one set.
        return o instanceof OrganizationMembershipDb && id != null && id.equals(((OrganizationMembershipDb) o).id);
    }

    /** The same for all memberships, so that a new membership keeps its place in a set once stored. */
    @Override
    public int hashCode() {
        return OrganizationMembershipDb.class.hashCode();
    }
}
