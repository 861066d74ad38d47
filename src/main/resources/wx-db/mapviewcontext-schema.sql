-- Map view context tables (schema public) of the wx database (the [DATASOURCE] section):
-- the entities of 040 com.landetia.platform.webui.mapviewcontext.api.resource. Run once on a new database.
-- A projection is supported by many layers and map views (configureMap gives each of them every one),
-- so the join tables layer_srsdef_x and mapvg_srsdef_x hold each fk_srsdef_id more than once.

create sequence if not exists public.hibernate_sequence start 1 increment 1;

create table if not exists public.bounding_box (
   id int8 not null,
    maxx float8,
    maxy float8,
    minx float8,
    miny float8,
    primary key (id)
);

create table if not exists public.geo_processing (
   id int8 not null,
    is_support_display boolean,
    is_support_processing boolean,
    primary key (id)
);

create table if not exists public.geo_service (
   id int8 not null,
    geoservice_value varchar(255),
    primary key (id)
);

create table if not exists public.geoformat_type (
   id int8 not null,
    geoformat_value varchar(255),
    primary key (id)
);

create table if not exists public.layer (
   id int8 not null,
    is_base_group boolean,
    is_base_layer boolean,
    copyright_value varchar(255),
    dflt_layer_opacity float4,
    max_scale_denom int4,
    min_scale_denom int4,
    name varchar(255),
    query_parameters_string varchar(255),
    is_queryable boolean,
    is_request_as_tiles boolean,
    title varchar(255),
    is_transparent boolean,
    format_fk_geo_fm_type_id int8,
    fk_geo_proc_id int8,
    mv_bbox_fk_b_box_id int8,
    fk_map_legend_id int8,
    fk_layer_type_id int8,
    fk_server_def_id int8,
    t_sprt_fk_layer_t_id int8,
    primary key (id)
);

create table if not exists public.layer_srsdef_x (
   fk_layer_id int8 not null,
    fk_srsdef_id int8 not null,
    primary key (fk_layer_id, fk_srsdef_id)
);

create table if not exists public.layer_time_support (
   id int8 not null,
    is_metadata_enabled boolean not null,
    realtime_offset int4 not null,
    is_reference_time_support boolean not null,
    refresh_rate int4 not null,
    time_parameter int4 not null,
    primary key (id)
);

create table if not exists public.layer_type (
   id int8 not null,
    layertype_value varchar(255),
    primary key (id)
);

create table if not exists public.layer_usage (
   id int8 not null,
    z_level int4,
    layer_opacity float4,
    max_zoom_level int4,
    min_zoom_level int4,
    is_visible boolean,
    fk_mapview_ctx_id int8,
    fk_layer_id int8,
    fk_menu_item_id int8,
    fk_second_level_menu_item_id int8,
    primary key (id)
);

create table if not exists public.map_extent (
   id int8 not null,
    lat float8 not null,
    lon float8 not null,
    name varchar(255),
    zoom int4,
    primary key (id)
);

create table if not exists public.map_legend (
   id int8 not null,
    is_append_sld_to_request boolean,
    display_height int4,
    request_height int4,
    request_width int4,
    leg_src_fk_o_resc_type_id int8,
    primary key (id)
);

create table if not exists public.map_menu_item (
   id int8 not null,
    description varchar(255),
    menu_item_title varchar(255) not null,
    order_index int4 not null,
    is_second_level boolean,
    primary key (id)
);

create table if not exists public.map_style (
   id int8 not null,
    fk_layer_id int8,
    primary key (id)
);

create table if not exists public.map_view_bounding_box (
   id int8 not null,
    fk_bounding_box_id int8,
    fk_srs_def_id int8,
    primary key (id)
);

create table if not exists public.map_view_context (
   id int8 not null,
    name varchar(255),
    fk_mapview_gen_id int8,
    primary key (id)
);

create table if not exists public.map_view_general (
   id int8 not null,
    num_zoom_levels int4,
    title_resolutions varchar(10000),
    fk_bounding_box_id int8,
    primary key (id)
);

create table if not exists public.mapvg_srsdef_x (
   fk_mapvg_id int8 not null,
    fk_srsdef_id int8 not null,
    primary key (fk_mapvg_id, fk_srsdef_id)
);

create table if not exists public.mvc_map_extent (
   mvc_id int8 not null,
    map_extent_id int8 not null,
    primary key (mvc_id, map_extent_id)
);

