/*
 * Pairs an organization code and an application code with an optional rank, and orders such pairs
 * so that a sorted list puts the lowest rank first.
 */
package com.landetia.platform.auth.resource;

import java.io.Serializable;

/**
 * An organization of a user (with the application it is subscribed to) and its rank: a lower rank
 * comes first.
 */
public class OrganizationCodeRank implements Serializable, Comparable<OrganizationCodeRank> {

    private static final long serialVersionUID = 1L;

    private String organizationCode;
    private String applicationCode;
    private Integer rank;

    public OrganizationCodeRank() {
    }

    public OrganizationCodeRank(String organizationCode, String applicationCode, Integer rank) {
        this.organizationCode = organizationCode;
        this.applicationCode = applicationCode;
        this.rank = rank;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public int compareTo(OrganizationCodeRank other) {
        // A null rank counts as Integer.MAX_VALUE, so unranked entries sort after every ranked
        // one: rank 1 against null compares as 1 against 2147483647.
        int r1 = rank != null ? rank : Integer.MAX_VALUE;
        int r2 = other.rank != null ? other.rank : Integer.MAX_VALUE;
        // Equal ranks fall back to the organization code, with String.valueOf turning a null code
        // into the text "null". The application code never takes part, so two entries that differ
        // only in it compare as 0.
        return r1 != r2 ? Integer.compare(r1, r2) : String.valueOf(organizationCode).compareTo(String.valueOf(other.organizationCode));
    }

    @Override
    public String toString() {
        return organizationCode + "/" + applicationCode + "#" + rank;
    }
}
