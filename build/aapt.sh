#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#   $1 basedir  $2 dir of the copied *.aar  $3 R.java out dir  $4 target/classes  $5 target/test-classes  $6 target
# 1. unzips every AAR to target/aars/<name>/ and its classes.jar (and libs/*.jar) into target/classes
# 2. runs Debian's aapt over src/main/res + every AAR's res: R.java for the app package and for
#    every AAR package (--extra-packages), and the binary resource apk target/resources.ap_
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASE=$1 AAR_FILES=$2 GEN=$3 CLASSES=$4 TEST_CLASSES=$5 TARGET=$6
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APK=$TARGET/resources.ap_
AARS=$TARGET/aars

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$GEN" "$CLASSES" "$TEST_CLASSES/com/android/tools"
shopt -s nullglob

res_args=() pkgs=()
for aar in "$AAR_FILES"/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  # AAR classes (R classes are not in them: aapt makes those below)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # skip META-INF; unzip exits 11 when that leaves nothing (support-v4's classes.jar is empty)
    unzip -qqo "$j" -x 'META-INF/*' -d "$CLASSES" 2>/dev/null || [ $? -eq 11 ] || { echo "unzip $j failed" >&2; exit 1; }
  done
  # AAR resources + package name for --extra-packages
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

assets_args=()
if [ -d "$ASSETS" ]; then assets_args=(-A "$ASSETS"); fi

# app res first: the first -S wins, the AARs' res are overlays added with --auto-add-overlay
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" \
  --extra-packages "com.obnoto.sdk:$extra"

# Robolectric (binary resources mode) reads this from the test class path
[ -d "$ASSETS" ] || { ASSETS=$TARGET/no-assets; mkdir -p "$ASSETS"; }
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$APK
EOF
