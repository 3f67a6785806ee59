create schema unionAll version '1.0';

create table message (
  message_id INT NOT NULL PRIMARY KEY,
  user_id INT
);

create table user (
  id INT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);

create table role (
  id INT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);

create table user_role (
  user_id INT NOT NULL,
  role_id INT NOT NULL,
  PRIMARY KEY (user_id, role_id)
);

create table role_permissions (
  role_id INT NOT NULL,
  description VARCHAR(255) NOT NULL,
  PRIMARY KEY (role_id, description)
);

create function security(uid INT) as
  select m.message_id, u.id as user from message m inner join user u on u.id = m.user_id
    where u.id = $uid
  union all
  select m.message_id, ur.user_id as user
    from message m, user_role ur
    inner join role r on r.id = ur.role_id
    inner join role_permissions rp on rp.role_id = r.id
    where ur.user_id = $uid and rp.description = 'read all' and m.user_id <> ur.user_id;
