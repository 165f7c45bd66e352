#!/bin/bash
# Called by Maven (generate-sources): builds the JNI stand-in of utils.Secrets' native library,
# stubs/jni/secrets.c, with the machine's gcc for its own architecture into <build dir>/native/libsecrets.so
# (the surefire argLine puts that folder on java.library.path).
#   native.sh <project basedir> <build dir> <java home>
set -euo pipefail
BASE=$1; T=$2; JH=$3
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libsecrets.so" "$BASE/stubs/jni/secrets.c"
