#!/usr/bin/env bash
# Starts the app's backend on this machine, a fresh PostgreSQL cluster in a temporary folder and
# the Parse Server on localhost:1337/parse, runs the given command against it, then stops both.
# Usage: bash backend/run.sh mvn test
set -eu
here=$(cd "$(dirname "$0")" && pwd)
pgbin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
data=$(mktemp -d)
as=()
if [ "$(id -u)" = 0 ]; then
    chown postgres "$data"
    as=(runuser -u postgres --)
fi
[ -d "$here/node_modules" ] || (cd "$here" && npm ci --no-audit --no-fund)

stop() {
    [ -z "${parse:-}" ] || kill "$parse" 2>/dev/null || true
    "${as[@]}" "$pgbin/pg_ctl" -D "$data/db" -m fast stop >/dev/null 2>&1 || true
    rm -rf "$data"
}
trap stop EXIT

"${as[@]}" "$pgbin/initdb" -D "$data/db" -U postgres -A trust >/dev/null
"${as[@]}" "$pgbin/pg_ctl" -D "$data/db" -l "$data/db.log" -w \
    -o "-p 55432 -k $data -c listen_addresses=localhost" start >/dev/null
"${as[@]}" "$pgbin/createdb" -h localhost -p 55432 -U postgres parse

PARSE_SERVER_LOGS_FOLDER="$data" "$here/node_modules/.bin/parse-server" --appId ralredor-app --clientKey ralredor-client-key \
    --masterKey ralredor-master-key --databaseURI postgres://postgres@localhost:55432/parse \
    --port 1337 --mountPath /parse > "$data/parse.log" 2>&1 &
parse=$!
for i in $(seq 60); do
    curl -sf http://localhost:1337/parse/health >/dev/null && break
    if [ "$i" = 60 ] || ! kill -0 "$parse" 2>/dev/null; then cat "$data/parse.log"; exit 1; fi
    sleep 1
done
"$@"
