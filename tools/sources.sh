#!/bin/bash
# Called by Maven (generate-sources): copies src/main/java and stubs/ into <out>, less the files that
# tools/not-built.txt lists (paths under src/main/java or stubs/), so that kotlinc and javac build the rest.
#   sources.sh <project basedir> <out>
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
for d in "$BASE/src/main/java" "$BASE/stubs"; do
  [ -d "$d" ] && cp -r "$d/." "$OUT/"
done
grep -v '^\s*\(#\|$\)' "$BASE/tools/not-built.txt" | while read -r f; do rm -f "$OUT/$f"; done
echo "sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files built"
