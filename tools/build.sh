#!/bin/bash
# The one command: installs the Debian tools the build needs (only if missing), then builds and runs the tests.
#   bash tools/build.sh            (extra arguments go to mvn, e.g. bash tools/build.sh -Dtest=ResourceIdsTest)
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v gcc >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip gcc >/dev/null
fi
mvn -B test "$@"
