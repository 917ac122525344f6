#!/bin/sh
# Called by exec-maven-plugin (generate-sources) after dependency:copy-dependencies put every AAR in target/aar.
# Unzips each AAR's classes.jar (and libs/*.jar) into target/classes, runs aapt (API 29 framework-res) over
# src/main/res plus every AAR's res, compiles the R classes into target/classes, and writes Robolectric's
# com/android/tools/test_config.properties into target/test-classes.
set -e
cd "$(dirname "$0")"
T=$PWD/target PKG=com.lorlanex.android.studycenter
rm -rf "$T/aar-x" "$T/r-src"; mkdir -p "$T/classes" "$T/r-src" "$T/test-classes/com/android/tools"
S= P=
for f in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 knows neither <id name=..> (aapt2 shorthand) nor a format on a reused android: attr
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    S="$S -S $d/res"
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
rm -rf "$T/aar" "$T/classes/module-info.class" "$T/classes/META-INF/MANIFEST.MF"  # next build copies afresh
A=; if [ -d src/main/assets ]; then A="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r-src" -F "$T/app.ap_" --extra-packages "${P#:}"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/app.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
