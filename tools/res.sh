#!/usr/bin/env bash
# Unpacks the AARs onto the class paths and runs Debian's aapt (v1): it makes com.welrania.fuyang.R
# and the libraries' R classes, and packs the resources that Robolectric reads (target/resources.ap_).
set -eu
t=target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
unpack() { # $1 = aar dir, $2 = classes dir
  for a in "$1"/*.aar; do
    if [ ! -f "$a" ]; then continue; fi
    d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack $t/aars/main $t/classes
if [ -d $t/aars/test ]; then unpack $t/aars/test $t/test-classes; fi
res=() pkgs=()
for d in $t/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only forms that aapt v1 rejects
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --custom-package com.welrania.fuyang --extra-packages "$extra" -F $t/resources.ap_
