-- Alert history (WeatherAlertHistoryDaoImpl, TechnicalAlertHistoryDaoImpl). Safe to run again.
-- A weather row's id is the protected area warning id; one row per activation (start).
CREATE SCHEMA IF NOT EXISTS radarsw_alert_history;

CREATE TABLE IF NOT EXISTS radarsw_alert_history.weather_alert_history (
    id              bigint NOT NULL,
    source          text,
    source_id       text,
    location        text,
    start           timestamp with time zone NOT NULL,
    latest          timestamp with time zone,
    latest_id       text,
    clear           timestamp with time zone,
    active          boolean NOT NULL DEFAULT true,
    severity        integer,
    username        text,
    poweruser       boolean NOT NULL DEFAULT false,
    event_type      text,
    event_name      text,
    acknowledged    timestamp with time zone,
    acknowledged_by text,
    symbol          text
);

CREATE TABLE IF NOT EXISTS radarsw_alert_history.technical_alert_history (
    task            text NOT NULL,
    message         text,
    location        text NOT NULL,
    start           timestamp with time zone NOT NULL,
    latest          timestamp with time zone,
    latest_id       text,
    clear           timestamp with time zone,
    active          boolean NOT NULL DEFAULT true,
    severity        integer,
    acknowledged    timestamp with time zone,
    acknowledged_by text
);
