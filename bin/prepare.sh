#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and compiles the app's
# resources with theirs through aapt: R classes for the app and each library, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aars
# support-library and android.arch AARs: only their classes are wanted (Glide 3 and the video player check for them)
classes_only='^(support-.*|appcompat-v7|runtime|viewmodel)-[0-9.]+$'
res_args=() pkgs=()
for aar in $(ls $T/aars/*.aar | sort -r); do
  name=$(basename "$aar" .aar) dir=$T/aars/$name
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1; done
  [[ $name =~ $classes_only ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -qo "$aar" classes.jar -d $T/test-aars/x && unzip -qo $T/test-aars/x/classes.jar -d $T/test-libs -x 'META-INF/*' >/dev/null 2>&1
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I $FW -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dravitro.alworld
PROPS
