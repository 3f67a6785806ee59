create schema testTable version '1.0';

create sequence tBlobNum;
create sequence tCopyFieldsNum;
create sequence tCsvLineNum;
create sequence tIterateNum;
create sequence tXRecNum;

create table tBlob (
  id INT NOT NULL DEFAULT nextval(tBlobNum) PRIMARY KEY,
  dat BLOB
);

create table tCsvLine (
  id INT NOT NULL DEFAULT nextval(tCsvLineNum) PRIMARY KEY,
  title VARCHAR(255)
);

create table tIterate (
  id INT NOT NULL DEFAULT nextval(tIterateNum) PRIMARY KEY
);

create table tXRec (
  id INT NOT NULL DEFAULT nextval(tXRecNum) PRIMARY KEY,
  num INT,
  cost DOUBLE PRECISION,
  title VARCHAR(10),
  isActive BIT,
  created DATETIME
);
