/*
 * Serializable value describing one subscription: its own id and code, the codes of the
 * organization and application it links, a validity period, and a maximum number of concurrent
 * users. Nothing in this class checks that the dates are in order or compares them with the
 * current time.
 */
package com.landetia.platform.auth.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * Subscription of an organization to an application, valid between its start and end dates.
 */
public class ApplicationSubscription implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String organizationCode;
    private String applicationCode;
    /**
     * java.util.Date is mutable and both date getters return the stored instance, so changing a
     * returned date changes this subscription.
     */
    private Date startDate;
    private Date endDate;
    /**
     * A wrapper type, so a subscription may carry no value here at all.
     */
    private Integer maxConcurrentUsers;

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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Integer getMaxConcurrentUsers() {
        return maxConcurrentUsers;
    }

    public void setMaxConcurrentUsers(Integer maxConcurrentUsers) {
        this.maxConcurrentUsers = maxConcurrentUsers;
    }
}
