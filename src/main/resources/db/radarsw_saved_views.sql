-- Saved views (SavedViewDaoImpl): a user's named URL query. Safe to run again.
CREATE SCHEMA IF NOT EXISTS radarsw_saved_views;

CREATE TABLE IF NOT EXISTS radarsw_saved_views.saved_view (
    id       bigserial PRIMARY KEY,
    username text NOT NULL,
    name     text NOT NULL,
    query    text,
    UNIQUE (username, name)
);
