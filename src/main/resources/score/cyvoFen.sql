create schema cyvoFen version '1.0';

create sequence custom;
create sequence getDateForView_id;

create table duplicate (
  id INT NOT NULL PRIMARY KEY,
  val INT
);

create table forTriggers (
  id INT NOT NULL PRIMARY KEY,
  val INT
);

create table getDateForView (
  id INT NOT NULL DEFAULT nextval(getDateForView_id) PRIMARY KEY,
  date DATETIME DEFAULT getdate()
);
