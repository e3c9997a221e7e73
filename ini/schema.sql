-- Tables of ini/setting.ini's statements, loaded into both databases.
CREATE TABLE bg (bg_code varchar(20) PRIMARY KEY, bg_name varchar(100), sync_yn char(1));
CREATE TABLE mg (mg_code varchar(20) PRIMARY KEY, bg_code varchar(20), mg_name varchar(100), sync_yn char(1));
CREATE TABLE sg (sg_code varchar(20) PRIMARY KEY, mg_code varchar(20), sg_name varchar(100), sync_yn char(1));
CREATE TABLE common_code (cd_id varchar(20) PRIMARY KEY, c_code varchar(20), cd_name varchar(100), sync_yn char(1));
CREATE TABLE user_info (user_id varchar(20) PRIMARY KEY, user_name varchar(100), site_id varchar(20), user_ip varchar(40), sync_yn char(1));