create table if not exists public.ogc_services (
   id int8 not null,
    ogc_comment varchar(255),
    svc_last_current_buf int4,
    svc_layer_name varchar(255),
    svc_name varchar(255),
    svc_strt_minute int4,
    svc_url varchar(255),
    svc_update_interval int4,
    primary key (id)
);

create table if not exists public.online_resource_type (
   id int8 not null,
    actuate varchar(255),
    arc_role varchar(255),
    href varchar(255),
    ort_role varchar(255),
    show varchar(255),
    title varchar(255),
    ort_type varchar(255),
    primary key (id)
);

create table if not exists public.server_definition (
   id int8 not null,
    server_def_ver varchar(255),
    title varchar(255),
    fk_oln_resc_type_id int8,
    fk_geo_service_id int8,
    primary key (id)
);

create table if not exists public.srs_definition (
   id int8 not null,
    display_name varchar(255),
    max_resolution float8,
    extent_units varchar(30),
    srs_def_value varchar(255),
    fk_bounding_box_id int8,
    primary key (id)
);

create table if not exists public.style_olnrtype_x (
   fk_style_id int8 not null,
    fk_onlrestype_id int8 not null
);

alter table if exists public.mvc_map_extent drop constraint if exists UK_l5o2lcsyaws5lg9pqiup7drvj,
   add constraint UK_l5o2lcsyaws5lg9pqiup7drvj unique (map_extent_id);

alter table if exists public.style_olnrtype_x drop constraint if exists UK_e9c212xj4i5sxtml3n79i5rcu,
   add constraint UK_e9c212xj4i5sxtml3n79i5rcu unique (fk_onlrestype_id);

alter table if exists public.layer drop constraint if exists FKa2h7l7lpj59p118c0jhw3evto,
   add constraint FKa2h7l7lpj59p118c0jhw3evto
   foreign key (format_fk_geo_fm_type_id)
   references public.geoformat_type;

alter table if exists public.layer drop constraint if exists FKhlnxs64876d2hbq19pw6d5s4x,
   add constraint FKhlnxs64876d2hbq19pw6d5s4x
   foreign key (fk_geo_proc_id)
   references public.geo_processing;

alter table if exists public.layer drop constraint if exists FKt1kc5cl44on3wg4dseaqk0624,
   add constraint FKt1kc5cl44on3wg4dseaqk0624
   foreign key (mv_bbox_fk_b_box_id)
   references public.map_view_bounding_box;

alter table if exists public.layer drop constraint if exists FKjbiwfwak8icfkogegi6irbms4,
   add constraint FKjbiwfwak8icfkogegi6irbms4
   foreign key (fk_map_legend_id)
   references public.map_legend;

alter table if exists public.layer drop constraint if exists FK12r1aftklaitpup8k4amrexyi,
   add constraint FK12r1aftklaitpup8k4amrexyi
   foreign key (fk_layer_type_id)
   references public.layer_type;

alter table if exists public.layer drop constraint if exists FKk36ywqgaoqjm1ju4c85hvta01,
   add constraint FKk36ywqgaoqjm1ju4c85hvta01
   foreign key (fk_server_def_id)
   references public.server_definition;

alter table if exists public.layer drop constraint if exists FK6pbp4enww7y9pkj43qqxdnlx8,
   add constraint FK6pbp4enww7y9pkj43qqxdnlx8
   foreign key (t_sprt_fk_layer_t_id)
   references public.layer_time_support;

alter table if exists public.layer_srsdef_x drop constraint if exists FKhfsyiopqk676ewadyklu0dvgw,
   add constraint FKhfsyiopqk676ewadyklu0dvgw
   foreign key (fk_srsdef_id)
   references public.srs_definition;

alter table if exists public.layer_srsdef_x drop constraint if exists FKt97l5fp6qt51xj84gsf4cm726,
   add constraint FKt97l5fp6qt51xj84gsf4cm726
   foreign key (fk_layer_id)
   references public.layer;

alter table if exists public.layer_usage drop constraint if exists FKgsnv087vugoc14a2s98mbfowq,
   add constraint FKgsnv087vugoc14a2s98mbfowq
   foreign key (fk_mapview_ctx_id)
   references public.map_view_context;

alter table if exists public.layer_usage drop constraint if exists FKatdps9kny5jad7jlxa0lss381,
   add constraint FKatdps9kny5jad7jlxa0lss381
   foreign key (fk_layer_id)
   references public.layer;

