-- The SQL of the server's DAOs on the radarsw schemas that src/main/resources/db ships, one statement a line
-- (FireServerSchemaTest runs each with dummy parameters). radarsw_events_and_alerts.warning_group:
SELECT id, name, created, created_by, removed, removed_by FROM radarsw_events_and_alerts.warning_group WHERE id = ? and removed IS NULL
SELECT warning_group.id, warning_group.name, warning_group.created, warning_group.created_by, warning_group.removed, warning_group.removed_by FROM radarsw_events_and_alerts.warning_group INNER JOIN radarsw_events_and_alerts.protected_area_warning ON warning_group.id =  protected_area_warning.warning_group_id AND protected_area_warning.area_id = ? AND warning_group.removed IS NULL AND protected_area_warning.removed IS NULL
INSERT INTO radarsw_events_and_alerts.warning_group (id, name, created, created_by, removed, removed_by) VALUES (?, ?, ?, ?, ?, ?) RETURNING id
-- The others:
SELECT single_site_projection, composite_site_projection FROM radarsw_projections.projection_config
DELETE FROM radarsw_projections.projection_config
INSERT INTO radarsw_projections.projection_config (single_site_projection, composite_site_projection) VALUES (?,?)
SELECT radar_id FROM radarsw_composite.composite_mapping WHERE composite_id = ?
DELETE FROM radarsw_composite.composite_mapping WHERE composite_id = ?
DELETE FROM radarsw_composite.composite_mapping WHERE radar_id = ?
INSERT INTO radarsw_composite.composite_mapping (composite_id, radar_id) VALUES(?, ?)
DELETE FROM radarsw_composite.composite_mapping WHERE composite_id = ? AND radar_id = ?
SELECT 1 FROM radarsw_composite.composite_mapping WHERE composite_id = ? AND radar_id = ?
SELECT id FROM radarsw_composite.radar WHERE is_composite = ?
DELETE FROM radarsw_composite.radar WHERE id = ?
UPDATE radarsw_composite.radar SET latitude = ?, longitude = ?, name = ?, algotype = ?, is_composite = ? WHERE id = ?
SELECT latitude, longitude, name, algotype, is_composite, update_interval_minutes FROM radarsw_composite.radar WHERE id = ?
INSERT INTO radarsw_composite.radar (id, latitude, longitude, name, algotype, is_composite, update_interval_minutes) VALUES (?, ?, ?, ?, ?, ?, ?)
SELECT site_name, site_logical_name, task_name, trigger_time, enabled FROM radarsw_events_and_alerts.dataflow_alert_config WHERE site_task_key = ?
SELECT site_name, site_logical_name, task_name, trigger_time, enabled FROM radarsw_events_and_alerts.dataflow_alert_config
DELETE FROM radarsw_events_and_alerts.dataflow_alert_config
INSERT INTO radarsw_events_and_alerts.dataflow_alert_config (site_task_key, site_name, site_logical_name, task_name, trigger_time, enabled) VALUES (?,?,?,?,?,?)
SELECT id, warning_id, created, removed, created_by, removed_by, product, threshold_sign, threshold_value, data_type, product_type, product_settings FROM radarsw_events_and_alerts.criteria WHERE id = ? AND removed IS NULL
SELECT id, warning_id, created, removed, created_by, removed_by, product, threshold_sign, threshold_value, data_type, product_type, product_settings FROM radarsw_events_and_alerts.criteria WHERE warning_id = ? AND removed IS NULL
INSERT INTO radarsw_events_and_alerts.criteria (id, warning_id, created, removed, created_by, removed_by, product, threshold_sign, threshold_value, data_type, product_type, product_settings) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING id
UPDATE radarsw_events_and_alerts.criteria SET removed = ?, removed_by = ? WHERE id = ?
UPDATE radarsw_events_and_alerts.criteria SET removed = ?, removed_by = ? WHERE warning_id = ?
SELECT id, name, created, created_by, removed, removed_by, warning_id, warning_group_id, priority FROM radarsw_events_and_alerts.warning_priority WHERE warning_group_id = ? AND removed IS NULL ORDER BY priority ASC
UPDATE radarsw_events_and_alerts.warning_priority SET removed = ?, removed_by = ? WHERE warning_group_id = ?
INSERT INTO radarsw_events_and_alerts.warning_priority (id, name, created, created_by, removed, removed_by, warning_id, warning_group_id, priority) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING id
SELECT id, area_id, warning_id, created_by, removed_by, created, removed FROM radarsw_events_and_alerts.protected_area_warning WHERE id = ? AND removed IS NULL
SELECT id, area_id, warning_id, created_by, removed_by, created, removed FROM radarsw_events_and_alerts.protected_area_warning WHERE removed IS NULL
SELECT id, area_id, warning_id, created_by, removed_by, created, removed FROM radarsw_events_and_alerts.protected_area_warning WHERE area_id = ? AND removed IS NULL
SELECT id, area_id, warning_id, created_by, removed_by, created, removed FROM radarsw_events_and_alerts.protected_area_warning WHERE warning_id = ? AND removed IS NULL
INSERT INTO radarsw_events_and_alerts.protected_area_warning (area_id, warning_id, created_by, removed_by, created, removed) VALUES (?, ?, ?, ?, ?, ?) RETURNING id
UPDATE radarsw_events_and_alerts.protected_area_warning SET removed = ?, removed_by = ? WHERE id = ?
UPDATE radarsw_events_and_alerts.protected_area_warning SET removed = ?, removed_by = ? WHERE warning_id = ?
UPDATE radarsw_events_and_alerts.protected_area_warning SET removed = ?, removed_by = ? WHERE area_id = ?
SELECT id, name, area_sq_km, removed, time_interval, created_by, removed_by, created, removed, access, symbol, icon FROM radarsw_events_and_alerts.warning WHERE id = ? AND removed IS NULL
INSERT INTO radarsw_events_and_alerts.warning (id, name, area_sq_km, time_interval, created_by, removed_by, created, removed, access, symbol, icon) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING id
UPDATE radarsw_events_and_alerts.warning SET removed = ?, removed_by = ? WHERE id = ?
SELECT id, name, area_sq_km, time_interval, created_by, removed_by, created, removed, access, symbol, icon FROM radarsw_events_and_alerts.warning WHERE (created_by = ? OR access = ?) AND removed IS NULL
SELECT warning.id, warning.name, warning.area_sq_km, warning.time_interval, warning.created_by, warning.removed_by, warning.created, warning.removed, warning.access, warning.symbol, warning.icon FROM radarsw_events_and_alerts.warning INNER JOIN radarsw_events_and_alerts.protected_area_warning ON warning.ID = protected_area_warning.warning_id AND protected_area_warning.area_id = ? AND warning.removed IS NULL AND protected_area_warning.removed IS NULL
UPDATE radarsw_events_and_alerts.warning_group SET removed = ?, removed_by = ? WHERE id = ?
SELECT task, message, location, start, latest, latest_id, clear, active, severity, acknowledged, acknowledged_by FROM radarsw_alert_history.technical_alert_history
INSERT INTO radarsw_alert_history.technical_alert_history (task, message, location, start, latest, latest_id, severity, active) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
UPDATE radarsw_alert_history.technical_alert_history set start = ? WHERE task = ? AND location = ? AND active IS TRUE
UPDATE radarsw_alert_history.technical_alert_history set latest = ?, latest_id = ? WHERE task = ? AND location = ? AND active IS TRUE
SELECT latest_id FROM radarsw_alert_history.technical_alert_history WHERE task = ? AND location = ? AND active IS TRUE
UPDATE radarsw_alert_history.technical_alert_history set clear = ?, active = FALSE WHERE task = ? AND location = ? AND active IS TRUE
SELECT site_logical_name, task_name FROM radarsw_events_and_alerts.dataflow_alert_config WHERE enabled = true
SELECT MAX(start) AS start, MAX(clear) AS clear, MAX(start) >= MAX(clear) AS active FROM radarsw_alert_history.technical_alert_history WHERE task = ? AND location = ?;
SELECT MAX(start) AS start, MAX(clear) AS clear, MAX(start) >= MAX(clear) as active, location FROM radarsw_alert_history.technical_alert_history WHERE task = ? GROUP BY location;
UPDATE radarsw_alert_history.technical_alert_history set acknowledged_by = ?, acknowledged = ? WHERE task = ? AND location = ? AND start = ?
SELECT task, message, location, start, latest, latest_id, clear, active, severity, acknowledged, acknowledged_by FROM radarsw_alert_history.technical_alert_history WHERE task = ? AND location = ? AND start = ?
SELECT acknowledged_by FROM radarsw_alert_history.technical_alert_history WHERE task = ? AND location = ? AND start <= ? and latest >= ?
SELECT start FROM radarsw_alert_history.technical_alert_history WHERE task = ? and location = ? AND active IS TRUE
SELECT id, source, source_id, location, start, latest, latest_id, clear, active, severity, username, poweruser, event_type, event_name, acknowledged, acknowledged_by, symbol FROM radarsw_alert_history.weather_alert_history WHERE (username = ? OR poweruser IS TRUE)
INSERT INTO radarsw_alert_history.weather_alert_history (id, source, source_id, location, start, latest, latest_id, active, severity, username, poweruser, event_type, event_name, symbol) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
SELECT COUNT(id) FROM radarsw_alert_history.weather_alert_history WHERE id = ? AND active IS TRUE
UPDATE radarsw_alert_history.weather_alert_history set start = ? WHERE id = ? AND active IS TRUE
UPDATE radarsw_alert_history.weather_alert_history set latest = ?, latest_id = ? WHERE id = ? AND active IS TRUE
SELECT latest_id FROM radarsw_alert_history.weather_alert_history WHERE id = ? AND active IS TRUE
UPDATE radarsw_alert_history.weather_alert_history set clear = ?, active = FALSE WHERE id = ? AND active IS TRUE
SELECT protected_area_warning.id, protected_area_warning.area_id, warning.name AS warning_name, warning.id AS warning_id, protected_area.name AS area_name, protected_area.user_username AS username FROM radarsw_events_and_alerts.protected_area_warning INNER JOIN radarsw_events_and_alerts.warning ON protected_area_warning.warning_id = warning.id INNER JOIN radarsw_protected_area.protected_area ON protected_area_warning.area_id = protected_area.id WHERE protected_area_warning.removed IS NULL
SELECT protected_area_warning.id, protected_area_warning.area_id, protected_area_warning.warning_group_id AS group_id, warning_group.name AS warning_name,protected_area.name AS area_name, protected_area.user_username AS username FROM radarsw_events_and_alerts.protected_area_warning INNER JOIN radarsw_events_and_alerts.warning_group ON protected_area_warning.warning_group_id = warning_group.id INNER JOIN radarsw_protected_area.protected_area ON protected_area_warning.area_id = protected_area.id WHERE protected_area_warning.removed IS NULL
SELECT warning.id, warning.name AS name FROM radarsw_events_and_alerts.warning INNER JOIN (SELECT removed, name, id FROM radarsw_events_and_alerts.warning_group) SubQuery2 ON SubQuery2.removed IS NULL AND SubQuery2.id = ? INNER JOIN (SELECT warning_id, warning_group_id FROM radarsw_events_and_alerts.warning_priority) SubQuery ON warning.id = SubQuery.warning_id AND warning_group_id = SubQuery2.id
SELECT event_name FROM radarsw_alert_history.weather_alert_history WHERE id = ? AND active IS TRUE
SELECT MAX(GREATEST(start, clear)) FROM radarsw_alert_history.weather_alert_history WHERE id = ?
SELECT created FROM radarsw_events_and_alerts.protected_area_warning WHERE id = ?
UPDATE radarsw_alert_history.weather_alert_history set acknowledged_by = ?, acknowledged = ? WHERE id = ? AND start = ?
SELECT id, source, source_id, location, start, latest, latest_id, clear, active, severity, username, poweruser, event_type, event_name, acknowledged, acknowledged_by, symbol FROM radarsw_alert_history.weather_alert_history WHERE start = ? AND id = ?
SELECT acknowledged_by FROM radarsw_alert_history.weather_alert_history WHERE id = ? AND start <= ? and latest >= ?
SELECT start FROM radarsw_alert_history.weather_alert_history WHERE id = ? AND active IS TRUE
SELECT symbol FROM radarsw_events_and_alerts.warning WHERE id = ?
SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id, a.criteria_id, a.protected_area_warning_id FROM radarsw_product_configuration.preconfigured_product p, radarsw_product_configuration.prot_area_warning_preconfs a WHERE p.id = a.preconfigured_product_id AND p.id = ?
SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id, a.criteria_id, a.protected_area_warning_id FROM radarsw_product_configuration.preconfigured_product p, radarsw_product_configuration.prot_area_warning_preconfs a WHERE p.id = a.preconfigured_product_id AND a.protected_area_warning_id = ?
SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id, a.criteria_id, a.protected_area_warning_id FROM radarsw_product_configuration.preconfigured_product p, radarsw_product_configuration.prot_area_warning_preconfs a WHERE p.id = a.preconfigured_product_id AND a.criteria_id = ?
DELETE FROM radarsw_product_configuration.preconfigured_product WHERE id IN (SELECT preconfigured_product_id FROM radarsw_product_configuration.prot_area_warning_preconfs WHERE criteria_id = ?)
INSERT INTO radarsw_product_configuration.prot_area_warning_preconfs (protected_area_warning_id, preconfigured_product_id, criteria_id) VALUES (?, ?, ?)
SELECT lower_left_lat, lower_left_long, upper_right_lat, upper_right_long FROM radarsw_product_configuration.bounding_box WHERE id = ?
INSERT INTO radarsw_product_configuration.bounding_box (id, lower_left_lat, lower_left_long, upper_right_lat, upper_right_long) VALUES (?, ?, ?, ?, ?)
DELETE FROM radarsw_product_configuration.bounding_box WHERE id = ?
UPDATE radarsw_product_configuration.bounding_box SET lower_left_lat = ?, lower_left_long = ?, upper_right_lat = ?, upper_right_long = ? WHERE id = ?
INSERT INTO radarsw_product_configuration.preconfigured_product (id, name, source_id, moment, task, product_type, width, height, srs, bounding_box_id, product_options_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
DELETE FROM radarsw_product_configuration.preconfigured_product WHERE id = ?
SELECT options_type, options_json FROM radarsw_product_configuration.product_options WHERE id = ?
INSERT INTO radarsw_product_configuration.product_options (id, options_type, options_json) VALUES (?, ?, ?)
DELETE FROM radarsw_product_configuration.product_options WHERE id = ?
UPDATE radarsw_product_configuration.product_options SET options_type = ?, options_json = ? WHERE id = ?
SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id, s.saved_view_id FROM radarsw_product_configuration.preconfigured_product p, radarsw_product_configuration.saved_view_preconfs s WHERE p.id = s.preconfigured_product_id AND p.id = ?
SELECT p.id, p.name, p.source_id, p.moment, p.task, p.product_type, p.width, p.height, p.srs, p.bounding_box_id, p.product_options_id, s.saved_view_id FROM radarsw_product_configuration.preconfigured_product p, radarsw_product_configuration.saved_view_preconfs s WHERE p.id = s.preconfigured_product_id AND s.saved_view_id = (SELECT v.id FROM radarsw_saved_views.saved_view v WHERE v.username = ? AND v.name = ?)
INSERT INTO radarsw_product_configuration.saved_view_preconfs (saved_view_id, preconfigured_product_id) VALUES (?, ?)
INSERT INTO radarsw_saved_views.saved_view (username, name, query) VALUES (?, ?, ?)
DELETE FROM radarsw_saved_views.saved_view WHERE username = ? AND name = ?
SELECT username, name, query FROM radarsw_saved_views.saved_view WHERE username = ?
SELECT username, name, query FROM radarsw_saved_views.saved_view
SELECT username, name, query FROM radarsw_saved_views.saved_view WHERE name = ?
SELECT query FROM radarsw_saved_views.saved_view WHERE username = ? AND name = ?
SELECT id FROM radarsw_saved_views.saved_view WHERE username = ? AND name = ?
UPDATE radarsw_saved_views.saved_view SET query = ? WHERE username = ? AND name = ?
