-- Motion vector field site configuration (MvfSiteConfigurationDaoImpl). Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_product_configuration;

CREATE TABLE IF NOT EXISTS radarsw_product_configuration.mvf_site_configuration (
    id           bigserial PRIMARY KEY,
    site         text NOT NULL,
    product_type text NOT NULL,
    product_name text NOT NULL,
    enabled      boolean NOT NULL DEFAULT false
);
