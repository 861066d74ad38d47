/*
 * Stores events as rows of EventEntity, keeping each event's full JSON in the content column
 * beside the searchable id, simple class name, code, source and time. Writes go through the shared
 * EventFactory, and reads turn the content back into the concrete event class. The private query
 * helper builds the same WHERE clause for both find and delete from an EventQueryFilter. The
 * entity manager must be set before any call.
 */
package com.landetia.platform.event.data;

import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.Events;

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
 * The events in the vsp_event table; each call is a transaction of the event unit.
 */
@Transactional("vsp-eventTransactionManager")
public class EventRepositoryJpaImpl implements EventRepository {

    private EntityManager entityManager;

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    @Override
    public DtoEvent save(DtoEvent event) {
        // merge inserts a new row or overwrites the one with the same id, so saving an event twice
        // keeps one row.
        entityManager.merge(new EventEntity(event.getId(), event.getClass().getSimpleName(), event.getCode(),
                event.getSource(), event.getOccurred(), toJson(event)));
        return event;
    }

    @Override
    public DtoEvent findById(String id) {
        // A null id returns null without a query, since the entity manager's find rejects a null
        // key.
        EventEntity entity = id == null ? null : entityManager.find(EventEntity.class, id);
        return entity == null ? null : fromJson(entity.getContent());
    }

    @Override
    public List<DtoEvent> find(EventQueryFilter filter, int offset, int limit) {
        // e.id breaks ties between events with the same time, so offset pages keep a fixed order.
        Query query = query("SELECT e.content FROM EventEntity e", filter, " ORDER BY e.occurred DESC, e.id");
        @SuppressWarnings("unchecked")
        List<String> contents = query.setFirstResult(offset).setMaxResults(limit).getResultList();
        return contents.stream().map(EventRepositoryJpaImpl::fromJson).collect(Collectors.toList());
    }

    @Override
    public int delete(EventQueryFilter filter) {
        return query("DELETE FROM EventEntity e", filter, "").executeUpdate();
    }

    @Override
    public long count() {
        return entityManager.createQuery("SELECT COUNT(e) FROM EventEntity e", Long.class).getSingleResult();
    }

    private Query query(String select, EventQueryFilter filter, String order) {
        // The always-true start lets each condition be appended with AND. With only start set, the
        // find query reads SELECT e.content FROM EventEntity e WHERE 1 = 1 AND e.occurred >=
        // :start ORDER BY e.occurred DESC, e.id.
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        if (filter.getEventType() != null) {
            where.append(" AND e.type = :type");
        }
        if (filter.getStart() != null) {
            where.append(" AND e.occurred >= :start");
        }
        if (filter.getEnd() != null) {
            where.append(" AND e.occurred <= :end");
        }
        Query query = entityManager.createQuery(select + where + order);
        // Parameters are bound only for the clauses that were added, since JPA rejects a parameter
        // name absent from the query. The type is matched by simple class name, as save stores it.
        if (filter.getEventType() != null) {
            query.setParameter("type", filter.getEventType().getSimpleName());
        }
        if (filter.getStart() != null) {
            query.setParameter("start", filter.getStart());
        }
        if (filter.getEnd() != null) {
            query.setParameter("end", filter.getEnd());
        }
        return query;
    }

    private static String toJson(DtoEvent event) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Events.eventFactory().writeEvent(event, out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static DtoEvent fromJson(String json) {
        try {
            return Events.eventFactory().readEvent(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
