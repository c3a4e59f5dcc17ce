#!/bin/sh
# Builds the stand-in native-lib into OUTDIR/libnative-lib.so (needs gcc, a JDK and libsndfile1-dev).
set -e
OUT=${1:?usage: build.sh OUTDIR}
if [ -z "$JAVA_HOME" ]; then
  JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$OUT"
gcc -O2 -shared -fPIC -Wall -Wno-unused-parameter -Wno-unused-variable \
  -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  "$(dirname "$0")/native-lib.c" -o "$OUT/libnative-lib.so" -lsndfile -lpthread
