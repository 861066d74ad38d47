-- Colour scales (ColorScaleDaoImpl). Safe to run again on an existing database.
-- color_scale_history is only read by the code: the triggers below fill it.
CREATE SCHEMA IF NOT EXISTS radarsw_color_scale;

CREATE TABLE IF NOT EXISTS radarsw_color_scale.color_scale (
    id             text PRIMARY KEY,
    definition     json NOT NULL,
    data_type_name text NOT NULL,
    name           text NOT NULL
);

CREATE TABLE IF NOT EXISTS radarsw_color_scale.color_scale_ownership (
    id                bigserial PRIMARY KEY,
    color_scale_id    text NOT NULL REFERENCES radarsw_color_scale.color_scale (id),
    user_username     text,
    organization_code text
);

CREATE TABLE IF NOT EXISTS radarsw_color_scale.color_scale_activation (
    id                       bigserial PRIMARY KEY,
    color_scale_ownership_id bigint NOT NULL
        REFERENCES radarsw_color_scale.color_scale_ownership (id) ON DELETE CASCADE,
    user_username            text,
    organization_code        text
);

CREATE TABLE IF NOT EXISTS radarsw_color_scale.color_scale_history (
    id                       bigserial PRIMARY KEY,
    action                   text NOT NULL,  -- CREATE, UPDATE, RETIRE, ACTIVATE, DEACTIVATE
    color_scale_id           text NOT NULL,
    color_scale_ownership_id bigint,
    user_username            text,
    organization_code        text,
    action_time              timestamptz NOT NULL DEFAULT clock_timestamp()
);

-- An ownership row created: CREATE; pointed at a new version of the scale: UPDATE (with the new id);
-- removed: RETIRE (the scale is deleted for its owner).
CREATE OR REPLACE FUNCTION radarsw_color_scale.color_scale_ownership_history() RETURNS trigger AS $$
BEGIN
    IF TG_OP = 'INSERT' THEN
        INSERT INTO radarsw_color_scale.color_scale_history
            (action, color_scale_id, color_scale_ownership_id, user_username, organization_code)
            VALUES ('CREATE', NEW.color_scale_id, NEW.id, NEW.user_username, NEW.organization_code);
        RETURN NEW;
    ELSIF TG_OP = 'UPDATE' THEN
        IF NEW.color_scale_id IS DISTINCT FROM OLD.color_scale_id THEN
            INSERT INTO radarsw_color_scale.color_scale_history
                (action, color_scale_id, color_scale_ownership_id, user_username, organization_code)
                VALUES ('UPDATE', NEW.color_scale_id, NEW.id, NEW.user_username, NEW.organization_code);
        END IF;
        RETURN NEW;
    ELSE
        INSERT INTO radarsw_color_scale.color_scale_history
            (action, color_scale_id, color_scale_ownership_id, user_username, organization_code)
            VALUES ('RETIRE', OLD.color_scale_id, OLD.id, OLD.user_username, OLD.organization_code);
        RETURN OLD;
    END IF;
END;
$$ LANGUAGE plpgsql;

DROP TRIGGER IF EXISTS color_scale_ownership_history ON radarsw_color_scale.color_scale_ownership;
CREATE TRIGGER color_scale_ownership_history
    AFTER INSERT OR UPDATE OR DELETE ON radarsw_color_scale.color_scale_ownership
    FOR EACH ROW EXECUTE PROCEDURE radarsw_color_scale.color_scale_ownership_history();

-- Activations: ACTIVATE when inserted, DEACTIVATE when removed.
CREATE OR REPLACE FUNCTION radarsw_color_scale.color_scale_activation_history() RETURNS trigger AS $$
DECLARE
    row radarsw_color_scale.color_scale_activation%ROWTYPE;
    act text;
BEGIN
    IF TG_OP = 'INSERT' THEN
        row := NEW;
        act := 'ACTIVATE';
    ELSE
        row := OLD;
        act := 'DEACTIVATE';
    END IF;
    INSERT INTO radarsw_color_scale.color_scale_history
        (action, color_scale_id, color_scale_ownership_id, user_username, organization_code)
        SELECT act, cso.color_scale_id, cso.id, row.user_username, row.organization_code
        FROM radarsw_color_scale.color_scale_ownership cso WHERE cso.id = row.color_scale_ownership_id;
    RETURN row;
END;
$$ LANGUAGE plpgsql;

DROP TRIGGER IF EXISTS color_scale_activation_history ON radarsw_color_scale.color_scale_activation;
CREATE TRIGGER color_scale_activation_history
    AFTER INSERT OR DELETE ON radarsw_color_scale.color_scale_activation
    FOR EACH ROW EXECUTE PROCEDURE radarsw_color_scale.color_scale_activation_history();
