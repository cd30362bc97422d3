#!/usr/bin/env bash
# Run by Maven at generate-sources (exec-maven-plugin), after the AARs are copied to target/aars.
# Puts each AAR's classes on the class paths (test-scope ones on the test class path only), then
# links the app's resources with the AARs' res/ through Debian's aapt: R.java for the app and for
# each library package into the folder given as $1, and target/resources.apk, which Robolectric
# loads through com/android/tools/test_config.properties.
set -euo pipefail
gen=$1
mkdir -p "$gen" target/classes target/test-classes/com/android/tools
res=() packages=()
for aar in target/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  classes=target/classes
  [ "$scope" = test ] && classes=target/test-classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F target/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.apk" \
  > target/test-classes/com/android/tools/test_config.properties
