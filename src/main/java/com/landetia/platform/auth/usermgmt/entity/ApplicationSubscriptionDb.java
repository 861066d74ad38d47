/*
 * JPA entity for the "application_subscription" table. It links an organization and an application
 * by id and holds a validity period and a user limit. The application_id column is mapped twice:
 * applicationId is the writable field, and applicationDb is a read-only association over that same
 * column.
 */
package com.landetia.platform.auth.usermgmt.entity;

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
 * Stored subscription of an organization to an application.
 */
@Entity
@Table(name = "application_subscription")
public class ApplicationSubscriptionDb implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills this identity column on insert, so the field stays null until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "code")
    private String code;

    /**
     * The organization is held only as an id; no association to OrganizationDb is declared.
     */
    @Column(name = "organization_id")
    private Long organizationId;

    /**
     * This field alone writes application_id. Setting only applicationDb does not change the
     * stored column, because that join is marked insertable and updatable false.
     */
    @Column(name = "application_id")
    private Long applicationId;

    /**
     * EAGER fetching loads the application every time a subscription is loaded. After
     * setApplicationId on a loaded entity, this field still refers to the earlier application
     * until the entity is read again.
     */
    @ManyToOne(fetch = FetchType.EAGER) @JoinColumn(name = "application_id", insertable = false, updatable = false)
    private ApplicationDb applicationDb;

    @Column(name = "start_date")
    private Date startDate;

    @Column(name = "end_date")
    private Date endDate;

    /**
     * A boxed Integer, so the column can hold null.
     */
    @Column(name = "max_concurrent_users")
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

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public ApplicationDb getApplicationDb() {
        return applicationDb;
    }

    public void setApplicationDb(ApplicationDb applicationDb) {
        this.applicationDb = applicationDb;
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
