-- Preconfigured products of alerts and saved views (PreconfiguredProductDaoImpl,
-- PreconfiguredProductBoundingBoxDaoImpl, PreconfiguredProductOptionsDaoImpl,
-- AlertPreconfiguredProductDaoImpl, SavedViewPreconfiguredProductDaoImpl). Ids are UUID strings
-- made by the server. mvf_site_configuration of the same schema ships with 019. Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_product_configuration;

CREATE TABLE IF NOT EXISTS radarsw_product_configuration.bounding_box (
    id               text PRIMARY KEY,
    lower_left_lat   double precision NOT NULL,
    lower_left_long  double precision NOT NULL,
    upper_right_lat  double precision NOT NULL,
    upper_right_long double precision NOT NULL
);

CREATE TABLE IF NOT EXISTS radarsw_product_configuration.product_options (
    id           text PRIMARY KEY,
    options_type text,
    options_json text
);

CREATE TABLE IF NOT EXISTS radarsw_product_configuration.preconfigured_product (
    id                 text PRIMARY KEY,
    name               text,
    source_id          text,
    moment             text,
    task               text,
    product_type       text,
    width              integer,
    height             integer,
    srs                text,
    bounding_box_id    text,
    product_options_id text
);

CREATE TABLE IF NOT EXISTS radarsw_product_configuration.prot_area_warning_preconfs (
    protected_area_warning_id bigint NOT NULL,
    preconfigured_product_id  text NOT NULL,
    criteria_id               text
);

CREATE TABLE IF NOT EXISTS radarsw_product_configuration.saved_view_preconfs (
    saved_view_id            bigint NOT NULL,
    preconfigured_product_id text NOT NULL
);
