-- Tables of ini/setting.ini's statements, loaded into both databases.
CREATE TABLE bg (bg_code varchar(20) PRIMARY KEY, bg_name varchar(100), sync_yn char(1));
CREATE TABLE mg (mg_code varchar(20) PRIMARY KEY, bg_code varchar(20), mg_name varchar(100), sync_yn char(1));
CREATE TABLE sg (sg_code varchar(20) PRIMARY KEY, mg_code varchar(20), sg_name varchar(100), sync_yn char(1));
CREATE TABLE common_code (cd_id varchar(20) PRIMARY KEY, c_code varchar(20), cd_name varchar(100), sync_yn char(1));
CREATE TABLE user_info (user_id varchar(20) PRIMARY KEY, user_name varchar(100), site_id varchar(20), user_ip varchar(40), sync_yn char(1));
CREATE TABLE site (site_id varchar(20) PRIMARY KEY, expire_date date, charge_yn char(1));
CREATE TABLE rec_list (seq serial PRIMARY KEY, site_id varchar(20), rec_date varchar(8), rec_rtime varchar(20), rec_time varchar(20), user_id varchar(20), user_name varchar(100), ext_num varchar(20), cust_phone varchar(40), listen_url varchar(400), file_name varchar(200), file_size varchar(20), call_id varchar(60));
CREATE TABLE rec_space (site_id varchar(20), ext_num varchar(20), space varchar(20));
CREATE TABLE call_history (site_id varchar(20), call_date varchar(20), out_phone_num varchar(40), in_phone_num varchar(40), call_type varchar(20), call_time varchar(20), reason varchar(200), user_id varchar(20), user_name varchar(100));
CREATE TABLE decrypt_phone_num (site_id varchar(20), cust_phone varchar(40));
CREATE TABLE marking (server_ip varchar(40), rec_date varchar(8), stime varchar(20), ext_num varchar(20), user_id varchar(20), r_memo varchar(400));
CREATE TABLE system_info (sys_code varchar(20) PRIMARY KEY, update_date timestamp);
CREATE TABLE channel (sys_code varchar(20), ext_num varchar(20), ext_ip varchar(40), screen_yn char(1) DEFAULT 'N');
