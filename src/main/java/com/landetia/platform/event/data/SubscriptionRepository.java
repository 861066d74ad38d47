package com.landetia.platform.event.data;

import com.landetia.platform.data.Repository;
import com.landetia.platform.event.service.api.Subscription;

import java.util.List;

/**
 * The stored push subscriptions of the event service.
 */
public interface SubscriptionRepository extends Repository<String, Subscription> {

    List<Subscription> findAll();
}
