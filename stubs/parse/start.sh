#!/usr/bin/env bash
# Local Parse server (stands in for the hosted Parse backend): installs what is missing, starts
# PostgreSQL 15 and parse-server on 127.0.0.1:${PARSE_PORT:-1337}/parse, and seeds it. Safe to rerun.
set -euo pipefail

HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
export PARSE_PORT=${PARSE_PORT:-1337}
export PARSE_DATA_DIR=${PARSE_DATA_DIR:-/tmp/brivovex-parse}
URL="http://127.0.0.1:$PARSE_PORT/parse"
PG_BIN=/usr/lib/postgresql/15/bin

log() { echo "parse: $*"; }

healthy() {
    node -e "fetch('$URL/health').then(r => r.json()).then(j => process.exit(j.status === 'ok' ? 0 : 1), () => process.exit(1))"
}

install_packages() {
    export DEBIAN_FRONTEND=noninteractive
    if ! apt-get install -y -q postgresql-15 postgresql-15-postgis-3; then
        apt-get update -q
        apt-get install -y -q postgresql-15 postgresql-15-postgis-3
    fi
}

running() {
    [ -f "$PARSE_DATA_DIR/server.pid" ] && grep -qa server.js "/proc/$(cat "$PARSE_DATA_DIR/server.pid")/cmdline" 2>/dev/null
}

psql_admin() {
    (cd / && runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtAX "$@")
}

start_postgres() {
    if [ ! -x "$PG_BIN/postgres" ] || [ ! -f /usr/share/postgresql/15/extension/postgis.control ]; then
        log "installing PostgreSQL 15 and PostGIS"
        install_packages
    fi
    if ! pg_lsclusters -h | awk '$1 == 15 && $2 == "main"' | grep -q .; then
        log "creating cluster 15/main"
        pg_createcluster 15 main --port 5432
    fi
    if ! pg_lsclusters -h | awk '$1 == 15 && $2 == "main" && $4 == "online"' | grep -q .; then
        log "starting PostgreSQL 15"
        pg_ctlcluster 15 main start
    fi
    if [ -z "$(psql_admin -c "SELECT 1 FROM pg_roles WHERE rolname = 'brivovex'")" ]; then
        psql_admin -c "CREATE ROLE brivovex LOGIN PASSWORD 'brivovex'"
    fi
    if [ -z "$(psql_admin -c "SELECT 1 FROM pg_database WHERE datname = 'brivovex_parse'")" ]; then
        psql_admin -c "CREATE DATABASE brivovex_parse OWNER brivovex"
    fi
    psql_admin -d brivovex_parse -c "SET client_min_messages = warning; CREATE EXTENSION IF NOT EXISTS postgis"
}

start_server() {
    if [ ! -d "$HERE/node_modules/parse-server" ]; then
        log "installing node modules"
        (cd "$HERE" && npm ci --ignore-scripts --no-audit --no-fund --loglevel=error)
    fi
    mkdir -p "$PARSE_DATA_DIR"
    local pid_file="$PARSE_DATA_DIR/server.pid"
    if running; then
        log "server.js already running (pid $(cat "$pid_file"))"
    else
        log "starting server.js, log in $PARSE_DATA_DIR/server.log"
        (cd "$HERE"; setsid nohup node server.js >"$PARSE_DATA_DIR/server.log" 2>&1 </dev/null & echo $! >"$pid_file")
    fi
    for _ in $(seq 1 120); do
        healthy && return 0
        if ! kill -0 "$(cat "$pid_file")" 2>/dev/null; then
            tail -n 30 "$PARSE_DATA_DIR/server.log" >&2
            log "server.js stopped" >&2
            return 1
        fi
        sleep 0.5
    done
    tail -n 30 "$PARSE_DATA_DIR/server.log" >&2
    log "no answer from $URL/health" >&2
    return 1
}

if ! healthy; then
    start_postgres
    start_server
fi
log "up at $URL"
node "$HERE/seed.js"
