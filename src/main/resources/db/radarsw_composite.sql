-- Radars and composites (RadarDaoImpl, CompositeMappingDaoImpl). Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_composite;

CREATE TABLE IF NOT EXISTS radarsw_composite.radar (
    id                      text PRIMARY KEY,
    latitude                double precision NOT NULL,
    longitude               double precision NOT NULL,
    name                    text,
    algotype                text,
    is_composite            boolean NOT NULL DEFAULT false,
    update_interval_minutes integer
);

CREATE TABLE IF NOT EXISTS radarsw_composite.composite_mapping (
    composite_id text NOT NULL,
    radar_id     text NOT NULL,
    PRIMARY KEY (composite_id, radar_id)
);
