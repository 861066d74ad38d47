package com.landetia.platform.event.data;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored event: the columns it is selected by and the whole event as JSON.
 */
@Entity
@Table(name = "vsp_event")
public class EventEntity {

    @Id
    private String id;

    /** The event's kind: the simple name of its class, as in its JSON. */
    @Column(nullable = false)
    private String type;

    private String code;

    private String source;

    @Column(nullable = false)
    private Instant occurred;

    @Column(nullable = false)
    private String content;

    protected EventEntity() {
    }

    EventEntity(String id, String type, String code, String source, Instant occurred, String content) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.source = source;
        this.occurred = occurred;
        this.content = content;
    }

    String getContent() {
        return content;
    }
}
