create schema oraLongSeq version '1.0';

create sequence oraSeq90123456789012;

create table useSeqTable (
  id INT NOT NULL DEFAULT nextval(oraSeq90123456789012) PRIMARY KEY
);
