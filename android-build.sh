#!/usr/bin/env bash
# Run by Maven in generate-sources, after the androidx AARs and jars are copied to target/libs.
# Unpacks their classes onto the class paths (main into target/classes, test into
# target/test-classes), makes R and the resource apk with Debian's aapt, and writes the test
# config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/r"
res=() packages=()
for kind in main test; do
  out=$T/classes
  [ "$kind" = test ] && out=$T/test-classes
  for lib in "$T"/libs/$kind/*; do
    case "$lib" in
      *.jar) unzip -qo "$lib" -d "$out" ;;
      *.aar)
        dir=$T/aar/$(basename "$lib" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
          # Debian's aapt 1 takes neither <id name=".."/> nor framework attributes newer than its
          # framework-res (API 29), such as android:lStar.
          find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
            -e '/<attr name="android:lStar"/d' {} +
          res+=(-S "$dir/res")
          if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
          fi
        fi ;;
    esac
  done
done
rm -rf "$T/r"/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"
# core's ColorStateListInflaterCompat reads android_lStar, which aapt left out above.
find "$T/r" -name R.java -exec sed -i \
  's/\(\s*public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ru.cyvolor.homemedkit
CONFIG
