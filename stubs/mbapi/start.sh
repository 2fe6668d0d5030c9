#!/usr/bin/env bash
# Starts the web service stand-in (stubs/mbapi/server.js) in the background and waits until it answers.
# Idempotent: does nothing when it already answers on the port. PORT (default 8470) picks the port.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${PORT:-8470}"
RUN_DIR="${MBAPI_RUN_DIR:-/tmp/brivovex-mbapi}"
LOG="$RUN_DIR/server-$PORT.log"
PID_FILE="$RUN_DIR/server-$PORT.pid"
answers() { curl -s -o /dev/null "http://127.0.0.1:$PORT/_dev/code?phone=0"; }

mkdir -p "$RUN_DIR"
if answers; then
    echo "web service stand-in already answers on http://127.0.0.1:$PORT/ (log: $LOG)"
    exit 0
fi
[ -d node_modules/qrcode-generator ] || npm ci --no-audit --no-fund --loglevel=error
PORT="$PORT" nohup node server.js >> "$LOG" 2>&1 &
echo $! > "$PID_FILE"
for _ in $(seq 50); do
    if answers; then
        echo "web service stand-in on http://127.0.0.1:$PORT/ (pid $(cat "$PID_FILE"), log: $LOG)"
        echo "verification codes: grep 'verification code' $LOG, or curl 'http://127.0.0.1:$PORT/_dev/code?phone=<digits>'"
        exit 0
    fi
    sleep 0.2
done
echo "web service stand-in did not start; see $LOG" >&2
exit 1
