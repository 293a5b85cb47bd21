#!/bin/bash
# Unpacks each AAR's classes into target/classes, then makes R and the resource APK with Debian's aapt.
set -e
t=target; rm -rf $t/aar; mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r
res=(); pkgs=app.shop.theme:app.shop.common:shop.core.theme:shop.core.base
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename $f .aar); unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*' >/dev/null 2>&1
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages $pkgs -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.belrito\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" "$PWD/src/main/assets" > $t/classes/com/android/tools/test_config.properties
