-- Base data that the map view context services and the administration pages read: the layer type that
-- is listed (wms), the image formats, the service type of a layer's server, the projections of the
-- example configuration (web mercator and WGS 84, each with its extent), the layer group Base (the menu
-- item the map configuration puts its layers in, which a layer of a map view context needs), and the
-- login form texts (the system properties that the login form strings update). Run after
-- mapviewcontext-schema.sql and components-schema.sql; safe to run again.

insert into public.layer_type (id, layertype_value)
select nextval('public.hibernate_sequence'), 'wms'
where not exists (select 1 from public.layer_type where layertype_value = 'wms');

insert into public.geoformat_type (id, geoformat_value)
select nextval('public.hibernate_sequence'), f from (values ('image/png'), ('image/jpeg'), ('image/gif')) formats(f)
where not exists (select 1 from public.geoformat_type where geoformat_value = f);

insert into public.geo_service (id, geoservice_value)
select nextval('public.hibernate_sequence'), 'OGC:WMS'
where not exists (select 1 from public.geo_service where geoservice_value = 'OGC:WMS');

with box as (
    insert into public.bounding_box (id, minx, miny, maxx, maxy)
    select nextval('public.hibernate_sequence'), -20037508.34, -20037508.34, 20037508.34, 20037508.34
    where not exists (select 1 from public.srs_definition where srs_def_value = 'EPSG:3857')
    returning id)
insert into public.srs_definition (id, display_name, max_resolution, extent_units, srs_def_value, fk_bounding_box_id)
select nextval('public.hibernate_sequence'), 'Web Mercator', 156543.03392804097, 'm', 'EPSG:3857', id from box;

with box as (
    insert into public.bounding_box (id, minx, miny, maxx, maxy)
    select nextval('public.hibernate_sequence'), -180, -90, 180, 90
    where not exists (select 1 from public.srs_definition where srs_def_value = 'EPSG:4326')
    returning id)
insert into public.srs_definition (id, display_name, max_resolution, extent_units, srs_def_value, fk_bounding_box_id)
select nextval('public.hibernate_sequence'), 'WGS 84', 1.40625, 'degrees', 'EPSG:4326', id from box;

insert into public.map_menu_item (id, menu_item_title, order_index, is_second_level)
select nextval('public.hibernate_sequence'), 'Base', 0, false
where not exists (select 1 from public.map_menu_item where menu_item_title = 'Base');

insert into components.system_property (property_key, property_value)
values ('welcome.txt', ''), ('notification.txt', '')
on conflict (property_key) do nothing;
