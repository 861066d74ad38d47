package com.landetia.platform.alert.data;

import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.data.Repository;

import java.util.List;

/**
 * The stored alerts.
 */
public interface AlertRepository extends Repository<String, Alert> {

    /**
     * Stores a new alert or the new state of one.
     */
    Alert save(Alert alert);

    /**
     * @return the alert, or null if there is none with that id
     */
    Alert findById(String id);

    /**
     * @return the alerts the filter selects, newest first, from offset on, at most limit of them
     */
    List<Alert> find(AlertQueryFilter filter, int offset, int limit);

    long count(AlertQueryFilter filter);

    long count();

    /**
     * @return the number of alerts deleted
     */
    int delete(AlertQueryFilter filter);
}
