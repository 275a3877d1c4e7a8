#!/usr/bin/env bash
# Regenerates the parse table plsql_yacc_table.txt from plsql.y and plsql_tokens.txt (mktable.py).
#   regen.sh           writes the table resource
#   regen.sh --check   fails if the committed table differs from a fresh one
# Installs bison from Debian's packages when it is missing.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v bison >/dev/null; then
  apt-get install -y bison >/dev/null || { apt-get update >/dev/null && apt-get install -y bison >/dev/null; }
fi
table=../resources/evriro/gsqlparser/parser/oracle/plsql_yacc_table.txt
if [ "${1:-}" = "--check" ]; then
  fresh=$(mktemp)
  trap 'rm -f "$fresh"' EXIT
  python3 mktable.py -o "$fresh"
  if ! cmp -s "$fresh" "$table"; then
    echo "regen.sh: $table is not the table that plsql.y gives; run 004_gsqlparser/src/main/grammar/regen.sh" >&2
    exit 1
  fi
  echo "regen.sh: table is up to date"
else
  python3 mktable.py
fi
