create schema aggregate version '1.0';

create sequence countCondLessSeq;
create sequence countGetDateCond_id;
create sequence tWithDecimalNum;
create sequence tableGroupBy_id;
create sequence tableMinMax_id;
create sequence tableSumOneField_id;

create table countConditionLess (
  id INT NOT NULL DEFAULT nextval(countCondLessSeq) PRIMARY KEY,
  date DATETIME
);

create table countGetDateCond (
  id INT NOT NULL DEFAULT nextval(countGetDateCond_id) PRIMARY KEY,
  date DATETIME DEFAULT getdate()
);

create table tWithDecimal (
  id INT NOT NULL DEFAULT nextval(tWithDecimalNum) PRIMARY KEY,
  f1 DECIMAL(5, 2),
  f2 DECIMAL(5, 2)
);

create table tableGroupBy (
  id INT NOT NULL DEFAULT nextval(tableGroupBy_id) PRIMARY KEY,
  name VARCHAR(255),
  cost INT
);

create table tableMinMax (
  id INT NOT NULL DEFAULT nextval(tableMinMax_id) PRIMARY KEY,
  f1 INT,
  f2 INT
);

create table tableSumOneField (
  id INT NOT NULL DEFAULT nextval(tableSumOneField_id) PRIMARY KEY,
  f INT
);

create view viewSumOneField as select sum(f) as s from tableSumOneField;
create view sumFieldAndNumber as select sum(f) + 1 as s from tableSumOneField;
create view viewSumTwoNumbers as select sum(2 + 3) as s from tableSumOneField;
create view viewSumTwoFields as select sum(f1 + f2) as s from tableMinMax;
create view viewMinOneField as select min(f1) as m from tableMinMax;
create view viewMaxOneField as select max(f1) as m from tableMinMax;
create view viewMinTwoFields as select min(f1 + f2) as m from tableMinMax;
create view viewMaxTwoFields as select max(f1 + f2) as m from tableMinMax;
create view viewGroupBy as select name, sum(cost) as cost from tableGroupBy group by name;
create view viewWithDecimal as select f1, f2, f1 + f2 as f12 from tWithDecimal;
