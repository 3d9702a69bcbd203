#!/bin/bash
# Unpacks the AAR libraries (classes into target/classes, resources beside them) and links all
# resources: R classes for every package, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target; S=(); P=(com.syvero.toonlib com.syvero.toonauth com.syvero.card com.syvero.db com.syvero.topline com.syvero.interact)
for a in $T/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && P+=("$p")
done
extra=$(IFS=:; echo "${P[*]}")
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
