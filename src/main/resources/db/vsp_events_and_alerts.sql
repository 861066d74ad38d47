-- Platform events and alerts of the vsp data source ([VSP_DATASOURCE]; JPA entities EventEntity,
-- SubscriptionEntity, AlertEntity). Tables go to the first schema of the search path. Safe to run again.
-- Each row holds the whole event or alert as JSON (content) and the columns it is selected by.
CREATE TABLE IF NOT EXISTS vsp_event (
    id       text PRIMARY KEY,
    type     text NOT NULL,
    code     text,
    source   text,
    occurred timestamp with time zone NOT NULL,
    content  text NOT NULL
);
CREATE INDEX IF NOT EXISTS vsp_event_occurred ON vsp_event (occurred);

CREATE TABLE IF NOT EXISTS vsp_event_subscription (
    id         text PRIMARY KEY,
    channel_id text,
    uri        text NOT NULL
);

CREATE TABLE IF NOT EXISTS vsp_alert (
    id        text PRIMARY KEY,
    code      text,
    created   timestamp with time zone NOT NULL,
    source_id text,
    active    boolean NOT NULL,
    content   text NOT NULL
);
CREATE INDEX IF NOT EXISTS vsp_alert_created ON vsp_alert (created);
