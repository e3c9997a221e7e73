#!/usr/bin/env bash
# Installs PostgreSQL when it is missing, starts it as the postgres user, and makes the two
# databases of setting.ini afresh with schema.sql (their data is dropped).
set -e
cd "$(dirname "$0")"
if [ -z "$(pg_lsclusters -h 2>/dev/null)" ]; then
	apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
read -r ver name port status rest < <(pg_lsclusters -h | head -n 1)
[ "$status" = online ] || runuser -u postgres -- pg_ctlcluster "$ver" "$name" start
sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -q "$@"; }
sql -tc "SELECT 1 FROM pg_roles WHERE rolname = 'backend'" | grep -q 1 || sql -c "CREATE ROLE backend LOGIN PASSWORD 'backend'"
for db in backend_db1 backend_db2; do
	sql -c "DROP DATABASE IF EXISTS $db" -c "CREATE DATABASE $db OWNER backend"
	PGPASSWORD=backend psql -h localhost -U backend -d $db -v ON_ERROR_STOP=1 -q -f schema.sql
done
