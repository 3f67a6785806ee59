create schema oraTablePK1 version '1.0';

create sequence oraTPK1_table1_id;
create sequence oraTPK1_table2_id;

create table table1 (
  id INT NOT NULL DEFAULT nextval(oraTPK1_table1_id) PRIMARY KEY
);

create table table2 (
  id INT NOT NULL DEFAULT nextval(oraTPK1_table2_id) PRIMARY KEY
);
