#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into something javac, surefire and
# Robolectric can use (Maven itself puts no AAR on any class path).
#
#   aar.sh classes <aar-dir> <classes-dir>
#       unzip every <aar-dir>/*.aar into <aar-dir>/<name>/ and its classes.jar + libs/*.jar
#       into <classes-dir> (target/classes or target/test-classes).
#   aar.sh aapt <aar-dir> <manifest> <res-dir> <framework-res.apk> <r-dir> <resource-apk> <extra-packages>
#       aapt over the app's res + every AAR's res: R.java for the app package, for
#       <extra-packages> (':'-separated) and for every AAR's manifest package, and the
#       binary resource table <resource-apk> that Robolectric loads.
set -euo pipefail
export LC_ALL=C   # stable glob order = stable resource ids

unzip_jar() {  # unzip exit code 1 = warning only (e.g. an empty classes.jar)
  local rc=0
  unzip -q -o "$1" -d "$2" || rc=$?
  [ "$rc" -le 1 ] || { echo "unzip $1 failed ($rc)" >&2; exit "$rc"; }
}

cmd=$1; shift
case "$cmd" in
classes)
  aar_dir=$1 out=$2
  mkdir -p "$out" "$out/../tmp"   # target/tmp: java.io.tmpdir of the test JVM (Robolectric unpacks natives there)
  for aar in "$aar_dir"/*.aar; do
    [ -e "$aar" ] || continue
    x=${aar%.aar}
    rm -rf "$x" && mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_jar "$jar" "$out"; fi
    done
  done
  ;;
aapt)
  aar_dir=$1 manifest=$2 res=$3 framework=$4 r_dir=$5 apk=$6 extra=$7
  args=(-S "$res")
  assets=()
  if [ -d "$(dirname "$manifest")/assets" ]; then assets+=(-A "$(dirname "$manifest")/assets"); fi
  pkgs=()
  for x in "$aar_dir"/*/; do
    x=${x%/}
    [ -f "$x/AndroidManifest.xml" ] || continue
    if [ -d "$x/res" ]; then args+=(-S "$x/res"); fi
    if [ -d "$x/assets" ]; then assets+=(-A "$x/assets"); fi
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  done
  if [ ${#pkgs[@]} -gt 0 ]; then extra="$extra:$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"; fi
  rm -rf "$r_dir" && mkdir -p "$r_dir" "$(dirname "$apk")"
  set -x
  "${AAPT:-aapt}" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" "${args[@]}" "${assets[@]}" \
    -J "$r_dir" -F "$apk" --extra-packages "$extra"
  ;;
*) echo "usage: $0 classes|aapt ..." >&2; exit 2 ;;
esac
