-- Protected areas (ProtectedAreaDaoImpl). Geometries are WKT text. Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_protected_area;

CREATE TABLE IF NOT EXISTS radarsw_protected_area.protected_area (
    id                      bigserial PRIMARY KEY,
    geometry                text NOT NULL,
    map_geometry            text,
    user_username           text,
    organization_code       text,
    name                    text NOT NULL,
    type                    text NOT NULL,
    show_concentric_circles boolean NOT NULL DEFAULT false,
    enabled                 boolean NOT NULL DEFAULT true,
    show_label              boolean NOT NULL DEFAULT true,
    severity                integer NOT NULL DEFAULT 0,
    show_on_map             boolean NOT NULL DEFAULT true,
    icon                    text
);
