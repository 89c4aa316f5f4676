#!/usr/bin/env bash
# Android resources without the Android SDK: run by Maven (exec-maven-plugin, generate-sources)
# after maven-dependency-plugin has copied every AAR of the build into target/aar/.
#  1. unpack each AAR; put its classes.jar (and libs/*.jar) into target/classes
#  2. copy its res/ and normalise it for aapt 1 (Debian's aapt)
#  3. aapt package: app res first, then each library's res (--auto-add-overlay),
#     -> target/resources.ap_ (read by Robolectric, see test_config.properties)
#     -> target/generated-sources/r: R.java for the app package and, with the same ids,
#        for every library package that has resource symbols (--extra-packages)
# Needs: bash, sed, find, unzip, aapt, android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
OUT_APK=$T/resources.ap_
OUT_R=$T/generated-sources/r

if [ -f "$OUT_APK" ] && [ -d "$OUT_R" ] && [ -d "$T/classes/androidx" ] &&
   [ -z "$(find src/main/res src/main/assets "$MANIFEST" "$T/aar" pom.xml "$0" -newer "$OUT_APK" -print -quit)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi

rm -rf "$T/aar-x" "$OUT_R" "$OUT_APK"
mkdir -p "$T/aar-x" "$OUT_R" "$T/classes"
res_dirs=() packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  unzip -q -o "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -s "$x/R.txt" ]; then   # the library has resource symbols: it gets an R class
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    [ -d "$x/res" ] && res_dirs+=(-S "$x/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# aapt 1 does not accept some things that aapt2-era libraries ship:
#  values:  <id name="x"/>                          -> <item type="id" name="x"/>
#           <attr format=".." name="android:x"/>    -> <attr name="android:x"/>  (in declare-styleable)
#  others:  forward references "@id/x"             -> "@+id/x"
find "$T/aar-x" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$T/aar-x" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  --extra-packages "$extra" \
  -J "$OUT_R" -F "$OUT_APK"
echo "aapt: $OUT_APK, R classes for $(echo "$extra" | tr ':' '\n' | wc -l) library packages + app"
