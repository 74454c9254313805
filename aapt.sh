#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied, puts their classes on the classpath,
# and compiles the app's resources with theirs through aapt into R.java (final ids, for every package)
# and the resource table that Robolectric reads, named in test_config.properties.
set -euo pipefail
t=target
res=(-S src/main/res) pkgs=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  classes=$t/classes; [[ $aar == $t/test-aars/* ]] && classes=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $classes
  [[ $classes == $t/classes ]] || continue
  if [ -d "$d/res" ]; then
    # aapt 1 takes ids only in the <item type="id"> form
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.elvemex.sudoku2019
PROPS
