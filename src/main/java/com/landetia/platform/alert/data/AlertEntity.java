package com.landetia.platform.alert.data;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored alert: the columns it is selected by and the whole alert (its log included) as JSON.
 */
@Entity
@Table(name = "vsp_alert")
public class AlertEntity {

    @Id
    private String id;

    private String code;

    @Column(nullable = false)
    private Instant created;

    @Column(name = "source_id")
    private String sourceId;

    /** Switched on and not yet switched off. */
    private boolean active;

    @Column(nullable = false)
    private String content;

    protected AlertEntity() {
    }

    AlertEntity(String id, String code, Instant created, String sourceId, boolean active, String content) {
        this.id = id;
        this.code = code;
        this.created = created;
        this.sourceId = sourceId;
        this.active = active;
        this.content = content;
    }

    String getContent() {
        return content;
    }
}
