#!/usr/bin/env bash
# Starts Migration Center in its run folder (002_migrationcenter/run), where it reads and writes
# all its files. With no argument it opens the desktop program; "run|diff|filesync <project folder>"
# is the command line. Builds the modules first when a source or pom is newer than the last build.
set -euo pipefail
MODULE="$(cd "$(dirname "$0")" && pwd)"
ROOT="$(dirname "$MODULE")"
CP_FILE="$MODULE/target/run.classpath"

if [ ! -f "$CP_FILE" ] || [ -n "$(find "$ROOT" -path '*/target' -prune -o \( -name '*.java' -o -name pom.xml \) -newer "$CP_FILE" -print -quit)" ]; then
    (cd "$ROOT" && mvn -B -q -DskipTests compile org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath \
        -Dmdep.outputFile=target/run.classpath -Dmdep.includeScope=runtime)
    # The plugin leaves an unchanged file as it was: mark the build time.
    touch "$CP_FILE"
fi

# A project folder given relative to the caller's folder is made absolute before the change of folder.
if [ $# -eq 2 ] && [ -e "$2" ]; then
    set -- "$1" "$(cd "$2" && pwd)"
fi

cd "$MODULE/run"
exec java -Dlog4j.configuration=file:log4j.properties \
    -cp "$MODULE/target/classes:$(cat "$CP_FILE")" com.telvirel.migrationcenter.main.MainApp "$@"
