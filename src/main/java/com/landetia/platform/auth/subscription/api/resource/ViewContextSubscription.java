/*
 * A serializable resource for one view context subscription. It names the view context by code and
 * the organization and application subscription by their codes, while ViewContextSubscriptionDb
 * holds a reference to the view context entity instead. The dates are kept as java.util.Date, and
 * nothing here enforces their order.
 */
package com.landetia.platform.auth.subscription.api.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * Subscription of an organization (through one of its application subscriptions) to a view context, valid between its start and end dates.
 */
public class ViewContextSubscription implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null before the subscription is stored. The entity's id is generated by the database.
     */
    private Long id;
    /**
     * The subscription's own code, which isViewContextSubscriptionCodeUnique checks against the
     * stored ones.
     */
    private String code;
    /**
     * The organization code used to look up subscriptions in findByOrganization.
     */
    private String organizationCode;
    /**
     * The application subscription code through which ViewContextAuthzInfoService lists the
     * subscribed view contexts.
     */
    private String applicationSubscriptionCode;
    /**
     * The code of the subscribed view context, not its numeric id.
     */
    private String viewContextCode;
    /**
     * The first date of validity. It may be null, since it is a plain reference.
     */
    private Date startDate;
    /**
     * The last date of validity. It may be null, like the start date.
     */
    private Date endDate;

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

    public String getApplicationSubscriptionCode() {
        return applicationSubscriptionCode;
    }

    public void setApplicationSubscriptionCode(String applicationSubscriptionCode) {
        this.applicationSubscriptionCode = applicationSubscriptionCode;
    }

    public String getViewContextCode() {
        return viewContextCode;
    }

    public void setViewContextCode(String viewContextCode) {
        this.viewContextCode = viewContextCode;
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
}
