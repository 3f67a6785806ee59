create schema filters version '1.0';

create sequence aFilter_id;
create sequence bFilter_id;
create sequence gFilter_id;

create table aFilter (
  id INT NOT NULL DEFAULT nextval(aFilter_id) PRIMARY KEY,
  date DATETIME,
  number1 INT,
  number2 INT,
  noIndexA INT
);

create table bFilter (
  id INT NOT NULL DEFAULT nextval(bFilter_id) PRIMARY KEY,
  created DATETIME,
  numb1 INT,
  numb2 INT,
  noIndexB INT
);

create table cFilter (
  id INT NOT NULL PRIMARY KEY
);

create table dFilter (
  id INT NOT NULL PRIMARY KEY
);

create table eFilter (
  id INT NOT NULL,
  number INT NOT NULL,
  str VARCHAR(255) NOT NULL,
  PRIMARY KEY (id, number, str)
);

create table fFilter (
  id INT NOT NULL,
  numb INT NOT NULL,
  PRIMARY KEY (id, numb)
);

create table gFilter (
  id INT NOT NULL DEFAULT nextval(gFilter_id) PRIMARY KEY,
  createDate DATETIME,
  num1 INT,
  num2 INT,
  noIndexG INT
);

create table hFilter (
  id VARCHAR(36) NOT NULL PRIMARY KEY
);

create table iFilter (
  id VARCHAR(36) NOT NULL,
  hFilterId VARCHAR(36) NOT NULL,
  PRIMARY KEY (id, hFilterId)
);

create view aFilterView as select id, date, number1, number2, noIndexA from aFilter;
create view bFilterView as select id, created, numb1, numb2, noIndexB from bFilter;
create view gFilterView as select id, createDate, num1, num2, noIndexG from gFilter;
