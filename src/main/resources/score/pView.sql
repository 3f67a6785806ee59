create schema pView version '1.0';

create sequence t1_id;
create sequence t2_id;
create sequence t3Num;

create table t1 (
  id INT NOT NULL DEFAULT nextval(t1_id) PRIMARY KEY,
  f1 INT,
  f2 INT,
  f3 VARCHAR(2)
);

create table t2 (
  id INT NOT NULL DEFAULT nextval(t2_id) PRIMARY KEY,
  ff1 INT,
  ff2 INT,
  ff3 VARCHAR(2),
  ff4 DECIMAL(5, 2),
  ff5 DECIMAL(5, 2)
);

create table t3 (
  id INT NOT NULL DEFAULT nextval(t3Num) PRIMARY KEY,
  f1 DECIMAL(5, 2),
  f2 DECIMAL(5, 2)
);

create function pView1(p INT) as
  select sum(f1) as sumv, f3 from t1 where f2 = $p group by f3;

create function pView2(p INT) as
  select t1.f1, t1.f2, t2.ff3 as f3 from t1 inner join t2 on t1.f1 = t2.ff1 where t2.ff2 = $p;

create function pView3(p INT) as
  select count(*) as c from t1 where f1 = $p;

create function pView4(p DECIMAL(5, 2)) as
  select f1, f2, f1 + f2 as f12 from t3 where f1 = $p;
