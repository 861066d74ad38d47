-- Warnings, criteria, warning groups, their links to protected areas and the dataflow alert
-- configuration (WarningDaoImpl, CriteriaDaoImpl, WarningGroupDaoImpl, PrioritizedWarningDaoImpl,
-- ProtectedAreaWarningDaoImpl, DataflowAlertConfigDaoImpl). Ids are UUID strings made by the
-- server, except protected_area_warning's. Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_events_and_alerts;

CREATE TABLE IF NOT EXISTS radarsw_events_and_alerts.warning (
    id            text PRIMARY KEY,
    name          text NOT NULL,
    area_sq_km    double precision,
    time_interval text,
    created_by    text,
    removed_by    text,
    created       timestamp with time zone NOT NULL,
    removed       timestamp with time zone,
    access        text NOT NULL,
    symbol        text,
    icon          text NOT NULL
);

CREATE TABLE IF NOT EXISTS radarsw_events_and_alerts.criteria (
    id               text PRIMARY KEY,
    warning_id       text NOT NULL,
    created          timestamp with time zone NOT NULL,
    removed          timestamp with time zone,
    created_by       text,
    removed_by       text,
    product          text,
    threshold_sign   text NOT NULL,
    threshold_value  double precision,
    data_type        text,
    product_type     text,
    product_settings text
);

CREATE TABLE IF NOT EXISTS radarsw_events_and_alerts.warning_group (
    id         text PRIMARY KEY,
    name       text NOT NULL,
    created    timestamp with time zone NOT NULL,
    created_by text,
    removed    timestamp with time zone,
    removed_by text
);

CREATE TABLE IF NOT EXISTS radarsw_events_and_alerts.warning_priority (
    id               text PRIMARY KEY,
    name             text,
    created          timestamp with time zone NOT NULL,
    created_by       text,
    removed          timestamp with time zone,
    removed_by       text,
    warning_id       text NOT NULL,
    warning_group_id text NOT NULL,
    priority         integer NOT NULL
);

-- A protected area (radarsw_protected_area.protected_area.id) linked to a warning or to a warning group.
CREATE TABLE IF NOT EXISTS radarsw_events_and_alerts.protected_area_warning (
    id               bigserial PRIMARY KEY,
    area_id          bigint NOT NULL,
    warning_id       text,
    warning_group_id text,
    created_by       text,
    removed_by       text,
    created          timestamp with time zone NOT NULL,
    removed          timestamp with time zone
);

-- site_task_key is site name + task name.
CREATE TABLE IF NOT EXISTS radarsw_events_and_alerts.dataflow_alert_config (
    site_task_key     text PRIMARY KEY,
    site_name         text NOT NULL,
    site_logical_name text,
    task_name         text NOT NULL,
    trigger_time      integer NOT NULL,
    enabled           boolean NOT NULL DEFAULT true
);
