#!/usr/bin/env bash
# Builds every module and runs all tests, with a MariaDB server of its own on loopback as the
# MySQL source (stopped on exit).
set -euo pipefail
cd "$(dirname "$0")"

MARIADB_DIR=$(mktemp -d /tmp/migtest-mariadb.XXXXXX)
MARIADB_PORT=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
stop_mariadb() {
    [ -f "$MARIADB_DIR/pid" ] && kill "$(cat "$MARIADB_DIR/pid")" && while [ -f "$MARIADB_DIR/pid" ]; do sleep 0.2; done
    rm -rf "$MARIADB_DIR"
}
trap stop_mariadb EXIT

# The program reads MySQL 5.0 to 5.6 only: the server reports a 5.6 version.
mariadb-install-db --no-defaults --user="$(id -un)" --datadir="$MARIADB_DIR/data" > "$MARIADB_DIR/install.log"
cat > "$MARIADB_DIR/init.sql" <<SQL
CREATE DATABASE migtest;
CREATE USER 'mig'@'127.0.0.1' IDENTIFIED BY 'mig';
GRANT ALL ON migtest.* TO 'mig'@'127.0.0.1';
SQL
mariadbd --no-defaults --user="$(id -un)" --datadir="$MARIADB_DIR/data" --bind-address=127.0.0.1 \
    --port="$MARIADB_PORT" --socket="$MARIADB_DIR/sock" --pid-file="$MARIADB_DIR/pid" \
    --init-file="$MARIADB_DIR/init.sql" --version=5.6.99-MariaDB > "$MARIADB_DIR/server.log" 2>&1 &
for i in $(seq 100); do
    [ -f "$MARIADB_DIR/pid" ] && mariadb-admin --no-defaults -h127.0.0.1 -P"$MARIADB_PORT" -umig -pmig ping > /dev/null 2>&1 && break
    [ "$i" = 100 ] && { cat "$MARIADB_DIR/server.log"; exit 1; }
    sleep 0.2
done
export MARIADB_PORT

# The desktop program's test needs a display: a virtual one where Xvfb is installed.
if command -v xvfb-run > /dev/null; then
    xvfb-run -a mvn -B verify "$@"
else
    mvn -B verify "$@"
fi
