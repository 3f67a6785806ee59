create schema navigation version '1.0';

create sequence navigationTable_id;

create table navigationTable (
  id INT NOT NULL DEFAULT nextval(navigationTable_id) PRIMARY KEY,
  numb INT
);
