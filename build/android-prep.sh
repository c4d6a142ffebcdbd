#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AARs in
# target/aar-files/{main,test}.
#  1. unpacks each AAR into target/aars/<file-name>/ (classes.jar, libs/, res/, AndroidManifest.xml, R.txt)
#  2. unzips every classes.jar / libs/*.jar into target/classes (test-only AARs: target/test-classes),
#     so they are on every compile and test class path
#  3. links every file of src/main/java into target/app-sources, less the files still left out
#     (README.md's last section, one "- `src/main/java/...`" line each)
#  4. runs Debian's aapt over src/main/res + the AARs' res/ and writes
#       target/generated-sources/r/**/R.java  (app package, extra packages, every AAR package with resources)
#       target/resources.ap_                   (resources.arsc + binary manifest, for Robolectric)
# usage: android-prep.sh FRAMEWORK_APK APP_PACKAGE EXTRA_PACKAGES(colon-separated, may be empty) MIN_SDK TARGET_SDK
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK="$1"; APP_PACKAGE="$2"; EXTRA="${3:-}"; MIN_SDK="${4:-23}"; TARGET_SDK="${5:-34}"
T=target
GEN=$T/generated-sources/r

unpack() { # $1 = aar-files subdir, $2 = class output dir
  local f d
  [ -d "$T/aar-files/$1" ] || return 0
  mkdir -p "$2"
  for f in "$T/aar-files/$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aars/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*'
      done
      touch "$d"
    fi
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# the sources that the build compiles: src/main/java less README's list of files still left out
rm -rf "$T/app-sources"; mkdir -p "$T/app-sources"
sed -n 's/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' README.md | LC_ALL=C sort -u > "$T/left-out.txt"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | LC_ALL=C sort) \
  | LC_ALL=C comm -23 - "$T/left-out.txt" | while read -r f; do
    mkdir -p "$T/app-sources/$(dirname "$f")"; ln "src/main/java/$f" "$T/app-sources/$f"
  done
echo "sources: $(find "$T/app-sources" -type f | wc -l) files compiled, $(wc -l < "$T/left-out.txt") left out"

# aapt2-only constructs in newer AARs -> aapt v1 syntax (once per unpack)
if [ ! -f "$T/aars/.res-fixed" ] || [ -n "$(find "$T/aars" -maxdepth 1 -newer "$T/aars/.res-fixed" -type d)" ]; then
  perl build/fix-aar-res.pl "$T"/aars/*/res
  touch "$T/aars/.res-fixed"
fi

[ -f "$FRAMEWORK" ] || { echo "framework resource table $FRAMEWORK missing" >&2; exit 1; }

# manifest for aapt and Robolectric: AGP-8-style manifests carry no package="" (namespace lives in
# build.gradle) - aapt v1 needs it, so add it when missing
perl -0pe 's/<manifest\b(?![^>]*\bpackage=)/<manifest package="'"$APP_PACKAGE"'"/' src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"

rm -rf "$GEN"; mkdir -p "$GEN"
args=(-S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs=()
[ -n "$EXTRA" ] && pkgs+=("$EXTRA")
for f in $(ls "$T/aar-files/main"/*.aar 2>/dev/null | LC_ALL=C sort); do
  d="$T/aars/$(basename "$f" .aar)"
  [ -s "$d/R.txt" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt: ${#args[@]} -S args, extra packages: $extra"
# --min/target-sdk-version fill in <uses-sdk> (AGP keeps them in build.gradle); an explicit one wins
aapt package -f -m --auto-add-overlay \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -M "$T/AndroidManifest.xml" "${args[@]}" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$T/resources.ap_"
