#!/bin/bash
# Starts the app under Robolectric from its launcher, against the local servers; prints the texts
# of the screen shown and saves its screenshot to target/start/screen.png.
# Usage: bash build/start.sh [--logged-in]
set -euo pipefail
cd "$(dirname "$0")/.."
logged_in=false
[ "${1:-}" = "--logged-in" ] && logged_in=true
bash build/setup.sh
rm -rf target/start
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.loggedIn=$logged_in
cat target/start/screen.txt
echo "Screenshot: target/start/screen.png"
