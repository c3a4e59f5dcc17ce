#!/usr/bin/env bash
# Runs inside the Maven build (exec-maven-plugin, phase generate-sources).
# 1. copies the classes of every unpacked AAR onto the class path
#    (main AARs -> target/classes, test-only AARs -> target/test-classes);
# 2. compiles res/ of the app + all main AARs with Debian's aapt into target/resources.ap_
#    and generates R.java for the app package and for every AAR package (--extra-packages);
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
B=${1:?basedir}; PKG=${2:?app package}; ALLJAR=${3:-}   # $3: the android-all jar (android.R ids)
T="$B/target"; MAIN="$T/aars/main"; TESTONLY="$T/aars/test"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# AAR res/ is written for aapt2; rewrite the few constructs Debian's aapt (v1) rejects
aapt2_to_aapt1() { # res dir
  [ -d "$1" ] || return 0
  perl "$(dirname "$0")/inline-macros.pl" "$1"        # <macro> (material >= 1.8)
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}
# copy-dependencies put the .aar files under target/aars/{main,test} (repository layout);
# explode each one next to itself (plexus-archiver, hence dependency:unpack, cannot open .aar)
explode() { # dir
  local a
  [ -d "$1" ] || return 0
  for a in $(find "$1" -name '*.aar'); do
    if [ ! -d "${a%.aar}" ] || [ "$a" -nt "${a%.aar}" ]; then
      rm -rf "${a%.aar}"; mkdir -p "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
      aapt2_to_aapt1 "${a%.aar}/res"
    fi
  done
}
explode "$MAIN"; explode "$TESTONLY"
aar_roots() { [ -d "$1" ] && find "$1" -name AndroidManifest.xml -printf '%h\n' | sort || true; }

