/*
 * JPA entity for the view_context_subscription table. The subscribed view context is a many-to-one
 * reference through the view_context_id column, loaded eagerly. Since ViewContextDb also loads its
 * map view context ids eagerly, reading a subscription loads the context and those ids as well.
 * The organization and the application subscription are kept only as codes.
 */
package com.landetia.platform.auth.subscription.entity;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stored view context subscription.
 */
@Entity
@Table(name = "view_context_subscription")
public class ViewContextSubscriptionDb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled in by the database identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * The subscription's own code, which uniqueness checks compare against.
     */
    @Column(name = "code")
    private String code;

    /**
     * A plain code with no relation to another entity.
     */
    @Column(name = "organization_code")
    private String organizationCode;

    /**
     * The application subscription code, stored as a plain string like the organization code.
     */
    @Column(name = "application_subscription_code")
    private String applicationSubscriptionCode;

    /**
     * Many subscriptions can point to one view context row. No cascade is declared, so the
     * referenced view context must already be stored when a subscription is saved.
     */
    @ManyToOne(fetch = FetchType.EAGER) @JoinColumn(name = "view_context_id")
    private ViewContextDb viewContextDb;

    /**
     * The start of validity, kept as java.util.Date.
     */
    @Column(name = "start_date")
    private Date startDate;

    /**
     * The end of validity. It may be null, and its order relative to the start date is not checked
     * here.
     */
    @Column(name = "end_date")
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

    public ViewContextDb getViewContextDb() {
        return viewContextDb;
    }

    public void setViewContextDb(ViewContextDb viewContextDb) {
        this.viewContextDb = viewContextDb;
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
