#!/bin/bash
# The test command: installs what is missing, starts the local servers, builds and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
mvn -B test "$@"
