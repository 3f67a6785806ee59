create schema fenbeVio version '1.0';

create sequence crCurSeq;
create sequence mvtable_id;
create sequence pvtable_id;

create table mvtable (
  id INT NOT NULL DEFAULT nextval(mvtable_id) PRIMARY KEY,
  data VARCHAR(255)
);

create table pvtable (
  id INT NOT NULL DEFAULT nextval(pvtable_id) PRIMARY KEY,
  data INT
);

create materialized view mvtableMView as
  select data, count(*) as d from mvtable group by data;

create function pvtablePView(p INT) as
  select data from pvtable where data > $p;
