/*
 * Stores each alert as one row that holds a few queryable columns (id, code, creation time,
 * source, active flag) beside the whole alert as JSON, and reads alerts back only from that JSON.
 * Filtered reads, counts and deletes share one query builder, which turns the filter's set parts
 * into JPQL conditions and binds their parameters. The entity manager must be set before any call.
 */
package com.landetia.platform.alert.data;

import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.Alerts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.transaction.annotation.Transactional;

/**
 * The alerts in the vsp_alert table; each call is a transaction of the alert unit.
 */
@Transactional("vsp-alertTransactionManager")
public class AlertRepositoryJpaImpl implements AlertRepository {

    private EntityManager entityManager;

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    @Override
    public Alert save(Alert alert) {
        // The active flag is computed from the alert's log at save time, so a state filter sees
        // the state as of the latest save. Merge inserts a new id or overwrites the row with the
        // same id.
        entityManager.merge(new AlertEntity(alert.getId(), alert.getCode(), alert.getCreated(), alert.getSourceId(),
                Alerts.isActive(alert), toJson(alert)));
        // The alert passed in is returned, not one read back from the row.
        return alert;
    }

    @Override
    public Alert findById(String id) {
        // A null id skips the lookup and yields null, the same as an unknown id.
        AlertEntity entity = id == null ? null : entityManager.find(AlertEntity.class, id);
        return entity == null ? null : fromJson(entity.getContent());
    }

    @Override
    public List<Alert> find(AlertQueryFilter filter, int offset, int limit) {
        // Ordering by id after the creation time fixes the order of alerts created at the same
        // instant, so offset paging neither repeats nor skips them.
        Query query = query("SELECT a.content FROM AlertEntity a", filter, " ORDER BY a.created DESC, a.id");
        @SuppressWarnings("unchecked")
        List<String> contents = query.setFirstResult(offset).setMaxResults(limit).getResultList();
        return contents.stream().map(AlertRepositoryJpaImpl::fromJson).collect(Collectors.toList());
    }

    @Override
    public long count(AlertQueryFilter filter) {
        return (Long) query("SELECT COUNT(a) FROM AlertEntity a", filter, "").getSingleResult();
    }

    @Override
    public long count() {
        return entityManager.createQuery("SELECT COUNT(a) FROM AlertEntity a", Long.class).getSingleResult();
    }

    @Override
    public int delete(AlertQueryFilter filter) {
        return query("DELETE FROM AlertEntity a", filter, "").executeUpdate();
    }

    private Query query(String select, AlertQueryFilter filter, String order) {
        // Starting with an always-true condition lets each optional condition begin with AND. For
        // example, a filter with only a start and codes ["X"] gives " WHERE 1 = 1 AND a.created >=
        // :start AND a.code IN :codes".
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        if (filter.getStart() != null) {
            where.append(" AND a.created >= :start");
        }
        if (filter.getEnd() != null) {
            where.append(" AND a.created <= :end");
        }
        if (filter.getState() != null) {
            where.append(" AND a.active = :active");
        }
        // An empty code list selects nothing through an always-false condition, so no empty list
        // is bound to IN. Null codes add no condition at all.
        if (filter.getCodes() != null) {
            where.append(filter.getCodes().isEmpty() ? " AND 1 = 0" : " AND a.code IN :codes");
        }
        Query query = entityManager.createQuery(select + where + order);
        // Each parameter is bound under exactly the checks that put its name into the query above,
        // so the two sets of checks must change together.
        if (filter.getStart() != null) {
            query.setParameter("start", filter.getStart());
        }
        if (filter.getEnd() != null) {
            query.setParameter("end", filter.getEnd());
        }
        if (filter.getState() != null) {
            // ACTIVE matches rows whose flag is true, and INACTIVE matches rows whose flag is
            // false.
            query.setParameter("active", filter.getState() == AlertStateFilter.ACTIVE);
        }
        if (filter.getCodes() != null && !filter.getCodes().isEmpty()) {
            query.setParameter("codes", filter.getCodes());
        }
        return query;
    }

    private static String toJson(Alert alert) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Alerts.alertFactory().writeAlert(alert, out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Alert fromJson(String json) {
        try {
            return Alerts.alertFactory().readAlert(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
