-- Desktop component tables (schema components) of the wx database (the [DATASOURCE] section):
-- desktops, pages, columns, modules and properties (com.landetia.vsoweb.client.model.component),
-- component models, uploaded file resources and system properties (com.landetia.vsoweb.model).
-- Run once on a new database.
create schema if not exists components;

create table if not exists components.column (
   column_id int8 not null,
    column_name varchar(255),
    order_index int4 not null,
    width_pct float8 not null,
    page_id int8 not null,
    primary key (column_id)
);

create table if not exists components.component_model (
   id  bigserial not null,
    name varchar(255),
    obs_interval int4,
    primary key (id)
);

create table if not exists components.desktop (
   desktop_id int8 not null,
    application_code varchar(255) not null,
    desktop_name varchar(255) not null,
    primary key (desktop_id)
);

create table if not exists components.file_resource (
   resource_key varchar(255) not null,
    content bytea,
    content_type varchar(255),
    file_name varchar(255),
    primary key (resource_key)
);

create table if not exists components.module (
   module_id int8 not null,
    auto_hide_titlebar boolean not null,
    collapsible boolean not null,
    column_index int4 not null,
    column_span int4 not null,
    constructor_class_name varchar(255),
    height_pct float8 not null,
    module_name varchar(255),
    order_index int4 not null,
    page_id int8 not null,
    primary key (module_id)
);

create table if not exists components.page (
   page_id int8 not null,
    immutable boolean,
    left_column_collapsible boolean not null,
    order_index int4 not null,
    page_name varchar(255) not null,
    resizeable_columns boolean not null,
    right_column_collapsible boolean not null,
    selected boolean not null,
    desktop_id int8,
    parent_page_id int8,
    primary key (page_id)
);

create table if not exists components.property (
   property_id int8 not null,
    default_value varchar(255),
    property_key varchar(255) not null,
    module_id int8 not null,
    primary key (property_id)
);

create table if not exists components.system_property (
   property_key varchar(255) not null,
    property_value varchar(255),
    primary key (property_key)
);

alter table if exists components.component_model drop constraint if exists UK_i0osbof5v0oknga8qg643asr7,
   add constraint UK_i0osbof5v0oknga8qg643asr7 unique (name);
create sequence if not exists public.hibernate_sequence start 1 increment 1;

alter table if exists components.column drop constraint if exists FKivq6cxceaubu1r4kvt1mhl5gg,
   add constraint FKivq6cxceaubu1r4kvt1mhl5gg
   foreign key (page_id)
   references components.page;

alter table if exists components.module drop constraint if exists FK7y8dytrootd7m0qobcguormps,
   add constraint FK7y8dytrootd7m0qobcguormps
   foreign key (page_id)
   references components.page;

alter table if exists components.page drop constraint if exists FKkrrkncrnsjlh36xmdolrem5je,
   add constraint FKkrrkncrnsjlh36xmdolrem5je
   foreign key (desktop_id)
   references components.desktop;

alter table if exists components.page drop constraint if exists FK4m91a2li5uqylp1rma9ra4grq,
   add constraint FK4m91a2li5uqylp1rma9ra4grq
   foreign key (parent_page_id)
   references components.page;

alter table if exists components.property drop constraint if exists FK7famn0piac7eqc36cc7y82ewa,
   add constraint FK7famn0piac7eqc36cc7y82ewa
   foreign key (module_id)
   references components.module;
