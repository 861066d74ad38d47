package com.landetia.platform.auth.usermgmt.repository;

import com.landetia.platform.auth.usermgmt.entity.ApplicationSubscriptionDb;
import java.util.Date;
import java.util.List;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored ApplicationSubscription rows.
 */
public interface ApplicationSubscriptionRepository extends CrudRepository<ApplicationSubscriptionDb, Long> {

    ApplicationSubscriptionDb findByCode(String code);

    List<ApplicationSubscriptionDb> findByOrganizationId(Long organizationId);

    List<ApplicationSubscriptionDb> findByApplicationId(Long applicationId);

    List<ApplicationSubscriptionDb> findByOrganizationIdAndApplicationId(Long organizationId, Long applicationId);

    /**
     * Subscriptions of an organization whose validity overlaps the period from {@code from} to {@code to}
     * (a missing start or end date leaves that side open).
     */
    @Query("select s from ApplicationSubscriptionDb s where s.organizationId = ?1"
            + " and (s.startDate is null or s.startDate <= ?3) and (s.endDate is null or s.endDate >= ?2)")
    List<ApplicationSubscriptionDb> findByOrganizationIdAndActive(Long organizationId, Date from, Date to);

    @Query("select count(s) from ApplicationSubscriptionDb s where s.organizationId = ?1")
    int countByOrganizationId(Long organizationId);
}
