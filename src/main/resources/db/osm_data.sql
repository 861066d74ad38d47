-- Places for the map search (GeographicalSearchServiceImpl, DataSource "postgis"), in the form an
-- OpenStreetMap import gives them: name, English name, place type (city, town, ...) and the point
-- in Web Mercator. Needs the PostGIS extension. Safe to run again.
CREATE EXTENSION IF NOT EXISTS postgis;
CREATE SCHEMA IF NOT EXISTS osm_data;

CREATE TABLE IF NOT EXISTS osm_data.place (
    id      bigserial PRIMARY KEY,
    name    text,
    name_en text,
    type    text,
    way     geometry(Point, 3857)
);
CREATE INDEX IF NOT EXISTS place_way_idx ON osm_data.place USING gist (way);
