-- Tables of the platform authentication, user management, session and audit services
-- (com.landetia.platform.auth). Apply to the database of the [DATASOURCE] section, in its default schema.

create table if not exists identity (
    id bigserial primary key,
    email varchar(255) not null unique,
    state varchar(32),
    failed_login_attempts integer,
    failed_login_date timestamp
);

create table if not exists identity_password (
    id bigserial primary key,
    identity_id bigint not null references identity (id) on delete cascade,
    password varchar(512) not null,
    salt varchar(512) not null,
    updated timestamp not null
);

create table if not exists password_config (
    id bigint primary key,
    regex varchar(1024),
    req_letter boolean,
    req_lower_upper boolean,
    req_digit boolean,
    req_special boolean,
    min_length integer,
    max_length integer,
    nb_password_to_check integer
);

create table if not exists identity_config (
    id bigint primary key,
    lock_on_failure boolean,
    lock_on_failure_max_attempts integer,
    lock_time integer,
    password_validity_time integer
);

create table if not exists organization (
    id bigserial primary key,
    code varchar(255) not null unique,
    name varchar(255),
    description varchar(1024)
);

create table if not exists application (
    id bigserial primary key,
    code varchar(255) not null unique,
    name varchar(255),
    description varchar(1024)
);

create table if not exists permission (
    id bigserial primary key,
    code varchar(255) not null unique,
    description varchar(1024)
);

create table if not exists role (
    id bigserial primary key,
    code varchar(255) not null unique,
    description varchar(1024)
);

create table if not exists role_permission (
    role_id bigint not null references role (id) on delete cascade,
    permission_id bigint not null references permission (id) on delete cascade,
    primary key (role_id, permission_id)
);

create table if not exists app_user (
    id bigserial primary key,
    username varchar(255) not null unique,
    email varchar(255),
    first_name varchar(255),
    last_name varchar(255),
    city varchar(255),
    country varchar(255)
);

create table if not exists organization_membership (
    id bigserial primary key,
    user_id bigint not null references app_user (id) on delete cascade,
    organization_id bigint not null references organization (id),
    rank integer
);

create table if not exists organization_membership_role (
    membership_id bigint not null references organization_membership (id) on delete cascade,
    role_id bigint not null references role (id),
    primary key (membership_id, role_id)
);

create table if not exists application_subscription (
    id bigserial primary key,
    code varchar(255) not null unique,
    organization_id bigint not null references organization (id),
    application_id bigint not null references application (id),
    start_date timestamp,
    end_date timestamp,
    max_concurrent_users integer
);

create table if not exists user_preference (
    id bigserial primary key,
    user_id bigint not null references app_user (id) on delete cascade,
    code varchar(1024) not null,
    value text,
    unique (user_id, code)
);

create table if not exists organization_preference (
    id bigserial primary key,
    organization_id bigint not null references organization (id) on delete cascade,
    code varchar(1024) not null,
    value text,
    unique (organization_id, code)
);

create table if not exists view_context (
    id bigserial primary key,
    code varchar(255) not null unique,
    name varchar(255),
    description varchar(1024),
    source_group_id varchar(255),
    lower_left_x double precision,
    lower_left_y double precision,
    upper_right_x double precision,
    upper_right_y double precision
);

create table if not exists view_context_map_view_context (
    view_context_id bigint not null references view_context (id) on delete cascade,
    map_view_context_id bigint not null,
    primary key (view_context_id, map_view_context_id)
);

create table if not exists view_context_subscription (
    id bigserial primary key,
    code varchar(255) not null unique,
    organization_code varchar(255) not null,
    application_subscription_code varchar(255),
    view_context_id bigint references view_context (id),
    start_date timestamp,
    end_date timestamp
);

create table if not exists user_session (
    id varchar(255) primary key,
    start_timestamp timestamp,
    stop_timestamp timestamp,
    last_access_time timestamp,
    expired boolean,
    host varchar(255),
    timeout bigint,
    authenticated boolean,
    user_name varchar(255),
    name_id varchar(255),
    application_name varchar(255),
    primary_organization_code varchar(255),
    view_context_code varchar(255),
    xsrf_token varchar(255)
);

create table if not exists archived_user_session (
    id varchar(255) primary key,
    start_timestamp timestamp,
    stop_timestamp timestamp,
    last_access_time timestamp,
    expired boolean,
    host varchar(255),
    timeout bigint,
    authenticated boolean,
    user_name varchar(255),
    name_id varchar(255),
    application_name varchar(255),
    primary_organization_code varchar(255),
    view_context_code varchar(255),
    xsrf_token varchar(255)
);

create table if not exists authentication_audit (
    id bigserial primary key,
    auth_result varchar(32),
    session_id varchar(255),
    username varchar(255),
    application_name varchar(255),
    client_host varchar(255),
    audit_message varchar(255),
    exception_class_name varchar(255),
    audit_time timestamp,
    code varchar(64)
);
