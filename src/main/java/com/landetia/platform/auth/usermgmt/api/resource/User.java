/*
 * Serializable service form of a user, made of profile fields and the user's organization
 * memberships. Locale and time zone are plain strings, stored without any parsing or checks. The
 * memberships start as an empty list, and the setter stores the given list reference as it is.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user of the platform and the organizations it is a member of.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String username;
    private String email;
    private String firstName;
    private String lastName;
    private String city;
    private String country;
    private String locale;
    private String timeZone;
    /**
     * Each membership prints through its own toString, as the organization code followed by the
     * role codes.
     */
    private List<OrganizationMembership> organizationMemberships = new ArrayList<>();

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

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public List<OrganizationMembership> getOrganizationMemberships() {
        return organizationMemberships;
    }

    public void setOrganizationMemberships(List<OrganizationMembership> organizationMemberships) {
        this.organizationMemberships = organizationMemberships;
    }

    @Override
    public String toString() {
        // Only the id, username, email and memberships are printed; names, city, country, locale
        // and time zone are left out. For example, user 7 named user1 with no email and one
        // membership in ORG1 with role R prints User{id=7, username=user1, email=null,
        // organizationMemberships=[ORG1[R]]}.
        return "User{id=" + id + ", username=" + username + ", email=" + email + ", organizationMemberships="
                + organizationMemberships + '}';
    }
}