# 1. AAR classes
mkdir -p "$T/classes" "$T/test-classes"
copy_classes() { # dir out
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for d in $(aar_roots "$MAIN"); do copy_classes "$d" "$T/classes"; done
for d in $(aar_roots "$TESTONLY"); do   # aars/test holds every AAR (test scope includes all): keep the test-only ones
  [ -d "$MAIN/${d#"$TESTONLY"/}" ] || copy_classes "$d" "$T/test-classes"
done

# 2. resources + R classes
RES=(-S "$B/src/main/res")
PKGS=()
for d in $(aar_roots "$MAIN"); do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# aapt (v1) rejects a forward @id/x (aapt2 accepts it): declare every id used in any res XML up front
IDS="$T/generated-res/ids"; mkdir -p "$IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for r in "${RES[@]}"; do [ "$r" = -S ] || echo "$r"; done | xargs -I{} find {} -name '*.xml' -print0 \
    | xargs -0 -r grep -ohE '"@\+?id/[A-Za-z0-9_.]+"' | sed -E 's#"@\+?id/([^"]*)"#\1#' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"
RES+=(-S "$IDS")
# The code keeps the app's numeric ids (ResourceIds: R.id, StringResources: R.string): pin each id, and each
# string that the app or a library defines, to its value with a generated public.xml
PUB="$T/generated-res/public"; mkdir -p "$PUB/values"
J="$B/src/main/java/com/syvevia/superlaunchpad"
DEFINED=$(for r in "${RES[@]}"; do [ "$r" = -S ] || echo "$r"; done | xargs -I{} find {} -path '*/values/*.xml' -print0 \
  | xargs -0 -r grep -ohE '<string name="[A-Za-z0-9_]+"' | cut -d'"' -f2 | sort -u)
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  perl -ne 'printf "  <item type=\"id\" name=\"%s\"/>\n  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $2
    if /public static final int (\w+) = (\d+);/' "$J/ResourceIds.java"
  DEFINED="$DEFINED" perl -ne 'BEGIN { %d = map { $_ => 1 } split /\n/, $ENV{DEFINED} }
    printf "  <public type=\"string\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2 if /public static final int (\w+) = (\d+);/ && $d{$1}' \
    "$J/StringResources.java"
  echo '</resources>'; } > "$PUB/values/public.xml"
RES+=(-S "$PUB")
# Debian's framework-res.apk is API 29. Newer AARs (androidx.core >= 1.7 ...) reference newer framework
# resources (android:lStar, @android:color/system_*...). Build a small supplement apk (package "android",
# aapt -x) that defines just those, at their real ids read from android-all's android.R, and link with both.
FWX=()
fw_supplement() { # out dir, res dirs...
  local out=$1; shift
  local known="$out/known.txt" want="$out/wanted.txt" vals="$out/res/values/missing.xml" t n id
  rm -rf "$out"; mkdir -p "$out/res/values"
  aapt dump resources "$FW" | grep -oE 'android:[a-z]+/[A-Za-z0-9_.]+:' | sed 's/^android://; s/:$//' | LC_ALL=C sort -u > "$known"
  find "$@" -name '*.xml' -print0 | xargs -0 -r grep -ohE \
      'name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=|[@?]android:[a-z]+/[A-Za-z0-9_.]+|\?android:[A-Za-z0-9_]+' \
    | sed -E 's#^name="android:([^"]+)"$#attr/\1#; s#^android:([^=]+)=$#attr/\1#; s#^[@?]android:([a-z]+/)#\1#; s#^\?android:#attr/#' \
    | LC_ALL=C sort -u > "$want"
  LC_ALL=C comm -23 "$want" "$known" > "$out/missing.txt"
  [ -s "$out/missing.txt" ] || return 0
  [ -f "$ALLJAR" ] || { echo "framework resources missing from $FW and no android-all jar given:" >&2; cat "$out/missing.txt" >&2; return 1; }
  { echo '<resources>'
    while IFS=/ read -r t n; do
      [ -f "$out/R-$t.txt" ] || javap -constants -cp "$ALLJAR" "android.R\$$t" > "$out/R-$t.txt" 2>/dev/null || true
      id=$(grep -E " int ${n//./_} = " "$out/R-$t.txt" | sed -E 's/.* = (-?[0-9]+);.*/\1/' || true)
      [ -n "$id" ] || continue   # not in android.R either (e.g. a typo in a library layout, which aapt ignores)
      case $t in
        attr) echo "  <attr name=\"$n\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";;
        color) echo "  <color name=\"$n\">#00000000</color>";;
        dimen) echo "  <dimen name=\"$n\">0dp</dimen>";;
        style) echo "  <style name=\"$n\" parent=\"\"/>";;
        string) echo "  <string name=\"$n\"></string>";;
        integer) echo "  <integer name=\"$n\">0</integer>";;
        bool) echo "  <bool name=\"$n\">false</bool>";;
        drawable) echo "  <drawable name=\"$n\">#00000000</drawable>";;
        id) echo "  <item type=\"id\" name=\"$n\"/>";;
        *) echo "warning: cannot supplement android:$t/$n" >&2; continue;;
      esac
      printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"
    done < "$out/missing.txt"
    echo '</resources>'; } > "$vals"
  grep -q '<public ' "$vals" || return 0
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$out/AndroidManifest.xml"
  aapt package -f -x -M "$out/AndroidManifest.xml" -S "$out/res" -F "$out/android-supplement.apk"
  FWX=(-I "$out/android-supplement.apk")
  echo "framework supplement (android-all ids): $(grep -o 'name="[^"]*"' "$vals" | sort -u | tr '\n' ' ')"
}
fw_supplement "$T/android-supplement" $(for r in "${RES[@]}"; do [ "$r" = -S ] || echo "$r"; done)

GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" "${FWX[@]}" -J "$GEN" --custom-package "$PKG" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# aapt copies every attr's documentation into each of the ~25 R.java files (about 50 MB): drop comments
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs'

# 3. Robolectric build-system API file
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
