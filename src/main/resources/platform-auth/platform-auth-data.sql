-- Base data of the platform authentication: the root organization, the web application and the
-- subscription of the one to the other, the permissions of an administrator, the roles the web
-- application checks, and the permission the focus roles need to read the map view contexts (the map
-- and the site and product lists; with its third part it is not bound to the user's organization, as
-- the check names none). Users and identities (logins) are made through the services.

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
    ('VIEW_CONTEXT_MAP:*', 'maintain view context maps'),
    ('VIEW_CONTEXT_MAP:READ:*', 'read view context maps')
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

insert into role_permission (role_id, permission_id)
select r.id, p.id from role r, permission p where r.code in ('focus-radar', 'focus-lightning') and p.code = 'VIEW_CONTEXT_MAP:READ:*'
on conflict do nothing;
