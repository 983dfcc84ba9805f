#!/usr/bin/env bash
# The start: builds the app, starts stubs/server (the back end's replacement) as a process on the
# port of R.string.base_url, runs the program under Robolectric from the launcher activity that the
# manifest names (src/test/java/com/ixrivio/lightness/Start.java: prints the texts on its screen
# and saves it as target/start-screen.png), then stops the server.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/install-tools.sh
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
java -cp "target/classes:$(cat target/cp.txt)" server.BackendServer &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=Start
