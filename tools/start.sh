#!/usr/bin/env bash
# Starts the app as Android would (Application first, then the launcher activity) under
# Robolectric, against the backend stand-in running on its own on this machine. Each screen's
# class and visible texts are printed, and a PNG of each is saved in target/screens.
set -eu
cd "$(dirname "$0")/.."
port=${BACKEND_PORT:-8765}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=runtime
java -Dbackend.port="$port" -cp "target/classes:$(cat target/cp.txt)" stubs.backend.BackendServer > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend' EXIT
for _ in $(seq 100); do
  if (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null; then break; fi
  sleep 0.1
done
rm -rf target/screens
mvn -B surefire:test -Dtest=AppStart -Dparking.backend="http://127.0.0.1:$port/" > target/start.log 2>&1 || { tail -50 target/start.log; exit 1; }
grep -a -o 'SCREEN.*\|BACKEND.*' target/start.log
echo "Screenshots: $(ls target/screens | wc -l) in target/screens"
