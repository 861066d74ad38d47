/*
 * Maps one row of app_user: the user's name, contact and location fields, plus the set of
 * organization memberships. The memberships are the inverse side of
 * OrganizationMembershipDb.userDb and load eagerly with the user. Every entity operation on the
 * user cascades to them. No equals or hashCode is declared, so users compare by object identity.
 */
package com.landetia.platform.auth.usermgmt.entity;

import java.io.Serializable;
import java.util.Set;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Stored user and its organization memberships.
 */
@Entity
@Table(name = "app_user")
public class UserDb implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * UserRepository looks users up by this value ignoring case.
     */
    @Column(name = "username")
    private String username;

    /**
     * UserRepository.findByEmailIgnoreCase returns a list, so lookups by email allow several users
     * per address.
     */
    @Column(name = "email")
    private String email;

    @Column(name = "first_name")
    private String firstName;

    @Column(name = "last_name")
    private String lastName;

    @Column(name = "city")
    private String city;

    @Column(name = "country")
    private String country;

    /**
     * The foreign key lives on OrganizationMembershipDb.userDb, so a membership added here gets
     * its user_id only if its userDb is set too. CascadeType.ALL persists, merges and removes
     * memberships with the user, and orphanRemoval deletes a membership once it leaves this set.
     */
    @OneToMany(mappedBy = "userDb", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<OrganizationMembershipDb> organizationMembershipDbs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Set<OrganizationMembershipDb> getOrganizationMembershipDbs() {
        return organizationMembershipDbs;
    }

    public void setOrganizationMembershipDbs(Set<OrganizationMembershipDb> organizationMembershipDbs) {
        this.organizationMembershipDbs = organizationMembershipDbs;
    }
}
