#!/bin/sh
# Run by Maven in generate-sources: unpacks each AAR that copy-dependencies put in target/dependency
# (its classes into target/classes), then has aapt build R and the resource table that Robolectric loads.
set -e
cd target
rm -rf aar && mkdir -p aar classes generated-sources/r
res="" pkgs=""
for f in dependency/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    [ ! -d "$d/res" ] || res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
