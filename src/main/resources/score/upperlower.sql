create schema upperlower version '1.0';

create table idWithValue (
  id INT NOT NULL PRIMARY KEY,
  value VARCHAR(255)
);

create view upperLower as
  select id, value, upper(value) as v1, lower(value) as v2, lower(upper(value)) as v3,
    upper(lower(value)) as v4
  from idWithValue;
