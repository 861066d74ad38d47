package com.landetia.platform.auth.subscription.repository;

import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import java.util.Date;
import java.util.List;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

/**
 * Stored view context subscriptions.
 */
public interface ViewContextSubscriptionRepository extends CrudRepository<ViewContextSubscriptionDb, Long> {

    ViewContextSubscriptionDb findByCode(String code);

    List<ViewContextSubscriptionDb> findByOrganizationCode(String organizationCode);

    @Query("select s from ViewContextSubscriptionDb s where s.viewContextDb.id = ?1")
    List<ViewContextSubscriptionDb> findByViewContextId(Long viewContextId);

    /**
     * Subscriptions of the application subscription whose validity overlaps the period from
     * {@code from} to {@code to} (a missing start or end date leaves that side open).
     */
    @Query("select s from ViewContextSubscriptionDb s where s.applicationSubscriptionCode = ?1"
            + " and (s.startDate is null or s.startDate <= ?3) and (s.endDate is null or s.endDate >= ?2)")
    List<ViewContextSubscriptionDb> findByApplicationSubscriptionCodeAndActive(String applicationSubscriptionCode, Date from, Date to);
}
