create schema oraTablePK2 version '1.0';

create sequence oraTPK2_table1_id;
create sequence oraTPK2_table2_id;
