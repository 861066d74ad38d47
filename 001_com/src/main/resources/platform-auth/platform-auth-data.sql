-- Base data of the platform authentication: the root organization, the web application and the
-- subscription of the one to the other, the permissions of an administrator, and the roles the web
-- application checks. Users and identities (logins) are made through the services.

insert into organization (code, name) values ('root', 'Root organization') on conflict (code) do nothing;

insert into application (code, name) values ('radar-web', 'Radar and lightning web application') on conflict (code) do nothing;

insert into application_subscription (code, organization_id, application_id)
select 'root-radar-web', o.id, a.id from organization o, application a where o.code = 'root' and a.code = 'radar-web'
on conflict (code) do nothing;

insert into permission (code, description) values
    ('SYSTEM:*', 'maintain the system'),
    ('IDENTITY:*', 'maintain identities'),
    ('PROFILE:*', 'maintain user profiles'),
    ('ORGANIZATION:*', 'maintain organizations'),
    ('ORG_PREFERENCE:*', 'maintain organization preferences'),
    ('PREFERENCE:*', 'maintain user preferences'),
    ('ROLE:*', 'maintain roles and permissions'),
    ('APPLICATION:*', 'maintain applications'),
    ('APPLICATION_SUBSCRIPTION:*', 'maintain application subscriptions'),
    ('APP_DESKTOP:*', 'maintain application desktops'),
    ('VIEW_CONTEXT:*', 'maintain view contexts'),
    ('VIEW_CONTEXT_MAP:*', 'maintain view context maps')
on conflict (code) do nothing;

insert into role (code, description) values
    ('administrator', 'administrator'),
    ('poweruser', 'power user'),
    ('focus-radar', 'radar user'),
    ('focus-lightning', 'lightning user')
on conflict (code) do nothing;

insert into role_permission (role_id, permission_id)
select r.id, p.id from role r, permission p where r.code = 'administrator' and p.code like '%:*'
on conflict do nothing;