alter table if exists public.layer_usage drop constraint if exists FK5fo579d8nytfqgf0ruuejnntr,
   add constraint FK5fo579d8nytfqgf0ruuejnntr
   foreign key (fk_menu_item_id)
   references public.map_menu_item;

alter table if exists public.layer_usage drop constraint if exists FKog6bhysghm23dmiywoxc6nmit,
   add constraint FKog6bhysghm23dmiywoxc6nmit
   foreign key (fk_second_level_menu_item_id)
   references public.map_menu_item;

alter table if exists public.map_legend drop constraint if exists FKfe5hyvl3anbjsy4rjd33o2dc4,
   add constraint FKfe5hyvl3anbjsy4rjd33o2dc4
   foreign key (leg_src_fk_o_resc_type_id)
   references public.online_resource_type;

alter table if exists public.map_style drop constraint if exists FKam0b67kj8nnrs73yyrn0rgb9u,
   add constraint FKam0b67kj8nnrs73yyrn0rgb9u
   foreign key (fk_layer_id)
   references public.layer;

alter table if exists public.map_view_bounding_box drop constraint if exists FKm2y832tubpt15n7fc8md24yd3,
   add constraint FKm2y832tubpt15n7fc8md24yd3
   foreign key (fk_bounding_box_id)
   references public.bounding_box;

alter table if exists public.map_view_bounding_box drop constraint if exists FKsmkioquu32483ehcthvekaf9y,
   add constraint FKsmkioquu32483ehcthvekaf9y
   foreign key (fk_srs_def_id)
   references public.srs_definition;

alter table if exists public.map_view_context drop constraint if exists FKfof4nq30fxm7f7lbk6pl78481,
   add constraint FKfof4nq30fxm7f7lbk6pl78481
   foreign key (fk_mapview_gen_id)
   references public.map_view_general;

alter table if exists public.map_view_general drop constraint if exists FKsbh7qvot29vsk8npwo2jgb6r9,
   add constraint FKsbh7qvot29vsk8npwo2jgb6r9
   foreign key (fk_bounding_box_id)
   references public.map_view_bounding_box;

alter table if exists public.mapvg_srsdef_x drop constraint if exists FKemwrls1tacxgmungd4g64hp06,
   add constraint FKemwrls1tacxgmungd4g64hp06
   foreign key (fk_srsdef_id)
   references public.srs_definition;

alter table if exists public.mapvg_srsdef_x drop constraint if exists FKkgt2kk61s1k865gkms1iyf5p7,
   add constraint FKkgt2kk61s1k865gkms1iyf5p7
   foreign key (fk_mapvg_id)
   references public.map_view_general;

alter table if exists public.mvc_map_extent drop constraint if exists FKg5kywb62wjaxc6io5cenq7q8t,
   add constraint FKg5kywb62wjaxc6io5cenq7q8t
   foreign key (map_extent_id)
   references public.map_extent;

alter table if exists public.mvc_map_extent drop constraint if exists FK2kl1cmp7q34ylxs2qtqgews8s,
   add constraint FK2kl1cmp7q34ylxs2qtqgews8s
   foreign key (mvc_id)
   references public.map_view_context;

alter table if exists public.server_definition drop constraint if exists FKr3t6c4gtcxjj4i4dltckpxvps,
   add constraint FKr3t6c4gtcxjj4i4dltckpxvps
   foreign key (fk_oln_resc_type_id)
   references public.online_resource_type;

alter table if exists public.server_definition drop constraint if exists FK5tyq31lh5077yuqfiell31ahj,
   add constraint FK5tyq31lh5077yuqfiell31ahj
   foreign key (fk_geo_service_id)
   references public.geo_service;

alter table if exists public.srs_definition drop constraint if exists FKc08nn4o0iuviva856uu4yja31,
   add constraint FKc08nn4o0iuviva856uu4yja31
   foreign key (fk_bounding_box_id)
   references public.bounding_box;

alter table if exists public.style_olnrtype_x drop constraint if exists FKe6pe59fbfsfew505jyyl7cj6k,
   add constraint FKe6pe59fbfsfew505jyyl7cj6k
   foreign key (fk_onlrestype_id)
   references public.online_resource_type;

alter table if exists public.style_olnrtype_x drop constraint if exists FK96xxm7ir8mk15rkodkub2xvpu,
   add constraint FK96xxm7ir8mk15rkodkub2xvpu
   foreign key (fk_style_id)
   references public.map_style;
