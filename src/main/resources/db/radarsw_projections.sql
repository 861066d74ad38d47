-- Map projections of single-site and composite products (ProjectionConfigDaoImpl); one row. Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_projections;

CREATE TABLE IF NOT EXISTS radarsw_projections.projection_config (
    single_site_projection    text,
    composite_site_projection text
);
