#!/usr/bin/env bash
# Run by Maven after it copies the AARs to target/aar: unpacks each, puts its classes.jar on the
# class path (target/classes), compiles src/main/res with every AAR's res into R and the resource
# apk, and tells Robolectric where the manifest and that apk are.
set -e
cd "$(dirname "$0")"
top=$PWD; t=$top/target; res=(-S src/main/res); pkgs=
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf $a)
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf $d/classes.jar)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages ${pkgs#:}
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.arabic.english.keyboard.uae
P
