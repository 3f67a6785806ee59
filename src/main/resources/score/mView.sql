create schema mView version '1.0';

create sequence table1_id;
create sequence table2_id;
create sequence table3_id;
create sequence table4_id;
create sequence table5Num;

create table table1 (
  id INT NOT NULL DEFAULT nextval(table1_id) PRIMARY KEY,
  numb INT,
  date DATETIME,
  var VARCHAR(2)
);

create table table2 (
  id INT NOT NULL DEFAULT nextval(table2_id) PRIMARY KEY,
  numb INT,
  date DATETIME,
  var VARCHAR(2)
) with no version check;

create table table3 (
  id INT NOT NULL DEFAULT nextval(table3_id) PRIMARY KEY,
  numb INT,
  date DATETIME
);

create table table4 (
  id INT NOT NULL DEFAULT nextval(table4_id) PRIMARY KEY,
  var1 VARCHAR(2),
  var2 VARCHAR(2),
  numb INT
) with no version check;

create table table5 (
  id INT NOT NULL DEFAULT nextval(table5Num) PRIMARY KEY,
  f1 DECIMAL(5, 2),
  f2 DECIMAL(5, 2)
);

create materialized view mView1 as
  select var, sum(numb) as s, count(*) as c from table1 group by var;
create materialized view mView2 as
  select var as v, sum(numb) as s from table2 group by var;
create materialized view mView3 as
  select var, sum(numb) as s, count(*) as c from table2 group by var;
create materialized view mView4 as
  select date, sum(numb) as s from table3 group by date;
create materialized view mView5 as
  select var1, var2 as vvv, sum(numb) as s from table4 group by var1, var2;
create materialized view mView6 as
  select f1, sum(f1) as s1, sum(f2) as s2 from table5 group by f1;
