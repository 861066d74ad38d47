-- The first administrator: an identity (login) with its password and a user in the root organization
-- with the administrator role. Run once with psql after platform-auth-schema.sql and
-- platform-auth-data.sql, giving the username and password:
--   psql -h HOST -U USER -d DATABASE -v username=admin -v password='...' -f platform-auth-administrator.sql
-- The password is stored as the services store it: SHA-512 of a random salt followed by the password.

insert into identity (email, state) values (:'username', 'ACTIVE');

insert into identity_password (identity_id, password, salt, updated)
select i.id, encode(sha512(convert_to(s.salt || :'password', 'UTF8')), 'hex'), s.salt, now()
from identity i, (select md5(random()::text) || md5(random()::text) as salt) s
where i.email = :'username';

insert into app_user (username) values (:'username');

insert into organization_membership (user_id, organization_id, rank)
select u.id, o.id, 1 from app_user u, organization o where u.username = :'username' and o.code = 'root';

insert into organization_membership_role (membership_id, role_id)
select m.id, r.id from organization_membership m, app_user u, role r
where m.user_id = u.id and u.username = :'username' and r.code = 'administrator';
